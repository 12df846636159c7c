/*
 * Checks the reminders tab of MainActivity under Robolectric. Each test stores reminders directly
 * with remind, then starts the activity, opens the tab and checks the rows, the not-found text,
 * the stored alarm list and the alarms left on Robolectric's shadow AlarmManager. The one test
 * that starts no activity calls PreferenceHelper.cancelAlarm directly and checks what stays
 * stored.
 */
package com.norrezo.geekfest.ui.reminder;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.norrezo.geekfest.AppCase;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.ui.main.MainActivity;
import com.norrezo.geekfest.utilities.PreferenceHelper;
import com.norrezo.geekfest.utilities.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppCase {

    /**
     * Sets a reminder as the schedule's remind button does.
     */
    private void remind(String id, String name, String day, long start) {
        Gson gson = new Gson();
        // event() gives the same value that ScheduleTest writes to the database stub, which maps
        // stored nodes with Gson; the round trip builds the Event the schedule would get for it,
        // so a reminder set here matches one set from the schedule.
        Event event = gson.fromJson(gson.toJsonTree(event(name, day, start)), Event.class);
        // The id goes in afterwards because in ScheduleTest it is the key under which an event is
        // stored; the removal and cancel tests tell reminders apart by it.
        event.setId(id);
        // These calls are the only source of the alarms that the removal test later finds on the
        // AlarmManager.
        new PreferenceHelper(context).registerNewAlarm(new Pair<>(Utility.createAlarm(context, event), event));
    }

    private RecyclerView openReminders(MainActivity activity) {
        tab(activity, R.id.tab_reminder);
        return activity.findViewById(R.id.rv_reminder);
    }

    @Test
    public void listsRemindersWithTheirDayAndHours() {
        remind("a", "Keynote", "Day One", START);
        remind("b", "Parade", "Day Two", LATER);
        MainActivity activity = startMain();
        RecyclerView list = openReminders(activity);
        assertEquals("Keynote, Parade", rows(list));
        // Rows keep the order in which reminders were set; the day column shortens "Day One" to
        // "D1" and "Day Two" to "D2", and the description joins the place with the hour span,
        // 13:30-14:30 for LATER.
        assertEquals("D1", text(list.getChildAt(0), R.id.tv_day_reminder));
        assertEquals("D2", text(list.getChildAt(1), R.id.tv_day_reminder));
        assertEquals("Hall / 13:30-14:30", text(list.getChildAt(1), R.id.tv_desc));
        // With rows present the not-found text must be hidden; the next test checks the opposite
        // case.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_found).getVisibility());
    }

    @Test
    public void withoutRemindersShowsNotFound() {
        MainActivity activity = startMain();
        openReminders(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_found).getVisibility());
    }

    @Test
    public void removeButtonCancelsThatReminderOnly() {
        remind("a", "Keynote", "Day One", START);
        remind("b", "Parade", "Day Two", LATER);
        MainActivity activity = startMain();
        RecyclerView list = openReminders(activity);
        // Both presses and the tap all aim at the first row before idle(); the assertions below
        // require that together they cancel Keynote's reminder alone, in the list, in the stored
        // list and on the AlarmManager.
        list.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        list.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        list.getChildAt(0).performClick();
        idle();
        assertEquals("Parade", rows(list));
        assertEquals("b", new PreferenceHelper(activity).loadAlarmList().get(0).second.getId());
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        // The one alarm left fires at LATER, Parade's start, so the cancelled alarm was Keynote's.
        assertEquals(LATER, shadowOf(alarmManager).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void cancellingAnEventWithoutReminderKeepsTheStoredOnes() {
        remind("a", "Keynote", "Day One", START);
        Event other = new Event();
        other.setId("b");
        // Cancelling an event that has no reminder gives 0 and must leave the other reminders
        // stored.
        assertEquals(0, (int) new PreferenceHelper(context).cancelAlarm(other));
        assertEquals("a", new PreferenceHelper(context).loadAlarmList().get(0).second.getId());
    }

    @Test
    public void tappingAReminderOpensItsDetails() {
        remind("a", "Keynote", "Day One", START);
        MainActivity activity = startMain();
        openReminders(activity).getChildAt(0).performClick();
        idle();
        // The details open in a dialog whose name field shows the reminder's event.
        assertEquals("Keynote", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_name));
    }
}

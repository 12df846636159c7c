/*
 * Checks the schedule screen of MainActivity against the in-memory database stub under
 * Robolectric. Each test writes events under "events", keyed by id, starts the activity and
 * reaches the day-one and day-two RecyclerViews through the ScheduleMainFragment held in
 * frame_layout_main. Further writes check that the lists follow adds, edits, moves between days
 * and removals; clicks check the details dialog and the remind button, whose effect shows in the
 * shadow AlarmManager, the alarm list stored by PreferenceHelper and the bell's tint. One test
 * stops and restarts the activity to check that no event is listed twice.
 */
package com.norrezo.geekfest.ui.schedule;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norrezo.geekfest.AppCase;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.ui.main.MainActivity;
import com.norrezo.geekfest.utilities.PopUpDialog;
import com.norrezo.geekfest.utilities.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static com.norrezo.geekfest.R.id.btn_remind_me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleTest extends AppCase {

    /**
     * The schedule must be the fragment in frame_layout_main right after start; the cast fails if
     * another screen is shown there.
     */
    private ScheduleMainFragment schedule(MainActivity activity) {
        return (ScheduleMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
    }

    @Test
    public void eachDayListsItsEventsLiveInDatabaseOrder() {
        database.child("events").child("a").setValue(event("Keynote", "Day One", START));
        database.child("events").child("b").setValue(event("Parade", "Day Two", START));
        // "DAY ONE" in capitals must still go to the day-one list, as the first assertion shows,
        // so days are not matched letter for letter.
        database.child("events").child("c").setValue(event("Jam", "DAY ONE", LATER));
        MainActivity activity = startMain();
        RecyclerView dayOne = schedule(activity).dayOneFragment.rvSchedule;
        RecyclerView dayTwo = schedule(activity).dayTwoFragment.rvSchedule;
        // Rows follow the database stub's key order, "a" then "c".
        assertEquals("Keynote, Jam", rows(dayOne));
        assertEquals("Parade", rows(dayTwo));
        // START shows as the hour span 09:00-10:00, after the place.
        assertEquals("Hall / 09:00-10:00", text(dayOne.getChildAt(0), R.id.tv_desc));

        // The stub diffs each write on its own, so a listener on "events" hears "d" added with "c"
        // as previous key while "c" still exists, then "a" changed, then "c" removed; the list
        // must still end with Opening then Quiz.
        database.child("events").child("d").setValue(event("Quiz", "Day One", LATER));
        database.child("events").child("a").child("name").setValue("Opening");
        database.child("events").child("c").setValue(null);
        // The database stub tells listeners through posts to the main looper, so the lists show
        // these writes only after this step.
        idle();
        assertEquals("Opening, Quiz", rows(dayOne));
        assertEquals("Parade", rows(dayTwo));
    }

    @Test
    public void tappingAnEventOpensItsDetails() {
        database.child("events").child("a").setValue(event("Keynote", "Day One", START));
        MainActivity activity = startMain();
        schedule(activity).dayOneFragment.rvSchedule.getChildAt(0).performClick();
        idle();
        // The cast also checks that the dialog is the app's PopUpDialog.
        PopUpDialog dialog = (PopUpDialog) ShadowDialog.getLatestDialog();
        assertEquals("Keynote", text(dialog.getWindow().getDecorView(), R.id.tv_name));
        // The details show the full day name where the list row shows the place.
        assertEquals("Day One / 09:00-10:00", text(dialog.getWindow().getDecorView(), R.id.tv_details));
    }

    @Test
    public void remindButtonSetsThenCancelsTheReminder() {
        database.child("events").child("a").setValue(event("Keynote", "Day One", START));
        MainActivity activity = startMain();
        RecyclerView dayOne = schedule(activity).dayOneFragment.rvSchedule;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));

        dayOne.getChildAt(0).findViewById(btn_remind_me).performClick();
        idle();
        // peekNextScheduledAlarm leaves the alarm in place, unlike getNextScheduledAlarm, so the
        // count of zero below shows that the cancel itself removed it.
        assertEquals(START, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals("a", new PreferenceHelper(activity).loadAlarmList().get(0).second.getId());
        assertTint(R.color.colorDeepPink, dayOne.getChildAt(0));
        // Renaming the event rebinds its row, and the deep pink bell of a set reminder must
        // survive that.
        database.child("events").child("a").child("name").setValue("Opening");
        idle();
        assertTint(R.color.colorDeepPink, dayOne.getChildAt(0));

        // As in ReminderTest, two presses and a tap on the same row come before idle(); together
        // they must leave no alarm, no stored reminder and a dark grey bell.
        dayOne.getChildAt(0).findViewById(btn_remind_me).performClick();
        dayOne.getChildAt(0).findViewById(btn_remind_me).performClick();
        dayOne.getChildAt(0).performClick();
        idle();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertTrue(new PreferenceHelper(activity).loadAlarmList().isEmpty());
        assertTint(R.color.colorDarkGrey, dayOne.getChildAt(0));
    }

    @Test
    public void eventMovedToTheOtherDayChangesListsKeepingItsReminder() {
        database.child("events").child("a").setValue(event("Keynote", "Day One", START));
        database.child("events").child("b").setValue(event("Parade", "Day Two", START));
        MainActivity activity = startMain();
        RecyclerView dayOne = schedule(activity).dayOneFragment.rvSchedule;
        RecyclerView dayTwo = schedule(activity).dayTwoFragment.rvSchedule;
        dayOne.getChildAt(0).findViewById(btn_remind_me).performClick();
        idle();

        // Swapping the two days makes each event leave its list and join the other; Keynote's bell
        // must stay pink in its new list because the reminder is kept.
        database.child("events").child("a").child("day").setValue("Day Two");
        database.child("events").child("b").child("day").setValue("Day One");
        idle();
        assertEquals("Parade", rows(dayOne));
        assertEquals("Keynote", rows(dayTwo));
        assertTint(R.color.colorDeepPink, dayTwo.getChildAt(0));

        // Setting "events" to null removes the whole node, so the stub reports every child removed
        // and both lists must empty.
        database.child("events").setValue(null);
        idle();
        assertEquals("", rows(dayOne) + rows(dayTwo));
    }

    @Test
    public void eachEventShowsOnceAfterTheAppStopsAndStartsAgain() {
        database.child("events").child("a").setValue(event("Keynote", "Day One", START));
        // The controller is kept so the test can drive the lifecycle itself.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The database stub reports every existing child as added to each listener that registers,
        // so a listener left from before the restart would list Keynote twice; it must appear
        // once, and later writes must still arrive.
        app.pause().stop().restart().start().resume();
        database.child("events").child("b").setValue(event("Quiz", "Day One", LATER));
        database.child("events").child("c").setValue(event("Parade", "Day Two", LATER));
        idle();
        assertEquals("Keynote, Quiz", rows(schedule(app.get()).dayOneFragment.rvSchedule));
        assertEquals("Parade", rows(schedule(app.get()).dayTwoFragment.rvSchedule));
    }

    @Test
    public void detailsOfAPastEventOfferOnlyToClose() {
        // A start 1000 ms after the epoch lies long in the past, so the event is over.
        database.child("events").child("a").setValue(event("Breakfast", "Day One", 1000L));
        MainActivity activity = startMain();
        schedule(activity).dayOneFragment.rvSchedule.getChildAt(0).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // For a past event the remind button reads "Close", and pressing it must set no reminder.
        assertEquals("Close", text(dialog, btn_remind_me));
        dialog.findViewById(btn_remind_me).performClick();
        idle();
        assertTrue(new PreferenceHelper(activity).loadAlarmList().isEmpty());
    }

    /**
     * The bell must carry a SRC_ATOP filter of the given colour, read from the row's resources.
     */
    private static void assertTint(int color, View row) {
        ImageView bell = row.findViewById(btn_remind_me);
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(row.getContext(), color), PorterDuff.Mode.SRC_ATOP),
                bell.getColorFilter());
    }
}

/*
 * Tests MainActivity's navigation and reminders. On start the toolbar is the action bar, the
 * schedule tab is selected and the schedule fragment fills the main frame. Each bottom-bar tab
 * swaps in its screen, and the profile tab opens login and finishes when nobody is signed in.
 * Tapping the already selected tab smooth-scrolls its list, and an activity started from a fired
 * reminder shows that event and clears the reminder when closed.
 */
package com.norrezo.geekfest.ui.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrezo.geekfest.AppCase;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.ui.hollogram.HologramFragment;
import com.norrezo.geekfest.ui.login.LoginActivity;
import com.norrezo.geekfest.ui.schedule.ScheduleMainFragment;
import com.norrezo.geekfest.utilities.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppCase {

    @Test
    public void startsWithToolbarBottomBarAndSchedule() {
        MainActivity activity = startMain();
        // Comparing the field with the found view checks that binding filled toolbar with the
        // layout's own view.
        assertEquals(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.bottomBar).findViewById(R.id.tab_schedule).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main) instanceof ScheduleMainFragment);
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainActivity activity = startMain();
        tab(activity, R.id.tab_booth);
        // Each screen is recognised by a view or fragment that only it holds, checked after the
        // tab's click and one idle.
        assertNotNull(activity.findViewById(R.id.view_pager_booth));
        tab(activity, R.id.tab_reminder);
        assertNotNull(activity.findViewById(R.id.rv_reminder));
        tab(activity, R.id.tab_hologram);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main) instanceof HologramFragment);
        tab(activity, R.id.tab_schedule);
        assertNotNull(activity.findViewById(R.id.view_pager_schedule));
    }

    @Test
    public void profileWithNobodySignedInOpensLogin() {
        MainActivity activity = startMain();
        tab(activity, R.id.tab_profile);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reselectingATabScrollsItsListToTop() {
        MainActivity activity = startMain();
        int[][] tabs = {{R.id.tab_schedule, R.id.rv_schedule}, {R.id.tab_booth, R.id.rv_booths}, {R.id.tab_reminder, R.id.rv_reminder}};
        for (int[] tab : tabs) {
            tab(activity, tab[0]);
            RecyclerView list = activity.findViewById(tab[1]);
            // The first tap only switches screens, so no smooth scroll is running yet. The second
            // tap on the same tab is checked with no idle, so the scroll must begin during the
            // click itself.
            assertTrue(!list.getLayoutManager().isSmoothScrolling());
            activity.findViewById(R.id.bottomBar).findViewById(tab[0]).performClick();
            assertTrue(list.getLayoutManager().isSmoothScrolling());
        }
    }

    @Test
    public void firedAlarmShowsTheEventAndClosingRemovesTheReminder() {
        database.child("events").child("a").setValue(event("Keynote", "Day One", START));
        MainActivity activity = startMain();
        // The first remind-me button in the schedule list belongs to the only seeded event,
        // Keynote, starting at START.
        activity.findViewById(R.id.rv_schedule).findViewById(R.id.btn_remind_me).performClick();
        idle();
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's PendingIntent holds the intent that opens MainActivity with
        // the event and alarmId extras.
        PendingIntent alarm = shadowOf(alarmManager).peekNextScheduledAlarm().operation;
        Intent fired = shadowOf(alarm).getSavedIntent();

        // Building a new MainActivity from that saved intent acts as the alarm going off.
        MainActivity alarmed = Robolectric.buildActivity(MainActivity.class, fired).setup().get();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Keynote", text(dialog, R.id.tv_name));
        // The dialog opened from an alarm hides the remind-me button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_remind_me).getVisibility());
        dialog.findViewById(R.id.btn_close).performClick();
        idle();
        // Closing the dialog must remove the reminder from the stored list and from the alarm
        // manager.
        assertTrue(new PreferenceHelper(alarmed).loadAlarmList().isEmpty());
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }
}

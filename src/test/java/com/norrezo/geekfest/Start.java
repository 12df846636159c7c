/*
 * Launches the app the way a device launcher would and prints its first screen. It asks the
 * package manager for the launch intent, builds whichever activity that intent names and lets the
 * main looper settle. It then writes the bottom bar's tab labels, with the selected one in
 * brackets, followed by the name, organizer and description of every laid-out row of the schedule
 * list. It asserts nothing; the printed text is its result.
 */
package com.norrezo.geekfest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as its host runs it: Robolectric launches the manifest's launcher activity, and
 * this prints what its first screen shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is taken from the launch intent rather than a fixed name, so a change of
        // launcher activity in the manifest is followed.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup tabs = activity.findViewById(R.id.bottomBar);
        StringBuilder screen = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each bottom-bar child is cast to TextView, so the bar must hold only text views.
            TextView tab = (TextView) tabs.getChildAt(i);
            // A selected tab labelled X prints as " [X]", and the others print as " X".
            screen.append(tab.isSelected() ? " [" : " ").append(tab.getText()).append(tab.isSelected() ? "]" : "");
        }
        screen.append("\nDay One:");
        // findViewById returns the first list with this id in the view tree, and the output labels
        // it Day One.
        RecyclerView rows = activity.findViewById(R.id.rv_schedule);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            screen.append("\n  ").append(text(row, R.id.tv_name))
                    .append(" | ").append(text(row, R.id.tv_organizer))
                    .append(" | ").append(text(row, R.id.tv_desc));
        }
        System.out.println(screen);
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}

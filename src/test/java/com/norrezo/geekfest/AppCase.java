/*
 * Base class for the Robolectric tests. Before each test it uses reflection to clear the static
 * instances of the database, auth and login services, points storage at a fresh temporary folder
 * and opens a reference to the database root. Subclasses then seed data through database, start
 * MainActivity with startMain, switch screens with tab, and read what is shown with text and rows.
 * idle advances the main looper by one second after each step, so posted work and listeners settle
 * before assertions.
 */
package com.norrezo.geekfest;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norrezo.geekfest.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a new app: an empty database, nobody signed in, storage in a new folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /** Starts of events a year ahead, at 09:00 and 13:30 UTC. */
    protected static final long START = 1830330000000L;
    /**
     * 16200000 ms is 4.5 hours after START.
     */
    protected static final long LATER = START + 16200000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Context context;
    protected DatabaseReference database;

    @Before
    public void newApp() throws Exception {
        // The static field named instance is set to null on each of the three classes, so service
        // objects holding one test's data or sign-in are not reused by the next.
        for (Class<?> service : new Class<?>[]{FirebaseDatabase.class, FirebaseAuth.class, LoginManager.class}) {
            Field instance = service.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Set before any database or storage call so files land under this test's temporary
        // folder, which the rule deletes after the test.
        System.setProperty("firebase.storage.dir", folder.getRoot().getPath());
        context = RuntimeEnvironment.getApplication();
        database = FirebaseDatabase.getInstance().getReference();
    }

    protected static Map<String, Object> event(String name, String day, long start) {
        Map<String, Object> event = new HashMap<>();
        event.put("name", name);
        event.put("createdBy", "Club");
        event.put("location", "Hall");
        event.put("day", day);
        event.put("startDate", start);
        // Every seeded event lasts one hour (3600000 ms), and createdBy and location are fixed.
        event.put("endDate", start + 3600000L);
        return event;
    }

    protected static void idle() {
        // Runs the main-looper tasks that fall due within the next second, as a fixed settle time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Taps a tab of the bottom bar; the schedule and booth screens use two of its ids for their own
     * tabs too.
     */
    protected static void tab(Activity activity, int id) {
        // The outer lookup scopes the id to the bottom bar, because the same id can match a tab
        // elsewhere in the layout.
        activity.findViewById(R.id.bottomBar).findViewById(id).performClick();
        idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String rows(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Only rows currently laid out as children are read, so rows scrolled out of view are left
        // out. Names are joined with ", " so a whole list compares in one assertion, e.g. "Makers,
        // Games".
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(text(list.getChildAt(i), R.id.tv_name));
        }
        return names.toString();
    }
}

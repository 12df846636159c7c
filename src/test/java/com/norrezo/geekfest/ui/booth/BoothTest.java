/*
 * Tests the booth screen against the database. One test seeds booths and checks the list and its
 * description line. It then adds, renames and removes booths alongside a tap in the same frame,
 * and checks that the list follows and that the details dialog shows the tapped booth. A second
 * test restarts the activity and checks that a booth added afterwards appears once. A third points
 * the map entry at a local image and waits for it to load.
 */
package com.norrezo.geekfest.ui.booth;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norrezo.geekfest.AppCase;
import com.norrezo.geekfest.R;
import com.norrezo.geekfest.ui.main.MainActivity;
import com.norrezo.geekfest.utilities.PopUpDialogBooth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BoothTest extends AppCase {

    /**
     * Builds a booth record whose description is derived from the name, e.g. "Robots" gives
     * "Robots shows its work.".
     */
    private static Map<String, Object> booth(String name, int number) {
        Map<String, Object> booth = new HashMap<>();
        booth.put("name", name);
        booth.put("createdBy", "Guild");
        booth.put("location", "Hall A");
        booth.put("boothNumber", number);
        booth.put("boothDescription", name + " shows its work.");
        return booth;
    }

    @Test
    public void listsBoothsLiveAndTappingOneOpensItsDetails() {
        database.child("booths").child("b1").setValue(booth("Makers", 12));
        database.child("booths").child("b2").setValue(booth("Games", 7));
        MainActivity activity = startMain();
        tab(activity, R.id.tab_booth);
        RecyclerView list = activity.findViewById(R.id.rv_booths);
        assertEquals("Makers, Games", rows(list));
        // The row's second line joins location and number, e.g. Hall A and 12 give "Hall A / Booth
        // No : 12".
        assertEquals("Hall A / Booth No : 12", text(list.getChildAt(0), R.id.tv_desc));

        // The three writes (add b3, rename b2, delete b1) happen without idling between them, so
        // all of them reach the list in one batch.
        database.child("booths").child("b3").setValue(booth("Robots", 3));
        database.child("booths").child("b2").child("name").setValue("Board Games");
        database.child("booths").child("b1").setValue(null);
        // a tap that comes in the frame that the changes arrive in
        new Handler(Looper.getMainLooper()).post(() -> list.getChildAt(0).performClick());
        idle();
        // Makers is gone, Games is now Board Games and Robots is appended, leaving b2 then b3.
        assertEquals("Board Games, Robots", rows(list));

        // Index 1 is now Robots, so the details dialog must carry Robots' description.
        list.getChildAt(1).performClick();
        idle();
        PopUpDialogBooth dialog = (PopUpDialogBooth) ShadowDialog.getLatestDialog();
        assertEquals("Robots shows its work.", text(dialog.getWindow().getDecorView(), R.id.tv_desc));
    }

    @Test
    public void eachBoothShowsOnceAfterTheAppStopsAndStartsAgain() {
        database.child("booths").child("b1").setValue(booth("Makers", 12));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tab(app.get(), R.id.tab_booth);
        // After the activity goes through stop and start, one new booth must bring the count to 2;
        // a higher count would mean booths are shown more than once.
        app.pause().stop().restart().start().resume();
        database.child("booths").child("b2").setValue(booth("Games", 7));
        idle();
        assertEquals(2, ((RecyclerView) app.get().findViewById(R.id.rv_booths)).getAdapter().getItemCount());
    }

    @Test
    public void mapPageLoadsTheImageAtTheMapUrl() throws Exception {
        // A drawable from the source tree serves as the map image through a file URL.
        File map = new File("src/main/res/drawable/bg_default_details.png");
        database.child("map").setValue("file://" + map.getAbsolutePath());
        MainActivity activity = startMain();
        tab(activity, R.id.tab_booth);
        ImageView image = activity.findViewById(R.id.img_map);
        // Picasso loads off the main thread, so the loop tries up to 100 times, 50 ms apart (about
        // five seconds), idling each time until the drawable's class name is PicassoDrawable.
        for (int i = 0; i < 100 && !image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }
}

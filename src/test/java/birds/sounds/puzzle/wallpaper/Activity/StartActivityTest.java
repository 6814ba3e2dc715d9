/*
 * Helpers and one test for StartActivity. start() reaches it the way a user does, through the
 * splash and the intent the splash started. names and tap read and touch the bottom grid. next
 * pops the next started intent and returns its class name.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    /** The splash as the launcher starts it, then the StartActivity it opens. */
    static StartActivity start() throws InterruptedException {
        // Launching StartActivity with the splash's own started intent keeps any extras the splash
        // put on it.
        SplashScreenActivity splash = launch(SplashScreenActivity.class, null);
        waitFor(splash::isFinishing);
        return launch(StartActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only attached child views are read, in layout order, so items scrolled off the grid are
        // not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.app_title)).getText().toString());
        }
        return names;
    }

    static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        // Item coordinates are relative to the list, matching the frame the list's touch events
        // use. position is a child index, not an adapter position.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down then an up at the same point, 50 ms apart, is handled as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String next(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the
        // following one, or null, which makes this throw.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The saved grid, a tapped app, the start button with and without a network, and back. */
    @Test
    public void startScreen() throws Exception {
        StartActivity start = start();
        RecyclerView grid = start.findViewById(R.id.bottomrecycleview);
        // The two titles come from the ad list the splash saved, in that order.
        assertEquals(Arrays.asList("Bird Quiz", "Bird Puzzle"), names(grid));
        tap(grid, 1);
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=example.birds.puzzle", link.getDataString());
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), next(start));
        // Clearing the active network makes the same button show a toast instead of opening
        // MainActivity.
        shadowOf(start.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start.findViewById(R.id.btn_start).performClick();
        assertEquals("Network is not available..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
        start.onBackPressed();
        assertTrue(start.isFinishing());
        assertEquals(MoreAppActivity.class.getName(), next(start));
    }
}

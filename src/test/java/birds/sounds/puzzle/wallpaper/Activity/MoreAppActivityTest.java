package birds.sounds.puzzle.wallpaper.Activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the exit screen in Robolectric. The first two tests reach MoreAppActivity through
 * StartActivity's back press, then tap grid rows and dialog buttons and inspect the intents
 * started and the dialogs shown. Actions that build a new dialog leave the old reference on a
 * dismissed one, so ShadowDialog.getLatestDialog is read again after them. The last test checks
 * StartActivity's grid against a saved empty list.
 */
public class MoreAppActivityTest extends AppTest {

    /**
     * MoreAppActivity builds the same string from getPackageName, so this matches only while the
     * package is birds.sounds.puzzle.wallpaper.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=birds.sounds.puzzle.wallpaper";

    /** StartActivity's back opens the exit screen: app link, share, refresh, exit, rate. */
    @Test
    public void exitScreen() throws Exception {
        StartActivity start = StartActivityTest.start();
        start.onBackPressed();
        Intent back = shadowOf(start).getNextStartedActivity();
        MoreAppActivity exit = launch(MoreAppActivity.class, back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.moreAppRecyclerView);
        // Rows appear in the order of the saved list, since the adapter binds by position.
        assertEquals(Arrays.asList("Bird Quiz", "Bird Puzzle"), StartActivityTest.names(grid));
        StartActivityTest.tap(grid, 0);
        // getNextStartedActivity consumes the intent it returns, so a later call sees only later
        // starts.
        assertEquals("market://details?id=example.birds.quiz", shadowOf(exit).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the share text is checked: a newline followed by the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));
        // Share dismisses its dialog; after two seconds of idle main-looper time a fresh dialog is
        // shown, and assertNotSame confirms it is a new instance rather than the old one reopened.
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, shown);
        assertTrue(shown.isShowing());

        shown.findViewById(R.id.btn_refresh).performClick();
        // Refresh also replaces the dialog: the clicked one closes and the latest one is showing.
        assertFalse(shown.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // Exit finishes the activity, so a second launch from the same back intent is needed to
        // test rate.
        assertTrue(exit.isFinishing());

        exit = launch(MoreAppActivity.class, back);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    /** With no app for a link, the start grid, the exit grid and rate each offer the system chooser instead. */
    @Test
    public void linkWithNoAppOffersChooser() throws Exception {
        StartActivity start = StartActivityTest.start();
        Application app = RuntimeEnvironment.getApplication();
        // Registers the system chooser component with an ACTION_CHOOSER filter and turns on
        // checkActivities, so starting an intent with no matching activity throws, while a chooser
        // intent still resolves.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, choose);
        shadowOf(app).checkActivities(true);
        // Row 1 of StartActivity's bottom grid has a link that no app handles, so a chooser is
        // expected.
        StartActivityTest.tap(start.findViewById(R.id.bottomrecycleview), 1);
        assertChooser(start, "market://details?id=example.birds.puzzle");
        start.onBackPressed();
        MoreAppActivity exit = launch(MoreAppActivity.class, shadowOf(start).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        StartActivityTest.tap(dialog.findViewById(R.id.moreAppRecyclerView), 0);
        assertChooser(exit, "market://details?id=example.birds.quiz");
        dialog.findViewById(R.id.btn_rate).performClick();
        assertChooser(exit, STORE);
        // Rate dismisses the dialog even when it falls back to the chooser.
        assertFalse(dialog.isShowing());
    }

    /**
     * Consumes the next started intent, checks that it is a chooser, and checks that the wrapped
     * intent's data is the given link.
     */
    static void assertChooser(Activity screen, String link) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /** A saved empty list leaves StartActivity's grid blank. */
    @Test
    public void emptyListLeavesGridBlank() throws Exception {
        // The empty list is saved before StartActivity is created, so the grid reads it at launch
        // and has no children.
        new AppPreferences(RuntimeEnvironment.getApplication()).setAdList(new ArrayList<>());
        StartActivity start = launch(StartActivity.class, null);
        assertEquals(0, ((RecyclerView) start.findViewById(R.id.bottomrecycleview)).getChildCount());
    }
}

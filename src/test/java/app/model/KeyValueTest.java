/*
 * Checks that the wallpaper list drops a repeated page. The AsyncTask executor is swapped for a
 * paused one, so the task's background work runs only when runAll is called. The main looper is
 * then idled to deliver onPostExecute before the grid's item count is read.
 */
package app.model;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Wallpaper.SetWallpaperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class KeyValueTest extends AppTest {

    /** The first wallpaper page, answered twice, is listed once. */
    @Test
    public void samePageListedOnce() {
        PausedExecutorService background = new PausedExecutorService();
        // The executor must be overridden before execute is called, or the task would run on the
        // default executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        activity.new WallpaperLoadTask().execute();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.wallpaperrec)).getAdapter().getItemCount());
    }
}

/*
 * Walks the wallpaper flow: SetWallpaperActivity's grid loads more wallpapers while scrolling, a
 * tap opens FullImageWallpaper with that picture's url, and its button sets the loaded bitmap as
 * wallpaper. The nested Wallpapers shadow, installed by the class's @Config, replaces
 * WallpaperManager.setBitmap and keeps the bitmap it receives in the static home field. The final
 * asserts compare that field with the bitmap the screen loaded.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.R;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = WallpaperTest.Wallpapers.class)
public class WallpaperTest extends AppTest {

    /** The device's wallpaper store: Robolectric's own shadow needs a class sdk 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static, and never reset, so it holds the last bitmap set in any test of this JVM.
         */
        static Bitmap home;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            // Keeps the very object passed in, so assertSame can match it. No real wallpaper
            // changes.
            home = bitmap;
            return 1;
        }
    }

    /** Pages load while scrolling until the last; a tapped wallpaper opens full size and is set. */
    @Test
    public void browseOpenAndSet() throws Exception {
        new AppPreferences(RuntimeEnvironment.getApplication()).setDisplayAdType("1");
        SetWallpaperActivity activity = launch(SetWallpaperActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.wallpaperrec);
        // Each poll scrolls 300 pixels to bring on the next page, until the adapter holds exactly
        // 10 items.
        waitFor(() -> {
            list.scrollBy(0, 300);
            return list.getAdapter().getItemCount() == 10;
        });
        // Scrolls past the end, then waits until the latest dialog is dismissed. Three is the
        // number of dialogs expected over the whole browse.
        list.scrollBy(0, 1000);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ShadowDialog.getShownDialogs().size());

        // Position 9 is the tenth and last item, whose url ends in wall_10.png.
        View item = list.getLayoutManager().findViewByPosition(9);
        // Touches the item's centre, so the tap falls inside it whatever its size.
        float x = item.getX() + item.getWidth() / 2, y = item.getY() + item.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageWallpaper.class.getName(), open.getComponent().getClassName());
        assertEquals("http://media.appserver.example/media/wall_10.png", open.getStringExtra("img"));

        // Off the memory cache, the picture arrives later, after a garbage collection.
        Picasso.get().invalidate(open.getStringExtra("img"));
        FullImageWallpaper full = launch(FullImageWallpaper.class, open);
        // Runs right after the launch, while the picture is still loading.
        System.gc();
        waitFor(() -> {
            // Picasso hands its finished loads on in batches, after a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The screen's bitmap field is filled only once the load completes.
            return full.bitmap != null;
        });
        // The bitmap shown in the ImageView must be the same object the button will hand to the
        // wallpaper store.
        assertSame(full.bitmap, ((BitmapDrawable) ((ImageView) full.findViewById(R.id.wallpaper)).getDrawable()).getBitmap());
        full.findViewById(R.id.btn_set).performClick();
        assertSame(full.bitmap, Wallpapers.home);
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
    }
}

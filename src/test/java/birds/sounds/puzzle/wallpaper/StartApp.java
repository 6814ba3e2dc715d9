package birds.sounds.puzzle.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric as the device. Starts the backend stand-in, points the JVM's proxy and
 * trust store at it, launches the manifest's MAIN/LAUNCHER activity and then each activity the
 * app starts, running the main looper until the app settles. It prints each activity that comes
 * up and each toast; it taps nothing. Run with {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is closed when the run ends, even if it fails.
        try (BackendServer server = BackendServer.start(0)) {
            server.useAsProxy();
            // Every media source reports an hour's length (3,600,000 ms) and no preparation delay,
            // so any player can prepare.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
            // The manifest's content providers: a device starts them with the app.
            Robolectric.setupContentProvider(PicassoProvider.class);
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            int toasts = 0;
            long quietSince = System.currentTimeMillis();
            // Runs until 5 seconds of wall time pass with no new activity and no new toast.
            while (System.currentTimeMillis() - quietSince < 5000) {
                if (next != null) {
                    // The intent names its activity by class, and building the activity here is
                    // what starting it means on this device.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    System.out.println("activity: " + type.getSimpleName());
                    // setup takes the activity through create, start and resume, as a launch does.
                    Robolectric.buildActivity(type, next).setup();
                    quietSince = System.currentTimeMillis();
                }
                // The device's clock goes on as the wall clock does.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (toasts < ShadowToast.shownToastCount()) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                    quietSince = System.currentTimeMillis();
                }
                // Takes one started activity per pass. When there is none this is null and the
                // pass only idles.
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }
}

package birds.sounds.puzzle.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in (one per JVM) as the JVM's proxy, the device parts a
 * phone would give (media info, the manifest's Picasso provider), and a wait for the app's
 * background tasks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static and started once, so every test class in the JVM shares one server on one port.
     */
    protected static BackendServer server;

    @Before
    public void startDevice() throws Exception {
        // The lock keeps two runners from starting a second server; port 0 takes any free port.
        synchronized (AppTest.class) {
            if (server == null) {
                server = BackendServer.start(0);
                server.useAsProxy();
            }
        }
        // A sound longer than the longest timer: the shadow player never ends a loop seeked to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Each test gets a new application, so the provider is set up again every time.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds, as background tasks post their results. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Twenty seconds at most; the short sleep lets background threads work between idles.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

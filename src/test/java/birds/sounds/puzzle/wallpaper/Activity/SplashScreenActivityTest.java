/*
 * Robolectric tests of the splash screen's three outcomes. A normal launch waits for the splash to
 * finish, then compares the saved preferences and ad list with the backend JSON fixture. A local
 * HTTP server answering with a failure is swapped in as the proxy port, and the test checks that
 * the splash stays open and shows a toast. With no network, the test calls the load task's
 * onPostExecute directly once per ad type. It then checks which interstitial field gets built and
 * that StartActivity opens each time.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTest {

    /** Launched from the launcher: the server's settings are saved, then StartActivity opens. */
    @Test
    public void launchSavesSettingsThenOpensStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so the next assertion checks that the
        // splash is the launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        SplashScreenActivity splash = launch(SplashScreenActivity.class, launcher);
        // The splash only finishes after its background load posts a result, so the main looper
        // must be pumped until then.
        waitFor(splash::isFinishing);
        assertEquals(StartActivity.class.getName(), StartActivityTest.next(splash));

        // The fixture path is relative to the working directory. Each entry under "settings" must
        // appear, as the same string, in the preferences file named after the package in private
        // mode.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/data/backend.json")), "UTF-8")).getAsJsonObject();
        SharedPreferences saved = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        for (Map.Entry<String, JsonElement> setting : data.getAsJsonObject("settings").entrySet()) {
            // A key missing from the preferences reads as null here and fails the comparison.
            assertEquals(setting.getValue().getAsString(), saved.getString(setting.getKey(), null));
        }
        // The ad list is serialized back with Gson and compared as a JSON tree, so its field names
        // and order must match the fixture's "more_apps" array.
        assertEquals(data.get("more_apps"), new Gson().toJsonTree(new AppPreferences(app).getAdList()));
    }

    /** A failure answer leaves the splash showing with the answer's message in a toast. */
    @Test
    public void failureAnswerLeavesToast() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"Success\":\"False\",\"msg\":\"app is paused\"}".getBytes();
            // The status is 200, so the failure is carried only by the JSON "Success" value, not
            // by HTTP.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        // The saved value is put back in the finally block, so later tests reach the shared
        // backend server again.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        try {
            SplashScreenActivity splash = launch(SplashScreenActivity.class, null);
            // The toast is awaited before the dialog check because the toast's appearance shows
            // the answer has been handled.
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            waitFor(() -> !splash.loadingDialog.dialog.isShowing());
            assertEquals("app is paused", ShadowToast.getTextOfLatestToast());
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            System.setProperty("http.proxyPort", port);
            failing.stop(0);
        }
    }

    /** Ad type "0" builds the Audience Network interstitial, "1" AdMob's, another none; each goes on. */
    @Test
    public void adTypeBranches() throws Exception {
        // With no active network, each launched splash stops early with a toast, so the real load
        // task never reaches onPostExecute on its own.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppPreferences prefs = new AppPreferences(app);
        prefs.setAdMobInterstitialAdsId("admob");
        prefs.setFbInterstitialAdsId("fb");
        for (String type : new String[]{"0", "1", "2"}) {
            SplashScreenActivity splash = launch(SplashScreenActivity.class, null);
            assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
            prefs.setDisplayAdType(type);
            // The dialog is shown first so the test can check that onPostExecute dismisses it.
            splash.loadingDialog.show();
            // Runs on the test thread with a success flag of true, skipping the background part of
            // the task entirely.
            new SplashScreenActivity.LoadAppDataTask(splash).onPostExecute(true);
            waitFor(splash::isFinishing);
            // For "2", both interstitial fields stay null.
            assertEquals(type.equals("0"), splash.facebookInterstitial != null);
            assertEquals(type.equals("1"), splash.adMobInterstitial != null);
            assertFalse(splash.loadingDialog.dialog.isShowing());
            assertEquals(StartActivity.class.getName(), StartActivityTest.next(splash));
        }
    }
}

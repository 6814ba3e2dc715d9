/*
 * Drives the sound screens under Robolectric: the bird list, the category list, a category's sound
 * list and the web page. It checks which screen each tap opens and with what "sound_url". Lists
 * fill asynchronously, so the tests use waitFor on a RecyclerView's child count before reading
 * rows with texts or tapping with tap. settingsApp and assertAppDetailsForResult are static so
 * SettingTest can share them: the first makes the system settings pages resolvable, the second
 * checks the two intents a storage refusal starts. assertOpens takes the next started activity off
 * the application, so each call consumes one intent in order.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Sounds.AllSound.AllSoundCategory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SoundScreensTest extends AppTest {

    /**
     * Expected urls are this prefix plus a file name, for example MEDIA + "bird_sparrow.wav" for
     * the second bird.
     */
    static final String MEDIA = "http://media.appserver.example/media/";
    final Application app = RuntimeEnvironment.getApplication();

    /** The server's birds are listed; a tap on one opens Player with that bird's sound. */
    @Test
    public void birdSoundsOpenPlayer() throws Exception {
        // Stored before launch so the preference is in place when the screen is created.
        new AppPreferences(app).setDisplayAdType("1");
        BirdSoundActivity screen = launch(BirdSoundActivity.class, new Intent(app, BirdSoundActivity.class));
        RecyclerView list = screen.findViewById(R.id.rec_birdsound);
        // Waits for more than one row, because subList(0, 2) below needs at least two.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(asList("Robin", "Sparrow"), texts(list, R.id.bird_name).subList(0, 2));
        // Row 1 is the second bird, "Sparrow", so Player must receive that bird's file.
        tap(list.getChildAt(1));
        assertOpens(Player.class, MEDIA + "bird_sparrow.wav");
    }

    /** Categories, then a category's sounds; a name opens Player, the settings icon the dialog, then Setting once allowed. */
    @Test
    public void soundCategoriesOpenTheirSounds() throws Exception {
        new AppPreferences(app).setDisplayAdType("1");
        AllSoundCategory all = launch(AllSoundCategory.class, new Intent(app, AllSoundCategory.class));
        RecyclerView categories = all.findViewById(R.id.rec_allsound);
        // Waits for exactly three rows, because the next line compares the whole list of titles.
        waitFor(() -> categories.getChildCount() == 3);
        assertEquals(asList("Songbirds", "Owls", "Water birds"), texts(categories, R.id.category_title));
        tap(categories.getChildAt(1));
        // The tapped category is the second one, so its intent carries the name "Owls". owlSounds
        // then launches that same intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("Owls", open.getStringExtra("name"));
        RecyclerView sounds = owlSounds(open);
        assertEquals(asList("Owl hoot", "Owl screech"), texts(sounds, R.id.tvName));
        // A tap on the name opens Player directly. The settings icon below goes through the
        // storage permission first.
        sounds.getChildAt(1).findViewById(R.id.tvName).performClick();
        assertOpens(Player.class, MEDIA + "owl_screech.wav");
        sounds.getChildAt(0).findViewById(R.id.imgSetting).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_id);
        // Without storage, the icon shows this dialog instead of opening Setting.
        assertTrue(message.getText().toString().startsWith("Permission required!"));
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The same icon on row 0 after the grant opens Setting with the first sound, owl_hoot.
        sounds.getChildAt(0).findViewById(R.id.imgSetting).performClick();
        assertOpens(Setting.class, MEDIA + "owl_hoot.wav");
    }

    /** The permission dialog's Settings button, and a refused storage request, open this app's page of the system settings. */
    @Test
    public void permissionDialogOpensAppSettings() throws Exception {
        // Builds the category intent by hand with the id and name extras, skipping the category
        // list.
        RecyclerView sounds = owlSounds(new Intent(app, SoundCategory.class).putExtra("id", "2").putExtra("name", "Owls"));
        sounds.getChildAt(0).findViewById(R.id.imgSetting).performClick();
        // Registered before the button is clicked: with activity checking on, an intent nothing
        // resolves would fail.
        settingsApp(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.Setting).performClick();
        // The Settings button also dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("package:" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        SoundCategory screen = (SoundCategory) sounds.getContext();
        // Clears what the screen has started so far, so assertAppDetailsForResult sees only the
        // intents that follow the refusal.
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(888, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertAppDetailsForResult(screen);
    }

    /** Both settings pages a refusal opens are this app's; the second reports back with request code 1. */
    static void assertAppDetailsForResult(Activity screen) {
        // Both intents must carry this package uri. The first is a plain start, and the second is
        // started for result with request code 1 and the app-details action.
        String page = "package:" + screen.getPackageName();
        assertEquals(page, shadowOf(screen).getNextStartedActivity().getDataString());
        ShadowActivity.IntentForResult details = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, details.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
        assertEquals(page, details.intent.getDataString());
    }

    /** WebActivity loads the url the splash saved. */
    @Test
    public void webPageLoadsSavedUrl() {
        new AppPreferences(app).setUrl(MEDIA + "about.html");
        WebActivity web = launch(WebActivity.class, new Intent(app, WebActivity.class));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(MEDIA + "about.html", shadowOf(view).getLastLoadedUrl());
        // The page's WebView must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }

    /** The device's Settings app: this app's details and "modify system settings" pages, by package uri. */
    static void settingsApp(Application app) throws Exception {
        // A Settings activity is added under the settings package. Its filter takes both the
        // app-details and write-settings actions with the DEFAULT category, which implicit
        // startActivity needs, and the "package" scheme that matches "package:" data.
        ComponentName page = new ComponentName("com.android.settings", "com.android.settings.AppInfo");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addAction(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(page);
        packages.addIntentFilterForActivity(page, filter);
        // From here on, starting an activity that nothing resolves fails, so the tests prove the
        // settings intents resolve.
        shadowOf(app).checkActivities(true);
    }

    /**
     * Launches SoundCategory with the given intent and waits until exactly two rows exist, the two
     * owl sounds every caller expects.
     */
    RecyclerView owlSounds(Intent open) throws Exception {
        RecyclerView sounds = launch(SoundCategory.class, open).findViewById(R.id.recyclerView);
        waitFor(() -> sounds.getChildCount() == 2);
        return sounds;
    }

    /**
     * Consumes one started intent, then checks its target class and its "sound_url" extra.
     */
    void assertOpens(Class<?> screen, String sound) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(sound, next.getStringExtra("sound_url"));
    }

    /**
     * Reads only the children the list has laid out, not adapter items off screen.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Sends a down and, 50 ms later, an up at the same point, one pixel inside the item's top-left
     * corner. The events go through the parent list, so its touch handling sees a tap on that
     * item.
     */
    static void tap(View item) {
        RecyclerView list = (RecyclerView) item.getParent();
        float x = item.getX() + 1, y = item.getY() + 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

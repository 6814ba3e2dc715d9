/*
 * Drives the Setting screen under Robolectric to check how it turns a sound url into a device
 * tone. Each test starts Setting through start(), which passes SOUND as the "sound_url" extra.
 * setsEachToneType grants storage and follows each choice to a queued download and a row in the
 * Media provider. permissionPaths follows the refusal route and the route where the app may not
 * modify system settings. The static helpers from SoundScreensTest register the system settings
 * pages and check the intents a refusal starts.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {

    /**
     * Each queued download's uri is compared with this value, so it must be the same url start()
     * puts in the intent.
     */
    static final String SOUND = "http://media.appserver.example/media/owl_hoot.wav";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this service keeps every queued request in order, so getRequest(i)
     * below is the i-th download since the test began.
     */
    final DownloadManager downloads = app.getSystemService(DownloadManager.class);

    /** The device's media store, as far as Setting uses it (Robolectric's fake rejects deleting no rows). */
    public static class Media extends ContentProvider {
        /**
         * A row's index in this list is its id: insert appends and returns that index, and getType
         * and the test look rows up by it. Rows are never removed, so ids stay stable.
         */
        final List<ContentValues> rows = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Example: the first insert returns the table uri ending in /0 and the second ends in
            // /1, so parseId leads straight back into rows.
            return ContentUris.withAppendedId(uri, rows.size() - 1);
        }

        public String getType(Uri uri) {
            // An id that insert never returned makes rows.get throw an index error instead of
            // returning a type.
            return rows.get((int) ContentUris.parseId(uri)).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        public int delete(Uri uri, String where, String[] args) {
            // Reports zero rows removed and leaves rows untouched, so a delete Setting issues
            // before inserting does not disturb the ids.
            return 0;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** Without storage the dialog shows; then ringtone, alarm and notification each queue the download and become that tone. */
    @Test
    public void setsEachToneType() {
        // Registered under the "media" authority, the one MediaStore uses, so Setting's inserts
        // land in this instance and media.rows can be read below.
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        Setting setting = start();
        // Storage is not yet granted, so this click shows the permission dialog and queues no
        // download.
        setting.findViewById(R.id.setringtone).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_id);
        assertEquals("Allow Storage for Ringtone?", message.getText().toString());
        // Granted only after the dialog is checked, so each click in the loop passes the storage
        // check.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The three arrays run in parallel by i. For example, i = 1 clicks setalarmtone, expects
        // "Alarm Sound Set Successfully" and reads the TYPE_ALARM default.
        int[] choices = {R.id.setringtone, R.id.setalarmtone, R.id.setnotificationtone};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        String[] names = {"Ringtone", "Alarm Sound", "Notification Sound"};
        for (int i = 0; i < 3; i++) {
            setting.findViewById(choices[i]).performClick();
            assertEquals(names[i] + " Set Successfully", ShadowToast.getTextOfLatestToast());
            // The first click queued nothing, so request i is the one this pass's click queued.
            DownloadManager.Request request = shadowOf(downloads).getRequest(i);
            assertEquals(Uri.parse(SOUND), shadowOf(request).getUri());
            Uri tone = RingtoneManager.getActualDefaultRingtoneUri(app, types[i]);
            // The tone's id indexes media.rows. The DATA path of that row must equal the
            // download's destination, which ties the new tone to the downloaded file.
            String file = media.rows.get((int) ContentUris.parseId(tone)).getAsString(MediaStore.MediaColumns.DATA);
            assertEquals(shadowOf(request).getDestination().getPath(), file);
        }
    }

    /** The dialog asks for storage; a refusal opens this app's settings page; without "modify system settings" a choice opens that page. */
    @Test
    public void permissionPaths() throws Exception {
        // Makes the app-details and write-settings intents resolvable, because this helper also
        // turns on activity checking.
        SoundScreensTest.settingsApp(app);
        Setting setting = start();
        setting.findViewById(R.id.setalarmtone).performClick();
        // The dialog's Setting button asks for storage. The request is then answered by calling
        // onRequestPermissionsResult directly with a refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.Setting).performClick();
        String[] storage = {WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(setting).getLastRequestedPermission().requestedPermissions);
        setting.onRequestPermissionsResult(888, storage, new int[]{PackageManager.PERMISSION_DENIED});
        SoundScreensTest.assertAppDetailsForResult(setting);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Storage is now granted, but the write-settings app op is errored, so Setting may not
        // change system tones.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // The same choice now opens the system page for modifying settings, scoped to this
        // package, and no download is queued.
        setting.findViewById(R.id.setalarmtone).performClick();
        Intent writeSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        assertEquals("package:" + app.getPackageName(), writeSettings.getDataString());
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    Setting start() {
        return launch(Setting.class, new Intent(app, Setting.class).putExtra("sound_url", SOUND));
    }
}

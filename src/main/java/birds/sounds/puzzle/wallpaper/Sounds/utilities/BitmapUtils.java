/*
 * Decodes image files at reduced size and resolves a media URI to a file path. loadScaledBitmap
 * reads the image's dimensions, derives a power-of-two sample size from them, then decodes again
 * at that size into a static field that clearCache releases.
 */
package birds.sounds.puzzle.wallpaper.Sounds.utilities;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class BitmapUtils {


    private static boolean loggingEnabled = true;

    /**
     * Reset at the start of each load so that a failed load returns null, not an older image.
     */
    private static Bitmap cachedBitmap;

    /**
     * Returns null if the file is missing or cannot be opened; other I/O errors propagate to the
     * caller.
     */
    public static Bitmap loadScaledBitmap(String path, int destWidth, int destHeight) throws IOException {
        cachedBitmap = null;
        FileInputStream fis = null;
        try {

            File file = new File(path);

            if (!file.exists()) return null;

            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, bmOptions);

            int photoWidth = bmOptions.outWidth;
            int photoHeight = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = 1;
            // Halves while both halves still reach the target, so the decoded image never falls
            // below it. Example: 4000x3000 into 1000x700 goes to 2000x1500, then 1000x750, giving
            // scaleFactor 4; the next halving would give 500 wide, so it stops.
            while ((photoWidth / 2) >= destWidth && (photoHeight / 2) >= destHeight) {
                photoWidth /= 2;
                photoHeight /= 2;
                scaleFactor *= 2;
            }

            // Decode the image file into a Bitmap sized to fill the
            // view

            BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
            scaledOptions.inSampleSize = scaleFactor;

            // The first decode consumed the stream, so the file is reopened for the real decode.
            fis.close();
            fis = new FileInputStream(file);
            cachedBitmap = BitmapFactory.decodeStream(fis, null, scaledOptions);
        } catch (FileNotFoundException e) {
            log("UtilFuncs", "error:" + e.getStackTrace());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return cachedBitmap;
    }

    /**
     * Assumes the referenced activity still exists and the query returns at least one row; returns
     * that first row's DATA column.
     */
    public static String getPathFromUri(Uri selectedImageUri, WeakReference<Activity> activityRef) {
        // MEDIA GALLERY
        String selectedImagePath = null;
        Activity act = activityRef.get();

        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = act.managedQuery(selectedImageUri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        selectedImagePath = cursor.getString(column_index);
        return selectedImagePath;
    }

    public static void clearCache() {
        cachedBitmap = null;
    }

    public static void log(String tag, String message) {
        if (loggingEnabled) {
            Log.e(tag, message);
        }
    }

}

/*
 * Receives the full-size wallpaper image from Picasso and stores it on the FullImageWallpaper
 * screen, both to display it and for the set-wallpaper button to use.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PicassoBitmapTarget implements Target {
    final FullImageWallpaper wallpaper;

    PicassoBitmapTarget(FullImageWallpaper fullImageWallpaper) {
        wallpaper = fullImageWallpaper;
    }

    /**
     * On failure nothing is stored, so the bitmap field keeps whatever value it had before.
     */
    @Override
    public void onBitmapFailed(Exception exception, Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The bitmap is kept on the activity because WallpaperSetClickListener later passes this
        // same field to WallpaperManager.
        wallpaper.bitmap = bitmap;
        wallpaper.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}

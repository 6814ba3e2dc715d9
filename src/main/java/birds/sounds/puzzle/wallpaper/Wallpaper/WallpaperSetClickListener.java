/*
 * Sets the device wallpaper from the bitmap that PicassoBitmapTarget stored on the full-image
 * screen, and reports success or failure with a short toast.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.app.WallpaperManager;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class WallpaperSetClickListener implements View.OnClickListener {
    final FullImageWallpaper wallpaper;

    WallpaperSetClickListener(FullImageWallpaper fullImageWallpaper) {
        wallpaper = fullImageWallpaper;
    }

    @Override
    public void onClick(View view) {
        // WallpaperManager is obtained through the application context, while the toasts use the
        // activity itself.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(wallpaper
                .getApplicationContext());
        try {
            // setBitmap throws IOException when the system cannot apply the image, which skips the
            // success toast and shows the failure one.
            wallpaperManager.setBitmap(wallpaper.bitmap);
            Toast.makeText(wallpaper, "Wallpaper Set Successfully!!",
                    Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            Toast.makeText(wallpaper, "Setting WallPaper Failed!!",
                    Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Opens the full image on the wallpaper screen once an AdMob interstitial is closed, by passing
 * the close callback on to the activity.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final SetWallpaperActivity activity;

    AdClosedListener(SetWallpaperActivity setWallpaperActivity) {
        activity = setWallpaperActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.openFullImage();
    }
}

/*
 * Listens to a Facebook interstitial and opens the full image on the wallpaper screen when the
 * user dismisses it, while every other callback does nothing.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AdDismissListener implements InterstitialAdListener {
    final SetWallpaperActivity activity;

    AdDismissListener(SetWallpaperActivity setWallpaperActivity) {
        activity = setWallpaperActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    /**
     * Load and display errors are ignored here, so only a dismissal moves on to the full image.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.openFullImage();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

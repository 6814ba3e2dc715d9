/*
 * Audience Network native ad listener for MainActivity. When loading finishes for the NativeAd it
 * was built with, it hands that ad to MainActivity for display. All other callbacks do nothing.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

class NativeAdLoadListener implements NativeAdListener {
    final MainActivity activity;
    final NativeAd nativeAd;

    NativeAdLoadListener(MainActivity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
        // The reference check ignores load callbacks for any other ad object.
        if (nativeAd != null && nativeAd == ad) {
            activity.showFacebookNativeAd(nativeAd);
        }
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}

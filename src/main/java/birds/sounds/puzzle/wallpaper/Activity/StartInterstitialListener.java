/*
 * Audience Network listener for StartActivity whose only action is opening MainActivity when the
 * interstitial is dismissed. Load errors are ignored here, so a failed ad is simply not loaded
 * when showFacebookInterstitial checks it.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class StartInterstitialListener implements InterstitialAdListener {
    final StartActivity activity;

    public void onAdClicked(Ad adView) {
    }

    public void onAdLoaded(Ad adView) {
    }

    public void onError(Ad adView, AdError adError) {
    }

    public void onInterstitialDismissed(Ad adView) {
        activity.openMainActivity();
    }

    public void onInterstitialDisplayed(Ad adView) {
    }

    public void onLoggingImpression(Ad adView) {
    }

    StartInterstitialListener(StartActivity activity) {
        this.activity = activity;
    }
}

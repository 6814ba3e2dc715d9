/*
 * Ends the result screen when the Facebook interstitial is dismissed; every other callback of the
 * listener interface is left empty.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookAdDismissListener implements InterstitialAdListener {
    final ResultDialogActivity activity;

    FacebookAdDismissListener(ResultDialogActivity resultDialogActivity) {
        this.activity = resultDialogActivity;
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    /**
     * Load and show errors are ignored here, so an error never finishes the activity through this
     * listener.
     */
    public void onError(Ad ad, AdError adError) {
    }

    public void onInterstitialDismissed(Ad ad) {
        this.activity.finishActivity();
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}

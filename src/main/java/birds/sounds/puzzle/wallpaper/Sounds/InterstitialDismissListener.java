/*
 * Facebook interstitial callback that acts only when the ad is dismissed, by opening the player;
 * the loaded, clicked, displayed, impression and error events do nothing.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialDismissListener implements InterstitialAdListener {
    final BirdSoundActivity activity;

    InterstitialDismissListener(BirdSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.openPlayer();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    /**
     * Errors are ignored here, so an ad that fails does not reach openPlayer through this
     * listener.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

/*
 * Facebook interstitial callbacks for AllSoundCategory; only dismissal acts, opening the selected
 * sound category after the user closes the ad.
 */
package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener
{
    final AllSoundCategory category;
    InterstitialListener(AllSoundCategory category)
    {
        this.category=category;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        category.openSoundCategory();
    }

    /**
     * Errors are ignored; with no loaded ad, showFacebookThenOpen simply opens the category
     * directly.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

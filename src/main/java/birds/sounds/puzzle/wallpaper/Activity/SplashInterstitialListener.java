/*
 * Audience Network interstitial listener for the splash screen, matching the AdMob path. A loaded
 * ad goes to showFacebookThenContinue, while an error or a dismissal moves on to the start screen.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SplashInterstitialListener implements InterstitialAdListener {
    final SplashScreenActivity.LoadAppDataTask task;

    SplashInterstitialListener(SplashScreenActivity.LoadAppDataTask task) {
        this.task = task;
    }

    public void onAdClicked(Ad adView) {
    }

    public void onAdLoaded(Ad adView) {
        task.activity.showFacebookThenContinue();
    }

    public void onError(Ad adView, AdError adError) {
        // Unlike a dismissal, an error also closes the loading dialog before moving on.
        task.activity.loadingDialog.dismiss();
        task.activity.goToStartActivity();
    }

    public void onInterstitialDismissed(Ad adView) {
        task.activity.goToStartActivity();
    }

    public void onInterstitialDisplayed(Ad adView) {
    }

    public void onLoggingImpression(Ad adView) {
    }
}

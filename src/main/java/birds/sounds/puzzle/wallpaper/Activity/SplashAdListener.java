package birds.sounds.puzzle.wallpaper.Activity;

/**
 * Splash AdMob callbacks: a load shows the ad, and a close or a failure moves on to StartActivity.
 */
class SplashAdListener extends com.google.android.gms.ads.AdListener {
    final SplashScreenActivity.LoadAppDataTask adapter;

    public void onAdClosed() {
        super.onAdClosed();
        adapter.activity.goToStartActivity();
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Hides the loading indicator before leaving after a failed load.
        adapter.activity.adManager.dismiss();
        adapter.activity.goToStartActivity();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        adapter.activity.showAdMobThenContinue();
    }

    SplashAdListener(SplashScreenActivity.LoadAppDataTask adapter1) {
        adapter = adapter1;
    }
}

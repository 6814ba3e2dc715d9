/*
 * AdMob listener that drives the splash screen's next step. A loaded ad goes to
 * showAdMobThenContinue. A closed ad or a load failure moves on to the start screen, and a failure
 * also dismisses the loading dialog first.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class SplashAdListener extends com.google.android.gms.ads.AdListener {
    final SplashScreenActivity.LoadAppDataTask task;

    public void onAdClosed() {
        super.onAdClosed();
        task.activity.goToStartActivity();
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        task.activity.loadingDialog.dismiss();
        task.activity.goToStartActivity();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        task.activity.showAdMobThenContinue();
    }

    SplashAdListener(SplashScreenActivity.LoadAppDataTask task) {
        this.task = task;
    }
}

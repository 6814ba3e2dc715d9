/*
 * Delayed splash step that closes the loading dialog and then shows the splash activity's AdMob
 * interstitial.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class SplashLoadRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashLoadRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadingDialog.dismiss();
        activity.adMobInterstitial.show();
    }
}

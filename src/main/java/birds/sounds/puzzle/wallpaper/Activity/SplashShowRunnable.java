/*
 * Delayed splash step that closes the loading dialog and then shows the splash activity's Audience
 * Network interstitial.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class SplashShowRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashShowRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadingDialog.dismiss();
        activity.facebookInterstitial.show();
    }
}

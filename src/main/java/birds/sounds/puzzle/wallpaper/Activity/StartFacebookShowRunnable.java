/*
 * Runs after the start screen's two-second wait. It closes the loading dialog, then shows the
 * loaded Audience Network interstitial.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class StartFacebookShowRunnable implements Runnable {
    final StartActivity activity;

    StartFacebookShowRunnable(StartActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadingDialog.dismiss();
        activity.facebookInterstitial.show();
    }
}

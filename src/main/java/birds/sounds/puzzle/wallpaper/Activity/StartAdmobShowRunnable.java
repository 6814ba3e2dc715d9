/*
 * Runs after the start screen's two-second wait. It closes the loading dialog, then shows the
 * loaded AdMob interstitial.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class StartAdmobShowRunnable implements Runnable {
    final StartActivity activity;

    StartAdmobShowRunnable(StartActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadingDialog.dismiss();
        activity.admobInterstitial.show();
    }
}

package birds.sounds.puzzle.wallpaper.Puzzle;

/**
 * Hides the loading dialog, then shows the AdMob interstitial.
 */
class ResetAdRunnable implements Runnable {
    final ResultDialogActivity activity;

    ResetAdRunnable(ResultDialogActivity resultDialogActivity) {
        this.activity = resultDialogActivity;
    }

    public void run() {
        this.activity.loadingDialog.dismiss();
        this.activity.adMobInterstitial.show();
    }
}

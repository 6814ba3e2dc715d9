package birds.sounds.puzzle.wallpaper.Puzzle;

/**
 * Hides the loading dialog, then calls c on the AdMob interstitial.
 */
class ResetAdRunnable implements Runnable {
    final ResultDialogActivity activity;

    ResetAdRunnable(ResultDialogActivity resultDialogActivity) {
        this.activity = resultDialogActivity;
    }

    public void run() {
        this.activity.loadingDialog.hideLoading();
        this.activity.adMobInterstitial.c();
    }
}

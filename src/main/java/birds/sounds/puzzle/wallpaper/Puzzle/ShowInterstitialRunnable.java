/*
 * Dismisses the result activity's loading dialog and only then shows its Facebook interstitial, so
 * the dialog is gone before the ad appears.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

class ShowInterstitialRunnable implements Runnable {
    final ResultDialogActivity activity;

    ShowInterstitialRunnable(ResultDialogActivity resultDialogActivity) {
        this.activity = resultDialogActivity;
    }

    public void run() {
        this.activity.loadingDialog.dismiss();
        this.activity.fbInterstitial.show();
    }
}

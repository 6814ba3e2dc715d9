/*
 * Dismisses the activity's loading dialog and then shows the Facebook interstitial, so the ad
 * appears after loading ends.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

class ShowDialogRunnable implements Runnable {
    final BirdSoundActivity activity;

    ShowDialogRunnable(BirdSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.fbInterstitial.show();
    }
}

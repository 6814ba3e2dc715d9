package birds.sounds.puzzle.wallpaper.Sounds;

/**
 * Closes the activity's loading dialog and then shows the AdMob interstitial, so the ad appears
 * after loading ends.
 */
class DismissLoadingRunnable implements Runnable {
    final BirdSoundActivity activity;

    DismissLoadingRunnable(BirdSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.gmsInterstitial.show();
    }
}

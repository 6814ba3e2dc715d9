package birds.sounds.puzzle.wallpaper.Activity;

class SplashLoadRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashLoadRunnable(SplashScreenActivity activity1) {
        activity = activity1;
    }

    /**
     * Runs after a delay to hide the loading indicator, then shows the loaded AdMob interstitial.
     */
    public void run() {
        activity.loadingDialog.dismiss();
        activity.adMobInterstitial.show();
    }
}

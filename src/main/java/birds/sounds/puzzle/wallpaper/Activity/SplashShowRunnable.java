package birds.sounds.puzzle.wallpaper.Activity;

class SplashShowRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashShowRunnable(SplashScreenActivity activity1) {
        activity = activity1;
    }

    /**
     * Hides the loading indicator, then shows the loaded Audience Network interstitial.
     */
    public void run() {
        activity.loadingDialog.dismiss();
        activity.facebookInterstitial.show();
    }
}

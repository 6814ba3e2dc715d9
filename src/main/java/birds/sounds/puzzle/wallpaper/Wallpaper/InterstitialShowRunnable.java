/*
 * Run by the wallpaper screen, it hides the progress dialog and then shows the Facebook
 * interstitial that the activity holds.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

class InterstitialShowRunnable implements Runnable {

    final SetWallpaperActivity activity;

    InterstitialShowRunnable(SetWallpaperActivity setWallpaperActivity) {
        activity = setWallpaperActivity;
    }

    @Override
    public void run() {
        activity.progress.dismiss();
        activity.facebookInterstitial.show();
    }
}

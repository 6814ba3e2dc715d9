/*
 * Hides the wallpaper screen's progress dialog and then shows its AdMob interstitial, the
 * counterpart of the Facebook runnable for the other ad type.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

class LoaderDismissRunnable implements Runnable {
    final SetWallpaperActivity activity;

    LoaderDismissRunnable(SetWallpaperActivity setWallpaperActivity) {
        activity = setWallpaperActivity;
    }

    @Override
    public void run() {
        activity.progress.dismiss();
        activity.adMobInterstitial.show();
    }
}

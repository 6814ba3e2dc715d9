/*
 * Deferred task, posted by ShareClickListener, that reopens the more-apps dialog through that
 * listener's MoreAppActivity.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class MoreAppRefreshRunnable implements Runnable {
    final ShareClickListener outer;

    MoreAppRefreshRunnable(ShareClickListener outer) {
        this.outer = outer;
    }

    public void run() {
        outer.activity.showMoreAppsDialog();
    }
}

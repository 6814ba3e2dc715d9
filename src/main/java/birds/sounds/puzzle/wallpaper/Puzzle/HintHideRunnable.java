/*
 * Defers the hint's removal: when run, it hands the stored hint container and image views to
 * StartPuzzleActivity.hideHint.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.view.View;

class HintHideRunnable implements Runnable {
    final StartPuzzleActivity activity;
    final View container;
    final View image;

    HintHideRunnable(StartPuzzleActivity activity, View container, View image) {
        this.activity = activity;
        this.container = container;
        this.image = image;
    }

    public void run() {
        this.activity.hideHint(this.container, this.image);
    }
}

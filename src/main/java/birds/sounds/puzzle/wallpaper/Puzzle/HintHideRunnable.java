package birds.sounds.puzzle.wallpaper.Puzzle;

import android.view.View;

/**
 * Delayed task that closes the hint five seconds after it opens. hideHint copes with the hint
 * already being gone.
 */
class HintHideRunnable implements Runnable {
    final StartPuzzleActivity activity;
    final View container;
    final View image;

    HintHideRunnable(StartPuzzleActivity jigSawMain, View view, View view2) {
        this.activity = jigSawMain;
        this.container = view;
        this.image = view2;
    }

    public void run() {
        this.activity.hideHint(this.container, this.image);
    }
}

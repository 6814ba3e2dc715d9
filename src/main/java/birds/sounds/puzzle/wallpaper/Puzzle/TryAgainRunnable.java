/*
 * Swaps the result activity's standingsImage to the try-again drawable, reveals it and plays the
 * given animation; because it writes straight into that activity's view, it must run on the UI
 * thread.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.view.View;
import android.view.animation.Animation;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Shows the "try again" picture and starts the animation passed in on it.
 */
class TryAgainRunnable implements Runnable {
    final ResultDialogActivity activity;
    final Animation animation;

    TryAgainRunnable(ResultDialogActivity resultDialogActivity, Animation animation) {
        this.activity = resultDialogActivity;
        this.animation = animation;
    }

    public void run() {
        this.activity.standingsImage.setImageResource(R.drawable.img_tryagain);
        this.activity.standingsImage.setVisibility(View.VISIBLE);
        this.activity.standingsImage.startAnimation(this.animation);
    }
}

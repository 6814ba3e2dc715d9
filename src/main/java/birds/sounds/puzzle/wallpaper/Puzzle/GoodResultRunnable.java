/*
 * Swaps the result activity's standingsImage to the good drawable, makes it visible and starts the
 * given animation on it; since it sets a view directly, it must run on the UI thread.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Shows the "good" picture and starts the supplied animation on it.
 */
class GoodResultRunnable implements Runnable {
    final ResultDialogActivity activity;
    final Animation animation;

    GoodResultRunnable(ResultDialogActivity resultDialogActivity, Animation animation) {
        this.activity = resultDialogActivity;
        this.animation = animation;
    }

    /**
     * Silences lint's WrongConstant check for this method's setVisibility call.
     */
    @SuppressLint("WrongConstant")
    public void run() {
        this.activity.standingsImage.setImageResource(R.drawable.img_good);
        this.activity.standingsImage.setVisibility(View.VISIBLE);
        this.activity.standingsImage.startAnimation(this.animation);
    }
}

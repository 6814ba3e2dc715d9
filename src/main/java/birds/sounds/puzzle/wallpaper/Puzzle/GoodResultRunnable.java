package birds.sounds.puzzle.wallpaper.Puzzle;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Shows the "good" picture. The view is left GONE, and the supplied animation is started on it.
 */
class GoodResultRunnable implements Runnable {
    final ResultDialogActivity activity;
    final Animation animation;

    GoodResultRunnable(ResultDialogActivity resultDialogActivity, Animation animation) {
        this.activity = resultDialogActivity;
        this.animation = animation;
    }

    @SuppressLint("WrongConstant")
    public void run() {
        this.activity.standingsImage.setImageResource(R.drawable.img_good);
        this.activity.standingsImage.setVisibility(View.GONE);
        this.activity.standingsImage.startAnimation(this.animation);
    }
}

package birds.sounds.puzzle.wallpaper.Puzzle;

import android.view.View;
import android.view.animation.Animation;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Shows the "excellent" picture. The view is left GONE, and the supplied animation is started on
 * it.
 */
class ExcellentRunnable implements Runnable {
    final ResultDialogActivity activity;
    final Animation animation;

    ExcellentRunnable(ResultDialogActivity resultDialogActivity, Animation animation) {
        this.activity = resultDialogActivity;
        this.animation = animation;
    }

    public void run() {
        this.activity.standingsImage.setImageResource(R.drawable.img_exclnt);
        this.activity.standingsImage.setVisibility(View.GONE);
        this.activity.standingsImage.startAnimation(this.animation);
    }
}

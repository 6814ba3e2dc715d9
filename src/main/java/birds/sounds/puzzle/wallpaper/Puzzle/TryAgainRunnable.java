package birds.sounds.puzzle.wallpaper.Puzzle;

import android.view.View;
import android.view.animation.Animation;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Shows the "try again" picture. The view is set to GONE, and the animation passed in is started
 * on it.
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
        this.activity.standingsImage.setVisibility(View.GONE);
        this.activity.standingsImage.startAnimation(this.animation);
    }
}

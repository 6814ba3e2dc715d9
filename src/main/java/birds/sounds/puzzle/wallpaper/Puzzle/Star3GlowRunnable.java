/*
 * Lights the result activity's third star with the star-on drawable and plays the star glow sound;
 * it changes a view, so it must run on the UI thread.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.SoundManager;

class Star3GlowRunnable implements Runnable {
    final ResultDialogActivity activity;

    Star3GlowRunnable(ResultDialogActivity resultDialogActivity) {
        this.activity = resultDialogActivity;
    }

    public void run() {
        this.activity.star3Image.setImageResource(R.drawable.img_star_on);
        SoundManager.play( R.raw.event_star_glow);
    }
}

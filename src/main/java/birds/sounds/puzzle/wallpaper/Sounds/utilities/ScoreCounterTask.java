/*
 * Counts a displayed score up to a target in steps of ten while a looping count sound plays. Each
 * timer run posts an update to the handler, so view changes happen on the thread that created the
 * task.
 */
package birds.sounds.puzzle.wallpaper.Sounds.utilities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.R;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class ScoreCounterTask extends TimerTask {
    int score = 0;
    Handler handler = new Handler();
    int target;
    /**
     * Static, so each new task frees and replaces the player shared with any earlier task.
     */
    private static MediaPlayer player;
    WeakReference<TextView> textViewRef;
    Boolean finished;

    public ScoreCounterTask(TextView textView, int target, Context context) {
        textViewRef = new WeakReference<TextView>(textView);
        finished = false;
        this.target = target;
        if (player != null)
            player.release();
        player = MediaPlayer.create(context, R.raw.event_score_count);
        if (!player.isPlaying())
            player.start();
        player.setLooping(true);

    }

    @Override
    public void run() {

        // Updates are posted until one has shown the final score and paused the sound.
        if (!finished) {
            handler.post(new ScoreUpdater());
        }
    }

    class ScoreUpdater implements Runnable {

        @Override
        public void run() {

            // A cleared weak reference or any view error is ignored; counting still advances.
            try {
                TextView txtView = textViewRef.get();
                txtView.setText("" + score);

            } catch (Exception ex) {
            }

            // Each update shows score before stepping it: target 30 shows 0, 10, 20, 30, and the
            // update showing 30 sets finished and pauses the sound.
            if (score < target) {
                score += 10;
            } else {

                finished = true;
                player.pause();
            }
        }

    }
}

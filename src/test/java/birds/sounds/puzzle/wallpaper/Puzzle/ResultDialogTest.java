/*
 * Tests of ResultDialogActivity's scoring. Three dialogs are opened with different times and
 * moves, and the test runs their animations and count sounds. It then checks each one's lit stars,
 * standing picture and the result code of one button. Scores are 1,000,000 / (5 × moves +
 * seconds): 66,666 for (5 s, 2), 25,000 for (30 s, 2) and 1,000 for (800 s, 40).
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultDialogTest extends AppTest {

    /**
     * Level is fixed at 1, so only seconds and moves change the score.
     */
    static ResultDialogActivity open(int seconds, int moves) {
        return launch(ResultDialogActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResultDialogActivity.class)
                .putExtra("mylevel", 1).putExtra("mytime", seconds).putExtra("mymoves", moves));
    }

    static void check(ResultDialogActivity dialog, int stars, int picture, int button, int code) {
        int lit = 0;
        for (int star : new int[]{R.id.img_star1, R.id.img_star2, R.id.img_star3}) {
            ImageView view = dialog.findViewById(star);
            // A star counts as lit when its drawable was created from img_star_on.
            lit += shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.img_star_on ? 1 : 0;
        }
        assertEquals(stars, lit);
        ImageView standing = dialog.findViewById(R.id.img_standings);
        assertEquals(picture, shadowOf(standing.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, standing.getVisibility());
        dialog.findViewById(button).performClick();
        assertTrue(dialog.isFinishing());
        // Buttons return distinct codes: play 104, restart 103, home 102.
        assertEquals(code, shadowOf(dialog).getResultCode());
    }

    /** Score 1,000,000 / (5 x moves + seconds) at level 1 gives the stars and picture; home, restart, next. */
    @Test
    public void starsPictureAndButtons() throws Exception {
        new AppPreferences(RuntimeEnvironment.getApplication()).setDisplayAdType("1");
        // Each Choreographer frame now takes 500 ms of looper time.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(500));
        List<ShadowMediaPlayer> countSounds = new ArrayList<>();
        // Records each MediaPlayer's shadow in creation order, so index 0 is the first count sound
        // made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> countSounds.add(shadow));
        ResultDialogActivity fast = open(5, 2), middling = open(30, 2), slow = open(800, 40);
        // Six seconds of looper time lets the three dialogs' animations and counts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Each score count frees the count sound of the one before it.
        assertEquals(ShadowMediaPlayer.State.END, countSounds.get(0).getState());
        check(fast, 3, R.drawable.img_exclnt, R.id.btn_dlg_play, 104);
        check(middling, 2, R.drawable.img_good, R.id.btn_dlg_restart, 103);
        check(slow, 1, R.drawable.img_tryagain, R.id.btn_dlg_home, 102);
        TextView score = slow.findViewById(R.id.tv_score);
        // slow's score is 1,000,000 / (5 × 40 + 800) = 1,000, so the label must settle on "1000".
        waitFor(() -> score.getText().toString().equals("1000"));
    }
}

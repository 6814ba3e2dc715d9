/*
 * Robolectric tests of the Player screen. Each launch passes SOUND as the sound_url extra. The
 * tests drive the play button, the volume bar and the timer choices in the dialog the timer button
 * opens, advancing the main looper's clock instead of waiting. AppTest's one-hour media length
 * keeps the sound from ending by itself within any timer.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTest {

    static final String SOUND = "http://media.appserver.example/media/owl_hoot.wav";
    final Application app = RuntimeEnvironment.getApplication();

    /** Plays the sound; play pauses and resumes; the bar sets the music volume; a timer stops playback. */
    @Test
    public void playsPausesSetsVolumeAndStopsOnTimer() {
        Player player = start();
        assertEquals(DataSource.toDataSource(SOUND), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertIcon(player, R.drawable.play);
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertIcon(player, R.drawable.pause);
        ((SeekBar) player.findViewById(R.id.volumeBar)).setProgress(3);
        assertEquals(3, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        choose(player, R.id.fiveMinute);
        idle(Duration.ofMinutes(5));
        assertFalse(player.mediaPlayer.isPlaying());
    }

    /** Each timer choice, as labelled, keeps the sound playing until its delay and then stops it. */
    @Test
    public void eachTimerChoiceStopsAtItsDelay() {
        Player player = start();
        // Parallel arrays: choices[i] is expected to be labelled and timed as minutes[i].
        int[] choices = {R.id.twoMinute, R.id.threeMinute, R.id.fiveMinute, R.id.tenMinute, R.id.twentyMinute, R.id.thirtyMinute};
        int[] minutes = {2, 3, 5, 10, 20, 30};
        for (int i = 0; i < choices.length; i++) {
            TextView label = choose(player, choices[i]);
            assertEquals(minutes[i] + " Minutes", label.getText().toString());
            // Timers count from the moment of choosing. A choice made after the last timer stopped
            // must leave the sound playing again, since the assertion below requires it.
            idle(Duration.ofMinutes(minutes[i]).minusSeconds(1));
            assertTrue(label.getText() + " stopped early", player.mediaPlayer.isPlaying());
            idle(Duration.ofSeconds(1));
            assertFalse(label.getText() + " kept playing", player.mediaPlayer.isPlaying());
        }
    }

    /** A later choice replaces a pending timer (Endless never stops); a timer's stop leaves play ready to resume. */
    @Test
    public void laterChoiceReplacesTimerAndStopCanResume() {
        Player player = start();
        choose(player, R.id.twoMinute);
        // Endless, chosen while the two-minute timer is pending, keeps the sound playing past
        // three minutes.
        choose(player, R.id.endless);
        idle(Duration.ofMinutes(3));
        assertTrue(player.mediaPlayer.isPlaying());
        choose(player, R.id.threeMinute);
        idle(Duration.ofMinutes(3));
        // After a timer stops the sound, the button shows the play icon, and one click resumes
        // playback.
        assertIcon(player, R.drawable.play);
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    /** A refused storage request opens this app's settings; a sound that can't be prepared offers play; closing without back frees the player. */
    @Test
    public void refusalUnplayableSoundAndClosing() throws Exception {
        SoundScreensTest.settingsApp(app);
        ActivityController<Player> screen = Robolectric.buildActivity(Player.class, new Intent(app, Player.class).putExtra("sound_url", SOUND)).setup();
        Player player = screen.get();
        // Request code 888 with a denied storage permission.
        player.onRequestPermissionsResult(888, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        SoundScreensTest.assertAppDetailsForResult(player);
        // The player is held before destroy, so its state can be checked afterwards.
        MediaPlayer sound = player.mediaPlayer;
        // Closing through the lifecycle alone, without back, must still release the player to END.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());

        // The shadow player now throws this IOException whenever SOUND is set as its data source,
        // so the next launch cannot prepare the sound.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SOUND), new IOException("no network"));
        player = start();
        assertTrue(player.paused);
        assertIcon(player, R.drawable.play);
    }

    Player start() {
        return launch(Player.class, new Intent(app, Player.class).putExtra("sound_url", SOUND));
    }

    static TextView choose(Player player, int choice) {
        player.timerButton.performClick();
        // The timer choices are in the most recently shown dialog, so this must run right after
        // the timer click.
        TextView radio = ShadowDialog.getLatestDialog().findViewById(choice);
        radio.performClick();
        return radio;
    }

    static void idle(Duration time) {
        // Advances the main looper's clock by the given time, running everything due, so minutes
        // pass instantly.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static void assertIcon(Player player, int icon) {
        ImageView button = player.playButton;
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}

/*
 * Toggles playback on the Player: when paused it starts playback, otherwise it stops and releases
 * the media player, marks it paused and shows the play icon.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.view.View;

import birds.sounds.puzzle.wallpaper.R;

class PlayToggleListener implements View.OnClickListener {
    final Player player;

    PlayToggleListener(Player player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.paused) {
            player.startPlayback();
        } else {
            // If stop or release throws, the paused flag and the icon are not updated.
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.paused = true;
                player.playButton.setImageResource(R.drawable.play);
            } catch (Exception e) {
            }
        }
    }
}

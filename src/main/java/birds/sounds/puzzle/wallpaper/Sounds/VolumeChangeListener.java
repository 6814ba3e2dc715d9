/*
 * Applies each seek bar change, whether user-driven or programmatic, directly as the music stream
 * volume index with flags 0, so no system volume UI appears; touch start and stop do nothing.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Player player;

    VolumeChangeListener(Player player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package birds.sounds.puzzle.wallpaper.Sounds;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Player player;

    VolumeChangeListener(Player player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }
}

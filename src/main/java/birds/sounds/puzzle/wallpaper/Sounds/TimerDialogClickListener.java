/*
 * Opens the timer dialog on the Player and wires up its options. Each timed option sets timerMode
 * to true and timerDelay to a length in milliseconds, stops and releases the current media player,
 * tints the timer button black, and then restarts playback through startPlayback. The endless
 * option does the same but sets timerMode to false. Cancel and Done both just dismiss the dialog.
 * All of this state lives in Player fields, so startPlayback reads the values these listeners have
 * just set.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import birds.sounds.puzzle.wallpaper.R;

class TimerDialogClickListener implements View.OnClickListener {
    final Player player;

    TimerDialogClickListener(Player player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // A new dialog replaces player.dialog on every click, so Cancel and Done dismiss whichever
        // dialog was opened most recently.
        player.dialog = new Dialog(player);
        player.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        player.dialog.setContentView(R.layout.layout_timer);
        player.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The option views are stored in Player fields and overwrite those from any earlier
        // dialog.
        player.radioEndless = player.dialog.findViewById(R.id.endless);
        player.radioTwoMinutes = player.dialog.findViewById(R.id.twoMinute);
        player.radioThreeMinutes = player.dialog.findViewById(R.id.threeMinute);
        player.radioFiveMinutes = player.dialog.findViewById(R.id.fiveMinute);
        player.radioTenMinutes = player.dialog.findViewById(R.id.tenMinute);
        player.radioTwentyMinutes = player.dialog.findViewById(R.id.twentyMinute);
        player.radioThirtyMinutes = player.dialog.findViewById(R.id.thirtyMinute);
        player.dialog.show();
        player.dialog.setTitle("Select Alarm Bell");
        player.radioTwoMinutes.setOnClickListener(new TwoMinuteListener());
        player.radioThreeMinutes.setOnClickListener(new ThreeMinuteListener());
        player.radioFiveMinutes.setOnClickListener(new FiveMinuteListener());
        player.radioTenMinutes.setOnClickListener(new TenMinuteListener());
        player.radioTwentyMinutes.setOnClickListener(new TwentyMinuteListener());
        player.radioThirtyMinutes.setOnClickListener(new ThirtyMinuteListener());
        player.radioEndless.setOnClickListener(new EndlessTimerListener());
        final Button cancelButton = player.dialog.findViewById(R.id.Cancel);
        cancelButton.setOnClickListener(new CancelListener());
        final Button doneButton = player.dialog.findViewById(R.id.Done);
        doneButton.setOnClickListener(new DoneListener());
    }

    class TwoMinuteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            player.timerMode = true;
            // Delays are in milliseconds: 2 × 60 × 1000 = 120000, which is two minutes.
            player.timerDelay = 120000;
            // If there is no player to stop, or stop or release throws, the tint is skipped but
            // startPlayback below still runs.
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.timerButton.setColorFilter(player.getResources().getColor(R.color.black));
            } catch (Exception e) {
            }
            player.startPlayback();
        }
    }

    class ThreeMinuteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            player.timerMode = true;
            // 3 × 60 × 1000 = 180000 ms, which is three minutes.
            player.timerDelay = 180000;
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.timerButton.setColorFilter(player.getResources().getColor(R.color.black));
            } catch (Exception e) {
            }
            player.startPlayback();
        }
    }

    class FiveMinuteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            player.timerMode = true;
            // 5 × 60 × 1000 = 300000 ms, which is five minutes.
            player.timerDelay = 300000;
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.timerButton.setColorFilter(player.getResources().getColor(R.color.black));
            } catch (Exception e) {
            }
            player.startPlayback();
        }
    }

    class TenMinuteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            player.timerMode = true;
            // 10 × 60 × 1000 = 600000 ms, which is ten minutes.
            player.timerDelay = 600000;
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.timerButton.setColorFilter(player.getResources().getColor(R.color.black));
            } catch (Exception e) {
            }
            player.startPlayback();
        }
    }

    class TwentyMinuteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            player.timerMode = true;
            // 20 × 60 × 1000 = 1200000 ms, which is twenty minutes.
            player.timerDelay = 1200000;
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.timerButton.setColorFilter(player.getResources().getColor(R.color.black));
            } catch (Exception e) {
            }
            player.startPlayback();
        }
    }

    class ThirtyMinuteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            player.timerMode = true;
            // 30 × 60 × 1000 = 1800000 ms, which is thirty minutes.
            player.timerDelay = 1800000;
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.timerButton.setColorFilter(player.getResources().getColor(R.color.black));
            } catch (Exception e) {
            }
            player.startPlayback();
        }
    }

    class EndlessTimerListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only timerMode changes here; timerDelay keeps whatever value an earlier choice set.
            player.timerMode = false;
            try {
                player.mediaPlayer.stop();
                player.mediaPlayer.release();
                player.timerButton.setColorFilter(player.getResources().getColor(R.color.black));
            } catch (Exception e) {
            }
            player.startPlayback();
        }
    }

    class CancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel and Done behave the same, because the chosen option takes effect as soon as
            // it is tapped, so closing the dialog undoes nothing.
            player.dialog.dismiss();
        }
    }

    class DoneListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            player.dialog.dismiss();
        }
    }
}

/*
 * Counts seconds on a shared background timer, playing a tick sound and reporting the running
 * count to a listener on each tick.
 */
package birds.sounds.puzzle.wallpaper.Sounds.utilities;

import birds.sounds.puzzle.wallpaper.R;

import java.util.Timer;
import java.util.TimerTask;

public class ClockTimer {
    /**
     * Static, so every instance schedules on and stops the same timer.
     */
    private static Timer timer;
    private int elapsed = 0;
    private TimerTask tickTask = null;
    private TickListener listener;

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setListener(TickListener tickListener) {
        this.listener = tickListener;
    }

    /**
     * Cancels any earlier task and schedules a new one with no delay, so the listener gets "1"
     * almost at once and "2" a second later; elapsed carries over unless reset ran.
     */
    public void start() {
        if (timer == null) {
            timer = new Timer();
        }
        if (tickTask != null)
            tickTask.cancel();
        tickTask = new TickTask();
        timer.purge();
        timer.schedule(tickTask, 0, 1000);
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        elapsed = 0;
    }

    class TickTask extends TimerTask {


        @Override
        public void run() {
            elapsed++;
            SoundManager.play(R.raw.event_clock_tick);
            if (listener != null) {
                listener.onTick("" + elapsed);
            }
        }

    }

    public interface TickListener {
        public boolean onTick(String time);
    }

}

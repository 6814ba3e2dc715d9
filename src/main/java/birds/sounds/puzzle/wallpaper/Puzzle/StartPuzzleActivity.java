/*
 * Runs one jigsaw game: a bundled picture from ImageResources, or a gallery photo, is cut into a
 * shuffled PuzzleView sized to the screen while a ClockTimer ticks. Each tick travels from
 * TimerListener as a message to TimerHandler, which records elapsedTime and refreshes the time and
 * move labels. When PuzzleView reports the solve, the full picture is shown and two seconds later
 * ResultDialogActivity opens for request 101, whose answer replays, moves to the next picture or
 * quits. Hints, focus changes, pause and resume all go through setMusicPlaying, which stops and
 * starts the timer. Static imageIndex and hintCount keep their values across instances, and onStop
 * ends each instance.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import birds.sounds.puzzle.wallpaper.Puzzle.grid.PuzzleBoard.PuzzleCallBack;
import birds.sounds.puzzle.wallpaper.Puzzle.grid.PuzzleView;
import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.BitmapUtils;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.ClockTimer;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.ImageResources;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.SoundManager;

import java.lang.ref.WeakReference;

public class StartPuzzleActivity extends Activity implements View.OnClickListener {
    /**
     * Request code 110 for the gallery picker; onActivityResult matches the returning result
     * against it.
     */
    private int requestPickImage;
    private int requestLevelSettings;
    private Handler uiHandler;
    private Runnable hintHider;
    private RelativeLayout puzzleContainer;
    private Button hintButton;
    private Button restartButton;
    /**
     * Set when the picker returns RESULT_OK; onResume then loads the image from pendingIntent and
     * clears this flag.
     */
    private boolean imageResultPending;
    /**
     * True while the gallery picker is open, so onStop keeps the activity alive; onResume clears
     * it.
     */
    private boolean picking;
    private boolean hintShown;
    /**
     * Puzzle area: the full screen height and the screen width less 220 pixels, set once in
     * onCreate.
     */
    private int puzzleHeight;
    private int puzzleWidth;
    private Handler timerHandler;
    private String imagePath;
    private ClockTimer clockTimer;
    private RelativeLayout hintView;
    private Intent pendingIntent;
    private int level;
    /**
     * Last whole number parsed from a tick string; it goes to the result screen as mytime.
     */
    private int elapsedTime;
    private TextView movesLabel;
    private LinearLayout puzzleLayout;
    private PuzzleView puzzleView;
    private TextView timerLabel;
    private Bitmap puzzleBitmap;
    /**
     * Hints used in the current game; resetPuzzle zeroes it, and being static it is shared by
     * every instance.
     */
    private static int hintCount;
    /**
     * Index into ImageResources.resourceIds of the current bundled picture; it is static, so it
     * survives when a new instance starts.
     */
    private static int imageIndex;
    private PuzzleCallBack puzzleCallback;

    private ClockTimer.TickListener tickListener;
    /**
     * Drawable of the last bundled picture loaded; onPuzzleSolved uses it as the background of the
     * completed view.
     */
    private static Drawable puzzleDrawable;

    /**
     * Receives PuzzleView's solve event and turns it into the completion screen and then the
     * result dialog.
     */
    class PuzzleCompleteCallback implements PuzzleCallBack {

        class ResultLaunchRunnable implements Runnable {
            public void run() {
                Intent resultIntent = new Intent(getApplicationContext(), ResultDialogActivity.class);
                resultIntent.putExtra("mylevel", level);
                resultIntent.putExtra("mytime", elapsedTime);
                // The count itself: the label only catches up on the next tick, and the timer is
                // stopped by now.
                resultIntent.putExtra("mymoves", PuzzleView.moveCount);
                // Request code 101 routes the dialog's choice to the replay, next-picture or quit
                // branch of onActivityResult.
                startActivityForResult(resultIntent, 101);
            }
        }

        /**
         * Stopping the timer first freezes elapsedTime before it is sent to the result screen.
         */
        public void onPuzzleSolved() {
            setMusicPlaying(false);
            View completeView = findViewById(R.id.puzzle_view_complete);
            puzzleView.setVisibility(View.GONE);
            completeView.setBackgroundDrawable(puzzleDrawable);
            completeView.setVisibility(View.VISIBLE);
            completeView.bringToFront();
            SoundManager.play(R.raw.music_claps);
            // The 2000 ms delay leaves the finished picture and the claps on screen before the
            // result dialog covers them.
            uiHandler.postDelayed(new ResultLaunchRunnable(), 2000);
        }
    }

    /**
     * Created in the constructor with no looper, so it handles messages on the thread that built
     * the activity, which lets timer ticks update views.
     */
    class TimerHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // %1$2s pads the tick string to two characters, so "7" becomes " 7 s".
                    String playTimeString = String.format("%1$2s s", msg.getData().getCharSequence("play_time"));
                    try {
                        // If the string is not a number, the exception is swallowed and
                        // elapsedTime keeps its previous value.
                        elapsedTime = Integer.parseInt(msg.getData().getCharSequence("play_time").toString());
                    } catch (NumberFormatException e) {
                    }
                    timerLabel.setText(playTimeString);
                    movesLabel.setText(String.valueOf(PuzzleView.moveCount));
                default:
            }
        }
    }

    /**
     * Wraps each tick string in a what=1 message under the key play_time and sends it to
     * timerHandler instead of touching views itself.
     */
    class TimerListener implements ClockTimer.TickListener {
        public boolean onTick(String playTime) {
            Message msg = timerHandler.obtainMessage(1);
            Bundle b = new Bundle();
            b.putCharSequence("play_time", playTime);
            msg.setData(b);
            timerHandler.sendMessage(msg);
            return false;
        }
    }

    public StartPuzzleActivity() {
        this.requestPickImage = 110;
        this.requestLevelSettings = 111;
        this.uiHandler = new Handler();
        this.hintButton = null;
        this.restartButton = null;
        this.imageResultPending = false;
        this.hintShown = false;
        this.puzzleHeight = 0;
        this.puzzleWidth = 0;
        this.timerHandler = new TimerHandler();
        this.imagePath = "";
        this.clockTimer = new ClockTimer();
        this.hintView = null;
        this.pendingIntent = null;
        this.level = 1;
        this.movesLabel = null;
        this.puzzleLayout = null;
        this.puzzleView = null;
        this.timerLabel = null;
        this.puzzleBitmap = null;
        this.puzzleCallback = new PuzzleCompleteCallback();
        this.tickListener = new TimerListener();
    }

    /**
     * Tries Display.getSize, and falls back to getWidth and getHeight when that method does not
     * exist on the running platform and NoSuchMethodError is thrown.
     */
    private Point getDisplaySize(Display display) {
        Point p = new Point();
        try {
            display.getSize(p);
        } catch (NoSuchMethodError err) {
            p.x = display.getWidth();
            p.y = display.getHeight();
        }
        return p;
    }

    /**
     * Builds a fresh PuzzleView for each call, so the previous board, its pieces and its callback
     * state are dropped.
     */
    private void loadPuzzle(int level) {
        this.puzzleView = new PuzzleView(this);
        this.puzzleView.setPuzzleCallBack(this.puzzleCallback);
        // Inflating the layout replaces the whole screen, so views found earlier leave the window
        // and are looked up again below.
        setContentView(R.layout.view_jigsaw);
        if (this.puzzleView.setPuzzleImage(level, this.puzzleWidth, this.puzzleHeight, this.puzzleBitmap)) {
            this.puzzleLayout = findViewById(R.id.puzzle_lin_view);
            this.timerLabel = findViewById(R.id.jig_timer);
            this.movesLabel = findViewById(R.id.lbl_moves);
            this.puzzleLayout.addView(this.puzzleView);
            return;
        }
        // When setPuzzleImage refuses the bitmap, the board is not added and only this toast
        // appears; puzzleLayout and the labels keep their earlier values.
        Toast.makeText(this, "The image is too small!", Toast.LENGTH_SHORT).show();
    }

    /**
     * hintCount goes up each time a hint is shown; hide calls from the back key or onResume leave
     * it. Only onClick checks it against the limit.
     */
    private void toggleHint(boolean right) {
        // The overlay is built on first use and nulled on every hide, so each show inflates a
        // fresh one holding the current puzzleBitmap.
        if (this.hintView == null) {
            this.hintView = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_hint, null);
            ((ImageView) this.hintView.findViewById(R.id.hint_image)).setImageBitmap(this.puzzleBitmap);
        }
        // Looked up again on each call because loadPuzzle may have replaced the content view since
        // the last lookup.
        this.puzzleContainer = findViewById(R.id.puzzle_container_view);
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        if (right) {
            if (!this.hintShown) {
                this.hintShown = true;
                hintCount++;
                this.puzzleContainer.addView(this.hintView);
                // Stops the timer while the hint is up; because hintShown is already true,
                // setMusicPlaying(true) from focus or resume cannot restart it until the hint
                // closes.
                setMusicPlaying(false);
                SoundManager.play( R.raw.event_zoom_out);
                View containerView = findViewById(R.id.hint_view_container);
                View img = findViewById(R.id.hint_image);
                containerView.startAnimation(zoomIn);
                img.startAnimation(zoomIn);
                this.hintView.startAnimation(fadeIn);
                // the hint hides itself after five seconds
                this.hintHider = new HintHideRunnable(this, containerView, img);
                this.uiHandler.postDelayed(this.hintHider, 5000);
            }
        } else if (this.hintShown) {
            this.hintShown = false;
            // a hint shown again gets its own five seconds
            this.uiHandler.removeCallbacks(this.hintHider);
            SoundManager.play( R.raw.event_zoom_out);
            View containerView = findViewById(R.id.hint_view_container);
            View img = findViewById(R.id.hint_image);
            containerView.startAnimation(zoomOut);
            img.startAnimation(zoomOut);
            this.hintView.startAnimation(fadeOut);
            this.puzzleContainer.removeView(this.hintView);
            this.hintView = null;
            setMusicPlaying(true);
        }
        this.puzzleContainer.postInvalidate();
    }

    /**
     * Starts a new game on this.level with the current puzzleBitmap: new board, shuffle, hint and
     * move counts set to zero, timer restarted from zero.
     */
    private void resetPuzzle() {
        Animation puzzleAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_in);
        Animation textAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_out_wide);
        loadPuzzle(this.level);
        this.puzzleView.shuffle();
        hintCount = 0;
        PuzzleView.moveCount = 0;
        this.clockTimer.reset();
        this.clockTimer.start();
        // The buttons are bound again after loadPuzzle because setContentView created new button
        // views without listeners.
        this.hintButton = findViewById(R.id.btn_hint);
        this.hintButton.setOnClickListener(this);
        this.restartButton = findViewById(R.id.btn_restart);
        this.restartButton.setOnClickListener(this);
        this.puzzleLayout.startAnimation(puzzleAnim);
        this.timerLabel.startAnimation(textAnim);
        this.movesLabel.startAnimation(textAnim);
    }

    private void loadImage(int imageResourceId) {
        this.puzzleBitmap = null;
        Log.d("imagenumber", "" + imageResourceId);
        try {
            // Any failure, such as an index past the end of the array, resets imageIndex to 0 and
            // loads the first picture instead.
            puzzleDrawable = getResources().getDrawable(ImageResources.resourceIds[imageResourceId]);
        } catch (Exception e) {
            imageIndex = 0;
            puzzleDrawable = getResources().getDrawable(ImageResources.resourceIds[imageIndex]);
        }
        // The cast needs the resource to decode as a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        this.puzzleBitmap = ((BitmapDrawable) puzzleDrawable).getBitmap();
    }

    /**
     * Only drives the clock timer: false always stops it, while true starts it only when no hint
     * is showing.
     */
    private void setMusicPlaying(boolean play) {
        if (!play) {
            this.clockTimer.stop();
        } else if (!this.hintShown) {
            this.clockTimer.start();
        }
    }

    /**
     * Runs from HintHideRunnable five seconds after a hint opens; hintShown is cleared before the
     * try, so it is reset even when the block throws.
     */
    public void hideHint(View container, View img) {
        Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        this.hintShown = false;
        // If hintView is already null, startAnimation throws and the catch swallows it, which also
        // skips the sound and the timer restart.
        try {
            container.startAnimation(zoomOut);
            img.startAnimation(zoomOut);
            this.hintView.startAnimation(fadeOut);
            this.puzzleContainer.removeView(this.hintView);
            this.hintView = null;
            SoundManager.play( R.raw.event_zoom_in);
            setMusicPlaying(true);
        } catch (Exception e) {
        }
    }

    private void loadLevelPreference() {
        // The level is stored as a string preference and defaults to "1" when it is absent.
        this.level = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("prefer_level", "1"));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent pickedImage) {
        super.onActivityResult(requestCode, resultCode, pickedImage);
        if (requestCode == this.requestPickImage) {
            if (resultCode == RESULT_OK) {
                // Only remembers the result here; onResume, which follows onActivityResult on
                // return, does the loading.
                this.imageResultPending = true;
                this.pendingIntent = pickedImage;
                return;
            }
            this.imageResultPending = false;
        } else if (requestCode == this.requestLevelSettings) {
            // The level dialog flags a change through the extra
            // preferences_level_setting_modified, and only then are the level reloaded and the
            // game restarted.
            if (pickedImage != null && pickedImage.getExtras().getBoolean("preferences_level_setting_modified")) {
                loadLevelPreference();
                resetPuzzle();
            }
        } else if (requestCode == 100) {
            // exit dialog
            if (resultCode != RESULT_OK) {
                return;
            }
            finish();
        } else if (requestCode == 101) {
            // result dialog: 102 quits, 103 replays, 104 moves to the next image
            if (resultCode != 102) {
                if (resultCode == 103) {
                    resetPuzzle();
                    SoundManager.play( R.raw.event_restart);
                } else if (resultCode == 104) {
                    // Trace: imageIndex 47 becomes 48 and 48 wraps to 0; an index the array lacks
                    // is caught by loadImage's fallback to picture 0.
                    if (imageIndex < ImageResources.resourceIds.length) {
                        Log.d("checkcount", imageIndex + " < " + ImageResources.resourceIds.length);
                        Log.d("check", "1");
                        if (imageIndex <= 47) {
                            imageIndex++;
                        } else {
                            imageIndex = 0;
                        }
                        loadImage(imageIndex);
                        resetPuzzle();
                        SoundManager.play(R.raw.event_start);
                    } else {
                        Log.d("check", "2");
                        imageIndex = 0;
                        loadImage(imageIndex);
                        resetPuzzle();
                        SoundManager.play( R.raw.event_start);
                    }
                }
            } else {
                finish();
            }
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_hint) {
            // hintCount values 0, 1 and 2 pass, so each game allows three hints.
            if (hintCount < 3) {
                toggleHint(true);
                return;
            }
            SoundManager.play( R.raw.event_btn_cancel);
            Toast.makeText(this, "Maximum hints availed", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.btn_restart) {
            resetPuzzle();
            SoundManager.play( R.raw.event_restart);
        } else if (view.getId() == R.id.btn_photo) {
            // Set before the picker covers this screen, so the onStop that follows does not finish
            // the game.
            this.picking = true;
            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.requestPickImage);
        } else if (view.getId() == R.id.btn_level) {
            startActivityForResult(new Intent(getApplicationContext(), LevelDialogActivity.class), this.requestLevelSettings);
        }
    }

    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The listener must be attached before resetPuzzle starts the timer, or the first ticks
        // would reach no one.
        this.clockTimer.setListener(this.tickListener);
        setContentView(R.layout.view_jigsaw);
        this.puzzleLayout = findViewById(R.id.puzzle_lin_view);
        loadLevelPreference();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = getDisplaySize(display);
        this.puzzleHeight = size.y;
        // Example: on a 1920×1080 screen the puzzle area is 1700 wide and 1080 high.
        this.puzzleWidth = size.x - 220;
        // The bitmap has to exist before resetPuzzle hands it to the new board.
        loadImage(imageIndex);

        resetPuzzle();
        // event_btn_ok serves as the marker: if it is loaded, the whole set is treated as already
        // loaded for this process.
        if (!SoundManager.isLoaded(R.raw.event_btn_ok)) {
            SoundManager.load(getApplicationContext(), R.raw.event_btn_cancel, R.raw.event_btn_ok, R.raw.event_btn_play, R.raw.event_clock_tick, R.raw.event_dialog_quite, R.raw.event_drop_element, R.raw.event_move_failure, R.raw.event_move_start, R.raw.event_move_success, R.raw.event_restart, R.raw.event_scroll_gallery, R.raw.event_star_glow, R.raw.event_start, R.raw.event_zoom_in, R.raw.event_zoom_out, R.raw.music_claps, R.raw.voice_excellent, R.raw.voice_good_job, R.raw.voice_try_again);
        }
        SoundManager.play( R.raw.event_start);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a hint is open, releasing any key closes it and consumes the event, so back does
        // not also open the exit dialog.
        if (this.hintShown) {
            toggleHint(false);
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        } else {
            SoundManager.play( R.raw.event_dialog_quite);
            // The exit dialog returns under request 100, and RESULT_OK then finishes the activity.
            startActivityForResult(new Intent(getApplicationContext(), ExitDialogActivity.class), 100);
            return true;
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        setMusicPlaying(false);
    }

    protected void onResume() {
        super.onResume();
        // Uses loadPuzzle rather than resetPuzzle, so the move count and hintCount carry over to
        // the new picture, and the timer restarts from zero.
        if (this.imageResultPending) {
            this.clockTimer.reset();
            Uri selectedImage = this.pendingIntent.getData();
            if (selectedImage != null) {
                try {
                    this.imagePath = BitmapUtils.getPathFromUri(selectedImage, new WeakReference<Activity>(this));
                    if (!TextUtils.isEmpty(this.imagePath)) {
                        BitmapUtils.clearCache();
                        this.puzzleBitmap = null;
                        try {
                            // Any failure in decoding or scaling leaves puzzleBitmap null, and the
                            // bundled picture at imageIndex is used below instead.
                            this.puzzleBitmap = BitmapUtils.loadScaledBitmap(this.imagePath, this.puzzleWidth, this.puzzleHeight);
                        } catch (Throwable th) {
                        }
                    }
                } catch (Exception ex) {
                    BitmapUtils.log("JigSawMain", "error:" + ex.getStackTrace());
                }
            }
            if (this.puzzleBitmap == null) {
                loadImage(imageIndex);
            }
            loadPuzzle(this.level);
            this.puzzleView.shuffle();
            // Closes a hint left open from before the pick; if no hint is showing, it only
            // prepares the overlay and redraws the container.
            toggleHint(false);
        }
        this.imageResultPending = false;
        this.picking = false;
        // Starts the timer on every resume unless a hint is showing; the timer reset above does
        // not start it by itself.
        setMusicPlaying(true);
    }

    /**
     * Leaving the screen ends the activity, so every return starts a new game; not for the image
     * picker, whose result comes back to this game.
     */
    public void onStop() {
        super.onStop();
        if (!this.picking) {
            finish();
        }
    }

    /**
     * Losing focus, as when a dialog opens over the game, stops the timer, and regaining focus
     * starts it again unless a hint is showing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setMusicPlaying(hasFocus);
    }
}

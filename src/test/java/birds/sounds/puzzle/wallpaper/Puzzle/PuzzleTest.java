/*
 * Robolectric tests of StartPuzzleActivity. Helpers find the board, drag between tile rectangles
 * and check a tile's cell. The tests solve a 3x3 board by swaps, use hints, the level and exit
 * dialogs, and load a photo picked from Gallery, a content provider registered under "media". Each
 * started dialog is launched by hand, and its result is fed back with receiveResult.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.Puzzle.grid.PuzzleView;
import birds.sounds.puzzle.wallpaper.Puzzle.grid.Tile;
import birds.sounds.puzzle.wallpaper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PuzzleTest extends AppTest {

    static PuzzleView board(StartPuzzleActivity game) {
        // The board is the first child of the puzzle_lin_view container.
        return (PuzzleView) ((ViewGroup) game.findViewById(R.id.puzzle_lin_view)).getChildAt(0);
    }

    static void drag(PuzzleView board, Rect from, Rect to) {
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.exactCenterX(), from.exactCenterY(), 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to.exactCenterX(), to.exactCenterY(), 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, to.exactCenterX(), to.exactCenterY(), 0));
    }

    static boolean home(Tile tile, int k) {
        // k is a row-major cell on a 3-wide grid: k = 5 gives column 2, row 1. The check only
        // holds for 3x3 boards.
        return tile.getmXIndex() == k % 3 && tile.getmYIndex() == k / 3;
    }

    /** A shuffled 3x3 board: drags swap tiles and count moves; solved, it opens the result with level, time and moves. */
    @Test
    public void solveOpensResult() throws Exception {
        StartPuzzleActivity game = launch(StartPuzzleActivity.class, new Intent());
        PuzzleView board = board(game);
        TextView movesLabel = game.findViewById(R.id.lbl_moves);
        List<Tile> tiles = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            tiles.add((Tile) board.getChildAt(i));
        }
        assertEquals(9, tiles.size());
        int moves = 0;
        // Child index k is taken as tile k's home cell. Here moves briefly counts misplaced tiles.
        // A permutation reached by swaps cannot have exactly one misplaced tile, so more than one
        // proves a shuffle.
        for (int k = 0; k < 9; k++) {
            moves += home(tiles.get(k), k) ? 0 : 1;
        }
        assertTrue(moves > 1);
        // Copies are taken because dragging changes the tiles' area rects, and the original
        // positions are needed for the swap assertions.
        Rect first = new Rect(tiles.get(0).getmAreaRect()), second = new Rect(tiles.get(1).getmAreaRect());
        drag(board, first, second);
        waitFor(() -> movesLabel.getText().toString().equals("1"));
        assertEquals(second.left, tiles.get(0).getLeft());
        assertEquals(second.top, tiles.get(0).getTop());
        assertEquals(first.left, tiles.get(1).getLeft());
        assertEquals(first.top, tiles.get(1).getTop());
        // Restarts the count at 1 for the first drag, now used as a move counter.
        moves = 1;
        // For each cell k, if tile k is elsewhere, it is dragged onto the tile occupying cell k,
        // which places tile k home. Each such drag is counted, and the last one solves the board.
        for (int k = 0; k < 9; k++) {
            for (Tile there : tiles) {
                if (!home(tiles.get(k), k) && home(there, k)) {
                    drag(board, tiles.get(k).getmAreaRect(), new Rect(there.getmAreaRect()));
                    moves++;
                }
            }
        }
        // Advances the main looper's clock by two seconds, so posted work after solving runs
        // before the result intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowActivity.IntentForResult result = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(101, result.requestCode);
        assertEquals(ResultDialogActivity.class.getName(), result.intent.getComponent().getClassName());
        assertEquals(1, result.intent.getIntExtra("mylevel", -1));
        assertEquals(moves, result.intent.getIntExtra("mymoves", -1));
        String time = ((TextView) game.findViewById(R.id.jig_timer)).getText().toString();
        // The timer label uses "%2d s", so 7 seconds reads " 7 s" with a leading space.
        assertEquals(time, String.format("%2d s", result.intent.getIntExtra("mytime", -1)));
    }

    /** Hints stop after three; Level rebuilds the board at the chosen size; back asks, and OK ends the game. */
    @Test
    public void hintsLevelAndExit() throws Exception {
        StartPuzzleActivity game = launch(StartPuzzleActivity.class, new Intent());
        // Each of the three rounds shows the hint image and removes it within five seconds of
        // looper time.
        for (int i = 0; i < 3; i++) {
            game.findViewById(R.id.btn_hint).performClick();
            assertNotNull(game.findViewById(R.id.hint_image));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(game.findViewById(R.id.hint_image));
        }
        game.findViewById(R.id.btn_hint).performClick();
        assertNull(game.findViewById(R.id.hint_image));
        assertEquals("Maximum hints availed", ShadowToast.getTextOfLatestToast());

        game.findViewById(R.id.btn_level).performClick();
        // Request code 111 is Level. Robolectric does not run started activities, so the dialog is
        // launched from the intent and its result is handed back.
        ShadowActivity.IntentForResult ask = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(111, ask.requestCode);
        LevelDialogActivity levels = launch(LevelDialogActivity.class, ask.intent);
        levels.findViewById(R.id.btn_level_2).performClick();
        shadowOf(game).receiveResult(ask.intent, shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
        // Level 2 gives 16 tiles, a 4x4 board.
        assertEquals(16, board(game).getChildCount());

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ask = shadowOf(game).getNextStartedActivityForResult();
        // Back starts the exit dialog with request code 100 rather than finishing directly.
        assertEquals(100, ask.requestCode);
        ExitDialogActivity exit = launch(ExitDialogActivity.class, ask.intent);
        exit.findViewById(R.id.btn_dlg_ok).performClick();
        shadowOf(game).receiveResult(ask.intent, shadowOf(exit).getResultCode(), null);
        assertTrue(game.isFinishing());
    }

    /** The gallery: the picked photo's content Uri and its file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set the file before the provider instance is queried.
         */
        static File photo;

        /**
         * Ignores the Uri and selection and returns one row with the file path. The row has one
         * value, so the projection must have exactly one column.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photo.getPath()});
            return cursor;
        }

        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Photo opens the picker; the photo picked there becomes the board when the game comes back. */
    @Test
    public void pickedPhotoBecomesBoard() throws Exception {
        Gallery.photo = File.createTempFile("photo", ".png");
        Gallery.photo.deleteOnExit();
        // The bitmap is a tall, narrow, all-red image, so the centre of any crop or scaled tile is
        // red.
        Bitmap red = Bitmap.createBitmap(300, 1000, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        ActivityController<StartPuzzleActivity> controller = Robolectric.buildActivity(StartPuzzleActivity.class).setup();
        StartPuzzleActivity game = controller.get();
        game.findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(110, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Stopping the game, as when the picker covers it, must not finish it.
        controller.pause().stop();
        assertFalse(game.isFinishing());
        // The result is delivered after restart and before resume, the order in which Android
        // delivers onActivityResult.
        controller.restart();
        shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        controller.resume();
        assertEquals(9, board(game).getChildCount());
        // Child 4 is the centre cell, row 1 and column 1, of the 3x3 board.
        Bitmap tile = ((BitmapDrawable) ((Tile) board(game).getChildAt(4)).getDrawable()).getBitmap();
        assertEquals(Color.RED, tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2));
    }
}

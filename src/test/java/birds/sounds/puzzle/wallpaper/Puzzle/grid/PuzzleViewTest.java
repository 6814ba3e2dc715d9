package birds.sounds.puzzle.wallpaper.Puzzle.grid;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import birds.sounds.puzzle.wallpaper.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class PuzzleViewTest extends AppTest {

    private final Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

    /** A drop on the same tile or a swap away from home is not solved; swapping back is; a drop off the board is no move. */
    @Test
    public void solvedOnlyWhenEveryTileIsHome() {
        PuzzleView board = new PuzzleView(RuntimeEnvironment.getApplication());
        // A 300 x 300 image at level 1 gives 100-pixel tiles: (50, 50) is the top-left tile, (150,
        // 50) its right neighbour, (400, 400) off the board.
        board.setPuzzleImage(1, 300, 300, photo);
        int[] solved = {0};
        board.setPuzzleCallBack(() -> solved[0]++);
        // moveCount is static, so it is reset before counting.
        PuzzleView.moveCount = 0;
        drag(board, 400, 400);
        assertEquals(0, PuzzleView.moveCount);
        drag(board, 50, 50);
        drag(board, 150, 50);
        assertEquals(0, solved[0]);
        drag(board, 150, 50);
        assertEquals(1, solved[0]);
    }

    /**
     * Every drag starts on the top-left tile and calls onTouchEvent directly, with no move event.
     */
    private static void drag(PuzzleView board, float toX, float toY) {
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}

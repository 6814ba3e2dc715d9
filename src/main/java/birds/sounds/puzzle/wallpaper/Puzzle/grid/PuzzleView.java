/*
 * Runs a drag-to-swap picture puzzle on a grid of Tile views. setPuzzleImage sizes the grid
 * through setupBoard, cuts the bitmap into one slice per cell and places each tile in its rect. On
 * ACTION_DOWN a gesture picks a tile, ACTION_MOVE drags it visually, and on ACTION_UP handleMove
 * swaps the tiles under the start and end points. Swaps go through exchangePositions and queue
 * tiles in movedTiles, which animateMoves slides and then empties. The tiles array is never
 * reordered after setup, so a tile's slot in it is its home position.
 */
package birds.sounds.puzzle.wallpaper.Puzzle.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.SoundManager;

import java.util.ArrayList;
import java.util.Random;

public class PuzzleView extends PuzzleBoard {
    /**
     * Static, so it is shared by every PuzzleView: 0 is idle and 1 means a drag has begun, so a
     * second ACTION_DOWN during a drag is ignored.
     */
    static int touchState;
    /**
     * Static and public: successful swaps since the last shuffle.
     */
    public static int moveCount;
    private static float downX, upX, moveX, downY, upY, moveY;
    private Tile selectedTile = null,
            blankTile = null;
    private int columns = 0, rows = 0;
    /**
     * Tiles whose rects changed since the last animateMoves; each gets one slide animation, then
     * the list is cleared.
     */
    private ArrayList<Tile> movedTiles = new ArrayList<Tile>();

    public PuzzleView(Context context) {
        super(context);
    }

    /**
     * Returns the first tile whose current rect contains the point, after truncating it to int, or
     * null for a point in a gap or off the grid.
     */
    private Tile tileAt(float x, float y) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                Tile t = tiles[i][j];
                if (t != null && t.getmAreaRect().contains((int) x, (int) y)) {
                    return t;
                }
            }
        }

        return null;
    }


    /**
     * The solved check needs a non-empty movedTiles, which here means a swap just happened, so a
     * failed drop never fires onPuzzleSolved.
     */
    private void handleMove(float startX, float startY, float endX, float endY) {
        Tile start = tileAt(startX, startY);
        Tile end = tileAt(endX, endY);
        // Dropping on the same tile, or where either end is off every tile, plays the failure
        // sound and counts no move.
        if (start != end && start != null && end != null) {
            swapTiles(start, end);
            moveCount++;
            SoundManager.play(R.raw.event_move_success);

        } else {
            SoundManager.play(R.raw.event_move_failure);
        }
        // Check if we solved the puzzle
        if (movedTiles.size() > 0 && isSolved() && puzzleCallBack != null) {
            puzzleCallBack.onPuzzleSolved();
        }

        // With no swap movedTiles is empty and nothing animates.
        animateMoves();
    }

    private void slideIntoBlank(Tile tile) {
        if (blankTile != null && tile != null) {
            movedTiles.add(tile);
            exchangePositions(tile, blankTile);
        }
    }

    private void swapTiles(Tile t1, Tile t2) {
        if (t1 != null && t2 != null) {
            movedTiles.add(t1);
            movedTiles.add(t2);
            exchangePositions(t1, t2);
        }
    }

    /**
     * Saves each tile's own rect as its old area first so animateMoves can start from it, then
     * trades indexes and rects; the Rect objects themselves change hands.
     */
    private void exchangePositions(Tile t1, Tile t2) {
        if (t1 != null && t2 != null) {
            Rect toRect = t1.getmAreaRect();

            int t1XIndex = t1.getmXIndex();
            int t1YIndex = t1.getmYIndex();

            t1.setmOldArea(toRect);

            t1.setmYIndex(t2.getmYIndex());
            t1.setmXIndex(t2.getmXIndex());

            t1.setmAreaRect(t2.getmAreaRect());
            t2.setmOldArea(t2.getmAreaRect());

            t2.setmYIndex(t1YIndex);
            t2.setmXIndex(t1XIndex);

            t2.setmAreaRect(toRect);
        }
    }

    /**
     * A tile is home when its x and y indexes equal its slot in the tiles array; the first
     * mismatch stops both loops, and null cells are skipped.
     */
    private boolean isSolved() {
        boolean solved = true;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                Tile t = tiles[i][j];
                if (t != null && (t.getmXIndex() != j || t.getmYIndex() != i)) {
                    solved = false;
                    break;
                }
            }

            if (!solved) {
                break;
            }
        }
        return solved;
    }


    private void animateMoves() {
        for (int i = 0; i < movedTiles.size(); i++) {
            Tile a = movedTiles.get(i);
            Rect old = a.getmOldArea();
            Rect area = a.getmAreaRect();
            // Starts at old minus new position and ends at zero, so the tile slides in from its
            // old cell; old.left 5 and area.left 128 give a start x of -123.
            TranslateAnimation anim = new TranslateAnimation(old.left - area.left, 0, old.top - area.top, 0);
            anim.setDuration(550);
            a.startAnimation(anim);
        }
        movedTiles.clear();
    }


    /**
     * Each of 1000 steps takes the tile under a random pixel, exchanges it with blankTile and
     * makes it the next blankTile. A pixel in a gap yields null, which changes nothing and also
     * skips the following step. Only swaps are made, so the layout stays a permutation.
     */
    public void shuffle() {
        int width = this.width, height = this.height;
        Random r = new Random();
        for (int i = 0; i < 1000; i++) {

            int x = r.nextInt(width);
            int y = r.nextInt(height);

            Tile t = tileAt(x, y);
            slideIntoBlank(t);
            animateMoves();
            blankTile = t;
        }
        moveCount = 0;
    }

    /**
     * Level n gives an (n+2)x(n+2) grid; cells are sized so a 5 pixel gap sits before, between and
     * after them.
     */
    protected void setupBoard(int level, int widthInPixels, int heightInPixels) {
        switch (level) {
            case 0:
                columns = 2;
                rows = 2;
                break;
            case 1:
                columns = 3;
                rows = 3;
                break;
            case 2:
                columns = 4;
                rows = 4;
                break;
            case 3:
                columns = 5;
                rows = 5;
                break;
            case 4:
                columns = 6;
                rows = 6;
                break;
            default:
                // Unknown level: keep the current grid and sizes
                tiles = new Tile[rows][columns];
                return;
        }

        this.width = widthInPixels;
        this.height = heightInPixels;
        // Example: width 500 with 4 columns leaves 500 - 5*5 = 475 pixels, so cells are 118 wide
        // after integer division.
        cellWidth = ((this.width - (columns + 1) * 5)) / columns;
        cellHeight = ((this.height - ((rows + 1) * 5))) / rows;

        tiles = new Tile[rows][columns];

    }

    /**
     * Returns false when the bitmap is null or smaller than the board either way. Slices are cut
     * at the bitmap's own scale, bitmapWidth / columns, not at cell size.
     */
    @SuppressLint("NewApi")
    public boolean setPuzzleImage(int level, int widthInPixels, int heightInPixels, Bitmap bitmap) {
        setupBoard(level, widthInPixels, heightInPixels);


        if (bitmap == null)
            return false;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (bitmapWidth < this.width || bitmapHeight < this.height)
            return false;

        int smallBitmapWidth = bitmapWidth / columns;
        int smallBitmapHeight = bitmapHeight / rows;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int bitmapIndex = i * rows + j;
                if (bitmapIndex > rows * columns)
                    return false;

                Rect area = new Rect();
                // Column j starts after j cells and j+1 gaps; with 118 pixel cells column 1 spans
                // 128 to 246.
                area.set(j * cellWidth + (j + 1) * 5, i * cellHeight + (i + 1) * 5,
                        j * cellWidth + (j + 1) * 5 + cellWidth, i * cellHeight + (i + 1) * 5 + cellHeight);


                Tile t = new Tile(this.getContext());
                t.setmXIndex(j);
                t.setmYIndex(i);
                t.setmBitmapIndex(bitmapIndex);
                t.setmAreaRect(area);

                tiles[i][j] = t;
                // The slice comes from the same grid position as the starting cell, so a tile's
                // picture matches its home.
                t.setmBitmap(Bitmap.createBitmap(bitmap, j * smallBitmapWidth, i * smallBitmapHeight, smallBitmapWidth, smallBitmapHeight));

                addView(t);
            }
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStrokeWidth(0);

        // Draws rows+1 lines, line i at i*(cellHeight+5); the column loop does the same
        // vertically.
        for (int i = 0; i <= rows; i++) {
            canvas.drawLine(0, i * cellHeight + (i * 5), width, i * cellHeight + (i * 5), paint);
        }

        for (int i = 0; i <= columns; i++) {
            canvas.drawLine(i * cellWidth + (i * 5), 0, i * cellWidth + (i * 5), height, paint);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // selectedTile may be null when the press lands in a gap.
                if (touchState == 0) {
                    downX = event.getX();
                    downY = event.getY();
                    selectedTile = tileAt(downX, downY);
                    touchState = 1;
                    SoundManager.play(R.raw.event_move_start);

                }
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                Rect toRect = null;

                // A null selectedTile throws here and leaves toRect null, which skips the drag
                // effect.
                try {
                    selectedTile.getmOldArea();
                    toRect = selectedTile.getmAreaRect();
                } catch (Exception e) {

                }

                if (toRect != null) {
                    // From and to deltas are equal, so the tile is held at one offset that puts
                    // its centre under the finger; left 128, cellWidth 118 and moveX 300 give 300
                    // - 187 = 113.
                    float fromXDelta = moveX - (toRect.left + cellWidth / 2);
                    float toXDelta = moveX - (toRect.left + cellWidth / 2);

                    float fromYDelta = moveY - (toRect.top + cellHeight / 2);
                    float toYDelta = moveY - (toRect.top + cellHeight / 2);
                    TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
                    selectedTile.bringToFront();
                    selectedTile.setAlpha(0.8f);
                    selectedTile.setActivated(true);
                    selectedTile.setAnimation(anim);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                touchState = 0;
                break;

            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();

                // The swap uses the stored down point, so the tile moved is whichever lies under
                // the original press.
                handleMove(downX, downY, upX, upY);
                try {
                    selectedTile.setAlpha(1);
                } catch (Exception e) {
                }

                touchState = 0;

                break;
        }


        this.postInvalidate();

        // Returning true claims the gesture, so this view keeps getting the move and up events.
        return true;
    }


}

package birds.sounds.puzzle.wallpaper.Puzzle.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One piece of the board. It draws its slice of the picture stretched over its area rectangle,
 * and remembers the column and row it currently sits in.
 */
public class Tile extends ImageView {
    /**
     * mXIndex is the column and mYIndex the row the tile sits in now.
     */
    private int mXIndex, mYIndex, mBitmapIndex;
    private Rect mAreaRect, mOldArea;

    public Tile(Context context) {
        super(context);
        // FIT_XY stretches the slice to the area rectangle without keeping its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    public int getmXIndex() {
        return mXIndex;
    }

    public void setmXIndex(int xIndex) {
        mXIndex = xIndex;
    }

    public int getmYIndex() {
        return mYIndex;
    }

    public void setmYIndex(int yIndex) {
        mYIndex = yIndex;
    }

    /**
     * The slice's row-major place in the picture; it does not change when the tile moves.
     */
    public void setmBitmapIndex(int bitmapIndex) {
        mBitmapIndex = bitmapIndex;
    }

    public Rect getmAreaRect() {
        return mAreaRect;
    }

    /**
     * Places the tile at the rectangle on the board (a RelativeLayout), through its size and its
     * left and top margins.
     */
    public void setmAreaRect(Rect areaRect) {
        // The rectangle is kept, not copied. Changing it later changes what getmAreaRect returns,
        // but not the layout, until it is set again.
        mAreaRect = areaRect;
        // Rect(100, 200, 300, 400) gives a 200x200 tile with left margin 100 and top margin 200.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(areaRect.width(), areaRect.height());
        params.leftMargin = areaRect.left;
        params.topMargin = areaRect.top;
        setLayoutParams(params);
    }

    /**
     * The rectangle the tile sat at before its last move; the move animation starts from there.
     */
    public Rect getmOldArea() {
        return mOldArea;
    }

    /**
     * Must be set before the move, or the animation starts from a stale or null rectangle.
     */
    public void setmOldArea(Rect oldArea) {
        mOldArea = oldArea;
    }

    public void setmBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}

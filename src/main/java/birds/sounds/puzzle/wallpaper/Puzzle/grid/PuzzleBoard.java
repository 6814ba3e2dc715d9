package birds.sounds.puzzle.wallpaper.Puzzle.grid;

import android.content.Context;
import android.widget.RelativeLayout;

public class PuzzleBoard extends RelativeLayout {
	/**
	 * This is null until setPuzzleImage's caller sets it; PuzzleView checks for null before
	 * calling it.
	 */
	protected PuzzleCallBack puzzleCallBack;
	protected int height = 0,width = 0;
	protected Tile[][] tiles = null;
	protected int cellHeight = 0,cellWidth = 0;
	
	public PuzzleBoard(Context context) {
		super(context);
	}

	/**
	 * Get the callback.
	
	 @return the callback
	 */
	public PuzzleCallBack getPuzzleCallBack() {
		return puzzleCallBack;
	}

	/**
	 * Set the callback interface for when a game is completed.
	
	 @param callBack
	 *            the callback interface to be sent when puzzle is completed
	 */
	public void setPuzzleCallBack(PuzzleCallBack callBack) {
		puzzleCallBack = callBack;
	}

	/**
	 * Public interface to implement for getting puzzle game callbacks.
	 */
	public interface PuzzleCallBack {

	
		/**
		 * This is called from the touch handling after a swap leaves every tile at its own row and
		 * column.
		 */
		void onPuzzleSolved();
	}
}

/*
 * Gesture listener whose tap-up result lets RecyclerItemClickListener tell a click from other
 * touches.
 */
package birds.sounds.puzzle.wallpaper.Common;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener clickListener;

    SingleTapListener(RecyclerItemClickListener recyclerItemClickListener) {
        clickListener = recyclerItemClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent report true for the lift that ends a
        // single tap.
        return true;

    }
}

/*
 * Turns single taps on RecyclerView rows into ItemClickCallback calls. Every intercepted touch is
 * fed to a GestureDetector whose SingleTapListener marks the lift that completes a tap.
 */
package birds.sounds.puzzle.wallpaper.Common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * This class manages item onClick event
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private ItemClickCallback itemClickCallback;
    GestureDetector gestureDetector;

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, ItemClickCallback clickCallback) {
        itemClickCallback = clickCallback;
        gestureDetector = new GestureDetector(context, new SingleTapListener(this));
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }


    /**
     * The callback fires when the detector reports a tap-up over a child. It passes that child and
     * its adapter position, which may be RecyclerView.NO_POSITION. Returning false never claims
     * the gesture, so scrolling and the rows' own touch handling keep working.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && itemClickCallback != null && gestureDetector.onTouchEvent(e)) {
            itemClickCallback.onItemClick(childView, view.getChildAdapterPosition(childView));
        }

        return false;
    }
}

/*
 * Tracks one touch gesture at a time in the fields below. They are set on down, used on move, and
 * cleared on up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Touch listener for a ListView that lets a row be swiped sideways. A row dragged more than half
 * its width is reported to DismissCallbacks.onDismiss and put back in place; a shorter drag just
 * returns. Rows for which canDismiss is false do not move.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView listView;
    private final DismissCallbacks callbacks;
    /**
     * Touch slop in pixels. A sideways move no larger than this never starts a swipe.
     */
    private final int slop;

    /**
     * Stays null when the touched row cannot be dismissed, so later move events do nothing.
     */
    private View downView;
    private int downPosition = ListView.INVALID_POSITION;
    private float downX;
    private boolean swiping;

    public SwipeDismissTouchListener(ListView listView, DismissCallbacks callbacks) {
        this.listView = listView;
        this.callbacks = callbacks;
        this.slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // pointToPosition gives the adapter position, but getChildAt counts only visible
                // children. Position 12 with first visible 10 is child 2.
                downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
                if (downPosition != ListView.INVALID_POSITION && callbacks.canDismiss(downPosition)) {
                    downView = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
                    downX = event.getRawX();
                }
                // Down is never consumed, so the list can still scroll or click.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downView == null) {
                    return false;
                }
                float deltaX = event.getRawX() - downX;
                // Once past the slop the gesture stays a swipe until it ends. The list's parents
                // are then stopped from intercepting the gesture.
                if (Math.abs(deltaX) > slop) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    // Raw screen X is used, so moving the row does not shift the coordinates that
                    // later moves are compared against.
                    downView.setTranslationX(deltaX);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasSwiping = swiping;
                if (downView != null) {
                    // Cancel never dismisses. Half the width uses integer division, so a 301 px
                    // row needs more than 150 px of drag.
                    if (swiping && event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - downX) > downView.getWidth() / 2) {
                        callbacks.onDismiss(listView, new int[]{downPosition});
                    }
                    // The row is put back even after onDismiss, leaving any removal to the
                    // callbacks.
                    downView.setTranslationX(0);
                }
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                // Up is consumed only after a swipe, so a plain tap still reaches the list.
                return wasSwiping;
        }
        return false;
    }
}

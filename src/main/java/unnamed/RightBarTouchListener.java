package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavia.myView.RightBar;

/**
 * Forwards every touch to the RightBar's layout touch listener.
 */
public class RightBarTouchListener implements View.OnTouchListener {
    final RightBar rightBar;

    public RightBarTouchListener(RightBar paramRightBar) {
        this.rightBar = paramRightBar;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        RightBar.getLayoutTouchListener(this.rightBar).onLayoutTouch(paramView, paramMotionEvent);
        // Always consumes the event, so the touched view gets no further touch handling of its
        // own.
        return true;
    }
}

/*
 * Forwards every touch on its view to the RightBar's layout touch listener and returns true,
 * consuming the event so the touched view does no further handling of it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavia.myView.RightBar;

public class RightBarTouchListener implements View.OnTouchListener {
    final RightBar rightBar;

    public RightBarTouchListener(RightBar rightBar) {
        this.rightBar = rightBar;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        RightBar.getLayoutTouchListener(this.rightBar).onLayoutTouch(view, motionEvent);
        return true;
    }
}

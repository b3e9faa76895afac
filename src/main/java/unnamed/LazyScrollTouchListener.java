/*
 * On ACTION_UP, when the scroll view has both a child and a listener, this posts message 1 to its
 * handler with a 200 ms delay, so the position check runs after the scroll has moved on. Every
 * event returns false, which leaves the touch to the scroll view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavia.myView.LazyScrollView;

public class LazyScrollTouchListener implements View.OnTouchListener {
    final LazyScrollView scrollView;

    public LazyScrollTouchListener(LazyScrollView lazyScrollView) {

        this.scrollView = lazyScrollView;
    }


    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_UP:


                if ((LazyScrollView.getScrollChild(this.scrollView) != null) && (LazyScrollView.getScrollListener(this.scrollView) != null)) {
                    LazyScrollView.getScrollHandler(this.scrollView).sendMessageDelayed(LazyScrollView.getScrollHandler(this.scrollView).obtainMessage(1), 200L);
                }
                return false;
        }
    }
}

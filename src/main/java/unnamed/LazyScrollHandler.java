/*
 * Runs the scroll-position check for message 1, which LazyScrollTouchListener posts after a finger
 * lift, and reports the result to the view's scroll listener if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.myView.LazyScrollView;

public class LazyScrollHandler extends Handler {
    final LazyScrollView scrollView;

    public LazyScrollHandler(LazyScrollView lazyScrollView) {
        this.scrollView = lazyScrollView;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                return;
            case 1:
        }
        // Bottom is tested first: with a child 2000 px tall, a view 800 px tall and scrollY 1200,
        // 2000 <= 2000 calls onScrollStart; content shorter than the view counts as bottom even at
        // scrollY 0.
        if (LazyScrollView.getScrollChild(this.scrollView).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            if (LazyScrollView.getScrollListener(this.scrollView) != null) {
                LazyScrollView.getScrollListener(this.scrollView).onScrollStart();
            }
        } else if (this.scrollView.getScrollY() == 0) {
            if (LazyScrollView.getScrollListener(this.scrollView) != null) {
                LazyScrollView.getScrollListener(this.scrollView).onScrollEnd();
            }
        } else if (LazyScrollView.getScrollListener(scrollView) != null) {
            LazyScrollView.getScrollListener(scrollView).onScrollIdle();
            return;
        }
    }
}

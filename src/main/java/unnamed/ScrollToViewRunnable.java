/*
 * Smooth-scrolls the InnerScrollView so the target's top lands maxOverScroll pixels below the
 * scroll top, storing the distance first; with top 900, maxOverScroll 100 and scrollY 300, the
 * offset is 500 and the scroll goes to 800.
 */
package unnamed;

import android.view.View;

import com.meltavia.myView.InnerScrollView;

public class ScrollToViewRunnable implements Runnable {
    final InnerScrollView scrollView;
    final View target;

    public ScrollToViewRunnable(InnerScrollView innerScrollView, View view) {
        this.scrollView = innerScrollView;
        this.target = view;
    }

    public void run() {
        int currentScrollY = this.scrollView.getScrollY();
        int targetOffsetTop = this.target.getTop() - scrollView.maxOverScroll;
        InnerScrollView.setScrollOffset(this.scrollView, targetOffsetTop - currentScrollY);
        this.scrollView.smoothScrollTo(0, targetOffsetTop);
    }
}

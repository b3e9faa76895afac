/*
 * A ScrollView meant to sit inside an outer ScrollView, assigned by the caller through
 * parentScrollView. When a touch goes down, it stops the outer view from intercepting. During a
 * move it hands the gesture back once its own content is at the top or bottom edge in the drag
 * direction. It can also post a scroll-to-child task with a 50 ms delay and undo a recorded
 * overscroll offset.
 */
package com.meltavia.myView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollToViewRunnable;

public class InnerScrollView extends ScrollView {
	public	ScrollView	parentScrollView;
	Handler				handler;
	int					lastY;
	private int 		scrollOffset = 0;
	/**
	 * Public but not read by any method here.
	 */
	public int			maxOverScroll = 10;

	/**
	 * A static setter that returns the value it stored.
	 */
	public static int setScrollOffset(InnerScrollView view, int scrollOffset) {
		view.scrollOffset = scrollOffset;
		return scrollOffset;
	}

	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The Handler binds to the looper of the thread that builds the view, so posted tasks run
		// there.
		handler = new Handler();
	}

	public void releaseOverScroll(){
		// Scrolls back by the recorded offset, clamped to 0 to getScrollRange with no overscroll
		// allowed. The offset is then reset so a second call does nothing.
		this.overScrollBy(0, -scrollOffset, 0, this.getScrollY(), 0, this.getScrollRange(),0, 0, true);
		
		scrollOffset=0;
	}
	
	public void scrollToView(final View view){
		// The 50 ms delay gives pending layout passes time to run before the task executes.
		handler.postDelayed(new ScrollToViewRunnable(this, view), 50);
	}
	
	private int getScrollRange(){
		int pRange=0;
	    if (getChildCount() > 0) {
	        View child = getChildAt(0);
	        // For example, a child 1200 px tall in an 800 px view gives 400. A child shorter than
	        // the view gives 0.
	        pRange= Math.max(0, child.getHeight() - getHeight());
	      }
	
	    return pRange;
	}
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no outer view set, all nested-scroll handling is skipped.
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(ev);
		} else {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// Seeds the previous-y value that onTouchEvent compares moves against.
				lastY = (int) ev.getY();
				setParentScrollAble(false);
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				setParentScrollAble(true);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			}
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		View view = (View) getChildAt(0);
		if (parentScrollView != null) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int height = view.getMeasuredHeight() - getMeasuredHeight();
				int scrollY = getScrollY();
				int y = (int) ev.getY();
				// When y grows, the finger is moving down and the content is being pulled toward
				// its top. At scrollY 0 the outer view takes over.
				if (lastY < y) {
					if (scrollY <= 0) {
						setParentScrollAble(true);
						// Returning false leaves this move unconsumed, so the outer view can
						// scroll instead.
						return false;
					} else {
						setParentScrollAble(false);
					}
				} else if (lastY > y) {
					// For example, with child 1200 and view 800 the limit is 400. An upward drag
					// at scrollY 400 passes the gesture to the outer view.
					if (scrollY >= height) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				}
				// Only reached when the gesture stays here, so after a hand-off lastY keeps the
				// older value.
				lastY = y;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setParentScrollAble(boolean flag) {
		// true lets the outer view intercept again. false blocks it for the rest of the gesture.
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}
}

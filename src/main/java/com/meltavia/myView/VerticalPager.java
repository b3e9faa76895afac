/*
 * Pages are placed one view height apart and shown by scrolling the whole group. currentPage is
 * the only saved position, and onLayout restores the scroll from it. downY is recorded on the down
 * event by whichever touch handler sees it, and every drag distance is measured from that point.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager that stacks its children vertically, one page per view height. Dragging moves the pages;
 * on release it snaps to the next page when dragged more than a quarter of the height, otherwise
 * back.
 */
public class VerticalPager extends ViewGroup {

	private int		currentPage	= 0;
	private float	downY;

	public VerticalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured to exactly the group's own width and height, which makes every
		// page full size.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans i*height to (i+1)*height; with a height of 800, child 2 covers 1600 to
			// 2400.
			child.layout(0, i * height, r - l, (i + 1) * height);
		}
		// Re-applies the current page after each layout, so a size change keeps the same page in
		// view.
		scrollTo(0, currentPage * height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		// Takes the gesture from the children once the finger moves past a twentieth of the height
		// (integer division), which is 40 px for a height of 800.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > getHeight() / 20;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Positive when the finger moves up, which means dragging toward the next page.
		float dy = downY - ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Follows the finger from the current page's offset with no clamp, so the view can
				// scroll past the first or last page while dragging.
				scrollTo(0, (int) (currentPage * getHeight() + dy));
				return true;
			default:
				// The default case covers up, cancel and any other action. For a height of 800 a
				// drag of more than 200 px changes the page, but never past the last child or
				// before the first.
				if (dy > getHeight() / 4 && currentPage < getChildCount() - 1) {
					currentPage++;
				} else if (-dy > getHeight() / 4 && currentPage > 0) {
					currentPage--;
				}
				// Jumps straight to the chosen page without animation.
				scrollTo(0, currentPage * getHeight());
				return true;
		}
	}
}

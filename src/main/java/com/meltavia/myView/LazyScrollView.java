/*
 * A ScrollView that offers start, idle and end scroll callbacks through OnScrollListener. Setup is
 * deferred: getView must be called once the child has been added. getView records the first child
 * and, only if one exists, installs a touch listener and a handler, each built around this view.
 * The static accessors give those helpers access to the child, the listener and the handler.
 */
package com.meltavia.myView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.LazyScrollHandler;
import unnamed.LazyScrollTouchListener;

public class LazyScrollView extends ScrollView {

	private static final String	TAG							= "LazyScrollView";

	private OnScrollListener	scrollListener;
	private View				scrollChild;
	private Handler				handler;

	/**
	 * Created with the view but installed only by setupScrolling.
	 */
	View.OnTouchListener		touchListener				= new LazyScrollTouchListener(this);

	public static View getScrollChild(LazyScrollView view) {
		return view.scrollChild;
	}

	public static OnScrollListener getScrollListener(LazyScrollView view) {
		return view.scrollListener;
	}

	public static Handler getScrollHandler(LazyScrollView view) {
		return view.handler;
	}

	public interface OnScrollListener {
		void onScrollStart();

		void onScrollIdle();

		void onScrollEnd();
	}

	public LazyScrollView(Context context) {
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * These two overrides just call super. They widen the inherited protected methods to public so
	 * other classes can call them.
	 */
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	private void setupScrolling() {
		setOnTouchListener(touchListener);
		// The handler is only created here, so it stays null until getView finds a child.
		handler = new LazyScrollHandler(this);
	}

	public void getView() {
		scrollChild = this.getChildAt(0);

		// With no child yet, nothing is installed. Calling again after adding a child completes
		// the setup.
		if (null != scrollChild) {
			setupScrolling();
		}
	}

	public void setOnScrollListener(OnScrollListener scrollListener) {
		// The listener can be set before or after getView, since it is stored separately.
		this.scrollListener = scrollListener;
	}
}

/*
 * Drives this list's header and footer from vertical drags and decides on release whether to
 * refresh or load more. onTouchEvent measures each move against lastY, divides it by OFFSET_RADIO
 * and sends it to updateHeaderHeight or updateFooterHeight, which resize the view and show the
 * READY or NORMAL hint. On release it may start a refresh or load, then snaps the sizes back.
 * pullRefreshing and pullLoading stay set until stopRefresh or stopLoadMore, and while set they
 * block a second start. The footer only appears after setAdapter has run and
 * setPullLoadEnable(true) has made its content visible.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavia.R;

import unnamed.LoadMoreClickListener;

/**
 * Pull-to-refresh, load-more ListView. A header (xlistview_header) grows as the list is pulled
 * down from the top; released past its content height it calls onRefresh and stays open until
 * stopRefresh. A footer (xlistview_footer) calls onLoadMore when tapped or when the list is pulled
 * up past the end, until stopLoadMore. The header is list position 0, so adapter positions in item
 * click listeners are one higher than the data index.
 */
public class XListView extends ListView {

	/**
	 * A drag is divided by this before resizing, so a 90px pull opens the header by 50px.
	 */
	private static final float		OFFSET_RADIO			= 1.8f;	// pull distance / header growth
	private static final int		PULL_LOAD_MORE_DELTA	= 50;	// px pulled up to load more

	private static final int		STATE_NORMAL			= 0;
	private static final int		STATE_READY				= 1;
	private static final int		STATE_LOADING			= 2;

	/**
	 * -1 means no drag is being tracked; onTouchEvent then seeds it from the current event, so a
	 * move with no down before it gives a delta of 0.
	 */
	private float					lastY					= -1;
	private ListScrollListener		listViewListener;

	private LinearLayout			headerView;
	private View					headerContent;
	private TextView				headerHintText;
	private TextView				headerTimeText;
	private ProgressBar				headerProgress;
	/**
	 * Holds the hint last shown, so setHeaderState can return early when nothing changes.
	 */
	private int						headerState				= STATE_NORMAL;

	private LinearLayout			footerView;
	private View					footerContent;
	private TextView				footerHintText;
	private ProgressBar				footerProgress;

	private boolean					enablePullRefresh		= true;
	private boolean					pullRefreshing			= false;
	private boolean					enablePullLoad			= false;
	private boolean					pullLoading				= false;
	/**
	 * Makes setAdapter add the footer on its first call only.
	 */
	private boolean					footerReady				= false;

	public interface ListScrollListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHintText = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTimeText = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		// A list gives a header of height 0 its full height, so the header sits in a holder that wraps it.
		LinearLayout headerHolder = new LinearLayout(context);
		// A height of 0 starts the header closed; getHeaderHeight reads this same LayoutParams
		// height, so this param alone sets how far the header is open.
		headerHolder.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerHolder);

		footerView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHintText = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		// The footer content stays hidden until setPullLoadEnable(true).
		footerContent.setVisibility(View.GONE);
	}

	/**
	 * The footer is added once, here, so that it stays below any footer the caller added.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerReady) {
			footerReady = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(ListScrollListener listener) {
		this.listViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (enable) {
			headerContent.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps headerContent's space in the layout.
			headerContent.setVisibility(View.INVISIBLE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			// Clears any pending load so that a new pull can start one.
			pullLoading = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(STATE_NORMAL);
			footerView.setOnClickListener(new LoadMoreClickListener(this));
		} else {
			footerContent.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		}
	}

	public void stopRefresh() {
		// The guard makes a call with no refresh running do nothing.
		if (pullRefreshing) {
			pullRefreshing = false;
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		headerTimeText.setText(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves down: going from raw y 400 to 436 gives 36, which
				// opens the header by 20px.
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// At the top, the header takes the move if it is already open or the pull is
				// downward, so pushing up first closes an open header.
				if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (getLastVisiblePosition() == getCount() - 1
						&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			// Any action other than down or move ends the drag.
			default:
				lastY = -1;
				if (getFirstVisiblePosition() == 0) {
					// Refreshes only when the header has been pulled taller than its content, for
					// example 70px against 60px.
					if (enablePullRefresh && !pullRefreshing && getHeaderHeight() > headerContent.getHeight()) {
						pullRefreshing = true;
						setHeaderState(STATE_LOADING);
						if (listViewListener != null) {
							listViewListener.onRefresh();
						}
					}
					// Runs after pullRefreshing is set, so a started refresh keeps the header open
					// at its content height instead of closing it.
					resetHeaderHeight();
				}
				if (getLastVisiblePosition() == getCount() - 1) {
					// The footer margin must pass 50px, so 51 loads and 50 does not.
					if (enablePullLoad && !pullLoading && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					// The margin snaps back to 0 whether or not a load has started.
					setFooterBottomMargin(0);
				}
				break;
		}
		// The list still gets every event, so its normal scrolling and clicks go on.
		return super.onTouchEvent(ev);
	}

	public void startLoadMore() {
		// Sets pullLoading without reading it first, so the callers decide whether a load is
		// already running.
		pullLoading = true;
		setFooterState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		// Clamping at 0 keeps an upward push from making the height negative.
		params.height = Math.max(height, 0);
		headerView.setLayoutParams(params);
	}

	private void updateHeaderHeight(float delta) {
		// The cast truncates, so after dividing by OFFSET_RADIO a move under 1px, such as 0.9,
		// leaves the height unchanged.
		setHeaderHeight((int) delta + getHeaderHeight());
		if (enablePullRefresh && !pullRefreshing) {
			if (getHeaderHeight() > headerContent.getHeight()) {
				setHeaderState(STATE_READY);
			} else {
				setHeaderState(STATE_NORMAL);
			}
		}
		// Keeps the header row at the top of the list while it grows.
		setSelection(0);
	}

	/**
	 * While refreshing the header stays open at its content height; otherwise it closes.
	 */
	private void resetHeaderHeight() {
		if (pullRefreshing) {
			// Only shrinks the header: one opened above the content height is cut down to that
			// height.
			if (getHeaderHeight() > headerContent.getHeight()) {
				setHeaderHeight(headerContent.getHeight());
			}
		} else {
			setHeaderHeight(0);
			setHeaderState(STATE_NORMAL);
		}
	}

	private void setHeaderState(int state) {
		if (state == headerState) {
			return;
		}
		if (state == STATE_LOADING) {
			headerProgress.setVisibility(View.VISIBLE);
			headerHintText.setText(R.string.xlistview_header_hint_loading);
		} else {
			headerProgress.setVisibility(View.INVISIBLE);
			if (state == STATE_READY) {
				headerHintText.setText(R.string.xlistview_header_hint_ready);
			} else {
				headerHintText.setText(R.string.xlistview_header_hint_normal);
			}
		}
		headerState = state;
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		params.bottomMargin = Math.max(margin, 0);
		footerContent.setLayoutParams(params);
	}

	private void updateFooterHeight(float delta) {
		// delta is truncated before it is added, in the same way as the header height.
		setFooterBottomMargin(getFooterBottomMargin() + (int) delta);
		if (enablePullLoad && !pullLoading) {
			if (getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
				setFooterState(STATE_READY);
			} else {
				setFooterState(STATE_NORMAL);
			}
		}
	}

	private void setFooterState(int state) {
		// Keeps no record of the state, so each call rewrites the footer views.
		if (state == STATE_LOADING) {
			footerProgress.setVisibility(View.VISIBLE);
			footerHintText.setVisibility(View.INVISIBLE);
		} else {
			footerProgress.setVisibility(View.GONE);
			footerHintText.setVisibility(View.VISIBLE);
			if (state == STATE_READY) {
				footerHintText.setText(R.string.xlistview_footer_hint_ready);
			} else {
				footerHintText.setText(R.string.xlistview_footer_hint_normal);
			}
		}
	}
}

/*
 * Hosts a pull-down header, a content area and a pull-up footer inside one scroll view, built from
 * an inflated root layout. The header's visible height is the shared state: touch drags change it
 * directly, and a Scroller animation changes it each frame through computeScroll. When a gesture
 * ends, onTouchEvent either animates the header open to maxHeaderHeight, closes it, or snaps it.
 * Tapping the start bar toggles the header open or closed with the same animation. Footer drags
 * change its bottom margin, and startLoadMore notifies the XScrollViewListener.
 */
package com.meltavia.myView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.meltavia.R;

public class XScrollView extends ScrollView implements AbsListView.OnScrollListener {
    /**
     * Drag distance is divided by this, so 1.0 applies finger movement to the header or footer
     * unscaled.
     */
    private static final float PULL_RATIO = 1.0f; // 滑动阻尼值
    /*头部*/
    private XScrollViewHeader headerView;
    private RelativeLayout headerContent;
    /**
     * Fully open header height in pixels, the end point of every expand animation.
     */
    private final int maxHeaderHeight = 375;

    /*底部*/
    private XListViewFooter footerView;
    private boolean loadingMore;

    /*刷新状态*/
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    /**
     * True while the header is treated as open; bar clicks and the release logic in onTouchEvent
     * keep it in step with the animation they start.
     */
    private boolean refreshTriggered;

    private XScrollViewListener listener;
    private AbsListView.OnScrollListener scrollListener;

    /**
     * -1 means no gesture is being tracked; onTouchEvent resets it on every action other than DOWN
     * and MOVE.
     */
    private float lastTouchY = -1;

    private Scroller scroller;
    /**
     * Written 0 by settleHeader and 1 by settleFooter.
     */
    private int settleTarget;
    private static final int SETTLE_DURATION = 500;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int FOOTER_READY_OFFSET = 50;
    private static final int SCROLL_DURATION = 500;

    /**
     * Cached from onScroll and compared in onTouchEvent to decide whether a drag moves the footer.
     */
    private int totalItemCount;

    //共同部分
    private LinearLayout contentLayout;
    private LinearLayout rootLayout;


    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e("LIFE","initWithContext");
        initViews(context);
    }

    /**
     * Header and footer are put into the root layout's containers before the root is attached, and
     * the start bar lookup has to come after addView(rootLayout), because findViewById only
     * searches views already added to this view.
     */
    private void initViews(Context context) {
        //引进布局
        rootLayout = (LinearLayout) inflate(context, R.layout.x_scrollview, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.scroll_content);

        scroller = new Scroller(context, new DecelerateInterpolator());
        // Makes this view its own scroll listener; calling setOnScrollListener with another
        // listener replaces it.
        setOnScrollListener(this); //滑动监听器
        headerView = new XScrollViewHeader(context); //设置头部
        headerContent = (RelativeLayout)
                headerView.findViewById(R.id.xlistview_header_content);
        addHeader(headerView);
        footerView = new XListViewFooter(context); //设置底部
        addFooter(footerView);
        // Removes itself on the first layout pass and does nothing else; below Jelly Bean only the
        // older removeGlobalOnLayoutListener name exists.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                            headerView
                                    .getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        else
                            headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
					addView(rootLayout);
        final LinearLayout bar = (LinearLayout)findViewById(R.id.start_bar_layout);
        // Each tap flips the header. The animations start from a fixed 375 or 0, not from the
        // current height.
        bar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换头部的展开与收起
                if (refreshTriggered) {
                    animateHeaderCollapse();
                    refreshTriggered = false;
                } else {
                    animateHeaderExpand();
                    refreshTriggered = true;
                }
            }
        });

        // The header starts collapsed and the view starts at the top.
        headerView.setVisiableHeight(0);

        this.scrollTo(0, 0) ;
    }

    /**
     * 添加头部
     */
    private void addHeader(XScrollViewHeader header) {
        if (rootLayout != null) {
            LinearLayout layout = (LinearLayout) rootLayout.findViewById(R.id.scroll_head);
            layout.addView(header);
        }

    }

    /**
     * 添加底部
     */
    private void addFooter(XListViewFooter footer) {
        if (rootLayout != null) {
            LinearLayout layout = (LinearLayout) rootLayout.findViewById(R.id.scroll_foot);
            layout.addView(footer);
        }

    }


    /**
     * 设置内容视图布局
     */
    public void setContentView(ViewGroup viewGroup) {
        // Replaces whatever the content container holds, whereas setView appends to it.
        if (rootLayout != null) {
            if (contentLayout == null) {
                contentLayout = (LinearLayout) rootLayout.findViewById(R.id.scroll_content);
            }
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.addView(viewGroup);
        }
    }

    public void setView(View view) {
        if (rootLayout != null) {
            if (contentLayout == null) {
                contentLayout = (LinearLayout) rootLayout.findViewById(R.id.scroll_content);
            }
            contentLayout.addView(view);
        }
    }

    /**
     * 设置是否可以下拉
     */
    public void setPullRefreshEnable(boolean enable) {
        // INVISIBLE hides the header content but keeps its layout space.
        pullRefreshEnabled = enable;
        // disable, hide the content
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(INVISIBLE);
        } else {
            headerContent.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置是否可以上拉
     */
    public void setPullLoadEnable(boolean enable) {
        // Enabling also clears any pending load and makes a footer tap start loading.
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(STATE_NORMAL);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        settleHeader();
    }

    /**
     * Takes the header's own measured height as its visible height, then settles: above 187 it
     * animates to 375, otherwise it collapses at once.
     */
    public void resetHeader() {
        headerView.setVisiableHeight(headerView.getHeight());
        settleHeader();
    }

    /**
     * 停止上拉加载
     */
    public void stopLoadMore() {
        // Does nothing unless a load started by startLoadMore is still pending.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
    }


    /**
     * Only a scroll listener that implements XScrollViewObserver hears about drags and animation
     * frames.
     */
    private void notifyScrollChanged() {
        if (scrollListener instanceof XScrollViewObserver) {
            ((XScrollViewObserver) scrollListener).onScrollChanged(this);
        }
    }

    /**
     * Adds the delta to the current height. For example, 100 + (-150) gives -50, which
     * setVisiableHeight clamps to 0.
     */
    private void pullHeader(float usedDelta) {
        headerView.setVisiableHeight((int) usedDelta + headerView.getVisiableHeight());
    }

    /**
     * A height of 187 or less collapses instantly with no animation. For example, 250 starts a 500
     * ms scroll from 250 with dy 125, ending at 375.
     */
    private void settleHeader() {
        int height = headerView.getVisiableHeight();
        if (height <= 187) {
            // 折叠头部视图
            headerView.setVisiableHeight(0);
        } else {
            // 打开头部视图
            int finalHeight = 0;
            if (height > 187) {
                // 已经刷新拉动了，所以当人松开手指的时候必须要停到“已刷新头部”上。
                finalHeight = maxHeaderHeight ;
            }
            settleTarget = 0;
            scroller.startScroll(0, height, 0, finalHeight - height, SETTLE_DURATION);
            invalidate();
        }
    }

    // scroller 滚动到某一位置
    private void animateHeaderTo(int head) {
        int height = headerView.getVisiableHeight();
        scroller.startScroll(0, height, 0, head - height, SCROLL_DURATION);
        invalidate();
    }

    // scroller 从某一位置回弹到顶部
    private void animateHeaderToZero(int head) {
        // Ignores head and always animates the current height down to 0.
        int height = headerView.getVisiableHeight();
        scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
        invalidate();
        Log.i("getVisiableHeight", headerView.getVisiableHeight() + "");
    }

    // scroller 从某一位置回弹到最大位置
    private void animateHeaderToMax(int head) {
        // Ignores head and always animates up to maxHeaderHeight.
        int height = headerView.getVisiableHeight();
        scroller.startScroll(0, height, 0, maxHeaderHeight - height, SCROLL_DURATION);
        invalidate();
        Log.i("getVisiableHeight", headerView.getVisiableHeight() + "");
    }

    // 上列表收起
    private void animateHeaderCollapse() {
        scroller.startScroll(0, maxHeaderHeight, 0, -maxHeaderHeight, SCROLL_DURATION);
        invalidate();
    }

    // 上列表打开
    private void animateHeaderExpand() {
        scroller.startScroll(0, 0, 0, maxHeaderHeight, SCROLL_DURATION);
        invalidate();
    }


    /**
     * The new margin is the current margin plus the delta, and it is applied even when loading is
     * disabled. The ready state is only shown when loading is enabled and not already running. For
     * example, 30 + 30 = 60 > 50 gives READY.
     */
    private void pullFooter(float usedDelta) {
        int height = footerView.getBottomMargin() + (int) usedDelta;
        if (pullLoadEnabled && !loadingMore) {
            if (height > FOOTER_READY_OFFSET) {
                footerView.setState(STATE_READY);
            } else {
                footerView.setState(STATE_NORMAL);
            }
        }
        footerView.setBottomMargin(height);
    }

    /**
     * Starts an animation back to a margin of 0, only if the footer is currently pulled up.
     */
    private void settleFooter() {
        int height = footerView.getBottomMargin();
        if (height > 0) {
            settleTarget = 1;
            scroller.startScroll(0, height, 0, -height, SETTLE_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        // 2 is the loading state, as the inline comment says.
        footerView.setState(2); // 加载中
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * The first event seen may not be DOWN, so the -1 sentinel seeds lastTouchY from whatever
     * event arrives first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e("LIFE","onTouchEvent(MotionEvent ev)");
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is positive when the finger moves down.
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // getFirstVisiblePosition always returns 0, so this branch runs whenever the
                // header is showing or the finger moves down. The footer branch needs
                // getLastVisiblePosition (always 0) to equal totalItemCount - 1, which only holds
                // when totalItemCount is 1.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    pullHeader(deltaY / PULL_RATIO);
                    notifyScrollChanged();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    pullFooter(-deltaY / PULL_RATIO);
                    notifyScrollChanged();
                }
                break;
            // Release rules run in order. At scrollY 0 with height 200 the header animates open;
            // with height 100 it animates shut. At exactly 125, neither of the first two applies,
            // so the fourth rule snaps it to 375. Scrolled between 125 and 375 with height over
            // 125, it collapses at once.
            default:
                lastTouchY = -1;
                if (getScrollY() <= 0 && headerView.getVisiableHeight() > 125) {
                    animateHeaderTo(maxHeaderHeight);
                    refreshTriggered = true;
                    Log.i("motion", "scrollview触到顶端并下拉超过一半");
                } else if (getScrollY() <= 0 && headerView.getVisiableHeight() < 125) {
                    animateHeaderTo(0);
                    refreshTriggered = false;
                    Log.i("motion", "scrollview触到顶端并下不拉超过一半");
                } else if (getScrollY() < maxHeaderHeight && getScrollY() > 125 && headerView.getVisiableHeight() > 125) {
                    refreshTriggered = false;
                    Log.i("motion", "已经打开，上啦超过一半");
                    Log.i("getVisiableHeight", headerView.getVisiableHeight() + "");
                    headerView.setVisiableHeight(0);
                    scrollTo(0, 0);
                } else if (getScrollY() < maxHeaderHeight && headerView.getVisiableHeight() > 0) {
                    refreshTriggered = true;
                    Log.i("motion", "已经打开，上不超过一半");
                    Log.i("getVisiableHeight", headerView.getVisiableHeight() + "");
                    headerView.setVisiableHeight(maxHeaderHeight);
                    scrollTo(0, 0);
                } else if (headerView.getVisiableHeight() > 187) {
                    headerView.setVisiableHeight(maxHeaderHeight);
                } else {
                    headerView.setVisiableHeight(0);
                }

                break;
        }
        // Always passes the event on so ordinary scrolling of the content still works.
        return super.onTouchEvent(ev);
    }


    private int getFirstVisiblePosition() {

        return 0;
    }

    private int getLastVisiblePosition() {
        return 0;
    }

    /**
     * While the scroller is running, copies its current Y into the header height. postInvalidate
     * schedules another frame, so this keeps repeating until the animation ends.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) { //当这个动画效果还没有执行完成的时候，返回为true
            headerView.setVisiableHeight(scroller.getCurrY());
            postInvalidate();
            notifyScrollChanged();
        }
        super.computeScroll();
    }


    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        Log.e("LIFE","setOnScrollListener");
        scrollListener = listener;
    }

    /**
     * Logs the state, then forwards it to scrollListener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        Log.e("LIFE","onScrollStateChanged");
        if (scrollState==SCROLL_STATE_TOUCH_SCROLL) {
            Log.e("scrollState", "正在滚动 ");
        }
        if (scrollState==SCROLL_STATE_FLING) {
            Log.e("scrollState", " 手指做了抛的动作（手指离开屏幕前，用力滑了一下） ");
        }
        if (scrollState==SCROLL_STATE_IDLE) {
            Log.e("scrollState", "停止滚动     ");
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Stores totalItemCount for the footer check in onTouchEvent before forwarding.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        Log.e("LIFE","onScroll");
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setIXScrollViewListener(XScrollViewListener l) {
        listener = l;
    }



    public XScrollViewHeader getmHeaderView() {
        return headerView;

    }

    public void setmHeaderView(XScrollViewHeader headerView) {
        this.headerView = headerView;
    }


    /**
     * onLoadMore is called by startLoadMore after the footer enters its loading state.
     */
    public interface XScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Scroll listeners implementing this also receive onScrollChanged from notifyScrollChanged.
     */
    public interface XScrollViewObserver extends AbsListView.OnScrollListener {
        void onScrollChanged(View view);
    }


}

package com.raltaren.superlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.meltavia.R;

import unnamed.OnLoadMoreListener;

/**
 * Base of SuperListview: inflates the main layout (mainLayoutId, from the subclass) holding a
 * SwipeRefreshLayout (ptr_layout) around the list, a progress view shown until the first adapter
 * is set, and a "more" progress view shown while more items are being loaded. Scrolling near the
 * end asks the OnLoadMoreListener for more; loadComplete or a data change ends that.
 */
public abstract class BaseSuperAbsListview extends FrameLayout implements AbsListView.OnScrollListener {

    protected AbsListView list;         // the list
    protected boolean clipToPadding;    // clip to padding
    protected int dividerColor;         // divider colour
    protected float dividerHeight;      // divider height
    protected int selector;             // selector resource
    protected int padding;              // padding on all sides, -1 when not set
    protected int paddingTop, paddingBottom, paddingLeft, paddingRight; // padding top, bottom, left, right
    protected int scrollbarStyle;       // scrollbar style
    protected int mainLayoutId;         // main layout resource

    private SwipeRefreshLayout refreshLayout;
    private View progress;
    private View moreProgress;

    private OnLoadMoreListener moreListener;
    private int itemLeftToLoadMore = 10;
    private boolean isLoadingMore;

    public BaseSuperAbsListview(Context context) {
        super(context);
        initAttrs(null);
        initView();
    }

    public BaseSuperAbsListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public BaseSuperAbsListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        initView();
    }

    public abstract AbsListView getList();

    /**
     * Reads the superlistview attributes; the subclass then reads its main layout into mainLayoutId.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.superlistview);
        try {
            clipToPadding = typedArray.getBoolean(R.styleable.superlistview_superlv__listClipToPadding, false);
            dividerColor = typedArray.getColor(R.styleable.superlistview_superlv__listDivider, 0);
            dividerHeight = typedArray.getDimension(R.styleable.superlistview_superlv__listDividerHeight, 0.0f);
            padding = (int) typedArray.getDimension(R.styleable.superlistview_superlv__listPadding, -1.0f);
            paddingTop = (int) typedArray.getDimension(R.styleable.superlistview_superlv__listPaddingTop, 0.0f);
            paddingBottom = (int) typedArray.getDimension(R.styleable.superlistview_superlv__listPaddingBottom, 0.0f);
            paddingLeft = (int) typedArray.getDimension(R.styleable.superlistview_superlv__listPaddingLeft, 0.0f);
            paddingRight = (int) typedArray.getDimension(R.styleable.superlistview_superlv__listPaddingRight, 0.0f);
            scrollbarStyle = typedArray.getInt(R.styleable.superlistview_superlv__scrollbarStyle, View.SCROLLBARS_INSIDE_OVERLAY);
            selector = typedArray.getResourceId(R.styleable.superlistview_superlv__listSelector, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Takes the list out of the inflated main layout and applies the attributes to it.
     */
    protected abstract void initAbsListView(View view);

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(mainLayoutId, this);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ptr_layout);
        refreshLayout.setEnabled(false);
        progress = view.findViewById(android.R.id.progress);
        moreProgress = view.findViewById(R.id.more_progress);
        moreProgress.setVisibility(View.GONE);
        initAbsListView(view);
    }

    public void setAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
        progress.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        moreProgress.setVisibility(View.GONE);
        isLoadingMore = false;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                progress.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                moreProgress.setVisibility(View.GONE);
                isLoadingMore = false;
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    /**
     * Pull down on the list calls listener.onRefresh.
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * More is asked for when fewer than max items are left below the visible ones, or when the
     * end of a list longer than the screen is reached.
     */
    public void setupMoreListener(OnLoadMoreListener listener, int max) {
        this.moreListener = listener;
        this.itemLeftToLoadMore = max;
    }

    /**
     * Shows the progress circle until the adapter's data next changes (a load is under way).
     */
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the "more" progress. The list asks again only after its data has changed.
     */
    public void loadComplete() {
        moreProgress.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int left = totalItemCount - firstVisibleItem - visibleItemCount;
        if ((left < itemLeftToLoadMore || (left == 0 && totalItemCount > visibleItemCount))
                && !isLoadingMore && moreListener != null) {
            isLoadingMore = true;
            moreProgress.setVisibility(View.VISIBLE);
            moreListener.onListScroll(totalItemCount, itemLeftToLoadMore, firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

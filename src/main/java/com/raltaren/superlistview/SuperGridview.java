/*
 * A grid variant of BaseSuperAbsListview: it reads grid attributes from XML, defaults the main
 * layout to a progress grid layout, and configures the GridView found under android.R.id.list.
 * initAttrs fills the column and spacing fields that initAbsListView applies, along with the
 * padding, selector, divider and scroll values kept by the base class.
 */
package com.raltaren.superlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meltavia.R;

/**
 * Simple view that shows a GridView.
 *
 * @see SuperListview
 */
public class SuperGridview extends BaseSuperAbsListview {

    /**
     * Column count from supergv__columns, default 1.
     */
    private int numColumns;
    private int verticalSpacing;
    private int horizontalSpacing;

    public SuperGridview(Context context) {
        super(context);

    }

    public SuperGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public GridView getList() {
        return (GridView) list;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.superlistview);
        try {
            // Replaces the base class's layout id; when the attribute is absent the progress grid
            // layout is used.
            mainLayoutId = typedArray.getResourceId(
                    R.styleable.superlistview_superlv_mainLayoutID, R.layout.view_progress_gridview);
        } finally {
            typedArray.recycle();
        }

        typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.supergridview);
        try {
            numColumns = typedArray.getInt(
                    R.styleable.supergridview_supergv__columns, 1);
            // getDimension gives pixels as a float and the cast truncates, so 2.75px becomes 2;
            // the default is 1px.
            verticalSpacing = (int) typedArray.getDimension(
                    R.styleable.supergridview_supergv__verticalSpacing, 1f);
            horizontalSpacing = (int) typedArray.getDimension(
                    R.styleable.supergridview_supergv__horizontalSpacing, 1f);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void initAbsListView(View root) {
        View readyToUse = root.findViewById(android.R.id.list);
        // The layout must hold a GridView with id android.R.id.list; any other type is rejected
        // with its class name as the message.
        if (!(readyToUse instanceof GridView))
            throw new IllegalArgumentException(readyToUse.getClass().getName());

        list = (GridView) readyToUse;
        if (list != null) {
            getList().setNumColumns(numColumns);
            getList().setVerticalSpacing(verticalSpacing);
            getList().setHorizontalSpacing(horizontalSpacing);
            // These later calls replace both spacings with dividerHeight, truncated to whole
            // pixels, so that value is the one in effect.
            getList().setHorizontalSpacing((int) dividerHeight);
            getList().setVerticalSpacing((int) dividerHeight);

            list.setClipToPadding(clipToPadding);
            list.setOnScrollListener(this);

            // 0 means no selector was given, leaving the GridView's default.
            if (selector != 0)
                list.setSelector(selector);

            // -1 marks that no uniform padding was set, so the four per-side values are used
            // instead.
            if (padding != -1)
                list.setPadding(padding, padding, padding, padding);
            else
                list.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            list.setScrollBarStyle(scrollbarStyle);
        }
    }
}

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
        return (GridView) d_3;
    }

    @Override
    protected void a(AttributeSet attrs) {
        super.a(attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.superlistview);
        try {
            u = typedArray.getResourceId(
                    13, R.layout.view_progress_gridview);
        } finally {
            typedArray.recycle();
        }

        typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.supergridview);
        try {
            numColumns = typedArray.getInt(
                    0, 1);
            verticalSpacing = (int) typedArray.getDimension(
                    1, 1f);
            horizontalSpacing = (int) typedArray.getDimension(
                    2, 1f);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void a(View List) {
        View readyToUse = List.findViewById(android.R.id.list);
        if (!(readyToUse instanceof GridView))
            throw new IllegalArgumentException(readyToUse.getClass().getName());

        d_3 = (GridView) readyToUse;
        if (d_3 != null) {
            getList().setNumColumns(numColumns);
            getList().setVerticalSpacing(verticalSpacing);
            getList().setHorizontalSpacing(horizontalSpacing);
            getList().setHorizontalSpacing((int) f_2);
            getList().setVerticalSpacing((int) f_2);

            d_3.setClipToPadding(h);
            d_3.setOnScrollListener(this);

            if (s != 0)
                d_3.setSelector(s);

            if (i != -1)
                d_3.setPadding(i, i, i, i);
            else
                d_3.setPadding(l, j, m, k);

            d_3.setScrollBarStyle(n);
        }
    }
}

package com.raltaren.superlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.ListDismissCallbacks;
import com.meltavia.R;
import unnamed.SwipeDismissTouchListener;

/**
 * Simple view that shows a ListView.
 * <p/>
 * Use the {@link SuperListview(Context)} constructor to dynamically
 * instantiate the SuperListView.
 */
public class SuperListview extends BaseSuperAbsListview {

    public SuperListview(Context context) {
        super(context);
    }

    public SuperListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ListView getList() {
        return (ListView) d_3;
    }


    @Override
    protected void a(AttributeSet attrs) {
        super.a(attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.superlistview);
        try {
            u = typedArray.getResourceId(
                    13, R.layout.view_progress_listview);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void a(View view) {
        View List = view.findViewById(android.R.id.list);
        if (!(List instanceof ListView)) {
            throw new IllegalArgumentException("SuperListView works with a List!");
        }

        d_3 = (ListView) List;
        if (d_3 != null) {

            d_3.setClipToPadding(h);
            getList().setDivider(new ColorDrawable(g));
            getList().setDividerHeight((int) f_2);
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
    
    public void setupSwipeToDismiss(final SwipeDismissTouchListener.DismissCallbacks callback, final boolean enableSwipeToDismiss) {
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
                (ListView) d_3,
                new ListDismissCallbacks(this, callback, enableSwipeToDismiss));


        d_3.setOnTouchListener(touchListener);
    }
}

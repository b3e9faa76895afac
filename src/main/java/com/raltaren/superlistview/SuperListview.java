/*
 * A list variant of BaseSuperAbsListview: it defaults the main layout to a progress list layout,
 * configures the ListView under android.R.id.list with the base class's divider, padding, selector
 * and scroll settings, and can add swipe-to-dismiss. The view itself is registered as the list's
 * scroll listener.
 */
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
        return (ListView) list;
    }


    @Override
    protected void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.superlistview);
        try {
            // Replaces the base class's layout id; when the attribute is absent the progress list
            // layout is used.
            mainLayoutId = typedArray.getResourceId(
                    R.styleable.superlistview_superlv_mainLayoutID, R.layout.view_progress_listview);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void initAbsListView(View view) {
        View listView = view.findViewById(android.R.id.list);
        // The layout must hold a ListView under android.R.id.list; anything else, including no
        // view at all, fails here.
        if (!(listView instanceof ListView)) {
            throw new IllegalArgumentException("SuperListView works with a List!");
        }

        list = (ListView) listView;
        if (list != null) {

            list.setClipToPadding(clipToPadding);
            // Divider color and height come from the base class fields; the height is truncated to
            // whole pixels.
            getList().setDivider(new ColorDrawable(dividerColor));
            getList().setDividerHeight((int) dividerHeight);
            list.setOnScrollListener(this);

            if (selector != 0)
                list.setSelector(selector);

            // -1 means no uniform padding was set, so the per-side values apply.
            if (padding != -1)
                list.setPadding(padding, padding, padding, padding);
            else
                list.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            list.setScrollBarStyle(scrollbarStyle);
        }
    }
    
    /**
     * Wraps the caller's callback in ListDismissCallbacks together with this view and the enable
     * flag, and installs the resulting SwipeDismissTouchListener as the list's touch listener,
     * replacing any earlier one. The list field must already be set, so this belongs after
     * initAbsListView has run.
     */
    public void setupSwipeToDismiss(final SwipeDismissTouchListener.DismissCallbacks callback, final boolean enableSwipeToDismiss) {
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
                (ListView) list,
                new ListDismissCallbacks(this, callback, enableSwipeToDismiss));


        list.setOnTouchListener(touchListener);
    }
}

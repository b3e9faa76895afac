package com.meltavia.customView.xlistView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of com.meltavia.myView.XListView under this package's name, with its
 * listener interface named XListViewListener here.
 */
public class XListView extends com.meltavia.myView.XListView {

	public interface XListViewListener extends com.meltavia.myView.XListView.ListScrollListener {
	}

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

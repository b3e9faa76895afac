package com.meltavia.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavia.R;

/**
 * Drawer of two children named by the handle and content attributes. The content starts closed
 * (GONE); a tap on the handle opens or closes it. directions: 0 right to left, 1 bottom to top,
 * 2 left to right, 3 top to bottom; 1 and 3 stack the two vertically, 0 and 2 side by side.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout implements View.OnClickListener {

	private int		handleId;
	private int		contentId;
	private View	handle;
	private View	content;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		int direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_directions, 1);
		handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		a.recycle();
		setOrientation(direction == 1 || direction == 3 ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		handle.setOnClickListener(this);
		content.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (content.getVisibility() == View.VISIBLE) {
			content.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.VISIBLE);
		}
	}
}

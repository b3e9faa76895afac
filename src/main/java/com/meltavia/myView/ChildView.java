package com.meltavia.myView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

/**
 * Content row from child_view shown under a GroupView: a text inside a father layout that the
 * group's click shows or hides.
 */
public class ChildView extends LinearLayout {

	private Context			context;
	private View			rootView;
	private LinearLayout	fatherLayout;
	private TextView		textView;

	public ChildView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.child_view, this);

		fatherLayout = (LinearLayout) rootView.findViewById(R.id.father);
		textView = (TextView) rootView.findViewById(R.id.text);
	}

	public void setTextText(String text) {
		textView.setText(text);
	}

	/**
	 * GONE, so a hidden row takes no space.
	 */
	public void setFatherVisible(boolean b) {
		if (b) {
			fatherLayout.setVisibility(View.VISIBLE);
		} else {
			fatherLayout.setVisibility(View.GONE);
		}
	}
}

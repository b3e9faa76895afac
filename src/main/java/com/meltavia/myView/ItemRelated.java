/*
 * A single clickable row with text, a divider and an arrow that reports taps together with a
 * caller-chosen key. setOnRCItemClickListener stores the listener and key as a pair. A tap on the
 * father layout then passes that key to the listener. The remaining setters change text, line
 * spacing and the visibility of the divider and arrow.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

import unnamed.AvatarLoader;

public class ItemRelated extends LinearLayout implements
		android.view.View.OnClickListener {
	private Context					context;
	private View					rootView;
	private LinearLayout			fatherLayout;
	private TextView				contentText;
	private TextView				lineText;
	/**
	 * Set only through setOnRCItemClickListener and passed unchanged to onItemClick. It is null
	 * until then.
	 */
	private String					itemKey;

	private ImageView				goImage;

	private OnItemClickListener		onItemClickListener;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The father layout is the only view given this listener in initView.
		case R.id.father:
			if (onItemClickListener != null) {

				onItemClickListener.onItemClick(itemKey);
			}
			break;
		}

	}

	public interface OnItemClickListener {
		void onItemClick(String itemKey);
	}

	public void setOnRCItemClickListener(
			OnItemClickListener onItemClickListener, String itemKey) {
		this.onItemClickListener = onItemClickListener;
		this.itemKey = itemKey;
	}

	public ItemRelated(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ItemRelated(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ItemRelated(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes rootView this view itself, so the lookups search its new
		// children.
		rootView = inflater.inflate(R.layout.item_related, this);

		fatherLayout = (LinearLayout) rootView.findViewById(R.id.father);
		fatherLayout.setOnClickListener(this);
		contentText = (TextView) rootView.findViewById(R.id.content);
		lineText = (TextView) rootView.findViewById(R.id.item_line);
		goImage = (ImageView) rootView.findViewById(R.id.go);
	}

	public void setContentText(String content) {
		contentText.setText(content);
	}
	
	public void setLineVisible(boolean visible) {
		if(visible){
			lineText.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the divider's space entirely.
			lineText.setVisibility(View.GONE);
		}
	}

	public void setGoVisiable(boolean b) {
		if (b) {
			goImage.setVisibility(View.VISIBLE);
		} else {
			goImage.setVisibility(View.GONE);
		}
	}
	public void setContentScaping(int add, float increase) {
		// add goes through AvatarLoader.dpToPx before becoming the extra spacing. increase is the
		// line-height multiplier, where 1.0f keeps normal spacing.
		int addExtr = AvatarLoader.dpToPx(context, add);
		contentText.setLineSpacing(addExtr, increase);
	}

}

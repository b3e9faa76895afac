/*
 * A compound LinearLayout that inflates card_related into itself and keeps references to the
 * label, the item container and the more area. Callers style the label and the more text, append
 * item views with addItem, and choose whether the more area shows. A click on the more area
 * reaches onClick, which calls whichever of the two listener kinds is set.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

/**
 * Card from card_related: a label, a list of related item views, and a "more" area whose clicks
 * go to the listener set with setMoreConditionClickListener.
 */
public class CardRelated extends LinearLayout implements View.OnClickListener {

	private Context					context;
	private View					rootView;
	private TextView				labelText;
	private LinearLayout			contentLayout;
	private LinearLayout			moreLayout;
	private TextView				moreText;

	/**
	 * Both listener fields can be set at once; a click then calls the more listener first, then
	 * the card listener.
	 */
	private OnMoreClickListener		moreClickListener;
	private OnCardClickListener		cardClickListener;

	public interface OnMoreClickListener {
		void onMoreClick();
	}

	public interface OnCardClickListener {
		void onCardClick();
	}

	public CardRelated(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CardRelated(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this as the root, the inflated layout is attached as this view's children and
		// rootView is this view itself.
		rootView = inflater.inflate(R.layout.card_related, this);

		labelText = (TextView) rootView.findViewById(R.id.label);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
		moreLayout = (LinearLayout) rootView.findViewById(R.id.more_layout);
		moreText = (TextView) rootView.findViewById(R.id.more_text);

		// Only the more area is registered, so clicks on the label or on the items never reach
		// onClick.
		moreLayout.setOnClickListener(this);
	}

	public void setLabel(String label) {
		labelText.setText(label);
	}

	public void setLabelColor(int color) {
		labelText.setTextColor(color);
	}

	/**
	 * Size in sp.
	 */
	public void setLabelSize(int size) {
		labelText.setTextSize(size);
	}

	/**
	 * Items are appended below the ones already added.
	 */
	public void addItem(View view) {
		contentLayout.addView(view);
	}

	/**
	 * Top margin of the item list, in pixels.
	 */
	public void setItemMarignTop(int top) {
		// Reassigning the params makes the item list lay out again with the new top margin.
		MarginLayoutParams params = (MarginLayoutParams) contentLayout.getLayoutParams();
		params.topMargin = top;
		contentLayout.setLayoutParams(params);
	}

	public void setMoreText(String str) {
		moreText.setText(str);
	}

	public void setMoreTextColor(int color) {
		moreText.setTextColor(color);
	}

	public void setMoreLayoutVisiable(boolean b) {
		if (b) {
			moreLayout.setVisibility(View.VISIBLE);
		} else {
			// GONE removes the more area from the layout, so the card shrinks rather than leaving
			// a blank space.
			moreLayout.setVisibility(View.GONE);
		}
	}

	public void setMoreConditionClickListener(OnMoreClickListener listener) {
		this.moreClickListener = listener;
	}

	/**
	 * This overload has the same name as the one above and is chosen by the listener's type, so
	 * passing a bare null needs a cast to pick one.
	 */
	public void setMoreConditionClickListener(OnCardClickListener listener) {
		this.cardClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only more_layout is registered as a click source, so this is the only case that occurs.
		switch (v.getId()) {
			case R.id.more_layout:
				if (moreClickListener != null) {
					moreClickListener.onMoreClick();
				}
				if (cardClickListener != null) {
					cardClickListener.onCardClick();
				}
				break;
		}
	}
}

/*
 * A card built from a fixed layout that exposes setters for its background colour, content text
 * and size, and the caption of a "more" area. It also provides a container to which callers append
 * label views. Each constructor calls initView, so the child references exist before any setter
 * runs. Taps on the more area are forwarded to an optional OnMoreClickListener.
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

public class ConditionCard extends LinearLayout implements View.OnClickListener {

	/**
	 * Kept so initView can look up the inflater service.
	 */
	private Context					context;
	private View					rootView;

	private LinearLayout			grandfatherLayout;
	private LinearLayout			fatherLayout;
	private LinearLayout			labelLayout;
	private TextView				lineOneText;
	private TextView				contentText;
	private LinearLayout			moreLayout;
	private ImageView				moreImage;
	private TextView				moreText;

	/**
	 * May stay null. onClick checks for that before forwarding a tap.
	 */
	private OnMoreClickListener		moreClickListener;

	public void setOnMoreClickListener(OnMoreClickListener moreClickListener)
	{
		this.moreClickListener = moreClickListener;
	}

	public interface OnMoreClickListener
	{
		void onMoreClick();
	}

	public ConditionCard(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public ConditionCard(final Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ConditionCard(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root and attaching on, the returned view is the card itself, so each
		// findViewById below searches the freshly added children.
		rootView = inflater.inflate(R.layout.card_condition, this);

		grandfatherLayout = (LinearLayout) rootView.findViewById(R.id.grandfather);
		fatherLayout = (LinearLayout) rootView.findViewById(R.id.father);
		labelLayout = (LinearLayout) rootView.findViewById(R.id.label);
		lineOneText = (TextView) rootView.findViewById(R.id.line_one);
		contentText = (TextView) rootView.findViewById(R.id.content);
		moreLayout = (LinearLayout) rootView.findViewById(R.id.more_layout);
		moreImage = (ImageView) rootView.findViewById(R.id.more_image);
		moreText = (TextView) rootView.findViewById(R.id.more_text);

		// This is the only view given this listener, so onClick only ever sees more_layout.
		moreLayout.setOnClickListener(this);
	}

	public void setFatherBackground(int color)
	{
		fatherLayout.setBackgroundColor(color);
	}

	/**
	 * Views are appended in call order and nothing here removes them, so repeated calls accumulate
	 * labels.
	 */
	public void addLabelView(View view)
	{
		labelLayout.addView(view);
	}

	public void setContent(String str)
	{
		contentText.setText(str);
	}

	/**
	 * unit is a TypedValue COMPLEX_UNIT_* constant, for example COMPLEX_UNIT_SP with 14f.
	 */
	public void setContentSize(int unit, float size)
	{
		contentText.setTextSize(unit, size);
	}

	public void setMoreText(String str)
	{
		moreText.setText(str);
	}

	public void setMoreTextColor(int color)
	{
		moreText.setTextColor(color);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.more_layout:
				if (moreClickListener != null)
				{
					moreClickListener.onMoreClick();
				}
				break;
		}

	}

}

/*
 * An expandable province row with a clickable header (province name, icon glyph and divider) above
 * a district container. Callers fill the district container and show or hide it. Header taps are
 * forwarded to an optional OnProvinceClickListener. The expanded flag, boolean tag and position
 * are caller-owned values that the view only stores and returns. None of them affects what is
 * displayed.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

public class HospitalAreaView extends LinearLayout implements View.OnClickListener {

	private Context					context;
	private View					rootView;
	private LinearLayout			provinceLayout;
	private TextView				provinceText;
	private IconTextView			iconAngleText;
	private TextView				lineView;
	private LinearLayout			districtLayout;
	private OnProvinceClickListener	provinceClickListener;

	/**
	 * Starts false. Only setIsExpend changes it.
	 */
	private boolean					expanded	= false;
	private boolean viewTag;
	private int						position;

	public HospitalAreaView(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public HospitalAreaView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

	public HospitalAreaView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public void setProvinceLayoutClickListener(OnProvinceClickListener provinceClickListener)
	{
		this.provinceClickListener = provinceClickListener;
	}

	public interface OnProvinceClickListener
	{
		void onProvinceClick();
	}

	private void initView()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.hospital_list_view, this);

		provinceLayout = (LinearLayout) rootView.findViewById(R.id.province_layout);
		provinceText = (TextView) rootView.findViewById(R.id.province);
		iconAngleText = (IconTextView) rootView.findViewById(R.id.icon_angle);
		lineView = (TextView) rootView.findViewById(R.id.line);
		districtLayout = (LinearLayout) rootView.findViewById(R.id.district_layout);

		// The header is the only view given this listener, so onClick handles just
		// R.id.province_layout.
		provinceLayout.setOnClickListener(this);

	}

	public void setProvinceLayoutHeight(int height)
	{
		// The new params are full width with height in pixels. Margins or weight the header had in
		// the layout are not carried over.
		android.widget.LinearLayout.LayoutParams provinceLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height);
		provinceLayout.setLayoutParams(provinceLayoutParams);
	}

	public void setProvinceLayoutBackgroundColor(int color)
	{
		provinceLayout.setBackgroundColor(color);
	}

	public void setProvinceText(String text)
	{
		provinceText.setText(text);
	}

	public void setProvinceTextSize(int textSize)
	{
		// textSize is taken in dp, not sp.
		provinceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	public void setIconAngleText(String text)
	{
		// The text goes into the IconTextView unchanged.
		iconAngleText.setText(text);
	}

	public void setLineVisible(boolean b)
	{
		if (b)
		{
			lineView.setVisibility(View.VISIBLE);
		} else
		{
			lineView.setVisibility(View.GONE);
		}
	}

	public void addDistrictView(View v)
	{
		// Districts are appended in call order and never removed here, so repeated calls
		// accumulate.
		districtLayout.addView(v);
	}

	public void setDistrictLayoutVisible(boolean b)
	{
		if (b)
		{
			districtLayout.setVisibility(View.VISIBLE);
		} else
		{
			// GONE collapses the district area so it takes no space.
			districtLayout.setVisibility(View.GONE);
		}
	}

	public void setIsExpend(boolean isExpend)
	{
		// Stores the flag only. Showing the districts is left to setDistrictLayoutVisible.
		this.expanded = isExpend;
	}

	public boolean getIsExpend()
	{
		return expanded;
	}

	public void setViewTag(boolean tag)
	{
		// Stored only for getViewTag. The view never reads it.
		this.viewTag = tag;
	}

	public boolean getViewTag()
	{
		return viewTag;
	}

	public void setAnInt(int position)
	{
		this.position = position;
	}

	public Integer getAnInt()
	{
		// The int field is autoboxed, so the result is never null.
		return position;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.province_layout:
				if (provinceClickListener != null)
				{
					provinceClickListener.onProvinceClick();
				}
				break;
		}

	}

}

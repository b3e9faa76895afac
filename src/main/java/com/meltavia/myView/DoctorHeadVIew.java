/*
 * A header showing a doctor's circular photo, name, title, hospital and department, plus a badge
 * icon that can be shown or removed. initView inflates a fixed layout into this view and caches
 * each child. The setters then write straight into those children, and there is no click handling
 * or other state.
 */
package com.meltavia.myView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

public class DoctorHeadVIew extends LinearLayout {

	private Context								context;
	private View								rootView;
	/**
	 * Kept as a field, although only initView uses it.
	 */
	private LayoutInflater						inflater;

	private CircleImageView				doctorImage;
	private ImageView							doctorVIcon;
	private TextView							doctorNameText;
	private TextView							medicalTitleText;
	private TextView							hospitalText;
	private TextView							departmentText;

	public DoctorHeadVIew(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public DoctorHeadVIew(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

	public DoctorHeadVIew(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView()
	{
		inflater = LayoutInflater.from(context);
		// With this view as root, the inflated children become children of this view, and rootView
		// refers to this view itself.
		rootView = inflater.inflate(R.layout.doctor_head_view, this);

		doctorImage = (CircleImageView) rootView.findViewById(R.id.doctor_image);
		doctorVIcon = (ImageView) rootView.findViewById(R.id.doctor_v);
		doctorNameText = (TextView) rootView.findViewById(R.id.doctor_name);
		medicalTitleText = (TextView) rootView.findViewById(R.id.medical_title);
		hospitalText = (TextView) rootView.findViewById(R.id.hospital);
		departmentText = (TextView) rootView.findViewById(R.id.department);
	}

	public void setDoctorImage(Drawable image)
	{
		// Takes a Drawable. Callers holding a Bitmap can load it through getDoctorImageView
		// instead.
		doctorImage.setImageDrawable(image);
	}

	public void setDoctorNameText(String name)
	{
		doctorNameText.setText(name);
	}

	public void setDoctorMedicalTitleText(String medicalTitle)
	{
		medicalTitleText.setText(medicalTitle);
	}

	public void setDoctorHospitalText(String hospital)
	{
		hospitalText.setText(hospital);
	}

	public void setDoctorDepartmentText(String department)
	{
		departmentText.setText(department);
	}

	/**
	 * Exposes the image view so callers can load images or change its properties directly.
	 */
	public CircleImageView getDoctorImageView()
	{
		return doctorImage;
	}

	public void setDoctorImageFitXY(boolean b)
	{
		// Only switches the scale type to FIT_XY. Passing false leaves whatever scale type is
		// already set.
		if (b)
		{
			doctorImage.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}

	public void setDoctorVDisplay(boolean display)
	{
		if (display)
		{
			doctorVIcon.setVisibility(View.VISIBLE);
		}else
		{
			// GONE rather than INVISIBLE, so a hidden badge takes no layout space.
			doctorVIcon.setVisibility(View.GONE);
		}
	}

}

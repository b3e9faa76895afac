/*
 * A header that shows a photo from a Bitmap, with name, hospital and department texts. initView
 * inflates a fixed layout into this view and caches the children. The setters write into those
 * children directly. The view has no click handling and no state beyond these references.
 */
package com.meltavia.myView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

public class DrugHeaderView extends LinearLayout {

	private Context				context;
	private View				rootView;
	private LayoutInflater		inflater;
	
	private ImageView			doctorImage;
	private TextView			doctorNameText;
	private TextView			hospitalText;
	private TextView			departmentText;
	
	public DrugHeaderView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public DrugHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public DrugHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView(){
		inflater = LayoutInflater.from(context);
		// Attaching to this view makes rootView this view itself, and the lookups below search its
		// new children.
		rootView = inflater.inflate(R.layout.card_drug_header_view,this);
		
		doctorImage = (ImageView)rootView.findViewById(R.id.doctor_image);
		doctorNameText = (TextView)rootView.findViewById(R.id.doctor_name);
		hospitalText = (TextView)rootView.findViewById(R.id.hospital);
		departmentText = (TextView)rootView.findViewById(R.id.department);
	}
	
	public void setDoctorImage(Bitmap image){
		// The image is set from a Bitmap rather than a Drawable.
		doctorImage.setImageBitmap(image);
	}
	public void setDoctorNameText(String name){
		doctorNameText.setText(name);
	}
	public void setDoctorHospitalText(String hospital){
		hospitalText.setText(hospital);
	}
	public void setDoctorDepartmentText(String department){
		departmentText.setText(department);
	}
	/**
	 * Lets callers load images or adjust the image view directly.
	 */
	public ImageView getDoctorImageView(){
		return doctorImage;
	}
	public void setDoctorImageFitXY(boolean b){
		// Passing false does nothing, so an earlier FIT_XY stays in effect.
		if(b){
			doctorImage.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
	
	
	
}

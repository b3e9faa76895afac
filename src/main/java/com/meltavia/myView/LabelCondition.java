/*
 * A small label built from a fixed layout that exposes only setLabelText. It has no click handling
 * or state.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

public class LabelCondition extends LinearLayout {

	private Context				context;
	private View				rootView;
	private LinearLayout		conditionLabelLayout;
	private TextView			labelText;
	
	public LabelCondition(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public LabelCondition(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

	public LabelCondition(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * Every constructor calls this, so the child references are set before setLabelText can run.
	 */
	public void initView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes rootView this view itself.
		rootView = inflater.inflate(R.layout.label_condition,this);		

		conditionLabelLayout = (LinearLayout)rootView.findViewById(R.id.condition_label_layout);
		labelText = (TextView)rootView.findViewById(R.id.condition_label_text);
		
	}
	
	public void setLabelText(String text){
		labelText.setText(text);
	}
	
	
}

/*
 * A group row for an expandable list. It has a clickable header (father) with an index badge, a
 * name, a divider line and an arrow, and a child container below that callers fill and show or
 * hide. Header taps are forwarded to an optional OnFatherClickListener. The view also carries
 * caller-owned data: a string, an integer position and an expanded flag. None of these are shown
 * or changed by the view itself, so callers must keep the flag consistent with setChildVisible.
 */
package com.meltavia.myView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;

public class GroupView extends RelativeLayout implements View.OnClickListener{

	private Context context;
	private View					rootView;
	private RelativeLayout			fatherLayout;
	private LinearLayout			childLayout;
	private TextView				indexText;
	private TextView				contentNameText;
	private TextView				lineText;
	private String					completeStr;
	/**
	 * Written by setAnInt and read by getAnInt. Nothing else uses it.
	 */
	private int						dataPosition;
	/**
	 * Starts false. Only setExpand changes it, and it is not tied to the child container's
	 * visibility.
	 */
	private boolean					expanded = false;//判断group当前的展开、闭合状态
	private ImageView				goImage;
	
	private OnFatherClickListener	fatherClickListener;
	
	public interface OnFatherClickListener	{
		void onFatherClick();
	}
	
	public GroupView(Context context) {
		super(context);
		this.context = context;
		initialize();
	}

	public GroupView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		this.context = context;
		initialize();
	}

	public GroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initialize();
	}
	
	/**
	 * Each constructor goes through here, so all child references are set once construction
	 * finishes.
	 */
	private void initialize(){
		initView();
	}
	
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.infermation_group_view, this);
		
		fatherLayout=(RelativeLayout)rootView.findViewById(R.id.father);
		childLayout=(LinearLayout)rootView.findViewById(R.id.child_layout);
		indexText=(TextView)rootView.findViewById(R.id.index);
		contentNameText=(TextView)rootView.findViewById(R.id.content_name);
		lineText = (TextView)rootView.findViewById(R.id.line_layout);
		goImage =(ImageView)rootView.findViewById(R.id.go);
		
		// The header is the only view given this listener, so onClick handles just R.id.father.
		fatherLayout.setOnClickListener(this);
	}
	
	public void setFatherHeight(int height){
		// The new params are full width with height in pixels. Any RelativeLayout rules or margins
		// the header had from the layout are not carried over.
		android.widget.RelativeLayout.LayoutParams fatherLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		fatherLayout.setLayoutParams(fatherLayoutParams);
	}
	
	public void setFatherClickListener(OnFatherClickListener fatherClickListener){
		this.fatherClickListener = fatherClickListener;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.father:
				if(fatherClickListener != null){					
					fatherClickListener.onFatherClick();
				}
				break;
		}		
	}	

	public void setFatherBackground(int color){
		fatherLayout.setBackgroundColor(color);
	}
	
	public void setLineVisible(boolean b){
		if(b){
			lineText.setVisibility(View.VISIBLE);
		}else{
			lineText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * View.setBackground requires API level 16 or later.
	 */
	public void setIndexBackground(Drawable drawable){
		indexText.setBackground(drawable);
	}
	
	public void setIndexVisible(boolean b){
		if(b){
			indexText.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the badge's space. setIndexInvisible hides it but keeps its space.
			indexText.setVisibility(View.GONE);
		}
	}
	
	public void setIndexInvisible() {
		indexText.setVisibility(View.INVISIBLE);
	}
	
	public void addChildView(View view){
		// Children are appended in call order and never removed here, so repeated calls
		// accumulate.
		childLayout.addView(view);
	}
	
	public void setChildVisible(boolean b){
		if(b){
			childLayout.setVisibility(View.VISIBLE);
		}else{
			childLayout.setVisibility(View.GONE);
		}
	}
	
	
	public void setIndexText(String text){
		indexText.setText(text);
	}
	
	/**
	 * unit is a TypedValue COMPLEX_UNIT_* constant.
	 */
	public void setIndexTextSize(int unit,float size){
		indexText.setTextSize(unit,size);
	}
	
	public void setContentNameText(String content){
		contentNameText.setText(content);
	}
	
	public void setCompleteStr(String completeStr){
		// Only stored for getCompleteStr. It is never displayed.
		this.completeStr = completeStr;
	}
	
	public String getCompleteStr(){
		return completeStr;
	}
	
	public void setContentNameTextSize(int unit,float size){
		contentNameText.setTextSize(unit,size);		
	}
	
	public void setAnInt(int integer){
		dataPosition = integer;
	}

	public int getAnInt(){
		return dataPosition;
	}
	
	public void setExpand(boolean b){
		// Records the flag only. Callers show or hide children separately with setChildVisible.
		this.expanded = b;
	}
	
	public boolean getExpend(){
		return expanded;
	}

	public void setGoVisiable(boolean b) {
		if(b){
			goImage.setVisibility(View.VISIBLE);
		}else{
			goImage.setVisibility(View.GONE);
		}
	}

}

/*
 * Wraps the inflated header layout in a LinearLayout whose height XScrollView controls through
 * setVisiableHeight and reads back through getVisiableHeight. The content starts at height 0 and
 * is anchored to the bottom, so it grows upward into view as the height increases. Two rotation
 * animations are built, and setState records the current state.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.meltavia.R;

public class XScrollViewHeader extends LinearLayout{
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	private LinearLayout contentView;
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;
	private final int animationDuration = 500000;
	private int state = STATE_NORMAL;

    public XScrollViewHeader(Context context) {
        super(context);
        initViews(context);
    }

    public XScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    private void initViews(Context context) {
        // 初始化高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xscrollview_header, null);
        addView(contentView, lp);
        // Bottom gravity keeps the header content pinned to the lower edge while only part of it
        // is visible.
        setGravity(Gravity.BOTTOM);
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnim.setDuration(animationDuration);
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnim.setDuration(animationDuration);
		rotateDownAnim.setFillAfter(true);
    }

	public void setState(int state) {
		// Repeating the current state returns early; otherwise the new state is stored.
		if (state == this.state) return;

		switch(state){
		   case STATE_NORMAL:
			 if(this.state == STATE_READY){
			 }
			 if(this.state == STATE_REFRESHING){
			 }
			 break;
		   case STATE_READY:
			 if(this.state != STATE_READY){
			 }
			 break;
		   default:
			 break;
		}
		
		this.state = state;
	} 
    
    public void setVisiableHeight(int height) {
        // Clamping keeps drags or animations that go below zero at a collapsed header instead of a
        // negative height.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
    }

    /**
     * Returns the laid-out height, so a value set by setVisiableHeight shows up here only after
     * the next layout pass.
     */
    public int getVisiableHeight() {
        return contentView.getHeight();
    }

}

/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and holds text, and empties the text when a touch is released over that icon. init picks the
 * icon, hides it, and registers the view as its own focus and text listener. onFocusChange and
 * onTextChanged then switch the icon on or off, and onTouchEvent reads the same slot to decide
 * whether a tap can hit it. A static helper builds a horizontal shake animation.
 */
package com.meltavia.myView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.meltavia.R;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	private Drawable clearDrawable;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right slot holds the icon only while setClearIconVisible(true) is in effect, so taps
		// while the icon is hidden never clear the text.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit area is the strip one icon width wide, just inside the right padding.
				// For example, width 300, right padding 10 and icon width 40 accept x strictly
				// between 250 and 290. The vertical position is not checked.
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearDrawable
						.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		// The super call still handles every touch, including one that has just cleared the text.
		return super.onTouchEvent(event);
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);

	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// A drawable set as drawableRight in the layout takes priority over the built-in fallback
		// icon.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(
					R.drawable.emotionstore_progresscancelbtn);
		}
		// setCompoundDrawables draws each drawable with its own bounds, so the bounds must be set
		// here or the icon would not appear.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Gaining focus shows the icon only if text is already present. Losing focus always
			// hides it.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// The hasFocus check keeps the icon hidden when text changes on a field without focus,
		// such as text set from code.
		setClearIconVisible(hasFocus() && s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}

	/**
	 * CycleInterpolator runs a sine wave over the 0 to 10 px translation, so the view swings
	 * between about -10 and +10 px. With counts 5 and 1000 ms, each swing takes 200 ms.
	 */
	public static Animation shakeAnimation(int counts) {
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}

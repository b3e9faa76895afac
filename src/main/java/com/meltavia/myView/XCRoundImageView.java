package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view: the picture is drawn as a circle, the way CircleImageView draws it.
 */
public class XCRoundImageView extends CircleImageView {

	public XCRoundImageView(Context context) {
		super(context);
	}

	public XCRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * A SlidingDrawer that reads orientation and a top offset from android-namespace layout attributes
 * and draws its two children itself. It draws the handle first. If the content has a drawing
 * cache, that bitmap is placed right after the handle. Otherwise the content is drawn live,
 * shifted by the handle position minus the top offset.
 */
package com.meltavia.myView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class ExtendedSlidingDrawer extends SlidingDrawer {

	private boolean vertical;
	private int topOffset;

	public ExtendedSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A missing orientation defaults to 1, which this class treats as vertical. Any other
		// value means horizontal.
		final int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"orientation", 1);
		// A missing topOffset defaults to 0, leaving the live-drawn content positioned by the
		// handle alone.
		topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"topOffset", 0);
		vertical = (orientation == 1);
	}

	public ExtendedSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		final int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"orientation", 1);
		topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"topOffset", 0);
		vertical = (orientation == 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final long drawingTime = getDrawingTime();

		final View handle = getHandle();
		final boolean isVertical = vertical;

		drawChild(canvas, handle, drawingTime);

		Bitmap cache = getContent().getDrawingCache();
		// The cached path places the bitmap at the handle's bottom or right edge and does not
		// apply topOffset.
		if (cache != null) {
			if (isVertical) {
				canvas.drawBitmap(cache, 0,
						handle.getBottom(), null);
			} else {
				canvas.drawBitmap(cache,
						handle.getRight(), 0, null);
			}
		} else {
			canvas.save();
			// For example, in vertical mode with the handle top at 400 and topOffset 50, the
			// content is drawn starting at y 350. save and restore keep this translation from
			// leaking into later drawing.
			canvas.translate(
					isVertical ? 0 : handle.getLeft() - topOffset,
					isVertical ? handle.getTop() - topOffset : 0);
			drawChild(canvas, getContent(), drawingTime);
			canvas.restore();
		}		
	}
	
}

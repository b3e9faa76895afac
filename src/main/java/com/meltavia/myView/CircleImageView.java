/*
 * onDraw turns the drawable into a bitmap through getBitmap, then scales and centres it with a
 * shader matrix so it fills the largest circle inside the padding, and finally strokes the ring
 * just inside that circle. The border values are read once, in the three-argument constructor. The
 * one-argument constructor leaves width and color at 0, so no ring is drawn.
 */
package com.meltavia.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltavia.R;

/**
 * ImageView that draws its picture as a circle, centre-cropped, with an optional ring around it.
 * XML attributes border_width (dimension) and border_color (color) set the ring; width 0 draws
 * none.
 */
public class CircleImageView extends ImageView {

	private int						borderWidth;
	private int						borderColor;

	/**
	 * These are reused across draws; onDraw resets the matrix and replaces the shader on every
	 * call.
	 */
	private final Paint				bitmapPaint	= new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint				borderPaint	= new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix			shaderMatrix	= new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		// The dimension is converted to whole pixels; if the attribute is absent the width is 0
		// and no ring is drawn.
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
		// Returns the attribute array to the system; it must not be read after this call.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		// With no drawable, nothing is drawn at all, because super.onDraw is never called.
		if (bitmap == null) {
			return;
		}
		// Example: a 100x80 view with padding 10 on every side gives width 80 and height 60, so cx
		// is 50, cy is 40 and radius is 30.
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float radius = Math.min(width, height) / 2f;
		// Padding as large as the view leaves no room, so drawing stops here.
		if (radius <= 0) {
			return;
		}

		// Scale the bitmap so it covers the circle's square, then centre it there.
		float diameter = radius * 2f;
		// The larger scale makes the bitmap cover the square. Example: a 200x100 bitmap with
		// diameter 60 gives max(0.3, 0.6) = 0.6, so it becomes 120x60; it is shifted by cx-60 and
		// cy-30, and the circle crops the wider sides.
		float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		// The picture's radius shrinks by the border width so the ring sits outside it. With
		// radius 30 and border 4, the picture radius is 26.
		canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);

		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(borderColor);
			// A stroke is centred on its path, so a radius of 30 - 2 = 28 paints the ring from 26
			// to 30, just meeting the picture's edge.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}

	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			// Returns the drawable's own bitmap, with no new one created.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A floor of 1 keeps createBitmap from receiving a zero size, which it rejects with an
		// exception.
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			// Colour and shape drawables have no size of their own; draw them at the view's size.
			w = Math.max(getWidth(), 1);
			// Before layout the view's size is 0, so this falls back to a 1x1 bitmap.
			h = Math.max(getHeight(), 1);
		}
		// A new bitmap is made on every draw for drawables that are not BitmapDrawable.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// This overwrites the drawable's own bounds with the bitmap size.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}

/*
 * Draws a circular progress indicator: a full ring, an optional percent number in its middle, and
 * a progress arc or wedge whose sweep follows progress out of max. Colours, sizes, max, text
 * visibility and style come from the RoundProgressBar styleable when the view is inflated and can
 * be changed through the setters. setProgress clamps the value and requests a redraw from any
 * thread, while the other setters store values without redrawing.
 */
package com.meltavia.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.R2;

public class RoundProgressBarNum extends View {

    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环的颜色
     */
    private int circleColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 进度画笔颜色
     */
    private int progressColor;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 中间进度百分比的字符串的字号
     */
    private float textSize;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示中间的进度
     */
    private boolean showText;
    /**
     * 圆环样式
     */
    private int style;

    private String text;

    /**
     * Values of style: STROKE draws an open arc along the ring plus the percent text; FILL draws a
     * filled pie wedge and no text.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    public RoundProgressBarNum(Context context) {
        this(context, null);

    }

    public RoundProgressBarNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarNum(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();


        // Attributes are read by their index in the RoundProgressBar styleable.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R2.Styleable.RoundProgressBar);


        // Defaults when an attribute is absent: red ring, green progress and text, text size 15
        // and ring width 5 in pixels, max 100, text shown, stroke style.
        circleColor = mTypedArray.getColor(R2.Styleable.RoundProgressBar_roundColor, Color.RED);
        progressColor = mTypedArray.getColor(R2.Styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R2.Styleable.RoundProgressBar_textColor, Color.GREEN);
        textSize = mTypedArray.getDimension(R2.Styleable.RoundProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(R2.Styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R2.Styleable.RoundProgressBar_max, 100);

        showText = mTypedArray.getBoolean(R2.Styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R2.Styleable.RoundProgressBar_style, 0);

        text = mTypedArray.getString(R2.Styleable.RoundProgressBar_text);


        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre and radius come from the width alone, and the same value serves as y, so the ring
        // sits in a width-sized square; subtracting half the ring width keeps the stroke inside
        // that square.
        int centre = getWidth() / 2; //获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        Log.e("log", "" + centre);


        /**
         * 画进度百分比,并居中
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);

        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // Truncates toward zero: progress 33 of max 200 gives 16.5%, shown as 16.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText("" + percent); //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // A zero percent draws no number, and the filled style never draws one.
        if (showText && percent != 0 && style == STYLE_STROKE) {
            canvas.drawText(percent + "", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
        }

        /**
         *画圆弧 ，画圆环的进度
         */

        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        // Bounds of the circle traced by the middle of the stroke, so the arc lines up with the
        // ring drawn above.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STYLE_STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Sweep in integer degrees, clockwise from 0 at the 3 o'clock position: progress
                // 25 of 100 gives 360 * 25 / 100 = 90; a max of 0 gives a zero sweep.
                canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case STYLE_FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Skipped at zero progress; useCenter true joins the arc ends to the centre,
                // making a pie slice.
                if (progress != 0)
                    canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }
    }


    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // 0 is accepted; onDraw then draws a zero-degree progress arc.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Negative values throw, and values above max are clamped, so progress 150 with max 100
        // stores 100. postInvalidate lets this be called off the UI thread.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }


}

/*
 * A SlidingDrawer that sizes itself from its handle and content rather than from the space its
 * parent offers. The constructor reads the orientation and top offset from the XML attributes, and
 * onMeasure uses them to give the content what is left after the handle and offset. It then
 * reports handle plus content plus offset along the sliding axis and the larger of the two across
 * it.
 */
package com.meltavia.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class TempSlidingDrawer extends SlidingDrawer {
    /**
     * True unless the orientation attribute is present and not 1, the platform's vertical value; a
     * missing attribute counts as vertical.
     */
    private boolean Vertical = true;
    private int TopOffset = 0;

    //我只复写这一个构造函数
    public TempSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        //在这里我获取了属性中设置
        Vertical = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 1) == 1;
        // Reads the platform's topOffset attribute, using 0 when it is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.topOffset});
        TopOffset = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        final View handle = getHandle();
        final View content = getContent();

        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        if (Vertical) {

            //高度全屏-控件自己定义的高度
            int height_content = heightSpecSize - handle.getMeasuredHeight() - TopOffset;
            //我只关心内容的高度，要求后边要叫具体的高度
            height_content = MeasureSpec.makeMeasureSpec(height_content, heightSpecMode);
            // Example: a height spec of 800 with a 60 px handle and a 40 px offset gives the
            // content 700 px under the parent's mode, and the drawer reports the content's
            // measured height plus 100.
            content.measure(widthMeasureSpec, height_content);

            height = content.getMeasuredHeight() + handle.getMeasuredHeight() + TopOffset;
            width = content.getMeasuredWidth();

            if (handle.getMeasuredWidth() > width) {
                width = handle.getMeasuredWidth();
            }

        } else {

            // Same split along the width for a horizontal drawer, with the offset taken from the
            // width.
            int width_content = widthSpecSize - handle.getMeasuredWidth() - TopOffset;

            width_content = MeasureSpec.makeMeasureSpec(width_content, widthSpecMode);
            getContent().measure(width_content, heightMeasureSpec);
            width = content.getMeasuredWidth() + handle.getMeasuredWidth() + TopOffset;
            height = content.getMeasuredHeight();
            if (handle.getMeasuredHeight() > height) {
                height = handle.getMeasuredHeight();
            }
        }

        setMeasuredDimension(width, height);
    }
}

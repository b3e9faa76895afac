/*
 * Three-tab header: the constructors inflate tab_view_3tab into this view, the left, middle and
 * right tab views are looked up once, and a click on each tab area goes to the matching
 * ThreeTabClickListener method. Each tab's text and underline have their own setters, which
 * forward to the inflated views without storing anything. setLayoutHeight and setLayoutBackground
 * act on the outer layout.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;

//三个TAB切换
public class TabViewThreeTab extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private View rootView;
    private LinearLayout fatherLayout;
    private RelativeLayout leftLayout, middleLayout, rightLayout;
    private TextView leftText, middleText, rightText, leftLine, middleLine, rightLine;

    /**
     * Nullable; while unset, clicks on the tabs do nothing.
     */
    private ThreeTabClickListener tabClickListener;

    public void setOnTabClickListener(ThreeTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Inflation runs in every constructor, so the view lookups are done before any setter can run.
     */
    public TabViewThreeTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public TabViewThreeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TabViewThreeTab(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With this as root the layout is attached as children of this view and inflate returns
        // this view, so findViewById below searches those children.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_view_3tab, this);

        fatherLayout = (LinearLayout) rootView.findViewById(R.id.father_layout);
        // Each lookup casts to a fixed view class; a layout with a different view type at that id
        // fails with ClassCastException during construction.
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.left_layout);
        middleLayout = (RelativeLayout) rootView.findViewById(R.id.middle_layout);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.right_layout);

        leftText = (TextView) rootView.findViewById(R.id.left_text);
        middleText = (TextView) rootView.findViewById(R.id.middle_text);
        rightText = (TextView) rootView.findViewById(R.id.right_text);

        leftLine = (TextView) rootView.findViewById(R.id.left_line);
        middleLine = (TextView) rootView.findViewById(R.id.middle_line);
        rightLine = (TextView) rootView.findViewById(R.id.right_line);

        // The three tab areas share this view as their listener; onClick tells them apart by id.
        leftLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab area's id selects its own callback whatever the case order; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.left_layout:
                if (tabClickListener != null) {
                    tabClickListener.onLeftClick();
                }
                break;
            case R.id.right_layout:
                if (tabClickListener != null) {
                    tabClickListener.onRightClick();
                }
                break;
            case R.id.middle_layout:
                if (tabClickListener != null) {
                    tabClickListener.onMiddleClick();
                }
                break;
        }
    }

    /**
     * 设置高度
     */
    public void setLayoutHeight(int height) {
        // New LinearLayout parameters of full width and the given height in pixels; margins and
        // weight from the layout file are dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        fatherLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置背景色
     */
    public void setLayoutBackground(int color) {
        fatherLayout.setBackgroundColor(color);
    }

    /**
     * 设置左侧文字背景色
     */
    public void setLeftTextBackground(int color) {
        leftText.setBackgroundColor(color);
    }

    /**
     * 设置左侧文字
     */
    public void setLeftText(String str) {
        leftText.setText(str);
    }

    /**
     * 设置左侧文字字号
     */
    public void setLeftTextSize(int unit, float size) {
        leftText.setTextSize(unit, size);
    }

    /**
     * 设置左侧文字颜色
     */
    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    /**
     * 设置左侧横线颜色
     */
    public void setLeftLineDisplay(int color) {
        // Colours the underline through its background; the line's visibility stays as it is.
        this.leftLine.setBackgroundColor(color);
    }

    /**
     * 设置中间文字背景色
     */
    public void setMiddleTextBackground(int color) {
        // The middle setters mirror the left and right ones and act only on the middle tab's
        // views.
        middleText.setBackgroundColor(color);
    }

    /**
     * 设置中间文字
     */
    public void setMiddleText(String str) {
        middleText.setText(str);
    }

    /**
     * 设置中间文字字号
     */
    public void setMiddleTextSize(int unit, float size) {
        middleText.setTextSize(unit, size);
    }

    /**
     * 设置中间文字颜色
     */
    public void setMiddleTextColor(int color) {
        middleText.setTextColor(color);
    }

    /**
     * 设置中间横线颜色
     */
    public void setMiddleLineDisplay(int color) {
        this.middleLine.setBackgroundColor(color);
    }

    /**
     * 设置右侧文字背景色
     */
    public void setRightTextBackground(int color) {
        this.rightText.setBackgroundColor(color);
    }

    /**
     * 设置右侧文字
     */
    public void setRightText(String str) {
        this.rightText.setText(str);
    }

    /**
     * 设置右侧文字字号
     */
    public void setRightTextSize(int unit, float size) {
        this.rightText.setTextSize(unit, size);
    }

    /**
     * 设置右侧文字颜色
     */
    public void setRightTextColor(int color) {
        this.rightText.setTextColor(color);
    }

    /**
     * 设置右侧横线颜色
     */
    public void setRightLineDisplay(int color) {
        this.rightLine.setBackgroundColor(color);
    }

    /**
     * One method per tab, none with arguments; an implementer must supply all three.
     */
    public interface ThreeTabClickListener {
        void onLeftClick();

        void onMiddleClick();

        void onRightClick();
    }
}

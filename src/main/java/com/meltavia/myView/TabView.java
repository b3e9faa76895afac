/*
 * Two-tab header: it inflates the tab_view layout into itself at construction, keeps references to
 * the tab parts and turns clicks on the left and right tab areas into calls on an
 * OnTabClickListener. The remaining methods restyle the inflated views directly and keep no state
 * of their own, so the view shows whatever was last set.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;

/**
 * 切换TAB
 */
public class TabView extends RelativeLayout implements View.OnClickListener {


    private Context context;
    private View rootView;
    private LinearLayout fatherLayout;
    private RelativeLayout leftLayout, rightLayout;
    private TextView leftText, rightText, leftLine, rightLine;
    private IconTextView arrow;
    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnTabClickListener tabClickListener;

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Each constructor inflates at once, so the setters can be used right after construction.
     */
    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TabView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 初始化试图
     */
    private void initViews() {
        // Passing this as the root adds the inflated layout as a child of this view, and inflate
        // then returns this view itself, so the lookups below search the new children.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_view, this);

        fatherLayout = (LinearLayout) rootView.findViewById(R.id.father_layout);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.right_layout);
        leftText = (TextView) rootView.findViewById(R.id.left_text);
        rightText = (TextView) rootView.findViewById(R.id.right_text);
        leftLine = (TextView) rootView.findViewById(R.id.left_line);
        rightLine = (TextView) rootView.findViewById(R.id.right_line);
        arrow = (IconTextView) rootView.findViewById(R.id.arrow);

        // Only the two tab areas are registered, so onClick sees just these two ids; any other id
        // falls through the switch.
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
        }
    }

    /**
     * 设置整体高度
     */
    public void setLayoutHeight(int height) {
        // Replaces the layout parameters with new LinearLayout ones of full width and the given
        // height in pixels, so margins or weight set earlier are dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        fatherLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置整体背景色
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
        // Sets only the line's background colour; its visibility is not changed.
        this.leftLine.setBackgroundColor(color);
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
     * 设置icon
     */
    public void setIcon(String icon) {
        this.arrow.setText(icon);
    }

    /**
     * 设置icon隐藏或显示
     */
    public void setIconVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the hidden icon keeps its space and the tab texts do not
        // shift.
        if (visible) {
            this.arrow.setVisibility(VISIBLE);
        } else {
            this.arrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置icon颜色
     */
    public void setIconColor(int color) {
        this.arrow.setTextColor(color);
    }

    /**
     * Exposes the outer layout so callers can change it beyond what these setters cover.
     */
    public View getFatherLayout() {
        return this.fatherLayout;
    }

    /**
     * The callbacks take no argument; which tab was clicked is told by the method that is called.
     */
    public interface OnTabClickListener {
        //点击左侧
        void onLeftClick();

        //点击右侧
        void onRightClick();
    }
}

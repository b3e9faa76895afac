/*
 * Builds a column of letter TextViews inside an inflated layout and hands touches on that column
 * to a RightBarTouchListener created with this bar. setIndexLetter stores the list and rebuilds
 * the column; buildLetterViews reuses the inflated layout after the first call, numbers each
 * letter view through its tag and sizes the text from the available height. The letter click and
 * letter touch listeners are only stored here, while getLayoutTouchListener returns the layout
 * listener to outside code.
 */
package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

import java.util.List;

import unnamed.RightBarTouchListener;
import unnamed.AvatarLoader;

/**
 * 侧边栏
 */
public class RightBar extends LinearLayout {
    /**
     * Static, so every RightBar shares the list most recently passed to setIndexLetter.
     */
    private static List<String> indexLetters;
    private LinearLayout rootLayout, letterLayout;
    private TextView letterView;
    private Context context;
    private LetterClickListener letterClickListener;
    private LetterTouchListener letterTouchListener;
    private LayoutTouchListener layoutTouchListener;

    private int tagIndex = 0;

    /**
     * Static accessor that reads the layout touch listener of the given bar.
     */
    public static LayoutTouchListener getLayoutTouchListener(RightBar rightBar) {
        return rightBar.layoutTouchListener;
    }

    public interface LetterClickListener {
        void onLetterClick(View view);
    }

    public interface LetterTouchListener {
        void onLetterTouch(View view, MotionEvent event);
    }

    public interface LayoutTouchListener {
        void onLayoutTouch(View view, MotionEvent event);
    }

    public void setOnLetterClickListener(LetterClickListener listener) {
        this.letterClickListener = listener;
    }

    public void setOnLetterTouchListener(LetterTouchListener listener) {
        this.letterTouchListener = listener;
    }

    public void setOnLayoutTouchListener(LayoutTouchListener listener) {
        this.layoutTouchListener = listener;
    }

    public RightBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RightBar(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 构建字母
     */
    private void buildLetterViews() {
        // Inflating with this as root attaches the layout to this bar; later builds reuse it.
        if (letterLayout == null) {
            rootLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.right_bar, this);
            letterLayout = (LinearLayout) rootLayout.findViewById(R.id.layout);
        } else {
            letterLayout.removeAllViews();
        }
        tagIndex = 0;
        int unitSize = AvatarLoader.getUnitSize(context), totalHeight = AvatarLoader.getTotalHeight(context);
        int density = 6 * unitSize;
        // Text size in pixels is the height left after reserving six units, split per letter: a
        // total height of 1200 and unit size 20 give (1200 - 120) / 27 = 40 px. The list must be
        // non-empty, or this integer division throws.
        int size = (totalHeight - density) / indexLetters.size();

        for (String key : indexLetters) {
            // The field ends up holding the last letter view built.
            letterView = new TextView(context);
            // Tags number the letter views from 0 in list order. The counter is a field, and
            // each build resets it.
            letterView.setTag(tagIndex);
            tagIndex++;
            letterView.setText(key);
            letterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            letterView.setTextColor(getResources().getColor(R.color.blue_light_title));
            letterView.setGravity(Gravity.CENTER_HORIZONTAL);
            letterLayout.addView(letterView);
        }
        // Set again on each build, replacing the listener attached by the previous build.
        letterLayout.setOnTouchListener(new RightBarTouchListener(this));
    }

    /**
     * 设置索引字母
     */
    public void setIndexLetter(final List<String> set) {
        // Building happens only here, so the bar shows no letters until this is called.
        indexLetters = set;
        buildLetterViews();
    }

}

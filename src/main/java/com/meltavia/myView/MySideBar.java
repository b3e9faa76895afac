/*
 * Draws a vertical strip of index letters and turns a finger moving along it into letter
 * selections. onDraw spaces the current list evenly down the view's height, keeps "#" as the last
 * entry and highlights the entry at selectedIndex. dispatchTouchEvent maps the touch y to the same
 * slots, updates selectedIndex, shows the letter in an optional TextView and reports each newly
 * touched letter to the listener. Lifting the finger clears the selection, the background and the
 * TextView.
 */
package com.meltavia.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltavia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MySideBar extends View {
    /**
     * Starts empty, so only "#" is drawn until a list is set; onDraw edits whichever list object
     * is held here in place.
     */
    public List<String> indexLetters = new ArrayList<>();
    /**
     * Static and shared: setDefaultLetters hands this same list object to every bar, so onDraw's
     * "#" handling acts on it directly.
     */
    public static List<String> defaultLetters = new ArrayList<>(Arrays.asList("A", "B","C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));

    public List<String> getIndexLetters() {
        return indexLetters;
    }

    /**
     * Keeps the caller's list object itself, so later changes by either side show here; then
     * requests a redraw.
     */
    public void setIndexLetters(final List<String> letterSet) {
        indexLetters = letterSet;
        invalidate();
    }

    public void setDefaultLetters() {
        indexLetters = defaultLetters;
        invalidate();
    }

    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView textView;

    public MySideBar(Context context) {
        super(context);
    }

    public MySideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView mTextDialog) {
        this.textView = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Moves "#" to the end of the list, adding it if absent, so it takes the bottom slot.
        if(indexLetters.contains("#")) {
            indexLetters.remove("#");
        }
        indexLetters.add("#");

        // Equal slots by integer division: a 540 px bar with 27 entries gives 20 px each, and
        // entry i gets its baseline at the bottom of its slot, 20 * (i + 1).
        int singleHeight = height / indexLetters.size();
        float xPos, yPos;
        for (int i = 0; i < indexLetters.size(); i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            //选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            xPos = width / 2 - paint.measureText(indexLetters.get(i)) / 2;
            yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters.get(i), xPos, yPos, paint);
            // Reset after each letter so the selected entry's colour and fake bold do not carry
            // into the next one; the loop sets the base style again on each pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;

        // Same slot mapping as onDraw: y = 105 on a 540 px bar with 27 entries gives (int) 5.25 =
        // 5, the sixth entry; results outside 0..size-1 fail the range check below.
        final int c = (int) (y / getHeight() * indexLetters.size());

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Every action other than UP, including DOWN, MOVE and CANCEL, shows the pressed
                // background; the listener and TextView are updated only when the slot changes, so
                // each letter is reported once per entry into it.
                setBackgroundResource(R.drawable.sidebar_background);
                if (oldSelected != c && c >= 0 && c < indexLetters.size() ) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(indexLetters.get(c));
                    }
                    if (textView != null) {
                        textView.setText(indexLetters.get(c));
                        textView.setVisibility(View.VISIBLE);
                    }

                    selectedIndex = c;
                    invalidate();
                }
                break;
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

/*
 * Scrolls the condition list as a finger drags along the letter bar, splitting the bar's height
 * into one equal band per entry of letterPositions; only move events act.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.meltavia.myView.RightBar;

class AllConditionsTouchListener implements RightBar.LayoutTouchListener {
    final AllConditionsFragment fragment;
    AllConditionsTouchListener(AllConditionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutTouch(View v, MotionEvent event) {
        int height = v.getHeight();
        // Integer division, e.g. a height of 520 pixels with 26 positions gives bands of 20
        // pixels.
        int eachHeight = height / fragment.letterPositions.size();
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            int moveY = (int)event.getY();
            if(moveY > 0 && moveY < height) {
                for(int i = 0; i < fragment.letterPositions.size(); i++) {
                    // moveY / eachHeight picks the band: with 20-pixel bands, y = 45 falls in band
                    // 2 and selects the row at letterPositions.get(2).
                    if((int)moveY / eachHeight == i) {
                        Log.d("currentLetter:", "" + i);
                        fragment.listView.setSelection(fragment.letterPositions.get(i));
                    }
                }
            }
            Log.d("height", "" + v.getHeight());
            Log.d("width", "" + v.getWidth());
            Log.d("滑动时X坐标", "" + event.getX());
            Log.d("滑动时y坐标", "" + event.getY());
        }
    }
}

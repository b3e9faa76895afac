/*
 * Scrolls the drug list as a finger drags along the letter bar, giving each entry of
 * letterPositions an equal band of the bar's height. Only move events act.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.meltavia.myView.RightBar;

class DrugSymptomaticTouchListener implements RightBar.LayoutTouchListener {
    final DrugSymptomaticFragment fragment;
    DrugSymptomaticTouchListener(DrugSymptomaticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutTouch(View v, MotionEvent event) {
        int height = v.getHeight();
        // Integer division, e.g. 540 pixels with 27 positions gives bands of 20 pixels.
        int eachHeight = height / fragment.letterPositions.size();
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            int moveY = (int)event.getY();
            if(moveY > 0 && moveY < height) {
                for(int i = 0; i < fragment.letterPositions.size(); i++) {
                    // With 20-pixel bands, y = 65 lands in band 3 and the list jumps to
                    // letterPositions.get(3); a y in the leftover pixels below the last full band
                    // matches no index and moves nothing.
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

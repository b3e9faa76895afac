/*
 * Handles a tap on the picture screen's back control as a press of the back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.ViewPic;

public class ViewPicBackListener implements View.OnClickListener {

    final ViewPic pic;

    public ViewPicBackListener(ViewPic pic) {
        this.pic = pic;
    }

    @Override
    public void onClick(View v) {
        pic.onBackPressed();
    }
}

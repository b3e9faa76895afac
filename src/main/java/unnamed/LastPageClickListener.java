package unnamed;

import android.view.View;

import com.meltavia.activity.GetPictureGuideActivity;

/**
 * The last guide page: offers the camera / gallery choice.
 */
public class LastPageClickListener implements View.OnClickListener {
    final GetPictureGuideActivity activity;

    public LastPageClickListener(GetPictureGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showActionDialog();
    }
}

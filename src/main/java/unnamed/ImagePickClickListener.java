package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.GetPictureGuideActivity;
import com.meltavia.activity.PictureUploadActivity;

/**
 * Closes the choice dialog and opens the upload screen with "action" 200, as the home page's
 * photo choice does (PictureUpload*ClickListener).
 */
public class ImagePickClickListener implements View.OnClickListener {
    final GetPictureGuideActivity activity;

    public ImagePickClickListener(GetPictureGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GetPictureGuideActivity.getActionDialog(activity).dismiss();
        Intent intent = new Intent(activity, PictureUploadActivity.class);
        intent.putExtra("action", 200);
        activity.startActivity(intent);
    }
}

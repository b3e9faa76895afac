package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.MainActivity;
import com.meltavia.activity.ViewPagerGuideActivity;

/**
 * The last guide page's button: opens the main screen and closes the guide.
 */
public class GuideStartClickListener implements View.OnClickListener {
    final ViewPagerGuideActivity activity;

    public GuideStartClickListener(ViewPagerGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

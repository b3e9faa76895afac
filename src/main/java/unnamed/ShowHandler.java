/*
 * Handler that drives the show activity's loading steps from message codes: 0 requests hospital
 * data, 1 shows the no-data layout and hides the tab bar, and 291 builds the fragments.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.HospitalShowActivity;

public class ShowHandler extends Handler{

    final HospitalShowActivity activity;

    public ShowHandler(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 0, 1 and 291 fall through the switch and are ignored.
        switch (msg.what) {
            case 0:
                HospitalShowActivity.requestHospitalDataOf(activity, "");
                break;
            case 1:
                LinearLayout layout = (LinearLayout) activity.findViewById(R.id.no_data);
                layout.setVisibility(View.VISIBLE);
                HospitalShowActivity.getTabView(activity).setVisibility(View.GONE);
                break;
            case 291:
                activity.initFragments();
                break;
        }
    }
}

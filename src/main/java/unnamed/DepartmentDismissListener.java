/*
 * Dismiss listener that calls collapseIcon on the show activity each time the popup it is attached
 * to closes.
 */
package unnamed;

import android.widget.PopupWindow;

import com.meltavia.activity.HospitalShowActivity;

public class DepartmentDismissListener implements PopupWindow.OnDismissListener {

    final HospitalShowActivity activity;

    public DepartmentDismissListener(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.collapseIcon();
    }
}

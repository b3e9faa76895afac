/*
 * Attaches the department views once they are built. On message 291 it adds the title as the first
 * child, then each department header in list order, then hides the progress layout and shows the
 * content. It ignores all other codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavia.myView.HospitalAreaView;

class DepartmentRankingHandler extends Handler {
    final DepartmentRankingFragment fragment;

    DepartmentRankingHandler(DepartmentRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 291:
                // The title goes in first so that it sits above every department header.
                fragment.contentLayout.addView(fragment.titleView);
                for (HospitalAreaView groupView: fragment.groupViews) {
                    fragment.contentLayout.addView(groupView);
                }

                fragment.progressLayout.setVisibility(View.GONE);
                fragment.contentLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}

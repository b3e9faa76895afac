/*
 * Footer click handler for PrescriptionFragment's list. It opens MoreDiseaseActivity with the
 * userId for result under request code 9; when that activity returns, the fragment's
 * onActivityResult reloads the channels.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.MoreDiseaseActivity;

class MoreDiseaseClickListener implements View.OnClickListener {
    final PrescriptionFragment fragment;

    MoreDiseaseClickListener(PrescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(AppUtils.getAppContext(), MoreDiseaseActivity.class);
        intent.putExtra("userId", fragment.userId);
        fragment.startActivityForResult(intent, 9);
    }
}

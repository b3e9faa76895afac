package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

/**
 * 单击事件响应方法
 */
public class PrescriptionListItemClickListener implements AdapterView.OnItemClickListener {

    final PrescriptionListActivity activity;

    public PrescriptionListItemClickListener(PrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position > 0 && PrescriptionListActivity.getPrescriptions(activity) != null) {
            Intent intent;
            // position counts one leading row, so position 0 gives index -1. The leading row and a
            // null list are skipped. The prescription id is sent both as the data URI and as
            // extra "id".
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(PrescriptionListActivity.getPrescriptions(activity).get(position - 1).getId()),
                    activity.getApplicationContext(),
                    PrescriptionShowPicVer150Activity.class);

            intent.putExtra("typeId", 1);
            intent.putExtra("id", PrescriptionListActivity.getPrescriptions(activity).get(position - 1).getId());
            activity.startActivity(intent);
        }
    }

}

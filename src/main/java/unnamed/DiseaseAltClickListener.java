/*
 * On click, opens DiseaseShowActivity with the disease name fixed at construction as its "name"
 * extra. The Intent is built from the application context and started from the activity, and the
 * same name is sent on every click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DiseaseShowActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class DiseaseAltClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final String name;

    public DiseaseAltClickListener(PrescriptionShowPicVer150Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), DiseaseShowActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}

/*
 * On click, opens DiseaseShowActivity for the stored disease name under the "name" extra. Unlike
 * the prescription-specific variant, it accepts any Activity as the launching context.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DiseaseShowActivity;

public class DiseaseClickListener implements View.OnClickListener {

    final Activity activity;
    final String name;

    public DiseaseClickListener(Activity activity, String name) {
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

/*
 * Opens the page for one condition listed on a prescription when its row is tapped. A condition
 * whose exist flag is set goes to the condition detail screen, with its name used as the intent's
 * data URI and also put in the extras together with its reference type. Any other condition starts
 * a search screen for its name, with search type "condition". A listener built with a null
 * condition does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

public class ConditionClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final Prescription.PrescriptionCondition condition;

    public ConditionClickListener(PrescriptionShowPicVer150Activity activity, Prescription.PrescriptionCondition condition) {
        this.activity = activity;
        this.condition = condition;
    }

    @Override
    public void onClick(View v) {
        if (condition == null) {
            return;
        }

        if (condition.getExist()) {
            // Uri.parse does not validate its input, so a plain condition name becomes the
            // intent's data as it stands. The detail screen also gets the name from the bundle.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(condition.getName()),
                    activity.getApplicationContext(), ConditionShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", condition.getName());
            bundle.putString("referenceType", condition.getReferenceType());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
            // EachSearchActivity reads the keyword under the literal key "keyWord".
            intent.putExtra("keyWord", condition.getName());
            intent.putExtra("searchType", "condition");
            activity.startActivity(intent);
        }
    }
}

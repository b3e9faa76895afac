/*
 * Opens a condition from the condition list of PrescriptionShowPicOldActivity. Each row must hold
 * a Prescription.PrescriptionCondition, and its exist flag picks the path. Known conditions go to
 * ConditionShowActivity with name and reference type extras. Others go to EachSearchActivity as a
 * keyword search of type "condition".
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Prescription;

/**
 * A row of the older prescription page's condition list: a known condition opens its page, any
 * other is searched for by name.
 */
public class IllnessItemClickListener implements AdapterView.OnItemClickListener {

    final PrescriptionShowPicOldActivity activity;

    public IllnessItemClickListener(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prescription.PrescriptionCondition condition = (Prescription.PrescriptionCondition) parent.getItemAtPosition(position);
        if (condition.getExist()) {
            // The intent carries ACTION_VIEW and the name parsed as its data Uri, but the explicit
            // class still decides which activity opens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(condition.getName()),
                    activity.getApplicationContext(), ConditionShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", condition.getName());
            bundle.putString("referenceType", condition.getReferenceType());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), EachSearchActivity.class);
            // The key is spelled "keyWord", and EachSearchActivity must read it with the same
            // case.
            intent.putExtra("keyWord", condition.getName());
            intent.putExtra("searchType", "condition");
            activity.startActivity(intent);
        }
    }
}

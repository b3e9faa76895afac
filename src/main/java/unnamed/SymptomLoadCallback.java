/*
 * Does for a symptom what DiseaseLoadCallback does for a disease. A non-null reply is stored in
 * ConditionShowActivity, and its related symptom and disease names become the new selection lists.
 * Prescriptions and the query are then started, and renderSymptom and showContent draw and reveal
 * the screen. A null reply leaves the activity untouched.
 */
package unnamed;

import android.util.Log;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.domain.Symptom;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SymptomLoadCallback implements Callback {
    final ConditionShowActivity activity;

    public SymptomLoadCallback(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleSymptom((Symptom) o, response);
    }

    public void handleSymptom(Symptom result, Response response) {
        if (result != null) {
            ConditionShowActivity.setSymptom(activity, result);
            // Both lists are replaced, so no names remain from an earlier load. For example, with
            // related diseases [x] and no related symptoms, the symptom list ends empty and the
            // disease list holds x.
            ConditionShowActivity.setSymptomSelection(activity, new ArrayList());
            ConditionShowActivity.setDiseaseSelection(activity, new ArrayList());
            if (ConditionShowActivity.getSymptom(activity).getRelatedSymptoms() != null) {
                for (String s : ConditionShowActivity.getSymptom(activity).getRelatedSymptoms()) {
                    ConditionShowActivity.getSymptomSelection(activity).add(s);
                }
            }
            if (ConditionShowActivity.getSymptom(activity).getRelatedDiseases() != null) {
                for (String s : ConditionShowActivity.getSymptom(activity).getRelatedDiseases()) {
                    ConditionShowActivity.getDiseaseSelection(activity).add(s);
                }
            }
            ConditionShowActivity.loadPrescriptions(activity, ConditionShowActivity.getCondition(activity));
            ConditionShowActivity.submitQuery(activity, "");
            ConditionShowActivity.renderSymptom(activity);
            ConditionShowActivity.showContent(activity);
            Log.d("result=============", ConditionShowActivity.getSymptom(activity).toString());
        }
    }

    @Override
    public void failure(RetrofitError e) {
        Log.i("error", e.toString());
        // A failure whose message is exactly "404 Not Found" switches to the no-data view; any
        // other error is logged and the screen does not change.
        if ("404 Not Found".equals(e.getMessage())) {
            ConditionShowActivity.showNoData(activity);
        }
    }
}

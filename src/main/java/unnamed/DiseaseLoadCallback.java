/*
 * Fills ConditionShowActivity with a disease fetched from the server. A non-null reply is stored
 * and its related names are copied into fresh selection lists. It then starts the prescription
 * load and the query, and renders and shows the content. A null reply changes nothing.
 * SymptomLoadCallback runs the same steps for a symptom.
 */
package unnamed;

import android.util.Log;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.domain.Disease;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiseaseLoadCallback implements Callback {
    final ConditionShowActivity activity;

    public DiseaseLoadCallback(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleDisease((Disease) o, response);
    }

    public void handleDisease(Disease result, Response response) {
        if (result != null) {
            ConditionShowActivity.setDisease(activity, result);
            // Fresh lists keep names from an earlier load from piling up. For example, related
            // symptoms [a, b] with null related diseases give a symptom list of [a, b] and an
            // empty disease list.
            ConditionShowActivity.setSymptomSelection(activity, new ArrayList());
            ConditionShowActivity.setDiseaseSelection(activity, new ArrayList());
            if (ConditionShowActivity.getDisease(activity).getRelatedSymptoms() != null) {
                for (String s : ConditionShowActivity.getDisease(activity).getRelatedSymptoms()) {
                    ConditionShowActivity.getSymptomSelection(activity).add(s);
                }
            }
            if (ConditionShowActivity.getDisease(activity).getRelatedDiseases() != null) {
                for (String s : ConditionShowActivity.getDisease(activity).getRelatedDiseases()) {
                    ConditionShowActivity.getDiseaseSelection(activity).add(s);
                }
            }
            ConditionShowActivity.loadPrescriptions(activity, ConditionShowActivity.getCondition(activity));
            ConditionShowActivity.submitQuery(activity, "");
            ConditionShowActivity.renderDisease(activity);
            ConditionShowActivity.showContent(activity);
            Log.d("result=============", ConditionShowActivity.getDisease(activity).toString());
        }
    }

    @Override
    public void failure(RetrofitError e) {
        Log.i("error", e.toString());
        // Only the exact message "404 Not Found" shows the no-data view; any other failure is just
        // logged.
        if ("404 Not Found".equals(e.getMessage())) {
            ConditionShowActivity.showNoData(activity);
        }
    }
}

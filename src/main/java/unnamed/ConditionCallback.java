/*
 * Retrofit callback that fills a ConditionShowActivity from a fetched Condition, which carries
 * either a disease or a symptom. On success it stores the entry on the activity and sets the
 * reference type to "disease" or "symptom". It then rebuilds the symptom and disease selection
 * lists from the entry's related names. Last it loads prescriptions, submits an empty query,
 * renders the entry and shows the content, in that order. All state lives in the activity and is
 * reached through its static accessors.
 */
package unnamed;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.domain.Condition;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConditionCallback implements Callback<Condition> {
    private final ConditionShowActivity activity;

    public ConditionCallback(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Condition condition, Response response) {
        // A disease wins when both are present; if the condition carries neither, nothing on the
        // screen changes.
        if (condition.getDisease() != null) {
            ConditionShowActivity.setDisease(activity, condition.getDisease());
            ConditionShowActivity.setReferenceType(activity, "disease");
            // New lists are assigned on each success so names from an earlier load never remain; a
            // null related list leaves the matching selection empty.
            ConditionShowActivity.setSymptomSelection(activity, new ArrayList<>());
            ConditionShowActivity.setDiseaseSelection(activity, new ArrayList<>());
            if (ConditionShowActivity.getDisease(activity).getRelatedSymptoms() != null) {
                for (String symptom : ConditionShowActivity.getDisease(activity).getRelatedSymptoms()) {
                    ConditionShowActivity.getSymptomSelection(activity).add(symptom);
                }
            }
            if (ConditionShowActivity.getDisease(activity).getRelatedDiseases() != null) {
                for (String disease : ConditionShowActivity.getDisease(activity).getRelatedDiseases()) {
                    ConditionShowActivity.getDiseaseSelection(activity).add(disease);
                }
            }
            ConditionShowActivity.loadPrescriptions(activity, condition);
            ConditionShowActivity.submitQuery(activity, "");
            ConditionShowActivity.renderDisease(activity);
            ConditionShowActivity.showContent(activity);
        } else if (condition.getSymptom() != null) {
            // Same sequence as the disease branch, but it ends with renderSymptom instead of
            // renderDisease.
            ConditionShowActivity.setSymptom(activity, condition.getSymptom());
            ConditionShowActivity.setReferenceType(activity, "symptom");
            ConditionShowActivity.setSymptomSelection(activity, new ArrayList<>());
            ConditionShowActivity.setDiseaseSelection(activity, new ArrayList<>());
            if (ConditionShowActivity.getSymptom(activity).getRelatedSymptoms() != null) {
                for (String symptom : ConditionShowActivity.getSymptom(activity).getRelatedSymptoms()) {
                    ConditionShowActivity.getSymptomSelection(activity).add(symptom);
                }
            }
            if (ConditionShowActivity.getSymptom(activity).getRelatedDiseases() != null) {
                for (String disease : ConditionShowActivity.getSymptom(activity).getRelatedDiseases()) {
                    ConditionShowActivity.getDiseaseSelection(activity).add(disease);
                }
            }
            ConditionShowActivity.loadPrescriptions(activity, condition);
            ConditionShowActivity.submitQuery(activity, "");
            ConditionShowActivity.renderSymptom(activity);
            ConditionShowActivity.showContent(activity);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Only an error whose message is exactly "404 Not Found" shows the no-data state; any
        // other failure leaves the screen as it was.
        if ("404 Not Found".equals(retrofitError.getMessage())) {
            ConditionShowActivity.showNoData(activity);
        }
    }
}

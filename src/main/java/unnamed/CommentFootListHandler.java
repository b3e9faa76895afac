/*
 * Builds the list of prescriptions with their counts after the per-prescription count requests
 * have answered. The activity holds the prescriptions and a list of count results that those
 * requests fill. Each message 291 compares the sizes of the two lists. Only when the sizes match
 * does it pair the counts with the prescriptions by id and put a new PrescriptionAdapter on the
 * list view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.PrescriptionCommentFootListActivity;
import com.meltavia.domain.ApiCommentFootprintNumResult;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Message 291: once every prescription has its counts, lists the prescriptions with their comment
 * and view counts (matched by id), as the current prescription list does.
 */
public class CommentFootListHandler extends Handler {
    final PrescriptionCommentFootListActivity activity;

    public CommentFootListHandler(PrescriptionCommentFootListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != 291) {
            return;
        }
        List<Prescription> prescriptions = PrescriptionCommentFootListActivity.getPrescriptions(activity);
        List<ApiCommentFootprintNumResult> nums = PrescriptionCommentFootListActivity.getFootprintNums(activity);
        // Equal sizes stand for "every request has answered". With 5 prescriptions and 3 results
        // the message is dropped, and nothing is shown until a 291 arrives with all 5 results.
        if (prescriptions.size() != nums.size()) {
            return;
        }
        List<Integer> commentCounts = new ArrayList<Integer>();
        List<Integer> viewCounts = new ArrayList<Integer>();
        // The counts follow the order of the prescriptions, not the order in which the results
        // arrived. A prescription without a matching id adds no counts, so the count lists can end
        // up shorter than the prescription list.
        for (Prescription prescription : prescriptions) {
            for (ApiCommentFootprintNumResult num : nums) {
                if (prescription.getId().equals(num.getId())) {
                    commentCounts.add(num.getCommentNum());
                    viewCounts.add(num.getFootprint());
                    break;
                }
            }
        }
        PrescriptionCommentFootListActivity.setAdapter(activity, new PrescriptionAdapter(activity, prescriptions, commentCounts, viewCounts));
        PrescriptionCommentFootListActivity.getListView(activity).setAdapter(PrescriptionCommentFootListActivity.getAdapter(activity));
    }
}

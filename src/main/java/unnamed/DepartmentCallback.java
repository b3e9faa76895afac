/*
 * Retrofit callback that turns a department aggregation response into the show activity's
 * department lists and then opens the department popup. success casts the body to Es and passes it
 * to handleDepartments. That method rebuilds five lists on the activity: one holding every name
 * and four keyed by bucket category. These lists are shared activity state that the popup reads,
 * so they must be filled before showDepartmentPopup is called.
 */
package unnamed;

import android.util.Log;

import com.meltavia.R;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.domain.Department;
import com.meltavia.domain.Es;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DepartmentCallback implements Callback {

    final HospitalShowActivity activity;

    public DepartmentCallback(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object e, Response response) {
        this.handleDepartments((Es) e, response);
    }

    public void handleDepartments(Es es, Response response) {
        // Fresh lists are made on each response, so repeated loads never accumulate names left
        // over from earlier calls.
        activity.allDepartments = new ArrayList<String>();
        activity.internalDepartments = new ArrayList<String>();
        activity.surgicalDepartments = new ArrayList<String>();
        activity.gpDepartments = new ArrayList<String>();
        activity.otherDepartments = new ArrayList<String>();
        // The localized 'all' label goes only into allDepartments and comes first, so it sits at
        // position 0 of the combined list and in no category list.
        activity.allDepartments.add(activity.getResources().getString(R.string.department_type_all));

        // Each outer bucket is a category identified by its key; its nested name buckets hold the
        // department names.
        List<Department.Buckets> buckets = es.getResult().getDepartmentType().getBuckets();

        Log.i("department", buckets.toString());
        if (!buckets.isEmpty()) {
            Log.i("aaaaaaaaaaaaaa", "==============" + buckets.get(0).getKey());
        }

        for (Department.Buckets bucket : buckets) {

            List<Department.Buckets> type = bucket.getName().getBuckets();

            for (Department.Buckets typeEach : type) {

                String name = typeEach.getKey();

                // Every name goes into allDepartments. Only the keys internal, surgical, gp and
                // other also route it to a category list, so a bucket keyed 'dental' would add to
                // allDepartments alone.
                activity.allDepartments.add(name);
                if (bucket.getKey().equals("internal")) {
                    activity.internalDepartments.add(name);

                } else if (bucket.getKey().equals("surgical")) {
                    activity.surgicalDepartments.add(name);
                } else if (bucket.getKey().equals("gp")) {
                    activity.gpDepartments.add(name);
                } else if (bucket.getKey().equals("other")) {
                    activity.otherDepartments.add(name);
                }
            }
        }

        // Called last so the popup reads fully populated lists.
        HospitalShowActivity.showDepartmentPopup(activity);
    }

    @Override
    public void failure(RetrofitError retrofitError) {

    }
}

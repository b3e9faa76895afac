/*
 * Retrofit callback that hands a successful area list to the province adapter of
 * HospitalProvinceListActivity.
 */
package unnamed;

import com.meltavia.activity.HospitalProvinceListActivity;
import com.meltavia.domain.Area;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The provinces and their areas for the older hospital wiki's area tab.
 */
public class AreaCallback implements Callback<List<Area>> {
    final HospitalProvinceListActivity activity;

    public AreaCallback(HospitalProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<Area> areas, Response response) {
        // A null body leaves the adapter's current areas as they are.
        if (areas != null) {
            HospitalProvinceListActivity.getProvinceAdapter(activity).setAreas(areas);
        }
    }

    /**
     * A failed request changes nothing.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
    }
}

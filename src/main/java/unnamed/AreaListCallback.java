/*
 * Receives an area list from a Retrofit request and hands it to the fragment to render, hiding the
 * fragment's progress bar afterwards.
 */
package unnamed;

import android.view.View;

import com.meltavia.domain.Area;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AreaListCallback implements Callback<List<Area>> {
    final HospitalAreaFragment fragment;

    AreaListCallback(HospitalAreaFragment fragment) {
        this.fragment = fragment;
    }

    public void success(List<Area> areas, Response response) {
        showAreas(areas, response);
    }

    public void showAreas(List<Area> areas, Response response) {
        // A null list leaves the progress bar showing. A failure or a non-null list hides it.
        if (areas != null) {
            fragment.renderAreas(areas);
            fragment.bar.setVisibility(View.GONE);
        }
    }

    public void failure(RetrofitError retrofitError) {
        String str = retrofitError.getMessage();
        fragment.bar.setVisibility(View.GONE);
        if ("404 Not Found".equals(str)) {
        } else {
        }
    }
}

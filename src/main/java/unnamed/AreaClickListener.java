/*
 * Opens the hospital list screen for one clicked area, passing the area's name under a key chosen
 * by its type, plus the province name. Each instance is bound to one area, so a row's click opens
 * that row's area.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalAreaListActivity;
import com.meltavia.domain.Area;

class AreaClickListener implements View.OnClickListener {
    final HospitalAreaFragment fragment;
    final Area area;
    final String provinceName;

    AreaClickListener(HospitalAreaFragment fragment, Area area, String provinceName) {
        this.fragment = fragment;
        this.area = area;
        this.provinceName = provinceName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), HospitalAreaListActivity.class);
        Bundle bundle = new Bundle();
        // An area type other than "city" or "district" adds no area name, so the list screen then
        // receives only the province name.
        if (area.getAreaType().equals("city")) {
            bundle.putString("cityName", area.getName());
        } else if (area.getAreaType().equals("district")) {
            bundle.putString("districtName", area.getName());
        }
        bundle.putString("provinceName", provinceName);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}

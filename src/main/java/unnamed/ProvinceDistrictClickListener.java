/*
 * Starts the older hospital list for the tapped area. The area name goes under a key chosen by the
 * area's type, and the province name is sent as well.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalListActivity;
import com.meltavia.activity.HospitalProvinceListActivity;
import com.meltavia.domain.Area;

/**
 * Opens the older hospital list of the tapped city or district, with the extras that the current
 * area tab sends (AreaClickListener).
 */
public class ProvinceDistrictClickListener implements View.OnClickListener {
    final HospitalProvinceListActivity activity;
    final Area area;
    final String provinceName;

    public ProvinceDistrictClickListener(HospitalProvinceListActivity activity, Area area, String provinceName) {
        this.activity = activity;
        this.area = area;
        this.provinceName = provinceName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HospitalListActivity.class);
        Bundle bundle = new Bundle();
        // getAreaType must be non-null. A type other than "city" or "district" puts no area name
        // in the bundle, so only provinceName is sent.
        if (area.getAreaType().equals("city")) {
            bundle.putString("cityName", area.getName());
        } else if (area.getAreaType().equals("district")) {
            bundle.putString("districtName", area.getName());
        }
        // The province name is included whatever the area type.
        bundle.putString("provinceName", provinceName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

/*
 * Binds a list of hospitals to simple rows showing each hospital's name. The list can be replaced
 * or appended to, and attached views are notified each time. Null arguments are ignored, and a
 * null list gives a count of zero and reports empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Hospital;

import java.util.ArrayList;
import java.util.List;

public class HospitalListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<Hospital> hospitals;

    @Override
    public Object getItem(int position) {
        return getHospital(position);
    }

    public HospitalListAdapter(Context context, List<Hospital> hospitals) {
        this.hospitals = hospitals;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return hospitals == null ? 0 : hospitals.size();
    }

    /**
     * Assumes a list is set and the position is below getCount; no checks are made.
     */
    public Hospital getHospital(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given list itself rather than a copy, so the caller's later changes show after the
     * next notify.
     */
    public void setHospitals(List<Hospital> hospitals) {
        if (hospitals != null) {
            this.hospitals = hospitals;
            notifyDataSetChanged();
        }
    }

    /**
     * With no list yet, a new one is created; otherwise hospitals are appended into the list first
     * passed in, so that list must accept additions.
     */
    public void addHospitals(List<Hospital> hospitals) {
        if (hospitals != null) {
            if (this.hospitals == null) {
                this.hospitals = new ArrayList<Hospital>();
            }
            this.hospitals.addAll(hospitals);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return hospitals == null || super.isEmpty();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Hospital hospital = getHospital(position);
        // A recycled row is reused, and its name text is looked up and set again on each bind.
        if (v == null) {
            v = inflater.inflate(R.layout.hospital_list_item, parent, false);
        }

        ((TextView) v.findViewById(R.id.name)).setText(hospital.getName());
        return v;
    }
}

/*
 * Adapts a list of Doctor objects to a ListView, one single-line row per doctor, and reuses
 * recycled row views. setDoctors swaps the backing list and addDoctors appends to the current one;
 * both call notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Doctor;

import java.util.List;

/**
 * Rows of the older doctor list: name, medical title and department.
 */
public class DoctorAdapter extends BaseAdapter {
    private final Context context;
    private final String token;
    private List<Doctor> doctors;

    public DoctorAdapter(Context context, String token, List<Doctor> doctors) {
        this.context = context;
        this.token = token;
        this.doctors = doctors;
    }

    public void setDoctors(List<Doctor> doctors) {
        this.doctors = doctors;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list held at that moment, so the caller's list object is changed in place and
     * must support addAll.
     */
    public void addDoctors(List<Doctor> doctors) {
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.general_simple_list_item, parent, false);
        }
        // Name, title and department are joined with two spaces each, and a missing title becomes
        // empty; name "N", no title and department "D" give "N    D".
        Doctor doctor = doctors.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(doctor.getName() + "  "
                + (doctor.getMedicalTitle() == null ? "" : doctor.getMedicalTitle()) + "  "
                + (doctor.getDepartment() == null ? "" : doctor.getDepartment()));
        return convertView;
    }
}

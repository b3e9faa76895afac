/*
 * Lists a hospital's doctors with a circular avatar, name, title, hospital and department, binding
 * recycled rows through a ViewHolder. A null or empty avatar path shows a bundled drawable. Any
 * other path is joined to a base URL, read from a system property with a built-in default, and
 * handed to PhotoLoader. The doctor list must be non-null, and getItem and getItemId return
 * constants rather than looking up rows.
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
import com.meltavia.myView.CircleImageView;

import java.util.List;

public class HospitalDoctorAdapter extends BaseAdapter {

    static class ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView titleView;
        private TextView hospitalView;
        private TextView departmentView;

        private ViewHolder() {
        }
    }

    private List<Doctor> doctors;
    private LayoutInflater inflater;
    private Context context;

    public HospitalDoctorAdapter(Context context, List<Doctor> items) {
        this.context = context;
        doctors = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There is no null check, so the list given to the constructor must not be null.
        return doctors.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every index, so callers need their own reference to the doctor list to
        // find the clicked doctor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Views are looked up once per inflated row and kept in the holder set as the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hospital_doctor_list, null);

            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.doctor_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.doctor_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.medical_title);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.hospital);
            holder.departmentView = (TextView) convertView.findViewById(R.id.department);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String avatarUrl = doctors.get(position).getAvatar();
        // Both the null and the empty case set the drawable explicitly, so a recycled row does not
        // keep the previous doctor's photo.
        if (avatarUrl == null) {
            holder.avatarView.setImageResource(R.drawable.doctor);
        } else if (!avatarUrl.isEmpty()) {
            // The base comes from a system property, with a built-in default when the property is
            // unset; an avatar path of a/b.jpg becomes the base followed by /a/b.jpg.
            final String baseAvatarUrl = System.getProperty("meltavia.files", "http://images.example") + "/" + doctors.get(position).getAvatar();
            PhotoLoader.loadPhoto(baseAvatarUrl, holder.avatarView, doctors.get(position).getAvatar());
        } else {
            holder.avatarView.setImageResource(R.drawable.doctor);
        }

        // These fields are written on every bind, so recycled rows show only this doctor's values.
        holder.nameView.setText(doctors.get(position).getName());
        holder.titleView.setText(doctors.get(position).getMedicalTitle());
        holder.hospitalView.setText(doctors.get(position).getHospital());
        holder.departmentView.setText(doctors.get(position).getDepartment());

        return convertView;
    }

}

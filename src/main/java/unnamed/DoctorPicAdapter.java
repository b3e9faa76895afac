/*
 * Shows Doctor entries in a picture-style row layout. getView inflates a new row on each call,
 * ignoring convertView, and stores the looked-up views in adapter fields that are overwritten on
 * the next call. Name, hospital, title and department come from the doctor, a verified icon is
 * shown for recognised doctors, and the avatar is loaded into the recognised-icon image view.
 * setDoctors and appendDoctors replace or extend the list and refresh the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Doctor;

import java.util.ArrayList;
import java.util.List;

public class DoctorPicAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private List<Doctor> doctors;
    private final LayoutInflater inflater;
    /**
     * With at least two doctors and this flag true, only the row at position 2 hides its divider;
     * otherwise only the last row does.
     */
    private boolean showDivider = true;

    @Override
    public Object getItem(int position) {
        return getDoctor(position);
    }

    private ImageView recognisedIconView;
    private ImageView avatarView;
    private ImageView verifiedIconView;
    private TextView hospitalView;
    private TextView nameView;
    private TextView titleView;
    private TextView departmentView;

    public DoctorPicAdapter(Context context, String source, List<Doctor> doctors) {
        this.doctors = doctors;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
    }

    /**
     * Same as the three-argument constructor, but lets the caller turn off the position-2 divider
     * rule.
     */
    public DoctorPicAdapter(Context context, String source, List<Doctor> doctors, boolean _showDivider) {
        this.doctors = doctors;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
        this.showDivider = _showDivider;
    }

    private Context context;

    private String source;

    @Override
    public int getCount() {
        return doctors == null ? 0 : doctors.size();
    }

    public Doctor getDoctor(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null list is ignored, so the rows already shown stay.
     */
    public void setDoctors(List<Doctor> doctors) {
        if (doctors != null) {
            this.doctors = doctors;
            notifyDataSetChanged();
        }
    }

    /**
     * Creates a list when none exists, then appends to the held list and refreshes.
     */
    public void appendDoctors(List<Doctor> doctors) {
        if (doctors != null) {
            if (this.doctors == null) {
                this.doctors = new ArrayList<Doctor>();
            }
            this.doctors.addAll(doctors);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return doctors == null ? true : super.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Doctor doctor = getDoctor(position);
        // Because a new row is inflated on every call, no visibility change made for an earlier
        // row can carry over to this one.
        convertView = inflater.inflate(R.layout.doctor_list_pic_item, parent, false);

        nameView = (TextView) convertView.findViewById(R.id.doctor_name);
        hospitalView = (TextView) convertView.findViewById(R.id.doc_hospital);
        titleView = (TextView) convertView.findViewById(R.id.doc_medical_title);
        departmentView = (TextView) convertView.findViewById(R.id.doc_department);
        recognisedIconView = (ImageView) convertView.findViewById(R.id.comment_user_img);
        avatarView = (ImageView) convertView.findViewById(R.id.doctor_avata);
        verifiedIconView = (ImageView) convertView.findViewById(R.id.comment_user_img_v);
        // The avatar image view is hidden; the avatar picture is shown in the recognised-icon view
        // instead.
        avatarView.setVisibility(View.GONE);

        if (doctor != null) {
            nameView.setText(doctor.getName());
            hospitalView.setText(doctor.getHospital());
            titleView.setText(doctor.getMedicalTitle());
            departmentView.setText(doctor.getDepartment());
            // The verified icon is made visible only for recognised doctors; for other doctors it
            // keeps the layout's visibility.
            if (doctor.isRecognised()) {
                verifiedIconView.setVisibility(View.VISIBLE);
            }
        }

        // Examples: five doctors with showDivider true hide the line only at index 2; showDivider
        // false with four doctors hides it at index 3; a single doctor hides it at index 0.
        if (doctors.size() >= 2 && showDivider) {
            if (position == 2) {
                TextView line = (TextView) convertView.findViewById(R.id.line);
                line.setVisibility(View.GONE);
            }
        } else {
            if (position == doctors.size() - 1) {
                TextView line = (TextView) convertView.findViewById(R.id.line);
                line.setVisibility(View.GONE);
            }
        }

        // This call sits outside the null check above, so it reads the avatar from the doctor at
        // this position directly.
        AvatarLoader.loadAvatar(doctor.getAvatar(), context, recognisedIconView, 100, 100);

        return convertView;
    }
}

/*
 * Shows favorite doctors, wrapped in PageFavoriteItem, in the same picture row layout as the
 * doctor list. getView inflates a new row on every call and stores the looked-up views in adapter
 * fields that are overwritten each time. When the item has a source, name, hospital and title are
 * filled, the avatar view is hidden, a verified icon is shown for recognised doctors, and the
 * avatar is loaded into the recognised-icon view. setItems and appendItems replace or extend the
 * list and refresh the view.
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
import com.meltavia.domain.PageFavoriteItem;

import java.util.ArrayList;
import java.util.List;

public class PageFavoriteDoctorAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private List<PageFavoriteItem<Doctor>> items;
    private final LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getFavoriteItem(position);
    }

    private ImageView recognisedIconView;
    private ImageView avatarView;
    private ImageView verifiedIconView;
    private TextView hospitalView;
    private TextView nameView;
    private TextView titleView;
    private TextView departmentView;

    public PageFavoriteDoctorAdapter(Context context, String source, List<PageFavoriteItem<Doctor>> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
    }

    private Context context;

    private String source;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public PageFavoriteItem<Doctor> getFavoriteItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument is ignored and the current favorites stay shown.
     */
    public void setItems(List<PageFavoriteItem<Doctor>> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Creates the list when it is null, then appends to it and refreshes.
     */
    public void appendItems(List<PageFavoriteItem<Doctor>> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<PageFavoriteItem<Doctor>>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        // A null list reports empty; otherwise BaseAdapter answers with getCount() == 0.
        return items == null ? true : super.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageFavoriteItem<Doctor> item = getFavoriteItem(position);

        // A row is inflated on every call, so any visibility changes below apply only to this row.
        convertView = inflater.inflate(R.layout.doctor_list_pic_item, parent, false);

        nameView = (TextView) convertView.findViewById(R.id.doctor_name);
        hospitalView = (TextView) convertView.findViewById(R.id.doc_hospital);
        titleView = (TextView) convertView.findViewById(R.id.doc_medical_title);
        recognisedIconView = (ImageView) convertView.findViewById(R.id.comment_user_img);
        avatarView = (ImageView) convertView.findViewById(R.id.doctor_avata);
        verifiedIconView = (ImageView) convertView.findViewById(R.id.comment_user_img_v);

        // Without a source, the row keeps the layout's default texts and its avatar view stays
        // visible.
        if (item.getSource() != null) {
            nameView.setText(item.getSource().getName());
            hospitalView.setText(item.getSource().getHospital());
            titleView.setText(item.getSource().getMedicalTitle());
            // The avatar view is hidden because the avatar picture is loaded into the
            // recognised-icon view further down.
            avatarView.setVisibility(View.GONE);
            if (item.getSource().isRecognised()) {
                verifiedIconView.setVisibility(View.VISIBLE);
            }
        }

        // With two or more items, only index 2 hides its divider line, so with exactly two items
        // neither row hides it. A single item hides the line at index 0.
        if (items.size() >= 2) {
            if (position == 2) {
                TextView line = (TextView) convertView.findViewById(R.id.line);
                line.setVisibility(View.GONE);
            }
        } else {
            if (position == items.size() - 1) {
                TextView line = (TextView) convertView.findViewById(R.id.line);
                line.setVisibility(View.GONE);
            }
        }

        // The avatar is loaded only for items with a source, which keeps getAvatar from being
        // called on null.
        if (item.getSource() != null) {
            AvatarLoader.loadAvatar(item.getSource().getAvatar(), context, recognisedIconView, 100, 100);
        }

        return convertView;
    }
}

/*
 * Builds each list row as a vertical block: a grey header with the province name, then one
 * clickable item per child area. Each item carries its own ProvinceDistrictClickListener holding
 * that child and the province name, so a tap needs no lookup back into the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.activity.HospitalProvinceListActivity;
import com.meltavia.domain.Area;

import java.util.List;

/**
 * The older hospital wiki's area tab: a row per province, its cities or districts under it; a tap
 * on one opens the hospitals there.
 */
public class ProvinceAdapter extends BaseAdapter {
    final HospitalProvinceListActivity activity;
    private List<Area> areas;

    public ProvinceAdapter(HospitalProvinceListActivity activity, List<Area> areas) {
        this.activity = activity;
        this.areas = areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show until setAreas supplies data.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new block is built on every call, because the number of
        // child items differs from one province to the next.
        Area province = areas.get(position);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        // Inflated with attachToRoot false and then added explicitly, so the row supplies layout
        // params; the header gets no click listener.
        View header = LayoutInflater.from(activity).inflate(R.layout.general_gray_list_item, row, false);
        ((TextView) header.findViewById(R.id.name)).setText(province.getName());
        row.addView(header);
        // A province with no children shows only its header; one with three cities yields a header
        // plus three items.
        if (province.getChildren() != null) {
            for (Area child : province.getChildren()) {
                View item = LayoutInflater.from(activity).inflate(R.layout.general_simple_list_item, row, false);
                ((TextView) item.findViewById(R.id.name)).setText(child.getName());
                item.setOnClickListener(new ProvinceDistrictClickListener(activity, child, province.getName()));
                row.addView(item);
            }
        }
        return row;
    }
}

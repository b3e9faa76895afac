/*
 * Shows hospitals as fixed-height rows with a name and an arrow icon. A view holder stored as the
 * row's tag saves repeated lookups. The row height is converted once from 50 dp at construction
 * and applied on every bind, and the name is drawn at 18 sp. The hospital list is fixed at
 * construction, and getCount calls size on it, so it must not be null.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Hospital;

import java.util.List;

public class HospitalAreaAdapter extends BaseAdapter {
    private Context context;
    private View rootView;
    private List<Hospital> hospitals;
    private LayoutInflater inflater;
    private int itemHeight;

    public HospitalAreaAdapter(Context _context, List<Hospital> _hospitals) {
        this.context = _context;
        this.hospitals = _hospitals;
        this.inflater = LayoutInflater.from(_context);
        this.itemHeight = AvatarLoader.dpToPx(context, 50.0F);
    }

    @Override
    public int getCount() {
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder = null;
        if (convertView == null) {
            holder = new AreaViewHolder();
            // Inflated without a parent, so the layout parameters from the XML root are not kept;
            // the lines below set them explicitly instead.
            convertView = inflater.inflate(R.layout.item_area_hospital, null);
            holder.areaLayout = (RelativeLayout)convertView.findViewById(R.id.item_area_hospital);
            holder.nameView = (TextView)convertView.findViewById(R.id.hospital_name);
            holder.arrowIcon = (IconTextView)convertView.findViewById(R.id.arrow_icon);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder)convertView.getTag();
        }
        // Reapplied on every bind, recycled or not, so each row's root layout is MATCH_PARENT wide
        // and itemHeight tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        holder.areaLayout.setLayoutParams(params);

        holder.nameView.setText(hospitals.get(position).getName());
        // Set on every bind, so the 18 sp size overrides whatever the layout declares.
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        return convertView;
    }

    class AreaViewHolder {
        private RelativeLayout areaLayout;
        private TextView nameView;
        private IconTextView arrowIcon;
    }
}

/*
 * Shows a list of MorePostchanneList entries, each row holding a name plus a synopsis only for
 * section type 1, and recycles rows through a holder stored in the tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.MorePostchanneList;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionGroupAdapter extends BaseListAdapter {


    static class ViewHolder {
        public TextView nameView;
        public TextView synopsisView;
    }
    /**
     * Starts empty so that the no-argument constructor gives a list with zero rows.
     */
    private List<MorePostchanneList> items = new ArrayList<MorePostchanneList>();
    private TextView sickView;
    private TextView sickTwoView;
    public PrescriptionGroupAdapter() {

    }

    public PrescriptionGroupAdapter(List<MorePostchanneList> items) {
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        final ViewHolder holder;
        if (rowView == null) {
            rowView = AppUtils.inflateView(R.layout.adapter_prescription_list);
            holder = new ViewHolder();
            // The views found also go into the sickView and sickTwoView fields, so those fields
            // always point at the most recently inflated row.
            sickView=(TextView)rowView.findViewById(R.id.tv_sick);
            sickTwoView=(TextView)rowView.findViewById(R.id.tv_sicktwo);

            holder.nameView = sickView;
            holder.synopsisView = sickTwoView;
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        if (items.get(position).getSectionType() == 1) {
            holder.nameView.setText(items.get(position).getName());
            holder.synopsisView.setText(items.get(position).getSynopsis());

        } else {
            holder.nameView.setText(items.get(position).getName());
            // Writes a single space instead of leaving the view alone, so a recycled row does not
            // keep a synopsis from a type-1 entry.
            holder.synopsisView.setText(" ");
        }

        return rowView;
    }



}

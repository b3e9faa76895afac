/*
 * Binds a list of pharmacies to rows showing name, address, distance, service badges and a phone
 * icon, reusing row views through a holder stored in each row's tag. Data enters through the
 * constructor or updateData, which swaps both the pharmacy and hit lists and asks the list to
 * redraw. Each phone icon gets a PhoneClickListener that carries the row position. That listener
 * reads context and pharmacies from this adapter and writes the dialog builder and layout fields
 * declared at the end of the class.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Hit;
import com.meltavia.domain.Pharmacy;

import java.util.ArrayList;
import java.util.List;

public class PharmacyListAdapter extends BaseListAdapter {

    private String keyword;
    private String city;
    Context context;
    List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();
    private List<Hit> hits = new ArrayList<Hit>();
    private TextView nameView;
    private TextView addressView;
    private TextView distanceView;
    private ImageView recogniseIcon, distributeIcon, insuranceIcon, unionpayIcon, phoneIcon, extraIcon;

    /**
     * Caches one row's child views in the row tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        ImageView recogniseIcon;
        ImageView distributeIcon;
        ImageView insuranceIcon;
        ImageView unionpayIcon;
        ImageView phoneIcon;
    }

    public PharmacyListAdapter(Context context, List<Pharmacy> items, String city, String keyword) {
        this.context = context;
        this.pharmacies = items;
        this.keyword = keyword;
        this.city = city;
    }

    @Override
    public int getCount() {
        return pharmacies.size();
    }

    @Override
    public Object getItem(int position) {
        return pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * If either argument is null the call does nothing and the current data stays. The old lists
     * are emptied in place before the references are swapped, so a caller still holding the
     * previous list objects sees them cleared.
     */
    public void updateData(List<Pharmacy> pharmaciesList, List<Hit> hitList) {
        if (pharmaciesList == null || hitList == null) {
            return;
        }
        pharmacies.clear();
        this.pharmacies = pharmaciesList;
        hits.clear();
        hits = hitList;

        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        final ViewHolder holder;
        // A null rowView means a fresh inflation. Otherwise the holder saved by setTag is reused,
        // and every field below is overwritten so no value from the earlier row remains.
        if (rowView == null) {
            rowView = AppUtils.inflateView(R.layout.activity_nearby_item);
            holder = new ViewHolder();
            holder.nameView = (TextView) rowView.findViewById(R.id.pharmacy_name);
            holder.addressView = (TextView) rowView.findViewById(R.id.tt_pharmacy_address);
            holder.distanceView = (TextView) rowView.findViewById(R.id.distance);
            holder.recogniseIcon = (ImageView) rowView.findViewById(R.id.tt_isrecognise);
            holder.distributeIcon = (ImageView) rowView.findViewById(R.id.tt_distribute);
            holder.insuranceIcon = (ImageView) rowView.findViewById(R.id.tt_insurance);
            holder.unionpayIcon = (ImageView) rowView.findViewById(R.id.tt_unionpay);
            holder.phoneIcon = (ImageView) rowView.findViewById(R.id.img_phone);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        String name = pharmacies.get(position).getName();
        // Names longer than 13 characters keep their first 12 and gain an ellipsis: a 14-character
        // name becomes 12 characters plus "...", while a 13-character name is shown whole.
        if (name.length() > 13) {
            holder.nameView.setText(name.substring(0, 12) + "...");
        } else {
            holder.nameView.setText(name);
        }
        holder.addressView.setText(pharmacies.get(position).getAddress().getDetailAddress());
        if (pharmacies.get(position).getIsRecognised()) {
            holder.recogniseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.recogniseIcon.setVisibility(View.GONE);
        }
        if (pharmacies.get(position).getDistributionEnable()) {
            holder.distributeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.distributeIcon.setVisibility(View.GONE);
        }
        if (pharmacies.get(position).getInsuranceEnable()) {
            holder.insuranceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.insuranceIcon.setVisibility(View.GONE);
        }
        if (pharmacies.get(position).getBankcardEnable()) {
            holder.unionpayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unionpayIcon.setVisibility(View.GONE);
        }

        // getSort is divided by 1000 and shown with "km", and the number text is cut to four
        // characters. For example, 2345.0 becomes "2.345" and then "2.34km", and 12345.0 becomes
        // "12.3km".
        double distance = pharmacies.get(position).getSort();
        String str = distance / 1000 + "";
        // Short values such as "5.0" have fewer than four characters
        holder.distanceView.setText((str.length() > 4 ? str.substring(0, 4) : str) + "km");
        holder.nameView.setText(name.length() > 13 ? name.substring(0, 12) + "..." : name);
        // The icon image shows whether a number exists, but the click listener below is attached
        // either way; the listener only shows its dialog for a non-empty number.
        if(pharmacies.get(position).getPhone() != null && !pharmacies.get(position).getPhone().isEmpty()) {
            holder.phoneIcon.setBackgroundResource(R.drawable.telephone);
        }else {
            holder.phoneIcon.setBackgroundResource(R.drawable.today);
        }
        holder.phoneIcon.setOnClickListener(new PhoneClickListener(this, position));
        return rowView;
    }

    /**
     * PhoneClickListener sets these on each phone click, so they hold the builder and inflated
     * layout of the most recent dialog.
     */
    AlertDialog.Builder dialogBuilder;
    LinearLayout dialogLayout;
}

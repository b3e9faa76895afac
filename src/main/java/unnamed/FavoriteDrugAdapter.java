/*
 * Lists favorite drugs wrapped in PageFavoriteItem and picks one of two layouts per row. Drugs of
 * type "general" get a plain row with the name only; other drugs get a picture row with name,
 * trade name and manufacturer. getView inflates a new row on every call, so fields that are not
 * set show the layout's default text. setItems and appendItems replace or extend the backing list
 * and refresh the view.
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
import com.meltavia.domain.Drug;
import com.meltavia.domain.PageFavoriteItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDrugAdapter extends BaseAdapter {

    private List<PageFavoriteItem<Drug>> items;
    private final LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getFavoriteItem(position);
    }

    private TextView nameView;
    private TextView tradeNameView;
    private TextView manufacturerView;
    private ImageView photoView;

    public FavoriteDrugAdapter(Context context, List<PageFavoriteItem<Drug>> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public PageFavoriteItem<Drug> getFavoriteItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null list is ignored and the current items stay shown.
     */
    public void setItems(List<PageFavoriteItem<Drug>> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Creates a list when none exists, then appends to the held list and refreshes.
     */
    public void appendItems(List<PageFavoriteItem<Drug>> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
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

        PageFavoriteItem<Drug> item = getFavoriteItem(position);
        // An item without a source is shown as an empty plain row, which also keeps the type check
        // below from reading a null drug.
        if (item.getSource() == null) {
            return inflater.inflate(R.layout.general_list_item, parent, false);
        }

        // equals is called on the drug type, so a drug must have a non-null type here.
        if (item.getSource().getDrugType().equals("general")) {
            convertView = inflater.inflate(R.layout.general_list_item, parent, false);
            // This local variable shadows the nameView field; only the picture layout branch
            // writes to the fields.
            TextView nameView = (TextView) convertView.findViewById(R.id.name);
            nameView.setText(item.getSource().getName());

        } else {
            convertView = inflater.inflate(R.layout.drug_list_pic_item, parent, false);
            nameView = (TextView) convertView.findViewById(R.id.drug_name);
            tradeNameView = (TextView) convertView.findViewById(R.id.trade_name);
            manufacturerView = (TextView) convertView.findViewById(R.id.drug_manufacturer);
            photoView = (ImageView) convertView.findViewById(R.id.drug_photo);
            // Trade name and company are set only when a manufacturer exists; otherwise the
            // freshly inflated row keeps its default text.
            if (item.getSource().getManufacturer() != null) {
                tradeNameView.setText(item.getSource().getManufacturer().getTradeName());
            }
            if (item.getSource().getName() != null) {
                nameView.setText(item.getSource().getName());

            }

            if (item.getSource().getManufacturer() != null) {
                manufacturerView.setText(item.getSource().getManufacturer().getCompanyName());

            }
        }

        return convertView;
    }
}

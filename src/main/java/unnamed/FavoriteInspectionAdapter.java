/*
 * Lists favorited inspections, one row per PageFavoriteItem showing the name of the Inspection it
 * wraps. setItems replaces the list and addItems extends it, and both notify the widget so it
 * binds its rows again. A null list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.PageFavoriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 检验项目adapter
 *
 * Favorite inspection adapter
 */
public class FavoriteInspectionAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<PageFavoriteItem<Inspection>> items;

    public FavoriteInspectionAdapter(Context context, List<PageFavoriteItem<Inspection>> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PageFavoriteItem<Inspection> getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set items
     *
     * @param items
     */
    public void setItems(List<PageFavoriteItem<Inspection>> items) {
        // A null argument is ignored, so the current rows stay and no rebind is requested.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Add items
     *
     * @param newItems
     */
    public void addItems(List<PageFavoriteItem<Inspection>> newItems) {
        if (newItems != null) {
            // The list is created only when needed. Otherwise new items are appended in place to
            // the list object held, which may be the caller's.
            if (items == null)
                items = new ArrayList<PageFavoriteItem<Inspection>>();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        // The null check comes first; BaseAdapter.isEmpty then checks whether getCount() is 0.
        return items == null || super.isEmpty();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PageFavoriteItem<Inspection> item = getItemAt(position);
        if (view == null)
            view = inflater.inflate(R.layout.general_list_item, parent, false);

        TextView text = (TextView)view.findViewById(R.id.name);
        // An item with no source shows an empty string, so a recycled row does not keep the
        // previous name.
        text.setText(item.getSource() != null ? item.getSource().getName() : "");

        return view;
    }

}

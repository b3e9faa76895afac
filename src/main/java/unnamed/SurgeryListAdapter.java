/*
 * Lists surgeries from paged favorite items, one name per row. setItems replaces the list and
 * appendItems extends it, and each notifies the view; both ignore a null argument. A null backing
 * list reads as empty, and an item without a source shows an empty name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.PageFavoriteItem;
import com.meltavia.domain.Surgery;

import java.util.ArrayList;
import java.util.List;

public class SurgeryListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;

    private List<PageFavoriteItem<Surgery>> items;

    public SurgeryListAdapter(Context context, List<PageFavoriteItem<Surgery>> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PageFavoriteItem<Surgery> getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<PageFavoriteItem<Surgery>> items) {
        if (items != null) {
            // The caller's list is stored as is, so later changes to it appear after the next
            // notify.
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public void appendItems(List<PageFavoriteItem<Surgery>> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<PageFavoriteItem<Surgery>>();
            }

            // addAll changes the held list itself, which is also the list given to the constructor
            // or setItems when one was passed.
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        // BaseAdapter.isEmpty checks getCount() == 0, so an empty list counts as well.
        return items == null || super.isEmpty();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PageFavoriteItem<Surgery> item = getItemAt(position);

        // Only a missing row is inflated. Passing parent with false applies its layout params
        // without attaching the row.
        if (view == null) {
            view = inflater.inflate(R.layout.general_list_item, parent, false);
        }

        ((TextView)view.findViewById(R.id.name)).setText(item.getSource() != null ? item.getSource().getName() : "");
        return view;
    }
}

/*
 * Binds a list of favorite items wrapping hospitals to general list rows, showing the name of each
 * item's source hospital. Rows are inflated anew on every bind, ignoring recycled views.
 * setPageItems replaces the list and addPageItems extends it; both notify views and ignore null
 * arguments, and a null list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.PageFavoriteItem;

import java.util.ArrayList;
import java.util.List;

public class PageFavoriteHospitalAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<PageFavoriteItem<Hospital>> pageItems;

    @Override
    public Object getItem(int position) {
        return getPageItem(position);
    }

    /**
     * Keeps the given list itself; it may be null until setPageItems or addPageItems supplies one.
     */
    public PageFavoriteHospitalAdapter(Context context, List<PageFavoriteItem<Hospital>> pageItems) {
        this.pageItems = pageItems;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return pageItems == null ? 0 : pageItems.size();
    }

    /**
     * Expects a set list and a position below getCount.
     */
    public PageFavoriteItem<Hospital> getPageItem(int position) {
        return pageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPageItems(List<PageFavoriteItem<Hospital>> pageItems) {
        if (pageItems != null) {
            this.pageItems = pageItems;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends into the list first given when one exists, so that list must accept additions;
     * otherwise a fresh list is created.
     */
    public void addPageItems(List<PageFavoriteItem<Hospital>> pageItems) {
        if (pageItems != null) {
            if (this.pageItems == null) {
                this.pageItems = new ArrayList<PageFavoriteItem<Hospital>>();
            }
            this.pageItems.addAll(pageItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return pageItems == null || super.isEmpty();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A null source leaves the name blank.
        PageFavoriteItem<Hospital> pageItem = getPageItem(position);
        // Inflating each time means no text or visibility change from another row is carried over.
        v = inflater.inflate(R.layout.general_list_item, parent, false);

        if (position == pageItems.size()) {
            TextView textView = (TextView) v.findViewById(R.id.name);
            textView.setVisibility(View.GONE);
        }
        if (pageItem.getSource() != null) {
            ((TextView) v.findViewById(R.id.name)).setText(pageItem.getSource().getName());
        }
        return v;
    }
}

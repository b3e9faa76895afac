/*
 * Binds a list of strings to rows of a simple list layout, setting each row's name text. setItems
 * swaps in a new list and addItems appends to the current one; both ignore null and notify
 * attached views. A null list gives a count of zero and reports empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    private List<String> items;
    private Context context;
    private TextView nameView;

    @Override
    public Object getItem(int position) {
        return getText(position);
    }

    public SimpleListAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Performs no bounds or null checks, so the list must be set and the position must be below
     * getCount.
     */
    public String getText(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the caller's list itself, so the caller's later edits show once views are notified
     * again.
     */
    public void setItems(List<String> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Creates a list if none is held; otherwise it appends into the list supplied earlier, which
     * must then accept additions.
     */
    public void addItems(List<String> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<String>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return items == null || super.isEmpty();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        String name = getText(position);
        // A recycled row keeps its layout and only receives new name text.
        if (v == null) {
            v = inflater.inflate(R.layout.general_simple_list_item, parent, false);
        }

        nameView = (TextView) v.findViewById(R.id.name);
        nameView.setText(name);

        return v;
    }
}

/*
 * Binds strings to rows of a general list layout that each carry a divider line. The divider is
 * hidden on one row, chosen from the item count and the showDivider flag. setItems replaces the
 * list and addItems extends it; both notify views and ignore null.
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

public class LineListAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    private List<String> items;
    private Context context;
    private TextView nameView;

    /**
     * Defaults to true, so the two-argument constructor behaves the same as passing true.
     */
    private boolean showDivider = true;

    @Override
    public Object getItem(int position) {
        return getText(position);
    }

    public LineListAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public LineListAdapter(Context context, List<String> items, boolean showDivider) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.showDivider = showDivider;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * No checks are made: the list must be set and the position must be below getCount.
     */
    public String getText(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<String> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Starts a list when none is held; otherwise it appends into the list first passed in, which
     * must accept additions.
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
        // Inflating a fresh row on every bind means a divider hidden on one row is never carried
        // to another through recycling.
        v = inflater.inflate(R.layout.general_list_item, parent, false);

        nameView = (TextView) v.findViewById(R.id.name);
        nameView.setText(name);

        // With at least two items and showDivider set, only the row at position 2 loses its
        // divider; otherwise the last row does. For example, with 5 items and true the third row
        // has no line, while with 5 items and false, or with 1 item, the last row has none.
        if (items.size() >= 2 & showDivider) {
            if (position == 2) {
                TextView lineView = (TextView) v.findViewById(R.id.line);
                lineView.setVisibility(View.GONE);
            }
        } else {
            if (position == items.size() - 1) {
                TextView lineView = (TextView) v.findViewById(R.id.line);
                lineView.setVisibility(View.GONE);
            }
        }
        return v;
    }
}

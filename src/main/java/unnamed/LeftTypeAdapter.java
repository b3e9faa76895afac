/*
 * Shows type names as a vertical list, with the selected row on a white background and the others
 * transparent. Selection is set from outside through setSelectedIndex, but the first time row 0 is
 * bound the adapter selects it and asks for a rebind. Each view returned by getView is remembered
 * by position, so getItem and getViewAt return row views rather than the name strings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Left type adapter
 */
public class LeftTypeAdapter extends BaseAdapter{

    private Context context;
    private List<String> items;
    private List<View> views= new ArrayList<View>();

    /**
     * -1 means no row is selected.
     */
    private int selectedIndex=-1;

    private boolean firstLoad=true;

    /**
     * Public and starts true; the first getView call of any position clears it.
     */
    public boolean initialHighlight;

    public Object getItem(int position) {
        return getViewAt(position);
    }

    public LeftTypeAdapter(List<String> items, Context context){
        this.items = items;
        this.context = context;
        initialHighlight = true;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the view last bound for that row position, or null if that row has not been bound.
     */
    public View getViewAt(int position){
        return position < views.size() ? views.get(position) : null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedIndex(int i){
        selectedIndex=i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row view is inflated on every call; convertView is not reused.
        View content = inflater.inflate(R.layout.item_left_type, null);
        TextView typeName = (TextView) content.findViewById(R.id.type_text);
        typeName.setText(items.get(position));

        if (initialHighlight) {
            content.setBackgroundColor(Color.WHITE);
            initialHighlight = false;
        }
        // The background follows selectedIndex, so a selection change shows after the rows are
        // bound again.
        if (selectedIndex!=position){
            content.setBackgroundColor(Color.TRANSPARENT);
        }else{
            content.setBackgroundColor(Color.WHITE);
        }
        content.setTag(position);
        // The first bind of row 0 selects it and calls notifyDataSetChanged, so rows bound earlier
        // while selectedIndex was -1 are colored again. Clearing firstLoad stops this from
        // repeating on each rebind.
        if (position==0&&firstLoad){
            content.setBackgroundColor(Color.WHITE);
            setSelectedIndex(0);
            notifyDataSetChanged();
            firstLoad = false;
        }
        // Pads with nulls so set works when rows are bound out of order. For example, binding
        // position 3 into an empty list adds four nulls and then stores the view at index 3.
        while (views.size() <= position) {
            views.add(null);
        }
        views.set(position, content);
        return content;
    }
}

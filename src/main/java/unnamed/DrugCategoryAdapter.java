/*
 * Backs a list of drug-group categories, one row per system, with its first-level categories
 * listed under it in the same text view. setCategories replaces the whole list and redraws it; no
 * method appends to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Drug;

import java.util.List;

/**
 * Rows of the older drug wiki's category tab: a drug system with its first-level categories.
 */
public class DrugCategoryAdapter extends BaseAdapter {
    private final Context context;
    private List<Drug.DrugGroupCategory> categories;

    public DrugCategoryAdapter(Context context, List<Drug.DrugGroupCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setCategories(List<Drug.DrugGroupCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.general_simple_list_item, parent, false);
        }
        Drug.DrugGroupCategory category = categories.get(position);
        // Builds one multi-line string: the system on the first line, then each first-level
        // category on its own line, indented four spaces; system S with categories A and B gives
        // "S\n    A\n    B".
        StringBuilder text = new StringBuilder(category.getSystem());
        // A null category list leaves only the system line.
        if (category.getFirstLevelCategories() != null) {
            for (String first : category.getFirstLevelCategories()) {
                text.append("\n    ").append(first);
            }
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(text);
        return convertView;
    }
}

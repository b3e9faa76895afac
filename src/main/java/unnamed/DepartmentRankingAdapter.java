/*
 * Shows a list of department rankings as rows of one text view. Each row shows the department,
 * followed by its hospitals on indented, numbered lines. A null list counts as empty, and each
 * item's id is its position.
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

import java.util.List;

/**
 * The older hospital wiki's department ranking: a row per department with its ranked hospitals.
 */
public class DepartmentRankingAdapter extends BaseAdapter {
    private final Context context;
    private final List<Hospital.DepartmentRanking> rankings;

    public DepartmentRankingAdapter(Context context, List<Hospital.DepartmentRanking> rankings) {
        this.context = context;
        this.rankings = rankings;
    }

    @Override
    public int getCount() {
        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent and false takes the layout params from the parent without
            // attaching the row. A recycled view only has its text replaced.
            convertView = LayoutInflater.from(context).inflate(R.layout.general_simple_list_item, parent, false);
        }
        Hospital.DepartmentRanking ranking = rankings.get(position);
        StringBuilder text = new StringBuilder(ranking.getDepartment());
        // A null hospital list shows the department alone.
        if (ranking.getHospital() != null) {
            for (int i = 0; i < ranking.getHospital().size(); i++) {
                // Numbering starts at 1, so hospitals A and B give the department name, then "1.
                // A" and "2. B", each on a new line after four spaces.
                text.append("\n    ").append(i + 1).append(". ").append(ranking.getHospital().get(i));
            }
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(text);
        return convertView;
    }
}

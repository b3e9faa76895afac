/*
 * Backs an alphabetical list in which each row shows an index letter beside a condition name from
 * a Drug.FindDrug entry. The letters list runs parallel to the drug list, position for position,
 * and must be at least as long, because getView reads both at the same index. A row's letter is
 * hidden when it equals the previous row's, so only the first row of each letter group shows it,
 * which gives group headers without separate header rows.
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

public class LetterIndexAdapter extends BaseAdapter {
    private static final String[] INDEX_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};
    int selectedIndex = 0;
    String lastLetter = "";

    private Context context;
    private LayoutInflater inflater;
    private List<Drug.FindDrug> drugs;
    private List<String> letters;
    private String unusedText;

    public LetterIndexAdapter(Context context, List<Drug.FindDrug> conditionNames, List<String> letters) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.drugs = conditionNames;
        this.letters = letters;
        this.unusedText = this.unusedText;

    }

    @Override
    public int getCount() {
        // The count comes from the drug list alone, and the letters list is not checked against
        // it.
        return drugs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the condition String, not the FindDrug object.
        return getConditionAt(position);
    }

    public String getConditionAt(int position) {
        return this.drugs.get(position).getCondition();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its three TextViews in a ViewHolder tag. A
        // recycled row reads them back from the tag without calling findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_letter_index, null);
            holder.letterView = (TextView) convertView
                    .findViewById(R.id.index_letter);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.content_text);
            holder.lineView = (TextView) convertView
                    .findViewById(R.id.content_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.letterView.setText(this.letters.get(position));
        holder.letterView.setTextColor(context.getResources().getColor(R.color.blue_light_title));
        // With letters [A, A, B], row 1 hides its A because it matches row 0, and row 2 shows B.
        // INVISIBLE keeps the letter's space, so the names stay aligned.
        if (position > 0 && letters.get(position).equals(letters.get(position - 1))) {
            holder.letterView.setText(letters.get(position));
            holder.letterView.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is reset explicitly because a recycled row may still be hidden from the
            // row it showed before.
            holder.letterView.setVisibility(View.VISIBLE);
        }
        holder.contentView.setText(drugs.get(position).getCondition());
        return convertView;
    }

    /**
     * Caches one row's views. lineView is looked up, but nothing in this adapter sets it.
     */
    public final class ViewHolder {
        public TextView letterView;
        public TextView contentView;
        public TextView lineView;
    }
}

/*
 * Shows Condition entries as an index list, each row with a pinyin heading and the condition name.
 * The list is expected to be sorted by getNamePinyin, because a heading is visible only on the
 * first row of a run of equal headings. Rows are recycled through a ConditionViewHolder stored as
 * the view's tag. getItem returns null and getItemId returns 0, so selection callbacks receive no
 * item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Condition;

import java.util.List;

public class ConditionIndexAdapter extends BaseAdapter {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z", "#" };
	private Context context;
	private List<Condition> conditions;
	private LayoutInflater inflater;
	private String letterFilter;
    int selectedPosition=0;
    String searchText="";

	public ConditionIndexAdapter(Context context, List<Condition> conditions) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.conditions = conditions;
		this.letterFilter = letterFilter;
	}

	@Override
	public int getCount() {
		// The list must not be null; there is no guard here.
		return conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConditionViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ConditionViewHolder();
			// With a null parent, the layout_ parameters on the item layout's root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_letter_index, null);
			viewHolder.indexLetter = (TextView) convertView
					.findViewById(R.id.index_letter);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.content_text);
			viewHolder.contentLine = (TextView) convertView
					.findViewById(R.id.content_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConditionViewHolder) convertView.getTag();
		}
		viewHolder.indexLetter.setText(conditions.get(position).getNamePinyin());
		viewHolder.indexLetter.setTextColor(context.getResources().getColor(R.color.blue_light_title));
		// Example: headings A, A, B show on rows 0 and 2 and are hidden on row 1. INVISIBLE keeps
		// the heading's space, so names stay aligned. The VISIBLE branch is needed because a
		// recycled view may have been hidden before.
		if (position>0&&conditions.get(position).getNamePinyin().equals(
				conditions.get(position-1).getNamePinyin())) {
			viewHolder.indexLetter.setText(conditions.get(position)
					.getNamePinyin());
			viewHolder.indexLetter.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.indexLetter.setVisibility(View.VISIBLE);
		}
		viewHolder.contentText.setText(conditions.get(position).getName());
		return convertView;
	}

	public final class ConditionViewHolder {
		public TextView indexLetter;
		public TextView contentText;
		public TextView contentLine;
	}

}

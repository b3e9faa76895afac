/*
 * Lists Bear items as rows of a name and a synopsis line, reusing recycled rows through a
 * ConditionViewHolder stored as the row's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Bear;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ConditionListAdapter extends BaseListAdapter { // 设置适配器
	List<Bear> items = new ArrayList<Bear>();
	private View itemView;
	private TextView nameTxt;
	private TextView synopsisTxt;

	public ConditionListAdapter( List<Bear> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConditionViewHolder viewHolder;

		// A new row is inflated only when none is recycled; the holder keeps its two TextViews so
		// later binds skip findViewById.
		if (convertView == null) {

			itemView = AppUtils.inflateView(R.layout.adapter_prescription_list);
			viewHolder = new ConditionViewHolder();
			nameTxt = (TextView) itemView.findViewById(R.id.tv_sick);
			synopsisTxt = (TextView) itemView.findViewById(R.id.tv_sicktwo);
			viewHolder.nameView = nameTxt;
			viewHolder.synopsisView = synopsisTxt;
			itemView.setTag(viewHolder);
		} else {
			itemView = convertView;
			viewHolder = (ConditionViewHolder) convertView.getTag();
		}
		// Only section type 1 shows a synopsis; other rows get a single space, which also clears
		// text left by a recycled row.
		if (items.get(position).getSectionType()==1) {

			viewHolder.nameView.setText(items.get(position).getName());
			String ss = items.get(position).getSynopsis();
			// Synopses over 30 characters are cut: 45 characters show the first 30 plus "...",
			// while exactly 30 show whole.
			if (ss.length()>30) {
			
			viewHolder.synopsisView.setText(ss.substring(0, 30)+"...");
			}else {
				viewHolder.synopsisView.setText(ss);
				
			}
		} else {
			viewHolder.nameView.setText(items.get(position).getName());
			viewHolder.synopsisView.setText(" ");
		}

		return itemView;
	}

	class ConditionViewHolder {
		public TextView nameView;

		public TextView synopsisView;

	}

}

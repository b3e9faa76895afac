/*
 * An adapter for a letter-grouped list of SurgeryItem rows that shows a letter header above the
 * first row of each group. Sections are the character codes of each row's sort key:
 * getSectionForPosition reads a row's code, and getPositionForSection scans for the first row with
 * that code. getView compares the two to decide whether the header shows, so rows must arrive
 * grouped by sort key for each letter to form one block.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meltavia.R;

import java.util.ArrayList;
import java.util.List;

public class SurgeryListAdapter2 extends BaseAdapter implements
		SectionIndexer {

	private List<SurgeryItem> items = null;
	private Context context;

	public SurgeryListAdapter2(Context context, List<SurgeryItem> items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List<SurgeryItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * Unlike setItems, a null list is ignored and the current rows stay.
	 */
	public void replaceItems(List<SurgeryItem> items) {
		if(items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
	}
	
	public void appendItems(List<SurgeryItem> list) {
		if(list != null) {
			if(items == null) {
				items = new ArrayList<SurgeryItem>();
			}
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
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
		final SurgeryItem mContent = items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int section = getSectionForPosition(position);
		// Rows with keys A, A, B give sections 65, 65, 66. Rows 0 and 2 are the first of their
		// sections and show the header, while row 1 hides it.
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(mContent.getSortKey());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		holder.titleView.setText(items.get(position).getName());
		return convertView;

	}

	static final class ViewHolder {
		TextView catalogView;
		TextView titleView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// This is a linear scan on each call, so binding a row costs time in proportion to the
		// list size. A result of -1 means that no row has that letter.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getSortKey();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return items.get(position).getSortKey().charAt(0);
	}

	/**
	 * Maps the first non-blank character of a name to an uppercase letter, or to "#" otherwise: "
	 * abc" gives "A" and "3d" gives "#".
	 */
	private String getSectionLetter(String name) {
		String letter = name.trim().substring(0, 1);
		letter = letter.toUpperCase();
		if (!letter.matches("[A-Z]")) {
			letter = "#";
		}
		return letter;
	}
}

/*
 * Shows Inspection entries as an index list, each row with a pinyin heading and the inspection
 * name. It expects the list in getNamePinyin order: a row shows its heading only when the heading
 * differs from the row above. Views are recycled through an InspectionViewHolder kept in the row's
 * tag. getItem returns null and getItemId returns 0, so listeners must look up the entry by
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Inspection;

import java.util.List;

/**
 *
 * 检验指标adapter
 *
 * Inspection index adapter
 */
public class InspectionIndexAdapter extends BaseAdapter {
    private Context context;
    private List<Inspection> inspections;
    private LayoutInflater inflater;
    private String letterFilter;
    int selectedPosition=0;
    String searchText="";

    public InspectionIndexAdapter(Context context, List<Inspection> inspections) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.inspections = inspections;
        this.letterFilter = letterFilter;
    }

    @Override
    public int getCount() {
        // The inspections list must not be null; getCount has no guard.
        return inspections.size();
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
        InspectionViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new InspectionViewHolder();
            // Inflating without a parent drops any layout_ attributes on the item layout's root.
            convertView = inflater.inflate(R.layout.item_letter_index, null);
            viewHolder.indexLetter = (TextView) convertView
                    .findViewById(R.id.index_letter);
            viewHolder.contentText = (TextView) convertView
                    .findViewById(R.id.content_text);
            viewHolder.contentLine = (TextView) convertView
                    .findViewById(R.id.content_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InspectionViewHolder) convertView.getTag();
        }
        viewHolder.indexLetter.setText(inspections.get(position).getNamePinyin());
        viewHolder.indexLetter.setTextColor(context.getResources().getColor(R.color.blue_light_title));
        // Headings B, C, C put a visible heading on rows 0 and 1 and hide it on row 2. INVISIBLE
        // keeps the space, so names line up. The else branch resets visibility on recycled views
        // that were hidden.
        if (position>0&&inspections.get(position).getNamePinyin().equals(
                inspections.get(position-1).getNamePinyin())) {
            viewHolder.indexLetter.setText(inspections.get(position)
                    .getNamePinyin());
            viewHolder.indexLetter.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.indexLetter.setVisibility(View.VISIBLE);
        }
        viewHolder.contentText.setText(inspections.get(position).getName());
        return convertView;
    }

    public final class InspectionViewHolder {
        public TextView indexLetter;
        public TextView contentText;
        public TextView contentLine;
    }

}

/*
 * Backs a list of favorite conditions, each wrapped in a PageFavoriteItem, and derives alphabetic
 * sections from the first letter of each condition's pinyin name. getView binds a recycled row
 * through a ViewHolder and records each row's letter in sectionLetters as rows are drawn.
 * getSectionForPosition and getPositionForSection map between row positions and letter char codes.
 * replaceItems and appendItems swap or grow the backing list and refresh the view. Every bound
 * item needs a non-null source with a non-empty pinyin name, because substring(0, 1) throws on an
 * empty string.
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
import com.meltavia.domain.Condition;
import com.meltavia.domain.PageFavoriteItem;

import java.util.ArrayList;
import java.util.List;

public class ConditionAdapter extends BaseAdapter implements SectionIndexer {

    private List<PageFavoriteItem<Condition>> items;
    private final LayoutInflater inflater;

    /**
     * Holds distinct uppercase letters in the order their rows were first drawn, so it reflects
     * only rows displayed so far, not the whole list.
     */
    private List<String> sectionLetters = new ArrayList<String>();

    @Override
    public Object getItem(int position) {
        return getFavoriteItem(position);
    }

    public List<String> getSectionLetters() {
        return sectionLetters;
    }

    public void setSectionLetters(List<String> sectionLetters) {
        this.sectionLetters = sectionLetters;
    }

    public ConditionAdapter(Context context, List<PageFavoriteItem<Condition>> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return items == null ? 0 : items.size();
    }

    public PageFavoriteItem<Condition> getFavoriteItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument is ignored and the current rows stay shown.
     */
    public void replaceItems(List<PageFavoriteItem<Condition>> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * addAll works on the list held by the adapter, which is the caller's list when one was passed
     * to the constructor or to replaceItems.
     */
    public void appendItems(List<PageFavoriteItem<Condition>> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        // A null list reports empty; otherwise BaseAdapter answers with getCount() == 0.
        return items == null ? true : super.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // For example, the pinyin "ganmao" gives "G"; the contains check keeps one entry per
        // letter.
        String catalog = items.get(position).getSource().getNamePinyin().substring(0, 1).toUpperCase();
        if (!sectionLetters.contains(catalog))
            sectionLetters.add(catalog);

        ViewHolder holder = null;

        // The row is inflated once and its views are cached in a holder stored as the row's tag;
        // recycled rows fetch that holder instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.condition_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            holder.userNumView = (TextView) convertView.findViewById(R.id.user_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
        }

        holder.titleView.setText(items.get(position).getSource().getName());

        // The count text is a fixed literal and does not come from the item.
        holder.userNumView.setText("x位患者");

        return convertView;
    }

    private Context context;


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose uppercased first letter has the char code
        // section, or -1 when none matches; for section 71 ('G'), the first item whose pinyin
        // starts with g or G wins.
        for (int i = 0; i < getCount(); i++) {
            String catalog = items.get(i).getSource().getNamePinyin().substring(0, 1).toUpperCase();

            char firstChar = catalog.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the uppercased first pinyin letter, so "ganmao" gives 'G',
        // which is 71.
        return items.get(position).getSource().getNamePinyin().substring(0, 1).toUpperCase().charAt(0);
    }

    public int getSectionForNextPosition(int position) {
        // Looks one row ahead and returns -1 past the end; comparing the result with
        // getSectionForPosition shows whether the next row starts a new letter.
        if (++position < items.size())
            return items.get(position).getSource().getNamePinyin().substring(0, 1).toUpperCase().charAt(0);
        return -1;
    }

    static final class ViewHolder {
        TextView catalogView;
        TextView titleView;
        TextView userNumView;
    }
}

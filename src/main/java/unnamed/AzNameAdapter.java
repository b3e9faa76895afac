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

/**
 * A-Z list rows of the older condition, inspection and surgery lists: the name, under a letter
 * header (the first letter of the name's pinyin, upper-cased) at the first row of each letter.
 */
public abstract class AzNameAdapter<T> extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private List<T> items;

    protected AzNameAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows another list. */
    public void updateListView(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The letters of the rows, each once, in row order (for the side bar). */
    public List<String> getLetters() {
        List<String> letters = new ArrayList<String>();
        for (int i = 0; i < getCount(); i++) {
            String letter = letterOf(i);
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        return letters;
    }

    protected abstract String nameOf(T item);

    protected abstract String pinyinOf(T item);

    private String letterOf(int position) {
        return pinyinOf(items.get(position)).substring(0, 1).toUpperCase();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letterOf(position));
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(nameOf(items.get(position)));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first row whose letter has this character code, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (letterOf(i).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return letterOf(position).charAt(0);
    }
}

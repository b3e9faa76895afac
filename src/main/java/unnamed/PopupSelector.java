/*
 * A dropdown PopupWindow with a type list, a value list and a footer, all inflated from one layout
 * in the constructor. The type list shows typeItems through TypeAdapter and the value list shows
 * valueItems through ValueAdapter; setValueItems swaps the value list in place. createPopup must
 * run before show, dismiss, setOnDismissListener or isShowing, because popup stays null until then
 * and again after clearPopup. Callers attach their own item and footer click listeners, and
 * getTypeListView and getValueListView expose the lists for further setup.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavia.R;

import java.util.ArrayList;
import java.util.List;

public class PopupSelector {
    /**
     * Static, so it is shared by every instance. TypeAdapter.getView appends each row label once,
     * and a new PopupSelector clears the list, so it holds only the latest selector's views.
     */
    public static List<View> itemViews = new ArrayList();
    private Context context;
    private PopupWindow popup;
    private TextView footerView;
    private View contentView;
    private ListView typeListView;
    private TypeAdapter typeAdapter;
    /**
     * Holds the caller's list itself, so addItem and addItems append to that same list object.
     */
    private List<String> typeItems;
    private List<String> valueItems;
    private int popupHeight;
    private ListView valueListView;
    private ValueAdapter valueAdapter;

    public ListView getTypeListView() {
        return this.typeListView;
    }

    public void setValueItems(List<String> list) {
        this.valueItems = list;
        // Invalidating makes the value ListView rebuild its rows from the new list.
        this.valueAdapter.notifyDataSetInvalidated();
    }

    public ListView getValueListView() {
        return this.valueListView;
    }

    public PopupSelector(Context context, List<String> types, List<String> values) {
        this.context = context;
        PopupSelector.itemViews.clear();
        this.typeItems = new ArrayList();
        this.valueItems = new ArrayList();
        this.typeItems = types;
        this.valueItems = values;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.hospital_department_select, null);
        this.footerView = ((TextView) this.contentView.findViewById(R.id.foot));
        this.typeListView = ((ListView) this.contentView.findViewById(R.id.type));
        this.typeListView.setFocusableInTouchMode(true);
        this.typeAdapter = new TypeAdapter();
        this.typeListView.setAdapter(this.typeAdapter);
        this.typeAdapter.notifyDataSetInvalidated();
        this.valueListView = ((ListView) this.contentView.findViewById(R.id.value));
        this.valueAdapter = new ValueAdapter();
        this.valueListView.setAdapter(this.valueAdapter);
    }

    public void setTypeItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.typeListView.setOnItemClickListener(onItemClickListener);
    }

    public void setValueItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.valueListView.setOnItemClickListener(onItemClickListener);
    }

    public void setFooterClickListener(View.OnClickListener onClickListener) {
        this.footerView.setOnClickListener(onClickListener);
    }

    /**
     * Appends in array order; neither this method nor addItem notifies typeAdapter, so the type
     * list shows new entries only after its next refresh.
     */
    public void addItems(String[] items) {
        int i = items.length;
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            String str = items[j];
            this.typeItems.add(str);
        }
    }

    public void addItem(String item) {
        this.typeItems.add(item);
    }

    public void show(View view) {
        // Being outside-touchable and focusable, together with the background drawable set in
        // createPopup, lets a touch outside the window dismiss it.
        this.popup.setOutsideTouchable(true);
        this.popup.setFocusable(true);
        this.popup.setOutsideTouchable(true);
        this.popup.update();
        // Shown directly below the anchor view with no x or y offset.
        this.popup.showAsDropDown(view, 0, 0);
    }

    public void dismiss() {
        this.popup.dismiss();
    }

    public void createPopup(int position) {
        // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT, and the position argument becomes the
        // window height in pixels.
        this.popup = new PopupWindow(this.contentView, -1, position);
        this.popup.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.popup.setOnDismissListener(onDismissListener);
    }

    public boolean isShowing() {
        return this.popup.isShowing();
    }

    public PopupWindow getPopupWindow() {
        return this.popup;
    }

    public void clearPopup() {
        this.popup = null;
    }

    /**
     * Holds a row's TextView in the view tag, so a recycled row is rebound without another
     * findViewById.
     */
    final class ItemViewHolder {
        TextView textView;

        private ItemViewHolder() {
        }
    }

    final class ValueAdapter extends BaseAdapter {
        private ValueAdapter() {
        }

        public int getCount() {
            return PopupSelector.this.valueItems.size();
        }

        public Object getItem(int position) {
            return PopupSelector.this.valueItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled view when one is given and inflates item_left_type1 only when view
         * is null; the holder found in its tag then gets the value at this position.
         */
        public View getView(int position, View view, ViewGroup viewGroup) {
            PopupSelector.ItemViewHolder itemViewHolder;
            if (view == null) {
                view = LayoutInflater.from(PopupSelector.this.context).inflate(R.layout.item_left_type1, null);
                itemViewHolder = new PopupSelector.ItemViewHolder();
                view.setTag(itemViewHolder);
                itemViewHolder.textView = ((TextView) view.findViewById(R.id.type_text));
            } else {
                itemViewHolder = (PopupSelector.ItemViewHolder) view.getTag();
            }
            itemViewHolder.textView.setText((CharSequence) PopupSelector.this.valueItems.get(position));
            return view;
        }
    }

    public final class TypeAdapter extends BaseAdapter {
        public TypeAdapter() {
        }

        public int getCount() {
            return PopupSelector.this.typeItems.size();
        }

        public Object getItem(int position) {
            return PopupSelector.this.typeItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            PopupSelector.ItemViewHolder itemViewHolder;
            if (view == null) {
                view = LayoutInflater.from(PopupSelector.this.context).inflate(R.layout.item_left_type1, null);
                itemViewHolder = new PopupSelector.ItemViewHolder();
                view.setTag(itemViewHolder);
                itemViewHolder.textView = ((TextView) view.findViewById(R.id.type_text));
            } else {
                itemViewHolder = (PopupSelector.ItemViewHolder) view.getTag();
            }
            // The tag names the row position, so row 3 is tagged "id3"; it is rewritten on every
            // bind because a recycled view can move to another position.
            itemViewHolder.textView.setTag("id" + position);
            itemViewHolder.textView.setText((CharSequence) PopupSelector.this.typeItems.get(position));
            // A recycled TextView is already in the list and is not added again, so itemViews has
            // one entry per distinct row view rather than one per position, and its tags change as
            // rows are rebound.
            if (!PopupSelector.itemViews.contains(itemViewHolder.textView))
                PopupSelector.itemViews.add(itemViewHolder.textView);
            return view;
        }
    }
}

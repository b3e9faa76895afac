/*
 * Lists Drug entries showing trade name, drug name and manufacturer, plus a manufacturer photo
 * loaded through Universal Image Loader. Rows are recycled through a ViewHolder, and getView
 * resets the photo, trade name, company name and divider state on every bind so that a reused row
 * does not keep the previous drug's values. Both constructors build the same display options: one
 * drawable while loading, for an empty URI and on failure, with memory and disk caching.
 * FadeInImageListener plays a fade the first time each URL finishes loading, tracked across all
 * instances.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DrugListAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private List<Drug> drugs;
    private final LayoutInflater inflater;
    private int selectedPosition = -1;
    /**
     * Each adapter gets its own listener, but the set of URLs already shown is static and
     * therefore shared, so a fade played from one adapter is not played again from another.
     */
    private ImageLoadingListener imageListener = new FadeInImageListener();
    private boolean showDivider = true;

    @Override
    public Object getItem(int position) {
        return getDrug(position);
    }

    private DisplayImageOptions displayOptions;

    public DrugListAdapter(Context context, String source, List<Drug> drugs) {
        this.drugs = drugs;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;

        // The same drawable is used for the loading, empty-URI and failure states, so a row
        // without a photo looks the same as one still loading.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.medicine)
                .showImageForEmptyUri(R.drawable.medicine)
                .showImageOnFail(R.drawable.medicine)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public DrugListAdapter(Context context, String source, List<Drug> drugs, boolean _showDivider) {
        this.drugs = drugs;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
        this.showDivider = _showDivider;

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.medicine)
                .showImageForEmptyUri(R.drawable.medicine)
                .showImageOnFail(R.drawable.medicine)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    // Fades an image in the first time its URL is shown
    static class FadeInImageListener extends SimpleImageLoadingListener {
        /**
         * Synchronized because image-loading callbacks may arrive from more than one thread. The
         * list only grows, one entry per distinct URL, and contains is a linear search over it.
         */
        static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

        private FadeInImageListener() {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap plays no fade and records nothing, so a later successful load of that
            // URL still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedUrls.contains(imageUri);
                if (firstDisplay) {
                    // Runs a 500 ms fade on the view, then records the URL so that later loads of
                    // the same URL appear without animation.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(imageUri);
                }
            }
        }
    }

    static class ViewHolder {
        ImageView imageView;
        TextView hospitalView;
        TextView nameView;
        TextView departmentView;
        LinearLayout lineLayout;
    }

    private Context context;

    private String source;

    @Override
    public int getCount() {
        return drugs == null ? 0 : drugs.size();
    }

    public Drug getDrug(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDrugs(List<Drug> drugs) {
        if (drugs != null) {
            this.drugs = drugs;
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the list without notifying the view; getCount reports zero at the next refresh, and
     * appendDrugs starts a new list.
     */
    public void clear() {
        this.drugs = null;
    }

    /**
     * A null argument is ignored; otherwise the drugs are appended to the held list, which is
     * created first if needed.
     */
    public void appendDrugs(List<Drug> drugs) {
        if (drugs != null) {
            if (this.drugs == null) {
                this.drugs = new ArrayList<Drug>();
            }
            this.drugs.addAll(drugs);
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public boolean isEmpty() {
        return drugs == null ? true : super.isEmpty();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Drug drug = getDrug(position);
        ViewHolder holder = null;

        // On the first use of a row, its views are looked up once and kept in the holder set as
        // the row's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_drug_list, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.doctor_image);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.hospital);
            holder.nameView = (TextView) convertView.findViewById(R.id.doctor_name);
            holder.departmentView = (TextView) convertView.findViewById(R.id.department);
            holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The trade name is cleared when there is no manufacturer so that a recycled row does not
        // show the previous drug's trade name.
        if (drug.getManufacturer() != null) {
            holder.nameView.setText(drug.getManufacturer().getTradeName());
        } else {
            holder.nameView.setText("");
        }
        if (drug.getName() != null) {
            holder.hospitalView.setText(drug.getName());
        }
        if (drug.getManufacturer() != null) {
            holder.departmentView.setText(drug.getManufacturer().getCompanyName());
            // A null URI is still passed to displayImage so the empty-URI drawable replaces
            // whatever image the recycled row showed before.
            if (drug.getManufacturer().getPhoto() != null)
                ImageLoader.getInstance().displayImage(drug.getManufacturer().getPhoto(), holder.imageView, displayOptions, imageListener);
            else
                ImageLoader.getInstance().displayImage(null, holder.imageView, displayOptions, imageListener);
        } else {
            holder.departmentView.setText("");
            ImageLoader.getInstance().displayImage(null, holder.imageView, displayOptions, imageListener);
        }


        // The divider is reset to visible first because the holder may come from a row where it
        // was hidden.
        holder.lineLayout.setVisibility(View.VISIBLE);
        // With five drugs and showDivider true, only index 2 hides the line; with one drug, or
        // with showDivider false, only the last index hides it.
        if (drugs.size() >= 2 && showDivider) {
            if (position == 2) {
                holder.lineLayout.setVisibility(View.GONE);
            }
        } else {
            if (position == drugs.size() - 1) {
                holder.lineLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}

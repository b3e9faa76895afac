/*
 * Lists RelateDrugs.Buckets as simple rows showing each bucket's key as the name and its doc count
 * as a number. getView reuses convertView when one is given and looks up the two text views again
 * on every call. Missing values are written as empty text so that recycled rows do not keep
 * earlier content. setBuckets and appendBuckets replace or extend the list and refresh the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.RelateDrugs;

import java.util.ArrayList;
import java.util.List;

public class RelateDrugsAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private List<RelateDrugs.Buckets> buckets;
    private final LayoutInflater inflater;
    private int selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        return getBucket(position);
    }

    private TextView titleView;
    private TextView countView;
    private TextView nameView;
    private TextView hospitalView;
    private ImageView imageView;

    public RelateDrugsAdapter(Context context, String source, List<RelateDrugs.Buckets> buckets) {
        this.buckets = buckets;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
    }

    private Context context;

    private String source;

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return buckets == null ? 0 : buckets.size();
    }

    public RelateDrugs.Buckets getBucket(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument is ignored and the current buckets stay shown.
     */
    public void setBuckets(List<RelateDrugs.Buckets> buckets) {
        if (buckets != null) {
            this.buckets = buckets;
            notifyDataSetChanged();
        }
    }

    /**
     * Creates the list when it is null, then appends to it and refreshes.
     */
    public void appendBuckets(List<RelateDrugs.Buckets> buckets) {
        if (buckets != null) {
            if (this.buckets == null) {
                this.buckets = new ArrayList<RelateDrugs.Buckets>();
            }
            this.buckets.addAll(buckets);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return buckets == null ? true : super.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelateDrugs.Buckets bucket = getBucket(position);

        // A row is inflated only when no recycled row is offered.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.drug_simple_list_item, parent, false);
        nameView = (TextView) convertView.findViewById(R.id.name);
        countView = (TextView) convertView.findViewById(R.id.user_num);
        // A null key is written as empty text so the previous bucket's name is cleared.
        if (bucket.getKey() != null) {
            nameView.setText(bucket.getKey());
        } else {
            nameView.setText("");
        }
        // -1 is treated as having no count and shown as empty text; any other value is shown as
        // its decimal text, so 7 gives "7" and 0 gives "0".
        if (bucket.getDoc_count() != -1) {
            countView.setText(bucket.getDoc_count() + "");
        } else {
            countView.setText("");
        }

        return convertView;
    }
}

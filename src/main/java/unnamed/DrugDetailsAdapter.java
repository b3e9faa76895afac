/*
 * List adapter for drug quote rows that always reports 20 rows. For a fresh row it inflates the
 * row layout and looks up the name, trade name, manufacturer, photo, spec and price views; it
 * fills none of them with text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.DrugQuote;

import java.util.List;

public class DrugDetailsAdapter extends BaseListAdapter {

    private TextView drugNameView;
    private TextView tradeNameView;//商品名。
    private TextView manufacturerView;//被厂家
    private TextView specView;
    private TextView priceView;
    private ImageView photoView;
    private TextView unusedView;
    private String keyword;
    private Context context;
    private List<DrugQuote> drugs;

    public DrugDetailsAdapter() {
    }

    @Override
    public int getCount() {
        // The count is fixed and does not depend on the drugs field, so the list always asks for
        // 20 rows.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        return getDrug(position);
    }

    /**
     * Returns null for every position, so getItem also yields null.
     */
    public DrugQuote getDrug(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        // Lookups run only when a new row is inflated. The views found go into shared fields,
        // which end up pointing at the most recently inflated row, and a recycled row is returned
        // unchanged.
        if (rowView == null) {
            rowView = AppUtils.inflateView(R.layout.drugstore_details_litem);
            drugNameView = (TextView) rowView.findViewById(R.id.drug_name);
            tradeNameView = (TextView) rowView.findViewById(R.id.trade_name);
            manufacturerView = (TextView) rowView.findViewById(R.id.drug_manufacturer);
            photoView = (ImageView) rowView.findViewById(R.id.drug_photo);

            specView = (TextView) rowView.findViewById(R.id.spec);
            priceView = (TextView) rowView.findViewById(R.id.price);
        }
        return rowView;
    }
}

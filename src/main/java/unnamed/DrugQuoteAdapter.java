/*
 * Lists DrugQuote entries with generic name, trade name, company, spec and price. getView reuses
 * convertView when one is given but looks up the row views again on every call, storing them in
 * adapter fields. The five text views are cleared and then filled only from non-null quote values,
 * so recycled rows never mix values from two quotes. An optional background resource set through
 * setBackgroundRes is applied to every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.DrugQuote;

import java.util.ArrayList;
import java.util.List;

public class DrugQuoteAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private List<DrugQuote> quotes;
    private final LayoutInflater inflater;
    /**
     * -1 means no custom background; any other value is applied to the drug info layout of every
     * row bound afterwards.
     */
    private int backgroundResId = -1;

    @Override
    public Object getItem(int position) {
        return getQuote(position);
    }

    private TextView nameView;
    private TextView tradeNameView;
    private TextView manufacturerView;
    private ImageView photoView;
    private TextView specView;
    private TextView priceView;

    public DrugQuoteAdapter(Context context, String source, List<DrugQuote> quotes) {
        this.quotes = quotes;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
    }

    private Context context;

    private String source;

    @Override
    public int getCount() {
        return quotes == null ? 0 : quotes.size();
    }

    public DrugQuote getQuote(int position) {
        return quotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument is ignored and the current quotes stay shown.
     */
    public void setQuotes(List<DrugQuote> quotes) {
        if (quotes != null) {
            this.quotes = quotes;
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the list without notifying the view; getCount then reports zero, and appendQuotes
     * starts a new list.
     */
    public void clear() {
        this.quotes = null;
    }


    /**
     * Creates the list when it is null, then appends and refreshes.
     */
    public void appendQuotes(List<DrugQuote> quotes) {
        if (quotes != null) {
            if (this.quotes == null) {
                this.quotes = new ArrayList<DrugQuote>();
            }
            this.quotes.addAll(quotes);
            notifyDataSetChanged();
        }
    }

    public void setBackgroundRes(int resId) {
        backgroundResId = resId;
    }

    @Override
    public boolean isEmpty() {
        return quotes == null ? true : super.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrugQuote quote = getQuote(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drugstore_details_litem, parent, false);
        }

        // With no custom background set, a recycled row keeps its existing background. Since the
        // setting is shared by the whole adapter, every row is bound with the same value.
        if (backgroundResId != -1) {
            LinearLayout bg = (LinearLayout) convertView.findViewById(R.id.drug_info_layout);
            bg.setBackgroundResource(backgroundResId);
        }

        nameView = (TextView) convertView.findViewById(R.id.drug_name);
        tradeNameView = (TextView) convertView.findViewById(R.id.trade_name);
        manufacturerView = (TextView) convertView.findViewById(R.id.drug_manufacturer);
        photoView = (ImageView) convertView.findViewById(R.id.drug_photo);
        specView = (TextView) convertView.findViewById(R.id.spec);
        priceView = (TextView) convertView.findViewById(R.id.price);

        // Texts are cleared first so that a null field in this quote shows empty instead of the
        // value from the quote that used the row before.
        nameView.setText("");
        tradeNameView.setText("");
        manufacturerView.setText("");
        specView.setText("");
        priceView.setText("");

        if (quote.getTradeName() != null) {
            tradeNameView.setText(quote.getTradeName());
        }
        if (quote.getGeneralName() != null) {
            nameView.setText(quote.getGeneralName());
        }
        if (quote.getCompanyName() != null) {
            manufacturerView.setText(quote.getCompanyName());
        }
        if (quote.getSpec() != null) {
            specView.setText(quote.getSpec());
        }
        if (quote.getPrice() != null) {
            // The price is appended to a string resource; for example, a price of 12.5 gives that
            // resource's text followed by 12.5.
            priceView.setText(context.getResources().getString(R.string.prescription_money_mark) + quote.getPrice());
        }

        return convertView;
    }
}

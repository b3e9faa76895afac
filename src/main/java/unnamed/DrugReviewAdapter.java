package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Prescription;

import java.util.List;

/**
 * The drug rows of the rating screen. Each row holds the prescription's drug, the user's rating of
 * it (0 until one of its buttons is pressed: 100, 60 or 30, as for hospital and doctor) and,
 * once the user has picked one (state 1), the trade-name drug chosen for it.
 */
public class DrugReviewAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Prescription.PrescriptionDrug> drugs;
    private final int[] ratings;
    private final int[] states;
    private final Drug[] picked;

    public DrugReviewAdapter(Context context, List<Prescription.PrescriptionDrug> drugs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.drugs = drugs;
        this.ratings = new int[drugs.size()];
        this.states = new int[drugs.size()];
        this.picked = new Drug[drugs.size()];
    }

    @Override
    public int getCount() {
        return drugs.size();
    }

    @Override
    public Object getItem(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** One rating per row, 0 for a row not rated yet. */
    public int[] getRatings() {
        return ratings;
    }

    public void setRating(int position, int rating) {
        ratings[position] = rating;
    }

    public void setState(int position, int state) {
        states[position] = state;
    }

    public void setDrug(int position, Drug drug) {
        picked[position] = drug;
    }

    /** The trade-name drug picked for the row, or null. */
    public Drug getDrug(int position) {
        return picked[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_comment_drug_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.drug_name)).setText(drugs.get(position).getName());
        TextView tradeName = (TextView) convertView.findViewById(R.id.trade_name);
        if (states[position] == 1) {
            tradeName.setText(picked[position].getName());
        } else {
            tradeName.setText(R.string.prescription_drug_tadename);
        }
        bindButton((Button) convertView.findViewById(R.id.btn_good), position, 100);
        bindButton((Button) convertView.findViewById(R.id.btn_middle), position, 60);
        bindButton((Button) convertView.findViewById(R.id.btn_ng), position, 30);
        return convertView;
    }

    /** The button of the row's rating is green with white text, the others framed with gray text. */
    private void bindButton(Button button, int position, int rating) {
        if (ratings[position] == rating) {
            button.setBackgroundColor(context.getResources().getColor(R.color.btn_green));
            button.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            button.setBackground(context.getResources().getDrawable(R.drawable.button_pressed));
            button.setTextColor(context.getResources().getColor(R.color.gray_dark_per_txt));
        }
        button.setOnClickListener(new DrugRatingClickListener(this, position, rating));
    }
}

package unnamed;

import android.view.View;

/**
 * A rating button of a drug row on the rating screen: gives that drug the button's rating.
 */
public class DrugRatingClickListener implements View.OnClickListener {

    final DrugReviewAdapter adapter;
    final int position;
    final int rating;

    public DrugRatingClickListener(DrugReviewAdapter adapter, int position, int rating) {
        this.adapter = adapter;
        this.position = position;
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        adapter.setRating(position, rating);
        adapter.notifyDataSetChanged();
    }
}

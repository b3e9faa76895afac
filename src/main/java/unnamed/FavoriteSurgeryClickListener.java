/*
 * Item-click handler for the favorite-surgery list. Unlike the doctor and prescription handlers,
 * it builds the intent from only the context and the target class, with no action and no data URI.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.PageFavoriteItem;
import com.meltavia.domain.Surgery;

/**
 * Opens the surgery page for the tapped favorite and passes the surgery's name as the "name" extra.
 */
public class FavoriteSurgeryClickListener implements AdapterView.OnItemClickListener {
    final FavoriteVerTwoActivity activity;

    public FavoriteSurgeryClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expects each row item to be a PageFavoriteItem wrapping a Surgery; a null item fails
        // with NullPointerException at getSource.
        PageFavoriteItem pfi = (PageFavoriteItem) parent.getItemAtPosition(position);

        Intent i = new Intent(activity.getApplicationContext(), SurgeryDetailShowActivity.class);
        Surgery new_name = (Surgery) pfi.getSource();
        i.putExtra("name", new_name.getName());
        activity.startActivity(i);
    }
}

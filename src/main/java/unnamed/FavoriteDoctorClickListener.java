/*
 * Item-click handler for the favorite-doctor list that opens DoctorDetailsActivity for the tapped
 * row. The row's PageFavoriteItem is unwrapped to its Doctor source. The doctor's name is also
 * parsed as the intent's data URI, and the name, id, hospital and department travel as extras.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.PageFavoriteItem;

public class FavoriteDoctorClickListener implements AdapterView.OnItemClickListener {
    final FavoriteVerTwoActivity activity;

    public FavoriteDoctorClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The casts here and below expect every row item to be a PageFavoriteItem wrapping a
        // Doctor; any other type throws ClassCastException.
        PageFavoriteItem pfi = (PageFavoriteItem) parent.getItemAtPosition(position);

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(((Doctor) pfi.getSource()).getName()),
                activity.getApplicationContext(), DoctorDetailsActivity.class);
        Doctor new_name = (Doctor) pfi.getSource();
        i.putExtra("name", new_name.getName());
        i.putExtra("id", new_name.getId());
        i.putExtra("hospital", new_name.getHospital());
        i.putExtra("department", new_name.getDepartment());

        activity.startActivity(i);
    }
}

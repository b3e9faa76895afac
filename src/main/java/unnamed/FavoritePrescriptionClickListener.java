/*
 * Item-click handler for the favorite-prescription list that opens
 * PrescriptionShowPicVer150Activity. A row whose item is null is ignored. Otherwise the item's own
 * id is parsed as the intent's data URI, the Prescription source's id goes out as the "id" extra,
 * and "typeId" is fixed at 1.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.PageFavoriteItem;
import com.meltavia.domain.Prescription;

public class FavoritePrescriptionClickListener implements AdapterView.OnItemClickListener {
    final FavoriteVerTwoActivity activity;

    public FavoritePrescriptionClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PageFavoriteItem pfi = (PageFavoriteItem) parent.getItemAtPosition(position);

        if (pfi != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pfi.getId()),
                    activity.getApplicationContext(), PrescriptionShowPicVer150Activity.class);
            i.putExtra("typeId", 1);
            // The id extra comes from the wrapped Prescription, which may differ from the wrapper
            // id used in the URI.
            i.putExtra("id", ((Prescription) pfi.getSource()).getId());
            activity.startActivity(i);
        }
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.PageFavoriteItem;

public class FavoriteVerTwoInspectionItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteVerTwoActivity activity;
    public FavoriteVerTwoInspectionItemClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row must be a PageFavoriteItem wrapping an Inspection, or the casts throw.
        PageFavoriteItem item = (PageFavoriteItem)parent.getItemAtPosition(position);
        // The inspection name is both the data URI and the only extra, "name". No id reaches
        // InspectionDetailActivity.
        Intent detailIntend = new Intent(Intent.ACTION_VIEW, Uri.parse(((Inspection) item.getSource()).getName()), activity.getApplicationContext(), InspectionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", ((Inspection) item.getSource()).getName());
        detailIntend.putExtras(bundle);
        activity.startActivity(detailIntend);
    }
}

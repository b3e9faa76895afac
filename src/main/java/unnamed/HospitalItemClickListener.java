/*
 * Opens HospitalShowActivity for the tapped hospital row and passes the hospital's name both as
 * the intent's data and in its extras.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.PageFavoriteItem;

public class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteVerTwoActivity activity;
    public HospitalItemClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expects each row to be a PageFavoriteItem whose source is a Hospital; any other type
        // throws ClassCastException.
        PageFavoriteItem item = ((PageFavoriteItem) (parent.getItemAtPosition(position)));
        // Naming the class makes the intent explicit; the view action and the name parsed as a Uri
        // go along as its data.
        Intent detailIntend = new Intent(Intent.ACTION_VIEW,
                Uri.parse(((Hospital) item.getSource()).getName()),
                activity.getApplicationContext(),
                HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", ((Hospital) item.getSource()).getName());
        bundle.putString("which", "1");
        detailIntend.putExtras(bundle);
        activity.startActivity(detailIntend);
    }
}

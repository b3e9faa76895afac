package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.PageFavoriteItem;

public class FavoriteVerTwoDrugItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteVerTwoActivity activity;
    public FavoriteVerTwoDrugItemClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row must be a PageFavoriteItem wrapping a Drug, or the casts throw
        // ClassCastException.
        PageFavoriteItem item = (PageFavoriteItem)parent.getItemAtPosition(position);
        // the drug type is read but does not decide the target screen
        ((Drug) item.getSource()).getDrugType();
        // This is an explicit intent with no data URI, unlike the other lists, and it passes the
        // drug's own id.
        Intent detailIntend = new Intent(activity, DrugTradeShowActivity.class);
        detailIntend.putExtra("name", ((Drug) item.getSource()).getName());
        detailIntend.putExtra("id", ((Drug) item.getSource()).getId());
        activity.startActivity(detailIntend);
    }
}

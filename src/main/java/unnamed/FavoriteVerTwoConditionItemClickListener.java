package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Condition;
import com.meltavia.domain.PageFavoriteItem;

public class FavoriteVerTwoConditionItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteVerTwoActivity activity;
    public FavoriteVerTwoConditionItemClickListener(FavoriteVerTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row must be a PageFavoriteItem wrapping a Condition, or the casts throw
        // ClassCastException.
        PageFavoriteItem item = (PageFavoriteItem)parent.getItemAtPosition(position);
        // The condition name doubles as the intent's data URI. The extras carry the name,
        // reference id and reference type.
        Intent detailIntend = new Intent(Intent.ACTION_VIEW, Uri.parse(((Condition) item.getSource()).getName()), activity.getApplicationContext(), ConditionShowActivity.class);
        detailIntend.putExtra("name", ((Condition) item.getSource()).getName());
        detailIntend.putExtra("id", ((Condition) item.getSource()).getReferenceId());
        detailIntend.putExtra("referenceType", ((Condition) item.getSource()).getReferenceType());
        activity.startActivity(detailIntend);
    }
}

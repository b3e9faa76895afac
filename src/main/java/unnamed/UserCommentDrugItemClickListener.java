package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.activity.TransparentDrugListInfoActivity;
import com.meltavia.domain.Prescription;

/**
 * A drug row of the rating screen (the screen calls it FavoriteVerTwoDrugItemClickListener; that name belongs
 * to the favourites screen's listener): opens the trade-name choice for that drug, for result 0,
 * with the drug's name in "drugname" and the row in "position"; the choice answers with the picked
 * drug in "return" and the same "position".
 */
public class UserCommentDrugItemClickListener implements AdapterView.OnItemClickListener {

    final PrescriptionUerCommentActivity activity;

    public UserCommentDrugItemClickListener(PrescriptionUerCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prescription.PrescriptionDrug drug = (Prescription.PrescriptionDrug) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), TransparentDrugListInfoActivity.class);
        intent.putExtra("drugname", drug.getName());
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 0);
    }
}

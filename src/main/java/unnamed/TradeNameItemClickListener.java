package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.TransparentDrugListInfoActivity;
import com.meltavia.domain.Drug;

/**
 * The chosen trade-name drug goes back to the review screen that asked for it, with its row
 * ("return" and "position", read by PrescriptionUerCommentActivity.onActivityResult). Its code
 * names it DrugItemClickListener, the name of the search screen's listener.
 */
public class TradeNameItemClickListener implements AdapterView.OnItemClickListener {
    final TransparentDrugListInfoActivity activity;

    public TradeNameItemClickListener(TransparentDrugListInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TransparentDrugListInfoActivity.setSelectedIndex(activity, position);
        Drug drug = (Drug) parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("return", drug);
        data.putExtra("position", TransparentDrugListInfoActivity.getPosition(activity));
        activity.setResult(android.app.Activity.RESULT_OK, data);
        activity.finish();
    }
}

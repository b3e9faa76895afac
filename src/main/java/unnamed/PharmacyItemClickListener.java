/*
 * Opens the pharmacy detail screen for a tapped row of the pharmacy list. It takes the pharmacy
 * from the list held by the activity of the callback it was built with. The pharmacy travels as a
 * Serializable under "pharmacy" inside a Bundle, which is stored as the "intent" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.PharmacyDetailsActivity;
import com.meltavia.activity.PharmacyListActivity;

class PharmacyItemClickListener implements AdapterView.OnItemClickListener {

    final PharmacyListCallback callback;

    PharmacyItemClickListener(PharmacyListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(PharmacyListActivity.getContext(callback.activity), PharmacyDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position counts one leading row before the data. Tapping position 0 (the header) does
        // nothing.
        if (position < 1) {
            return;
        }
        // Row position 3 reads list index 2.
        bundle.putSerializable("pharmacy", PharmacyListActivity.getPharmacies(callback.activity).get(position - 1));
        intent.putExtra("intent", bundle);
        if (bundle != null) {
            callback.activity.startActivity(intent);
        }
    }
}

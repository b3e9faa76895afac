/*
 * Opens the condition page for a tapped link row. The row item must be a String URL; it is parsed
 * into the intent's data and also sent as the "name" extra. The explicit class makes the intent
 * open that activity and not any other handler of the URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.MoreListActivity;

public class MoreListLinkClickListener implements AdapterView.OnItemClickListener {
    final MoreListActivity activity;

    public MoreListLinkClickListener(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        String url = (String) parent.getItemAtPosition(i);
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url),
                activity.getApplicationContext(), ConditionShowActivity.class);
        it.putExtra("name", url);
        activity.startActivity(it);
    }
}

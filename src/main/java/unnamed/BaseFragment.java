package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Common base of the support fragments. Subclasses that register themselves as click listener
 * override onClick; the default does nothing.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}

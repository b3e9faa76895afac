package unnamed;

import android.widget.BaseAdapter;

/**
 * Common base of the list adapters.
 */
public abstract class BaseListAdapter extends BaseAdapter {
}

/*
 * Hides the catalogue's loading bar when message 291 arrives, which the callback posts after both
 * success and failure; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DrugCategoryHandler extends Handler {
    final DrugCategoryFragment fragment;
    DrugCategoryHandler(DrugCategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 291:
                fragment.loadingBar.setVisibility(View.GONE);
                break;
                default:
                    break;
        }
    }
}

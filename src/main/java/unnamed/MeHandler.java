/*
 * Runs fragment updates on the handler's thread for messages sent from elsewhere, such as the
 * timer thread of ReloadTimerTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MeHandler extends Handler {
    final MeFragment fragment;

    MeHandler(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        // what 0 and 1 both redraw the list; 2 rereads the stored user, which starts a
        // prescription or guest request, then refreshes the header. Any other value does nothing.
        switch (msg.what) {
            case 0:
                fragment.prescriptionAdapter.notifyDataSetChanged();
                break;
            case 1:
                fragment.prescriptionAdapter.notifyDataSetChanged();
                break;
            case 2:
                fragment.loadUserInfo();
                fragment.updateLoginState();
                break;
        }
    }
}

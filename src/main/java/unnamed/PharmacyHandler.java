/*
 * When message 291 arrives, starts the activity for which PharmacyCallback prepared the adapter's
 * shared Intent. Any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PharmacyHandler extends Handler {
    final BannerPagerAdapter host;

    PharmacyHandler(BannerPagerAdapter bannerPagerAdapter) {

        host = bannerPagerAdapter;
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 291:
                host.context.startActivity(host.intent);
                break;
        }
    }
}

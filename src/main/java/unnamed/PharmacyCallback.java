/*
 * Handles the pharmacy lookup started from the banner adapter. A non-null result is put into a
 * Bundle under "pharmacy", and that Bundle is attached as the "intent" extra on the adapter's
 * shared Intent, which is then pointed at PharmacyDetailsActivity. Message 291 is posted so that
 * PharmacyHandler starts the activity. A null result and a failure each show a fixed toast.
 */
package unnamed;

import android.os.Bundle;

import com.meltavia.activity.PharmacyDetailsActivity;
import com.meltavia.domain.Pharmacy;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PharmacyCallback implements Callback {
    final BannerPagerAdapter host;

    PharmacyCallback( BannerPagerAdapter bannerPagerAdapter) {

        host = bannerPagerAdapter;
    }


    @Override
    public void success(Object o, Response response) {
        onPharmacyLoaded((Pharmacy) o, response);
    }

    public void onPharmacyLoaded(Pharmacy pharmacy, Response response) {
        if (pharmacy != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("pharmacy", pharmacy);
            host.intent.putExtra("intent", bundle2);
            host.intent.setClass(host.context, PharmacyDetailsActivity.class);
            // The activity is started through the handler, and the message number must match the
            // case in PharmacyHandler.
            host.handler.sendEmptyMessage(291);
        } else {
            ToastHelper.showToast(host.context, "暂无数据");
        }
    }

    @Override
    public void failure(RetrofitError e) {
        ToastHelper.showToast(host.context, "请检查网络");
    }
}

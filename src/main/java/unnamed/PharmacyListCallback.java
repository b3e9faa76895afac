/*
 * Retrofit callback that turns a pharmacy search reply into rows of the pharmacy list screen,
 * using the mode and action the caller chose. A first load ("nomore") fills the nearby list. A
 * "refresh" action fills the favorite list and the paging values. Every success then rebuilds the
 * adapter from the activity's shared pharmacy list, and a page load ("more") moves the selection
 * to the new rows. Failures, and a refresh with an empty mode, stop the pull-to-refresh and
 * load-more states by posting what 291 and 292 to the activity's handler.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PharmacyListActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 药房列表页Retrofit回调
 */
public class PharmacyListCallback implements Callback {

    final PharmacyListActivity activity;
    /**
     * 查询模式：
     * 1："nomore"第一次加载
     * 2："more"翻页加载
     */
    final String mode;

    /**
     * 刷新标记，值为"refresh"时刷新药房列表
     */
    final String action;

    public PharmacyListCallback(PharmacyListActivity activity, String mode, String action) {
        this.activity = activity;
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast to Es, the search-result type whose hits are parsed below.
        handleResult((Es) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Only NETWORK-kind failures get a toast. Every failure stops the refresh header, the
        // load-more footer and the loading bars.
        if (retrofitError.getKind().name().equals("NETWORK")) {
            ToastHelper.show(activity, "\u7f51\u7edc\u6709\u95ee\u9898");
        }
        // PharmacyListHandler maps what 291 to triggerStopRefresh and 292 to triggerStopLoadMore.
        activity.handler.sendEmptyMessage(291);
        activity.handler.sendEmptyMessage(292);
        PharmacyListActivity.getProgressBar(activity).setVisibility(View.GONE);
        PharmacyListActivity.getBottomBar(activity).setVisibility(View.GONE);
    }

    public void handleResult(Es response, Response response2) {
        if (mode.equals("nomore")) {
            // The parsed hits replace the nearby list and are then appended to the end of the
            // shared list, so rows already shown stay in front.
            PharmacyListActivity.setNearbyPharmacies(activity, AvatarLoader.parsePharmacies(response.getResult().getHits().getHits()));
            if (PharmacyListActivity.getNearbyPharmacies(activity).size() == 0 || PharmacyListActivity.getNearbyPharmacies(activity) == null){
                ToastHelper.showHint(AppUtils.getAppContext(), "\u6682\u65e0\u9644\u8fd1\u836f\u5e97\u6570\u636e");
            }
            PharmacyListActivity.getPharmacies(activity).addAll(PharmacyListActivity.getNearbyPharmacies(activity));
        }

        if(action.equals("refresh")){
            // The same hits are parsed a second time into the favorite list. In "nomore" mode they
            // are not appended again further down, so a first load with a refresh action does not
            // show each pharmacy twice.
            PharmacyListActivity.setFavoritePharmacies(activity, AvatarLoader.parsePharmacies(response.getResult().getHits().getHits()));
            // This block reads fixed indexes 0 through 5 of the shared pharmacy list, so it runs
            // only when the list holds at least six entries (the map button then has none).
            if (PharmacyListActivity.getPharmacies(activity).size() >= 6) {
            // Each of rows 0 to 5 supplies three values, read from its latitude, its longitude and
            // its name in that order.
            PharmacyListActivity.setMinLatitude(activity,PharmacyListActivity.getPharmacies(activity).get(0).getLocation().getLat());
            PharmacyListActivity.setRadius(activity,PharmacyListActivity.getPharmacies(activity).get(0).getLocation().getLon());
            PharmacyListActivity.setKeyword(activity,PharmacyListActivity.getPharmacies(activity).get(0).getName());
            PharmacyListActivity.setMaxLatitude(activity,PharmacyListActivity.getPharmacies(activity).get(1).getLocation().getLat());
            PharmacyListActivity.setSearchDistance(activity,PharmacyListActivity.getPharmacies(activity).get(1).getLocation().getLon());
            PharmacyListActivity.setCity(activity,PharmacyListActivity.getPharmacies(activity).get(1).getName());
            PharmacyListActivity.setMinLongitude(activity,PharmacyListActivity.getPharmacies(activity).get(2).getLocation().getLat());
            PharmacyListActivity.setZoomLevel(activity,PharmacyListActivity.getPharmacies(activity).get(2).getLocation().getLon());
            PharmacyListActivity.setDistrict(activity,PharmacyListActivity.getPharmacies(activity).get(2).getName());
            PharmacyListActivity.setMaxLongitude(activity,PharmacyListActivity.getPharmacies(activity).get(3).getLocation().getLat());
            PharmacyListActivity.setScale(activity,PharmacyListActivity.getPharmacies(activity).get(3).getLocation().getLon());
            PharmacyListActivity.setProvince(activity,PharmacyListActivity.getPharmacies(activity).get(3).getName());
            PharmacyListActivity.setCenterLatitude(activity,PharmacyListActivity.getPharmacies(activity).get(4).getLocation().getLat());
            PharmacyListActivity.setTempLatitude(activity,PharmacyListActivity.getPharmacies(activity).get(4).getLocation().getLon());
            PharmacyListActivity.setStreet(activity,PharmacyListActivity.getPharmacies(activity).get(4).getName());
            PharmacyListActivity.setCenterLongitude(activity,PharmacyListActivity.getPharmacies(activity).get(5).getLocation().getLat());
            PharmacyListActivity.setTempLongitude(activity,PharmacyListActivity.getPharmacies(activity).get(5).getLocation().getLon());
            PharmacyListActivity.setAddress(activity,PharmacyListActivity.getPharmacies(activity).get(5).getName());
            }
            // The reply's total count becomes the page offset.
            PharmacyListActivity.setPageOffset(activity,response.getCount());
            // The refresh hits are appended only for modes other than "nomore"; an empty favorite
            // list shows a toast instead of appending.
            if (PharmacyListActivity.getFavoritePharmacies(activity).size() != 0 && PharmacyListActivity.getFavoritePharmacies(activity) != null) {
                if (!mode.equals("nomore")) {
                    PharmacyListActivity.getPharmacies(activity).addAll(PharmacyListActivity.getFavoritePharmacies(activity));
                }
            } else {
                ToastHelper.show(AppUtils.getAppContext(), "\u6ca1\u6709\u66f4\u591a");
            }

            // With action "refresh" and an empty mode the result replaces the list: the shared
            // list is emptied and swapped for the favorite list, the load count restarts at 0 and
            // load-more is switched back on.
            if (action.equals("refresh") && mode.equals("")) {
                PharmacyListActivity.getPharmacies(activity).clear();
                PharmacyListActivity.setPharmacies(activity, PharmacyListActivity.getFavoritePharmacies(activity));
                PharmacyListActivity.setLoadCount(activity, 0);
                PharmacyListActivity.getListView(activity).setPullLoadEnable(true);
                // The stop message is delivered 1.5 s later without blocking this thread.
                // PharmacyListHandler maps what 291 to triggerStopRefresh.
                activity.handler.sendEmptyMessageDelayed(291, 1500);
            }
        }

        // A new adapter is built on every success, whatever the mode, from the shared list and the
        // activity's latitude and longitude.
        PharmacyListActivity.setAdapter(activity, new PharmacyListAdapter(PharmacyListActivity.getContext(activity), PharmacyListActivity.getPharmacies(activity), PharmacyListActivity.getLatitude(activity), PharmacyListActivity.getLongitude(activity)));
        PharmacyListActivity.getListView(activity).setAdapter(PharmacyListActivity.getAdapter(activity));

        // The click listener keeps this callback only to reach its activity.
        PharmacyListActivity.getListView(activity).setOnItemClickListener(new PharmacyItemClickListener(this));

        // 翻页加载完成之后, 设置选中项为新页第一项
        if(mode.equals("more")) {
            // The favorite list holds what the last refresh parsed, so a "more" call with another
            // action reuses the older list. Trace: with load count 20 and page size 10, an empty
            // favorite list gives 30, selects row 30 and turns off pull-to-load; 8 favorites give
            // 28 and select row 28.
            int favoriteSize = PharmacyListActivity.getFavoritePharmacies(activity).size();
            if (favoriteSize == 0) {
                PharmacyListActivity.setLoadCount(activity, PharmacyListActivity.getLoadCount(activity) + PharmacyListActivity.getPageSize(activity));
                PharmacyListActivity.getListView(activity).setSelection(PharmacyListActivity.getLoadCount(activity));
                PharmacyListActivity.getListView(activity).setPullLoadEnable(false);
            } else {
                PharmacyListActivity.setLoadCount(activity, favoriteSize + PharmacyListActivity.getLoadCount(activity));
                PharmacyListActivity.getListView(activity).setSelection(PharmacyListActivity.getLoadCount(activity));
            }
            // Only "more" loads hide the progress bar here, while the bottom bar is hidden after
            // every success.
            PharmacyListActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
        PharmacyListActivity.getBottomBar(activity).setVisibility(View.GONE);

    }

}

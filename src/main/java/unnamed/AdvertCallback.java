/*
 * Loads the splash screen's carousel adverts into SplashScreenActivity and reports them to its
 * handler with message 291. On success, a non-empty result replaces the activity's list and each
 * entry is cached by index. On failure, the list is rebuilt from up to three cached entries.
 */
package unnamed;

import com.meltavia.activity.SplashScreenActivity;
import com.meltavia.domain.AdverList;
import com.meltavia.domain.Advertisingentity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvertCallback implements Callback {

	/**
	 * Splash screen whose advert list and handler this callback writes to.
	 */
	final SplashScreenActivity activity;

	public AdvertCallback(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result, Response rawResponse) {
		// The cast assumes the request was made for an AdverList; any other type throws
		// ClassCastException here.
		handleAdverList((AdverList) result, rawResponse);

	}

	@Override
	public void failure(RetrofitError error) {
		// fall back to the cached pictures
		Advertisingentity ad0 = CacheStore.get("homePic0", Advertisingentity.class);
		Advertisingentity ad1 = CacheStore.get("homePic1", Advertisingentity.class);
		Advertisingentity ad2 = CacheStore.get("homePic2", Advertisingentity.class);
		// Only homePic0 to homePic2 are read, so if five entries were cached earlier, just the
		// first three come back. The list is replaced even when all three are absent, and 291 is
		// then sent with an empty list.
		SplashScreenActivity.setAdvertisingList(activity, new ArrayList<Advertisingentity>());
		if (ad0 != null) {
			SplashScreenActivity.getAdvertisingList(activity).add(ad0);
		}
		if (ad1 != null) {
			SplashScreenActivity.getAdvertisingList(activity).add(ad1);
		}
		if (ad2 != null) {
			SplashScreenActivity.getAdvertisingList(activity).add(ad2);
		}
		activity.handler.sendEmptyMessage(291);

	}

	public void handleAdverList(AdverList adverList, Response rawResponse) {
		List<Advertisingentity> adverEntity = adverList.getResult();

		// A null or empty result leaves both the list and the cache untouched and sends no 291.
		if (adverEntity != null && !adverEntity.isEmpty()) {
			SplashScreenActivity.setAdvertisingList(activity, adverEntity);
			for (int i = 0; i < SplashScreenActivity.getAdvertisingList(activity).size(); i++) {
				// Entry i is stored under "homePic"+i. Keys past the new size keep their older
				// entries.
				CacheStore.put("homePic" + i, SplashScreenActivity.getAdvertisingList(activity).get(i));
			}

			activity.handler.sendEmptyMessage(291);
		}

	}

}

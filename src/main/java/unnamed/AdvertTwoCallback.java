/*
 * Follows the same flow as AdvertCallback for the prescription pictures. A response fills
 * SplashScreenActivity's second advert list and caches each entry, and a failure rebuilds that
 * list from the cache. Either path can report message 547 to the splash handler, which copies the
 * list into the outgoing intent.
 */
package unnamed;

import com.meltavia.activity.SplashScreenActivity;
import com.meltavia.domain.AdvertisingentityTwo;
import com.meltavia.domain.AdvertowList;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvertTwoCallback implements Callback {

	/**
	 * Splash screen whose second advert list and handler this callback writes to.
	 */
	final SplashScreenActivity activity;
	public AdvertTwoCallback(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result, Response rawResponse) {
		// The cast assumes the request was made for an AdvertowList; any other type throws
		// ClassCastException here.
		handleAdvertowList((AdvertowList) result, rawResponse);

	}

	@Override
	public void failure(RetrofitError error) {
		AdvertisingentityTwo twoad0 = CacheStore.get("prescriptionPic0", AdvertisingentityTwo.class);
		AdvertisingentityTwo twoad1 = CacheStore.get("prescriptionPic1", AdvertisingentityTwo.class);
		AdvertisingentityTwo twoad2 = CacheStore.get("prescriptionPic2", AdvertisingentityTwo.class);
		// Reads prescriptionPic0 to prescriptionPic2, apart from AdvertCallback's homePic keys.
		// Absent entries are skipped.
		SplashScreenActivity.setAdvertisingTwoList(activity, new ArrayList<AdvertisingentityTwo>());
		if (twoad0 != null) {
			SplashScreenActivity.getAdvertisingTwoList(activity).add(twoad0);
		}
		if (twoad1 != null) {
			SplashScreenActivity.getAdvertisingTwoList(activity).add(twoad1);
		}
		if (twoad2 != null) {
			SplashScreenActivity.getAdvertisingTwoList(activity).add(twoad2);
		}
		// Every failure sends 547, even when no cached entry was found and the list is empty.
		activity.handler.sendEmptyMessage(547);
	}

	public void handleAdvertowList(AdvertowList advertow, Response rawResponse) {
		List<AdvertisingentityTwo> advertisingentityTwoList = advertow.getResult();
		// A null or empty result sends no 547, so the handler's count does not advance. Otherwise
		// entry i is cached under "prescriptionPic"+i.
		if (advertisingentityTwoList != null && !advertisingentityTwoList.isEmpty()) {
			SplashScreenActivity.setAdvertisingTwoList(activity, advertisingentityTwoList);
			for (int i = 0; i < SplashScreenActivity.getAdvertisingTwoList(activity).size(); i++) {
				// Keys past the new list size keep their older entries, so a shorter response
				// leaves stale higher keys in the cache.
				CacheStore.put("prescriptionPic" + i, SplashScreenActivity.getAdvertisingTwoList(activity).get(i));
			}
			activity.handler.sendEmptyMessage(547);
		}

	}

}

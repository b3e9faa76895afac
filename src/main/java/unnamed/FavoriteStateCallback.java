/*
 * Loads whether the hospital is already favorited and wires the favorite button. The exact result
 * "true" sets the flag and the love icon; any other value clears the flag and shows the like icon.
 * The icon is made visible and the click listener attached only after a successful check. A failed
 * check just shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.HospitalBasicActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteStateCallback implements Callback {
	final HospitalBasicActivity activity;
	/**
	 * The key is handed on to FavoriteClickListener, which uses it for both adding and removing.
	 */
	final String favoriteKey;

	public FavoriteStateCallback(HospitalBasicActivity activity, String favoriteKey) {
		super();
		this.activity = activity;
		this.favoriteKey = favoriteKey;
	}

	@Override
	public void success(Object o, Response response) {
		onFavoriteStateLoaded((ApiResult) o, response);
	}

	public void onFavoriteStateLoaded(ApiResult apiResult, Response response) {
		if (apiResult.getResult().equals("true")) {
			HospitalBasicActivity.getFavoriteIcon(activity).setImageResource(R.drawable.love);
			HospitalBasicActivity.setFavorited(activity, true);
		} else {
			HospitalBasicActivity.setFavorited(activity, false);
			HospitalBasicActivity.getFavoriteIcon(activity).setImageResource(R.drawable.like);
		}
        HospitalBasicActivity.getFavoriteIcon(activity).setVisibility(View.VISIBLE);
        HospitalBasicActivity.getFavoriteButton(activity).setOnClickListener(new FavoriteClickListener(this));
	}

	public void failure(RetrofitError error) {
		Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
	}
}

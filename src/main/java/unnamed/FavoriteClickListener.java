/*
 * Toggles the hospital favorite on click. It removes or adds the favorite under the state
 * callback's key, depending on the activity's current flag. It then disables the button, which
 * FavoriteSaveCallback re-enables when a reply arrives.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalBasicActivity;

class FavoriteClickListener implements View.OnClickListener {
	final FavoriteStateCallback listener;

	FavoriteClickListener(FavoriteStateCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (HospitalBasicActivity.isFavorited(listener.activity)) {
			HospitalBasicActivity.removeFavorite(listener.activity, listener.favoriteKey);
		} else {
			HospitalBasicActivity.addFavorite(listener.activity, listener.favoriteKey);
		}
		HospitalBasicActivity.getFavoriteButton(listener.activity).setEnabled(false);
	}
}

package unnamed;

import android.view.View;

import com.meltavia.activity.SurgeryDetailShowActivity;

class SurgeryFavoriteClickListener implements View.OnClickListener {

	final FavoriteStatusCallback favoriteStatusCallback;

	SurgeryFavoriteClickListener(FavoriteStatusCallback curFavoriteStatusCallback) {
		favoriteStatusCallback = curFavoriteStatusCallback;

	}

	@Override
	public void onClick(View v) {

		// Adds or deletes according to the activity's current favorite flag.
		if (SurgeryDetailShowActivity.isFavorite(favoriteStatusCallback.activity)) {
			SurgeryDetailShowActivity.deleteFavorite(favoriteStatusCallback.activity, favoriteStatusCallback.favoriteId);
		} else {
			SurgeryDetailShowActivity.addFavorite(favoriteStatusCallback.activity, favoriteStatusCallback.favoriteId);
		}
		// Disabled until SurgeryFavoriteAddCallback or UnfavoriteCallback enables it again when their
		// result arrives.
		SurgeryDetailShowActivity.getFavoriteButton(favoriteStatusCallback.activity).setEnabled(false);
	}
}

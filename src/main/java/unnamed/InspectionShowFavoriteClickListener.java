package unnamed;

import android.view.View;

import com.meltavia.activity.InspectionShowActivity;

/**
 * The heart of the older inspection page: removes the favourite when it is one, adds it otherwise.
 */
class InspectionShowFavoriteClickListener implements View.OnClickListener {
    final CheckFavoriteCallback callback;

    InspectionShowFavoriteClickListener(CheckFavoriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (InspectionShowActivity.isFavorite(callback.activity))
            InspectionShowActivity.deleteFavoriteOf(callback.activity, callback.referenceId, callback.title);
        else
            InspectionShowActivity.createFavoriteOf(callback.activity, callback.referenceId, callback.title);
    }
}

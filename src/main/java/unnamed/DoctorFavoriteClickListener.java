package unnamed;

import android.view.View;

import com.meltavia.activity.DoctorShowActivity;

/**
 * The heart of the older doctor page: removes the favourite when it is one, adds it otherwise.
 */
class DoctorFavoriteClickListener implements View.OnClickListener {
    final DoctorFavoriteCheckCallback callback;

    DoctorFavoriteClickListener(DoctorFavoriteCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (DoctorShowActivity.isFavorite(callback.activity))
            DoctorShowActivity.removeFavorite(callback.activity, callback.referenceId);
        else
            DoctorShowActivity.addFavorite(callback.activity, callback.referenceId);
    }
}

/*
 * Click listener on the drug favourite button. It removes the favourite when the activity marks
 * the drug as favourited and adds it otherwise, using the drug id kept by
 * DrugFavoriteStatusCallback.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugGeneralShowActivity;

class DrugFavoriteClickListener implements View.OnClickListener {
    final DrugFavoriteStatusCallback callback;

    /**
     * Constructs this listener
     *
     * @param drugFavoriteStatusCallback the outer instance
     */
    DrugFavoriteClickListener(DrugFavoriteStatusCallback drugFavoriteStatusCallback) {
        this.callback = drugFavoriteStatusCallback;
    }

    @Override
    public void onClick(View view) {

        if (DrugGeneralShowActivity.isFavorited(callback.activity))
            DrugGeneralShowActivity.deleteFavoriteFor(callback.activity, callback.drugId);
        else
            DrugGeneralShowActivity.addFavoriteFor(callback.activity, callback.drugId);
        // The button is disabled once the request starts, so repeated taps cannot send overlapping
        // toggles; the add and remove callbacks re-enable it on both success and failure.
        DrugGeneralShowActivity.getFavoriteBtn(callback.activity).setEnabled(false);
    }
}

/*
 * Tile click handler that opens FavoriteVerTwoActivity with the extra typeId set to 4; the intent
 * is built from the application context and started through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteDrugClickListener implements View.OnClickListener {
    final MeFragment fragment;

    FavoriteDrugClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), FavoriteVerTwoActivity.class);
        intent.putExtra("typeId", 4);
        fragment.startActivity(intent);

    }
}

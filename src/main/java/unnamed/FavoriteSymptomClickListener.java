/*
 * Tile click handler that opens FavoriteVerTwoActivity with the extra typeId set to 1; the intent
 * is built from the application context and started through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteSymptomClickListener implements View.OnClickListener {
    final MeFragment fragment;

    FavoriteSymptomClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), FavoriteVerTwoActivity.class);
        intent.putExtra("typeId", 1);
        fragment.startActivity(intent);
    }
}

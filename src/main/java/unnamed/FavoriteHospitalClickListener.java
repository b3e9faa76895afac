/*
 * Tile click handler that opens FavoriteVerTwoActivity with the extra typeId set to 2; the intent
 * is built from the application context and started through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteHospitalClickListener implements View.OnClickListener {
    final MeFragment fragment;

    FavoriteHospitalClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), FavoriteVerTwoActivity.class);
        intent.putExtra("typeId", 2);
        fragment.startActivity(intent);
    }
}

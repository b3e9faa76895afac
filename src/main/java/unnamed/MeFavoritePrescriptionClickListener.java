package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.FavoriteVerTwoActivity;

class MeFavoritePrescriptionClickListener implements View.OnClickListener{
    final MeFragment fragment;

    MeFavoritePrescriptionClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), FavoriteVerTwoActivity.class);
        // typeId 0 is passed to FavoriteVerTwoActivity. The favorite listeners use ids 0 to 5, one
        // for each layout wired in setupViews.
        intent.putExtra("typeId", 0);
        fragment.startActivity(intent);
    }
}

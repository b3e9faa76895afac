package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.FavoriteVerTwoActivity;

class MeFavoriteDoctorClickListener implements View.OnClickListener{
    final MeFragment fragment;

    MeFavoriteDoctorClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), FavoriteVerTwoActivity.class);
        // typeId 3 is passed to FavoriteVerTwoActivity. Each favorite listener sends its own id,
        // and that id is the only difference between them.
        intent.putExtra("typeId", 3);
        fragment.startActivity(intent);
    }
}

/*
 * Opens FavoriteVerTwoActivity from MeFragment with the extra "typeId" set to 6. The intent is
 * built on the application context but started through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteOpenListener implements View.OnClickListener {
    final MeFragment fragment;

    FavoriteOpenListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(fragment.getActivity().getApplicationContext(), FavoriteVerTwoActivity.class);
        intent.putExtra("typeId", 6);
        fragment.startActivity(intent);
    }
}

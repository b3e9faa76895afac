/*
 * Switches MeFragment to its second tab. The second title and its underline get the selected
 * colours, the first underline turns transparent and the first title grey, the favourites scroll
 * view is shown and the prescription layout is set to GONE.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;

class SwitchTabListener implements View.OnClickListener {
    final MeFragment fragment;

    SwitchTabListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listTitleTv2Line.setBackgroundColor(fragment.getResources().getColor(com.meltavia.R.color.blue_light_title));
        fragment.listTitleTv2.setTextColor(fragment.getResources().getColor(com.meltavia.R.color.custom_blue));
        fragment.listTitleTv1Line.setBackgroundColor(fragment.getResources().getColor(com.meltavia.R.color.transparent));
        fragment.listTitleTv1.setTextColor(fragment.getResources().getColor(com.meltavia.R.color.gray_light_color));
        fragment.favorScrollView.setVisibility(View.VISIBLE);
        fragment.prescriptionLayout.setVisibility(View.GONE);
    }
}

package unnamed;

import android.view.View;

import com.meltavia.R;

class MePrescriptionTabListener implements View.OnClickListener {
    final MeFragment fragment;

    MePrescriptionTabListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Highlights the first list title and dims the second, the reverse of SwitchTabListener.
     */
    @Override
    public void onClick(View view) {
        fragment.listTitleTv1Line.setBackgroundColor(fragment.getResources().getColor(com.meltavia.R.color.blue_light_title));
        fragment.listTitleTv1.setTextColor(fragment.getResources().getColor(com.meltavia.R.color.custom_blue));
        fragment.listTitleTv2Line.setBackgroundColor(fragment.getResources().getColor(com.meltavia.R.color.transparent));
        fragment.listTitleTv2.setTextColor(fragment.getResources().getColor(com.meltavia.R.color.gray_light_color));

        fragment.favorScrollView.setVisibility(View.GONE);
        fragment.prescriptionLayout.setVisibility(View.VISIBLE);
        // A loadCount of 0 means the last load returned nothing, so the empty layout is shown
        // instead of the list.
        if (fragment.loadCount == 0)
            fragment.myPrescriptionLayout.setVisibility(View.VISIBLE);
        else
            fragment.prescriptionList.setVisibility(View.VISIBLE);
    }
}

/*
 * Receives a pharmacy search result through Retrofit and fills up to three pharmacy rows of the
 * HomeFragment. On success the hits become the fragment's pharmacy list, the first three are bound
 * to their rows and the bound ones are cached; on failure all three rows are hidden.
 */
package unnamed;

import android.view.View;

import com.meltavia.domain.Es;
import com.meltavia.domain.Pharmacy;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PharmacySearchCallback implements Callback {

    final HomeFragment fragment;

    PharmacySearchCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {

        // Casts the body to Es, so a response of any other type fails here.
        bindPharmacies((Es) o, response);
    }

    /**
     * A non-empty result is read at indexes 0, 1 and 2, binding as many of the three rows as
     * there are pharmacies. The bound ones are then cached as "pharmacy1" to "pharmacy3".
     */
    public void bindPharmacies(Es pharmacyList, Response response) {

        // Replaces the fragment's list with the sources taken from the hits before any row is
        // bound.
        fragment.pharmacies = AvatarLoader.collectSources(pharmacyList.getResult().getHits().getHits());

        // With zero results, nothing is bound or cached, so the rows and the first, second and
        // third fields keep their earlier values.
        if (fragment.pharmacies.size() != 0) {

            if (fragment.pharmacies != null) {

                fragment.firstPharmacy = fragment.pharmacies.get(0);
                fragment.bindPharmacyItem(fragment.firstPharmacyLayout, fragment.firstPharmacy);

                // For example, two results bind rows one and two, while row three keeps whatever
                // it showed before and "pharmacy3" is not written.
                if (fragment.pharmacies.size() > 1) {
                    fragment.secondPharmacy = fragment.pharmacies.get(1);
                    fragment.bindPharmacyItem(fragment.secondPharmacyLayout, fragment.secondPharmacy);
                }

                if (fragment.pharmacies.size() > 2) {
                    fragment.thirdPharmacy = fragment.pharmacies.get(2);
                    fragment.bindPharmacyItem(fragment.thirdPharmacyLayout, fragment.thirdPharmacy);
                }

                //saving data to cache
                CacheStore.put("pharmacy1", fragment.firstPharmacy);
                if (fragment.pharmacies.size() > 1) {
                    CacheStore.put("pharmacy2", fragment.secondPharmacy);
                }
                if (fragment.pharmacies.size() > 2) {
                    CacheStore.put("pharmacy3", fragment.thirdPharmacy);
                }
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {

        // All three rows are hidden, nothing is cached, and the fragment's pharmacy list is left
        // unchanged.
        fragment.firstPharmacyLayout.setVisibility(View.GONE);
        fragment.secondPharmacyLayout.setVisibility(View.GONE);
        fragment.thirdPharmacyLayout.setVisibility(View.GONE);
    }
}

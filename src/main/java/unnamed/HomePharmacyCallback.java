/*
 * Rebinds up to three pharmacy rows from CacheStore when NetworkMonitor reports no network, then
 * clears locationPending so a later location fix does not start a pharmacy search.
 */
package unnamed;

import com.meltavia.domain.Pharmacy;

class HomePharmacyCallback implements NetworkMonitor.NoNetworkCallback {
    final HomeFragment homeFragment;

    HomePharmacyCallback(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onNoNetwork() {
        // The second and third entries are read only when pharmacy1 is cached. Each row is bound
        // only if its own key exists, so a missing pharmacy2 still lets pharmacy3 appear.
        if (CacheStore.contains("pharmacy1")) {
            homeFragment.firstPharmacy = CacheStore.get("pharmacy1", Pharmacy.class);
            homeFragment.bindPharmacyItem(homeFragment.firstPharmacyLayout, homeFragment.firstPharmacy);
            if (CacheStore.contains("pharmacy2")) {
                homeFragment.secondPharmacy = CacheStore.get("pharmacy2", Pharmacy.class);
                homeFragment.bindPharmacyItem(homeFragment.secondPharmacyLayout, homeFragment.secondPharmacy);
            }
            if (CacheStore.contains("pharmacy3")) {
                homeFragment.thirdPharmacy = CacheStore.get("pharmacy3", Pharmacy.class);
                homeFragment.bindPharmacyItem(homeFragment.thirdPharmacyLayout, homeFragment.thirdPharmacy);
            }
        }
        homeFragment.locationPending = false;
    }
}

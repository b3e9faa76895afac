/*
 * Sets the fragment's locationPending flag whenever NetworkMonitor reports a mobile connection.
 */
package unnamed;

class FlagSetterCallbackA implements NetworkMonitor.MobileCallback {

    final HomeFragment fragment;

    FlagSetterCallbackA(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onMobile() {
        fragment.locationPending = true;
    }
}

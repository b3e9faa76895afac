/*
 * Sets the fragment's locationPending flag whenever NetworkMonitor reports a Wi-Fi connection.
 */
package unnamed;

class FlagSetterCallbackB implements NetworkMonitor.WifiCallback {

    final HomeFragment fragment;

    FlagSetterCallbackB(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onWifi() {
        fragment.locationPending = true;
    }
}

/*
 * Reacts to connectivity broadcasts for NetworkMonitor. It refreshes the monitor's
 * ConnectivityManager and active NetworkInfo, then calls the monitor's Wi-Fi, mobile or no-network
 * callback. Intents with any other action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class NetworkChangeReceiver  extends BroadcastReceiver{
    final NetworkMonitor monitor;

    NetworkChangeReceiver(NetworkMonitor networkMonitor) {

        monitor = networkMonitor;
    }

    @Override
    public void onReceive( Context context, Intent intent) {
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            monitor.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            monitor.networkInfo =monitor.connectivityManager.getActiveNetworkInfo();

            // No active network, or one that is not available, counts as offline. Among connected
            // types, Ethernet and any type other than Wi-Fi or mobile call nothing.
            if(monitor.networkInfo!=null&&monitor.networkInfo.isAvailable()){
                String name = monitor.networkInfo.getTypeName();
                // The callback for the matching branch must be non-null, because it is called
                // without a check.
                if(monitor.networkInfo.getType()==ConnectivityManager.TYPE_WIFI){
                    monitor.wifiListener.onWifi();
                }else if(monitor.networkInfo.getType()==ConnectivityManager.TYPE_ETHERNET){
                    // Ethernet needs no callback
                }else if(monitor.networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
                    monitor.mobileListener.onMobile();
                }
            }else{
                monitor.noNetworkListener.onNoNetwork();
            }
        }
    }
}

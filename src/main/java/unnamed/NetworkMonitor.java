/*
 * Watches connectivity changes and reports them through three callbacks: no network, mobile and
 * Wi-Fi. The constructor stores the callbacks and creates a NetworkChangeReceiver, which reads
 * them and refreshes the networkInfo and connectivityManager fields on each broadcast. register
 * must be called before any events arrive, and unregister when done, on the same Context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor{
    private  BroadcastReceiver receiver;
    private Context context;

    NetworkMonitor.NoNetworkCallback noNetworkListener;
    NetworkMonitor.MobileCallback mobileListener;
    NetworkMonitor.WifiCallback wifiListener;

    /**
     * Written by the receiver on each broadcast. They hold the latest state seen, and are null
     * before the first broadcast.
     */
    NetworkInfo networkInfo;
    ConnectivityManager connectivityManager;

    public interface NoNetworkCallback{
        public void onNoNetwork();
    }
    public interface MobileCallback{
        public void onMobile();
    }
    public interface WifiCallback{
        public void onWifi();
    }

    public NetworkMonitor(Context context, NetworkMonitor.NoNetworkCallback noNetworkListener
            , NetworkMonitor.MobileCallback mobileListener
            , NetworkMonitor.WifiCallback wifiListener){
        this.context = context;
        this.noNetworkListener = noNetworkListener;
        this.mobileListener = mobileListener;
        this.wifiListener = wifiListener;
        this.initReceiver();
    }

    private void initReceiver() {
        this.receiver = new NetworkChangeReceiver(this);
    }

    public void register(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering also delivers the current
        // state at once and one callback fires soon after register.
        this.context.registerReceiver(this.receiver, filter);
    }

    public void unregister(){
        // receiver is always set by the constructor, so this check always passes. Calling
        // unregister without an earlier register makes unregisterReceiver throw
        // IllegalArgumentException.
        if (receiver != null)
        { this.context.unregisterReceiver(receiver);
        }
    }

}

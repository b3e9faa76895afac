package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener: receives each fix a LocationClient
 * reports. The app's listeners all implement onReceiveLocation; the second method each of them
 * declares goes by a different name (handleLocation, ignoreLocation, onLocationUpdate) and is
 * never called, so it is not part of the interface.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

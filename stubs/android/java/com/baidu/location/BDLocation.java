package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one position fix as the app reads it
 * (latitude, longitude and an accuracy radius in metres). Made by LocationClient only.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}

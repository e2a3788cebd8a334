// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavGpsLocation (not served by any registry): a GPS fix given to the navigator.
package com.tencent.navix.api.model;

public class NavGpsLocation {
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final float direction;
    private final float phoneDirection;
    private final float velocity;
    private final long time;

    public NavGpsLocation(double latitude, double longitude, float accuracy, float direction, float phoneDirection,
                          float velocity, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.direction = direction;
        this.phoneDirection = phoneDirection;
        this.velocity = velocity;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getDirection() {
        return direction;
    }

    public float getPhoneDirection() {
        return phoneDirection;
    }

    public float getVelocity() {
        return velocity;
    }

    public long getTime() {
        return time;
    }
}

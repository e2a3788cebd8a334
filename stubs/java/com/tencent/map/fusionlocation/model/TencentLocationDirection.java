// Stand-in for the fusion-location SDK's com.tencent.map.fusionlocation.model.TencentLocationDirection (not served by any registry): a heading with its time and accuracy.
package com.tencent.map.fusionlocation.model;

public class TencentLocationDirection {
    private double direction;
    private long timestamp;
    private int accuracy;

    public TencentLocationDirection(double direction, long timestamp, int accuracy) {
        this.direction = direction;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }
}

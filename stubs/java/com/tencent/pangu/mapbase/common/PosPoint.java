// Stand-in for the navigation engine's com.tencent.pangu.mapbase.common.PosPoint (not served by any registry): a matched position from the engine.
package com.tencent.pangu.mapbase.common;

public class PosPoint {
    private final GeoCoordinate geoCoordinate;
    private final float course;
    private final double alt;
    private final float posAcc;
    /** km/h */
    private final float speed;
    private final int sourceType;
    /** seconds */
    private final long timestamp;
    private final int qualityConf;

    public PosPoint(GeoCoordinate geoCoordinate, float course, double alt, float posAcc, float speed,
                    int sourceType, long timestamp, int qualityConf) {
        this.geoCoordinate = geoCoordinate;
        this.course = course;
        this.alt = alt;
        this.posAcc = posAcc;
        this.speed = speed;
        this.sourceType = sourceType;
        this.timestamp = timestamp;
        this.qualityConf = qualityConf;
    }

    public GeoCoordinate getGeoCoordinate() {
        return geoCoordinate;
    }

    public float getCourse() {
        return course;
    }

    public double getAlt() {
        return alt;
    }

    public float getPosAcc() {
        return posAcc;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getQualityConf() {
        return qualityConf;
    }
}

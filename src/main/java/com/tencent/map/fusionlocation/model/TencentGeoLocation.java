/*
 * Holds a TencentLocation with a status, reason and timestamp, and converts between it and two
 * other position forms. transLocationSignal wraps the location in a LocationSignal whose getters
 * read the location, and the NMEA and GNSS analysis helpers, each time they are called. The
 * LocationSignal and PosPoint constructors go the other way, wrapping the source in a
 * TencentLocation with status 0 and reason ok. Fields the source lacks return null, 0 or an empty
 * string. Speed is multiplied by 3.6 toward LocationSignal and divided by 3.6 back, the factor
 * between m/s and km/h.
 */
package com.tencent.map.fusionlocation.model;

import android.os.Bundle;
import android.os.SystemClock;

import c.t.m.ga.dk;
import c.t.m.ga.j8;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.TencentLocation;
import com.tencent.map.geolocation.TencentMotion;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.fusionlocation.util.DateUtils;
import com.tencent.map.geolocation.util.EmulatorDetector;
import com.tencent.map.geolocation.util.GnssStatusAnalysis;
import com.tencent.map.geolocation.util.NmeaAnalysis;
import com.tencent.pangu.mapbase.common.PosPoint;

import java.util.List;

public class TencentGeoLocation {
    private static final String TAG = "TencentGeoLocation";

    /**
     * May be null when set through the first constructor; toString and transLocationSignal check
     * for that.
     */
    private TencentLocation location;
    private int status;
    private String reason;
    private long timestamp;

    /**
     * No argument is checked here, so a null location is accepted.
     */
    public TencentGeoLocation(TencentLocation location, int status, String reason, long timestamp) {
        this.location = location;
        this.status = status;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    public TencentLocation getLocation() {
        return location;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 获取定位对象的字符串表示形式.
     *
     * @return 定位对象的字符串表示形式, 包含纬度、经度、楼宇ID、楼层和状态.
     */
    @Override
    public String toString() {
        // A null location prints only the status.
        if (this.location == null) {
            return "location: null, status: " + this.status;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Lati: ");
        sb.append(this.location.getLatitude());
        sb.append(", Long: ");
        sb.append(this.location.getLongitude());
        sb.append(", buildingId: ");
        sb.append(this.location.getIndoorBuildingId());
        sb.append(", floor: ");
        sb.append(this.location.getIndoorBuildingFloor());
        sb.append(", status: ");
        sb.append(this.status);
        return sb.toString();
    }

    /**
     * Returns null when there is no location. Otherwise the returned signal keeps reading this
     * object's location, so it reflects whatever that location reports at call time.
     */
    public LocationSignal transLocationSignal() {
        if (this.location == null) {
            return null;
        } else {
            LocationSignal signal = new LocationSignal() {
                // Checks satellite systems in the order 0, 2, 3, 1 and returns the first with a
                // positive HDOP. Example: HDOP 0 for system 0 and 1.2 for system 2 gives 2.
                private int getValidDopSystem() {
                    NmeaAnalysis nmeaAnalysis = NmeaAnalysis.getInstance();
                    float gpsDop = nmeaAnalysis.getSatelliteSystem(0).getHdop();
                    if (gpsDop > 0.0f) {
                        return 0;
                    }
                    float beiDop = nmeaAnalysis.getSatelliteSystem(2).getHdop();
                    if (beiDop > 0.0f) {
                        return 2;
                    }
                    float glonassDop = nmeaAnalysis.getSatelliteSystem(3).getHdop();
                    if (glonassDop > 0.0f) {
                        return 3;
                    }
                    float galileoDop = nmeaAnalysis.getSatelliteSystem(1).getHdop();
                    if (galileoDop > 0.0f) {
                        return 1;
                    }
                    // With no positive HDOP anywhere, the DOP getters read system 0 even though
                    // its values are not positive.
                    return 0;
                }

                public double getAltitude() {
                    return TencentGeoLocation.this.location.getAltitude();
                }

                public float getAccuracy() {
                    return TencentGeoLocation.this.location.getAccuracy();
                }

                public float getBearing() {
                    return TencentGeoLocation.this.location.getBearing();
                }

                @Override
                public long getTickTime() {
                    // Tick time is the location's elapsed-realtime value, while getTimestamp below
                    // uses its wall-clock time.
                    return TencentGeoLocation.this.location.getElapsedRealtime();
                }

                public float getSpeed() {
                    // Example: 10 becomes 36.
                    return TencentGeoLocation.this.location.getSpeed() * 3.6F;
                }

                public int getType() {
                    // The type is 0 only for a provider exactly equal to gps; any other value,
                    // null included, gives 1.
                    return !"gps".equals(TencentGeoLocation.this.location.getProvider()) ? 1 : 0;
                }

                public double getLongitude() {
                    return TencentGeoLocation.this.location.getLongitude();
                }

                public double getLatitude() {
                    return TencentGeoLocation.this.location.getLatitude();
                }

                public int getSatelliteNum() {
                    // The count comes from GnssStatusAnalysis, not from this location.
                    return GnssStatusAnalysis.getVisGpsSatelliteNum();
                }

                public long getTimestamp() {
                    return TencentGeoLocation.this.location.getTime();
                }

                public double getMainConfidence() {
                    // No confidence is derived, so the signal always reports 0.
                    return 0.0D;
                }

                public double getQuality() {
                    return (double) TencentGeoLocation.this.location.getGpsQuality();
                }

                public int getGpsAvailable() {
                    // Adds the availability flags of systems 0 to 3 and clamps the sum to 0 or 1,
                    // so one available system is enough.
                    NmeaAnalysis nmeaAnalysis = NmeaAnalysis.getInstance();
                    int isPositioning = 0;
                    isPositioning += nmeaAnalysis.getSatelliteSystem(0).getIsAvailable();
                    isPositioning += nmeaAnalysis.getSatelliteSystem(1).getIsAvailable();
                    isPositioning += nmeaAnalysis.getSatelliteSystem(2).getIsAvailable();
                    isPositioning += nmeaAnalysis.getSatelliteSystem(3).getIsAvailable();
                    if (isPositioning >= 1) {
                        isPositioning = 1;
                    } else {
                        isPositioning = 0;
                    }

                    // The logging here is guarded by j8.a() and doesn't change the result.
                    if (j8.a()) {
                        j8.c("TencentGeoLocation",
                                "gpsAvalable = " + isPositioning + ", judge from RMC A and V");
                    }

                    // Fallback when no system reports available: a gps location with at least 4
                    // used satellites still counts as available.
                    if (isPositioning == 0) {
                        int usedSatnum = GnssStatusAnalysis
                                .getUsedSatelliteNum(nmeaAnalysis.getLastGnssStatus());
                        if (j8.a()) {
                            j8.c("TencentGeoLocation", "getUsedSatelliteNum = " + usedSatnum);
                        }
                        if ("gps".equals(TencentGeoLocation.this.location.getProvider())
                                && usedSatnum >= 4) {
                            isPositioning = 1;
                            if (j8.a()) {
                                j8.c("TencentGeoLocation",
                                        "used satellite >= 4, and current location is gps, "
                                                + "gpsAvaliable set to 1");
                            }
                        }
                    }

                    //防伪修改
                    boolean gpsMockFilterSwitch = TencentExtraKeys.MOCK_LOCATION_FILTER;
                    int mockGps = TencentGeoLocation.this.location.isMockGps();
                    boolean isEmulator = EmulatorDetector.detect();
                    // The computed value is used only when MOCK_LOCATION_FILTER is on, no emulator
                    // is detected and mockGps isn't 1. In every other case the result is forced to
                    // 1. Example: filter on, no emulator, mockGps 0 and isPositioning 0 give 0;
                    // the same with mockGps 1 gives 1.
                    int gpsAvailable = gpsMockFilterSwitch && !isEmulator && mockGps != 1 ? isPositioning
                            : 1;
                    if (j8.a()) {
                        j8.c("TencentGeoLocation",
                                "MOCK_LOCATION_FILTER:" + gpsMockFilterSwitch
                                        + ", gpsAvailable: "
                                        + isPositioning + ", mockGps: " + mockGps
                                        + ", isEmulator: "
                                        + isEmulator + ", re: " + gpsAvailable);
                    }

                    return gpsAvailable;
                }

                public int getInOut() {
                    return TencentGeoLocation.this.location.getInOutStatus();
                }

                public int getIsEncrypted() {
                    // Reports the coordinate type under the encrypted name; the LocationSignal
                    // constructor always returns 0 for it.
                    return TencentGeoLocation.this.location.getCoordinateType();
                }

                public int getDay() {
                    // Each date field is derived separately from the location time through
                    // DateUtils.
                    return DateUtils.getDay(TencentGeoLocation.this.location.getTime());
                }

                public int getHour() {
                    return DateUtils.getHour(TencentGeoLocation.this.location.getTime());
                }

                public int getMinute() {
                    return DateUtils.getMinute(TencentGeoLocation.this.location.getTime());
                }

                public int getMonth() {
                    return DateUtils.getMonth(TencentGeoLocation.this.location.getTime());
                }

                public int getSecond() {
                    return DateUtils.getSecond(TencentGeoLocation.this.location.getTime());
                }

                public float getDeltaAngle() {
                    return TencentGeoLocation.this.location.getDeltaAngle();
                }

                public float getDeltaSpeed() {
                    return TencentGeoLocation.this.location.getDeltaSpeed();
                }

                public int getYear() {
                    return DateUtils.getYear(TencentGeoLocation.this.location.getTime());
                }

                public int getMotion() {
                    TencentMotion tencentMotion = TencentGeoLocation.this.location.getMotion();
                    // A location with no motion maps to 0.
                    return tencentMotion != null ? tencentMotion.getSubType() : 0;
                }

                public int getSourceForRoute() {
                    // The LocationSignal constructor maps this value back to a provider string
                    // with dk.b.
                    return dk.c(TencentGeoLocation.this.location.getFusionProvider());
                }

                public float getHdop() {
                    // Each DOP getter picks its system again. HDOP, VDOP and PDOP therefore share
                    // a system only if the NMEA state is unchanged between the calls.
                    int dopSystemIndex = getValidDopSystem();
                    return NmeaAnalysis.getInstance().getSatelliteSystem(dopSystemIndex).getHdop();
                }

                public float getVdop() {
                    int dopSystemIndex = getValidDopSystem();
                    return NmeaAnalysis.getInstance().getSatelliteSystem(dopSystemIndex).getVdop();
                }

                public float getPdop() {
                    int dopSystemIndex = getValidDopSystem();
                    return NmeaAnalysis.getInstance().getSatelliteSystem(dopSystemIndex).getPdop();
                }

                public float getDirection() {
                    return (float) TencentGeoLocation.this.location.getDirection();
                }

                // Calls every getter, so building the string also runs getGpsAvailable, with its
                // emulator check and any logging that j8.a() enables.
                public String toString() {
                    StringBuilder sb = new StringBuilder();
                    sb.append("lati: ");
                    sb.append(this.getLatitude());
                    sb.append(", long: ");
                    sb.append(this.getLongitude());
                    sb.append(", alti: ");
                    sb.append(this.getAltitude());
                    sb.append(", acc: ");
                    sb.append(this.getAccuracy());
                    sb.append(", bear: ");
                    sb.append(this.getBearing());
                    sb.append(", speed: ");
                    sb.append(this.getSpeed());
                    sb.append(", type: ");
                    sb.append(this.getType());
                    sb.append(", gpsAvai: ");
                    sb.append(this.getGpsAvailable());
                    sb.append(", satelliteNum: ");
                    sb.append(this.getSatelliteNum());
                    sb.append(", sourceForRoute: ");
                    sb.append(this.getSourceForRoute());
                    sb.append(", hdop: ");
                    sb.append(this.getHdop());
                    sb.append(", vdop: ");
                    sb.append(this.getVdop());
                    sb.append(", pdop: ");
                    sb.append(this.getPdop());
                    sb.append(", time: ");
                    sb.append(this.getTimestamp());
                    sb.append(", elapseTime: ");
                    sb.append(this.getTickTime());
                    sb.append(", motion: ");
                    sb.append(this.getMotion());
                    sb.append(", quality: ");
                    sb.append(this.getQuality());
                    sb.append(", inOut: ");
                    sb.append(this.getInOut());
                    sb.append(", encrypted: ");
                    sb.append(this.getIsEncrypted());
                    return sb.toString();
                }
            };
            return signal;
        }
    }

    /**
     * Wraps a LocationSignal; every getter reads the signal on each call rather than copying
     * values.
     */
    public TencentGeoLocation(final LocationSignal locationSignal) {
        this.location = new TencentLocation() {

            @Override
            public double getDirection() {
                return locationSignal.getDirection();
            }

            @Override
            public double getAltitude() {
                return locationSignal.getAltitude();
            }

            @Override
            public int isMockGps() {
                // Always 0, so in getGpsAvailable this location never forces the result to 1
                // through the mock check.
                return 0;
            }

            @Override
            public float getAccuracy() {
                return locationSignal.getAccuracy();
            }

            @Override
            public float getBearing() {
                return locationSignal.getBearing();
            }

            @Override
            public long getElapsedRealtime() {
                return locationSignal.getTickTime();
            }

            @Override
            public float getSpeed() {
                // Divides out the 3.6 applied by getSpeed in transLocationSignal; for example, 36
                // becomes 10.
                return locationSignal.getSpeed() / 3.6F;
            }

            @Override
            public double getLatitude() {
                return locationSignal.getLatitude();
            }

            @Override
            public double getLongitude() {
                return locationSignal.getLongitude();
            }

            @Override
            public String getProvider() {
                // Type 0 maps to gps and anything else to network. A non-gps provider therefore
                // comes back as network after a round trip.
                return locationSignal.getType() == 0 ? "gps" : "network";
            }

            @Override
            public String getSourceProvider() {
                // Source and fusion provider return the same value here.
                return getFusionProvider();
            }

            @Override
            public long getTime() {
                return locationSignal.getTimestamp();
            }

            @Override
            public String getFusionProvider() {
                return dk.b(locationSignal.getSourceForRoute());
            }

            // Indoor, address, POI, motion and extra fields have no source in the signal, so they
            // return null. The counts and types below return 0, and the building name returns an
            // empty string.
            @Override
            public String getIndoorBuildingId() {
                return null;
            }

            @Override
            public String getIndoorBuildingFloor() {
                return null;
            }

            @Override
            public int getGPSRssi() {
                return 0;
            }

            // The cast drops the fraction, so 87.9 becomes 87.
            @Override
            public int getGpsQuality() {
                // Returns the signal's quality value as an int.
                return (int) locationSignal.getQuality();
            }

            @Override
            public float getDeltaAngle() {
                return locationSignal.getDeltaAngle();
            }

            @Override
            public float getDeltaSpeed() {
                return locationSignal.getDeltaSpeed();
            }

            @Override
            public int getInOutStatus() {
                return locationSignal.getInOut();
            }

            @Override
            public int getCoordinateType() {
                return 0;
            }

            @Override
            public List<TencentPoi> getPoiList() {
                return null;
            }

            @Override
            public String getAddress() {
                return null;
            }

            @Override
            public String getNation() {
                return null;
            }

            @Override
            public String getProvince() {
                return null;
            }

            @Override
            public String getCity() {
                return null;
            }

            @Override
            public String getCityPhoneCode() {
                return null;
            }

            @Override
            public String getDistrict() {
                return null;
            }

            @Override
            public String getTown() {
                return null;
            }

            @Override
            public String getVillage() {
                return null;
            }

            @Override
            public String getStreet() {
                return null;
            }

            @Override
            public String getStreetNo() {
                return null;
            }

            @Override
            public String getCityCode() {
                return null;
            }

            @Override
            public Integer getAreaStat() {
                return null;
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public int getFakeReason() {
                return 0;
            }

            @Override
            public int getIndoorLocationType() {
                return 0;
            }

            @Override
            public String getIndoorBuildingName() {
                return "";
            }

            @Override
            public TencentMotion getMotion() {
                return null;
            }

            @Override
            public Bundle getExtra() {
                return null;
            }
        };
        // A wrapped signal is always treated as a successful result, stamped with the signal's own
        // timestamp.
        this.status = 0;
        this.reason = "ok";
        this.timestamp = locationSignal.getTimestamp();
    }

    /**
     * Wraps a PosPoint the same way, reading its getters on each call.
     */
    public TencentGeoLocation(final PosPoint pos) {
        this.location = new TencentLocation() {

            @Override
            public double getDirection() {
                // Direction and bearing both come from the course.
                return (double) pos.getCourse();
            }

            @Override
            public double getAltitude() {
                return pos.getAlt();
            }

            @Override
            public int isMockGps() {
                return 0;
            }

            @Override
            public float getAccuracy() {
                return pos.getPosAcc();
            }

            @Override
            public float getBearing() {
                return pos.getCourse();
            }

            @Override
            public long getElapsedRealtime() {
                // This is the clock reading at call time, not when the point was recorded, so two
                // calls give different values.
                return SystemClock.elapsedRealtime();
            }

            @Override
            public float getSpeed() {
                return pos.getSpeed() / 3.6F;
            }

            @Override
            public double getLatitude() {
                return pos.getGeoCoordinate().getLat();
            }

            @Override
            public double getLongitude() {
                return pos.getGeoCoordinate().getLng();
            }

            @Override
            public String getProvider() {
                // Source type 0 maps to gps and anything else to network.
                return pos.getSourceType() == 0 ? "gps" : "network";
            }

            @Override
            public String getSourceProvider() {
                return getFusionProvider();
            }

            @Override
            public long getTime() {
                // The point's timestamp is multiplied by 1000; for example, 12 becomes 12000. The
                // constructor's timestamp uses the same scaling.
                return pos.getTimestamp() * 1000L;
            }

            @Override
            public String getFusionProvider() {
                // Unlike the signal path, the fusion provider here comes from the source type
                // itself.
                return dk.b(pos.getSourceType());
            }

            @Override
            public String getIndoorBuildingId() {
                return null;
            }

            @Override
            public String getIndoorBuildingFloor() {
                return null;
            }

            @Override
            public int getGPSRssi() {
                return 0;
            }

            @Override
            public int getGpsQuality() {
                int qualityConfidence = pos.getQualityConf();
                // Example: confidence 1 gives 87 and 2 gives 100, while 0 or any other value gives
                // 50.
                switch (qualityConfidence) {
                    case 0:
                    default:
                        return 50;
                    case 1:
                        return 87;
                    case 2:
                        return 100;
                }
            }

            @Override
            public int getInOutStatus() {
                // The in/out status is -1 here, and delta angle and speed are 0, since the point
                // doesn't supply them.
                return -1;
            }

            @Override
            public float getDeltaAngle() {
                return 0.0F;
            }

            @Override
            public float getDeltaSpeed() {
                return 0.0F;
            }

            @Override
            public int getCoordinateType() {
                return 0;
            }

            @Override
            public List<TencentPoi> getPoiList() {
                return null;
            }

            @Override
            public String getAddress() {
                return null;
            }

            @Override
            public String getNation() {
                return null;
            }

            @Override
            public String getProvince() {
                return null;
            }

            @Override
            public String getCity() {
                return null;
            }

            @Override
            public String getCityPhoneCode() {
                return null;
            }

            @Override
            public String getDistrict() {
                return null;
            }

            @Override
            public String getTown() {
                return null;
            }

            @Override
            public String getVillage() {
                return null;
            }

            @Override
            public String getStreet() {
                return null;
            }

            @Override
            public String getStreetNo() {
                return null;
            }

            @Override
            public String getCityCode() {
                return null;
            }

            @Override
            public Integer getAreaStat() {
                return null;
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public int getFakeReason() {
                return 0;
            }

            @Override
            public int getIndoorLocationType() {
                return 0;
            }

            @Override
            public String getIndoorBuildingName() {
                return "";
            }

            @Override
            public TencentMotion getMotion() {
                return null;
            }

            @Override
            public Bundle getExtra() {
                return null;
            }
        };
        // Status and reason are fixed as in the signal constructor, and the timestamp matches
        // getTime.
        this.status = 0;
        this.reason = "ok";
        this.timestamp = pos.getTimestamp() * 1000L;
    }

}

/*
 * Holds immutable map auto-zoom settings for navigation: whether auto-scaling is on, the minimum
 * zoom level, and the zoom level used while the view is fixed near a junction. Builder starts at
 * on, 15 and 17, clamps each zoom into its allowed range, and build() copies its current values
 * into a new instance; builder(config) seeds it from an existing one. The constructor does not
 * clamp, so only values set through Builder setters are range-checked.
 */
package com.tencent.navix.api.config;

public class MapAutoScaleConfig {

    /*以下为地图相关配置*/
    /**
     * 地图视野自动缩放
     */
    private final boolean autoScaleEnable;

    /**
     * 地图导航固定显示路口距离时的小比例尺
     */
    private final float minZoomLevel;

    /**
     * 地图导航固定显示路口距离时的大比例尺
     */
    private final int zoomLevelAtFixed;


    /**
     * 地图视角级别（小比例尺）
     */
    public static final int DEFAULT_MIN_ZOOM_LEVEL = 14;

    /**
     * 地图视角级别(大比例尺)
     */
    public static final int DEFAULT_MAX_ZOOM_LEVEL = 17;


    public MapAutoScaleConfig(boolean enable, float minZoomLevel, int zoomLevelAtFixed) {
        autoScaleEnable = enable;
        this.minZoomLevel = minZoomLevel;
        this.zoomLevelAtFixed = zoomLevelAtFixed;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public int getZoomLevelAtFixed() {
        return zoomLevelAtFixed;
    }

    public boolean isAutoScaleEnable() {
        return autoScaleEnable;
    }

    @Override
    public String toString() {
        return "MapAutoScaleConfig{" +
                "autoScaleEnable=" + autoScaleEnable +
                ", minZoomLevel=" + minZoomLevel +
                '}';
    }

    public static Builder builder(MapAutoScaleConfig config) {
        return new Builder(config);
    }

    public static class Builder {
        private boolean autoScaleEnable = true;  // 地图自动动缩放
        private float minZoomLevel = 15f;// 地图视角级别, 默认15
        /**
         * The default of 17 equals DEFAULT_MAX_ZOOM_LEVEL, the top of the minimum-zoom range.
         */
        private int zoomLevelAtFixed = DEFAULT_MAX_ZOOM_LEVEL;// 地图固定比例尺级别

        /**
         * A null config keeps the defaults; otherwise all three fields are copied unchanged,
         * without passing through the clamping setters.
         */
        public Builder(MapAutoScaleConfig mapAutoScaleConfig) {
            if (mapAutoScaleConfig != null) {
                this.autoScaleEnable = mapAutoScaleConfig.autoScaleEnable;
                this.minZoomLevel = mapAutoScaleConfig.minZoomLevel;
                this.zoomLevelAtFixed = mapAutoScaleConfig.zoomLevelAtFixed;
            }
        }

        public MapAutoScaleConfig build() {
            return new MapAutoScaleConfig(autoScaleEnable, minZoomLevel, zoomLevelAtFixed);
        }

        /**
         * 设置地图是否跟随路线自动缩放
         *
         * @param enable 是否跟随
         */
        public Builder setAutoScaleEnable(boolean enable) {
            this.autoScaleEnable = enable;
            return this;
        }

        /**
         * 设置地图视角级别, 范围[14-17]
         * 14~17自动缩放范围内，默认15
         *
         * @param zoomLevel 层级
         */
        public Builder setMinZoomLevel(float zoomLevel) {
            // Clamps into [DEFAULT_MIN_ZOOM_LEVEL, DEFAULT_MAX_ZOOM_LEVEL]: 12.5 becomes 14, 18
            // becomes 17, and 15.5 is kept as is.
            if (zoomLevel < DEFAULT_MIN_ZOOM_LEVEL) {
                this.minZoomLevel = DEFAULT_MIN_ZOOM_LEVEL;
            } else if (zoomLevel > DEFAULT_MAX_ZOOM_LEVEL) {
                this.minZoomLevel = DEFAULT_MAX_ZOOM_LEVEL;
            } else {
                this.minZoomLevel = zoomLevel;
            }
            return this;
        }

        /**
         * 设置进入导航固定显示路口距离区域时的比例层级，范围[10-20]，默认17
         *
         * @param zoomLevel 层级
         */
        public Builder setZoomLevelAtFixed(int zoomLevel) {
            // Clamps into [10, 20] by capping the high end first and then raising the low end: 25
            // gives 20, 3 gives 10, and 12 stays 12.
            zoomLevel = Math.min(zoomLevel, 20);
            zoomLevel = Math.max(zoomLevel, 10);
            this.zoomLevelAtFixed = zoomLevel;
            return this;
        }
    }

}

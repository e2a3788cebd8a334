/*
 * Describes how a map snapshot is taken: image size, compression, format, capture interval, corner
 * shape, pixel quality, and whether the result comes back as bytes or a Bitmap. The file also
 * holds the result type and the callback that delivers it. Unlike the other builders in this
 * package, Builder does not copy. It wraps one SnapshotConfig, each setter writes straight into
 * it, and build() returns that same object. So newBuilder(config) edits the given config in place,
 * and setters called after build() still change the instance already returned.
 */
package com.tencent.navix.api.config;

import android.graphics.Bitmap;

/**
 * 地图快照配置参数
 */
public class SnapshotConfig {

    // 快照尺寸
    private int width = 0;  // 冗余进地图视图实际宽度

    /**
     * Width and height start at 0 and change only through the Builder setters, which store them
     * without checks.
     */
    private int height = 0; // 冗余进地图视图实际高度

    private int compressQuality = 90;// 压缩质量， 适用格式： JPEG, JPG， 取值：[0, 100]

    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;// 文件格式， 默认JPEG

    private int interval = 5000;// 定期采集时间间隔，单位：ms，默认5000ms

    private BitmapCornerShape cornerShape = BitmapCornerShape.ROUND;// 截图的边框形状，默认圆角矩阵

    private PixelQuality pixelQuality = PixelQuality.HIGH;// 像素质量，默认高像素

    private OutputType outputType = OutputType.BYTE_ARRAY;// 快照结果构建方式，默认byte[]

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public BitmapCornerShape getCornerShape() {
        return cornerShape;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getInterval() {
        return interval;
    }

    public OutputType getOutputType() {
        return outputType;
    }

    public PixelQuality getPixelQuality() {
        return pixelQuality;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The constructor is private, so instances come only from Builder, whose null-argument path
     * creates the default instance it then edits.
     */
    private SnapshotConfig() {
    }

    public static Builder newBuilder(SnapshotConfig config) {
        return new Builder(config);
    }

    public static enum OutputType {
        BYTE_ARRAY, BITMAP
    }

    public static enum PixelQuality {
        LOW,
        HIGH,
    }

    public static enum BitmapCornerShape {
        RECTANGLE, // 直角矩阵
        ROUND,     // 圆角矩阵
    }

    /**
     * A holder with public fields that is handed to SnapshotCallback.onSnapshot; status, the
     * changed flag, the timestamp and the image fields are each set by whoever builds it.
     */
    public static class SnapshotResult {

        public Status status;// 结果状态

        public boolean changed;// 是否发生变化

        public byte[] bytes;// 图像数据，默认byte[]

        public Bitmap bitmap;// 图像数据，如果outputType=BITMAP

        public long timestamp;// 构建时间

        /**
         * Non-negative codes mark a usable outcome (0 for a new image, 1 for unchanged data), and
         * negative codes from -1 to -5 mark failures, so callers can test code < 0 for errors.
         */
        public enum Status {
            SUCCESS(0, "success"),// 成功

            DATA_NOT_CHANGE(1, "data not change"),// 数据未发生变化

            MAP_VIEW_TYPE_INCOMPATIBLE(-1, "map view type incompatible"),// 地图类型不兼容

            MAP_BACKGROUND(-2, "map must on resume"),// 地图尚未进入生命周期

            AUTH_ERROR(-3, "no auth"),

            MAP_SNAPSHOT_ERROR(-4, "map snapshot error"),// 地图底层快照异常，如NullPointException

            INTERNAL_ERROR(-5, "internal error"),// 未知异常

            ;//结束


            private int code;

            private String msg;

            Status(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            /**
             * code and msg belong to the enum constant itself, so changing them here changes them
             * everywhere that constant is used.
             */
            public void setCode(int code) {
                this.code = code;
            }

            public void setMessage(String message) {
                this.msg = message;
            }
        }

    }


    /**
     * 快照回调接口
     */
    public interface SnapshotCallback {

        /**
         * 构建快照后的回调
         *
         * @param result 快照结果
         */
        void onSnapshot(SnapshotConfig.SnapshotResult result);

    }


    /**
     * 快照构建类，构建SnapshotConfig实例
     */
    public static class Builder {

        private final SnapshotConfig config;

        /**
         * A given config is used as is, not copied; null creates a fresh instance with the field
         * defaults, such as quality 90, JPEG, 5000 ms and ROUND corners.
         */
        public Builder(SnapshotConfig config) {
            if (config != null) {
                this.config = config;
            } else {
                this.config = new SnapshotConfig();
            }
        }

        /**
         * Returns the wrapped instance itself, so every call yields the same object.
         */
        public SnapshotConfig build() {
            return this.config;
        }

        /**
         * 设置快照图像的压缩质量，只对JPG/JPEG格式有效
         *
         * @param quality 取值范围[0, 100]，默认90
         */
        public Builder setCompressQuality(int quality) {
            // Clamps into [0, 100]: 120 becomes 100, and -5 becomes 0.
            quality = Math.min(quality, 100);
            quality = Math.max(quality, 0);
            config.compressQuality = quality;
            return this;
        }

        /**
         * 设置快照图像的形状
         *
         * @param shape 形状: 直角or圆角
         */
        public Builder setCornerShape(BitmapCornerShape shape) {
            this.config.cornerShape = shape;
            return this;
        }

        /**
         * 设置快照图像的格式
         *
         * @param format 格式: JPEG or JPG
         */
        public Builder setFormat(Bitmap.CompressFormat format) {
            this.config.format = format;
            return this;
        }

        /**
         * 设置快照图像的高
         *
         * @param height 地图高
         */
        public Builder setHeight(int height) {
            this.config.height = height;
            return this;
        }

        /**
         * 设置快照构建时间间隔
         *
         * @param interval 快照构建时间间隔
         */
        public Builder setInterval(int interval) {
            // Stored as given, in milliseconds, with no range check.
            this.config.interval = interval;
            return this;
        }

        /**
         * 设置快照图像输出类型
         *
         * @param type 图像输出类型
         */
        public Builder setOutputType(OutputType type) {
            this.config.outputType = type;
            return this;
        }

        /**
         * 设置快照图像质量
         *
         * @param quality 图像质量
         */
        public Builder setPixelQuality(PixelQuality quality) {
            this.config.pixelQuality = quality;
            return this;
        }

        /**
         * 设置快照图像宽
         *
         * @param width 图像宽
         */
        public Builder setWidth(int width) {
            this.config.width = width;
            return this;
        }
    }

}

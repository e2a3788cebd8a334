/*
 * Holds an immutable pair of settings for how the map re-follows the route: whether following
 * resumes automatically, and the delay before it does. Instances come from the public constructor
 * or from Builder. Builder starts at enabled with 5000 ms, or copies an existing config so that
 * single fields can be changed before a new instance is built.
 */
package com.tencent.navix.api.config;

public class AutoFollowConfig {

    /**
     * 地图是否对路线自动跟随
     */
    private final boolean followAutoResumeEnable;

    /**
     * 自动跟随时间
     */
    private final int followAutoResumeTime;

    public AutoFollowConfig(boolean enable, int resumeTime) {
        followAutoResumeEnable = enable;
        followAutoResumeTime = resumeTime;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public int getFollowAutoResumeTime() {
        return followAutoResumeTime;
    }

    public boolean isFollowAutoResumeEnable() {
        return followAutoResumeEnable;
    }

    @Override
    public String toString() {
        return "AutoFollowConfig{" +
                "followAutoResumeEnable=" + followAutoResumeEnable +
                ", followAutoResumeTime=" + followAutoResumeTime +
                '}';
    }

    public static class Builder {
        private boolean followAutoResumeEnable = true;  // 地图自动跟随
        private int followAutoResumeTime = 5000; // 地图自动跟随时间

        /**
         * A null config keeps the defaults; otherwise both fields are copied, so build() with no
         * setters reproduces the source values.
         */
        public Builder(AutoFollowConfig mapAutoFollowConfig) {
            if (mapAutoFollowConfig != null) {
                this.followAutoResumeEnable = mapAutoFollowConfig.followAutoResumeEnable;
                this.followAutoResumeTime = mapAutoFollowConfig.followAutoResumeTime;
            }
        }

        public AutoFollowConfig build() {
            return new AutoFollowConfig(followAutoResumeEnable, followAutoResumeTime);
        }

        /**
         * 设置地图是否对路线自动跟随
         *
         * @param enable 是否跟随
         */
        public Builder setFollowAutoResumeEnable(boolean enable) {
            this.followAutoResumeEnable = enable;
            return this;
        }

        /**
         * 设置脱离跟随后到自动跟随时间
         *
         * @param time 时间间隔，毫秒单位，默认5000
         */
        public Builder setFollowAutoResumeTime(int time) {
            // The value is stored as given, with no range check.
            this.followAutoResumeTime = time;
            return this;
        }
    }

    /**
     * Works like builder() but is seeded from an existing config, which is itself never changed.
     */
    public static Builder builder(AutoFollowConfig mapBaseConfig) {
        return new AutoFollowConfig.Builder(mapBaseConfig);
    }

}

/*
 * Holds a time window, as begin and end timestamps, that selects which reflux data to use. Builder
 * starts both ends at -1, which stays when no bound is set, and build() copies its values into a
 * new instance. builder(options) seeds the Builder from an existing instance.
 */
package com.tencent.navix.api.log;

public class RefluxOptions {

    private long beginTime;

    private long endTime;

    public RefluxOptions(long beginTime, long endTime){
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public static Builder builder(RefluxOptions reflowConfig){
        return new Builder(reflowConfig);
    }

    public static class Builder{

        /**
         * -1 marks an end left unset; the setters store timestamps as given, without checking that
         * begin comes before end.
         */
        private long beginTime = -1;

        private long endTime = -1;

        public Builder(RefluxOptions refluxOptions) {
            if (refluxOptions != null) {
                this.beginTime = refluxOptions.beginTime;
                this.endTime = refluxOptions.endTime;
            }
        }

        public RefluxOptions build(){
            return new RefluxOptions(beginTime, endTime);
        }

        /**
         * 设置回流数据的起始时间
         * @param beginTime 时间戳
         * @return Builder
         */
        public Builder setBeginTime (long beginTime){
            this.beginTime = beginTime;
            return this;
        }

        /**
         * 设置回流数据的结束时间
         * @param endTime 时间戳
         * @return Builder
         */
        public Builder setEndTime (long endTime){
            this.endTime = endTime;
            return this;
        }

    }

}

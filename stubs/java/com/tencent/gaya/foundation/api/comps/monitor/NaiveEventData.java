// Stand-in for the SDK framework's com.tencent.gaya.foundation.api.comps.monitor.NaiveEventData (not served by any registry): a report event with its data.
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.LinkedHashMap;
import java.util.Map;

public class NaiveEventData {
    private final String name;
    private final Map<String, String> data;

    private NaiveEventData(String name, Map<String, String> data) {
        this.name = name;
        this.data = data;
    }

    public static Builder logEventBuilder(String name) {
        return new Builder(name);
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        private final String name;
        private final Map<String, String> data = new LinkedHashMap<>();

        Builder(String name) {
            this.name = name;
        }

        public Builder withData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public NaiveEventData build() {
            return new NaiveEventData(name, data);
        }
    }
}

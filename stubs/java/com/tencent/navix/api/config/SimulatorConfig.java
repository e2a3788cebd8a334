// Stand-in for the navigation SDK's com.tencent.navix.api.config.SimulatorConfig (not served by any registry): how a simulated navigation gets its locations.
package com.tencent.navix.api.config;

import java.io.File;

public class SimulatorConfig {
    public enum Type {
        SIMULATE_LOCATIONS_ALONG_ROUTE,
        SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE,
        REPLAY_LOCATIONS_FROM_FILE,
        USE_EXTERNAL_LOCATIONS
    }

    private final Type type;
    private final int simulateSpeed;
    private final File replayFile;

    public SimulatorConfig(Type type, int simulateSpeed, File replayFile) {
        this.type = type;
        this.simulateSpeed = simulateSpeed;
        this.replayFile = replayFile;
    }

    public Type getType() {
        return type;
    }

    public int getSimulateSpeed() {
        return simulateSpeed;
    }

    public File getReplayFile() {
        return replayFile;
    }
}

// Stand-in for the navigation SDK's com.tencent.navix.core.simulator.SimulatorImpl (not served by any registry): a navigator's simulation state; simulation is off until configured.
package com.tencent.navix.core.simulator;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.simulate.Simulator;

public class SimulatorImpl implements Simulator {
    private final Navigator navigator;
    private SimulatorConfig simulatorConfig;

    public SimulatorImpl(Navigator navigator) {
        this.navigator = navigator;
    }

    public boolean isSimulateEnabled() {
        return simulatorConfig != null;
    }

    public SimulatorConfig getSimulatorConfig() {
        return simulatorConfig;
    }
}

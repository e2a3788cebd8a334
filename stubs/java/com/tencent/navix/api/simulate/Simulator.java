// Stand-in for the navigation SDK's com.tencent.navix.api.simulate.Simulator (not served by any registry): a navigator's simulation switch.
package com.tencent.navix.api.simulate;

public interface Simulator {
}

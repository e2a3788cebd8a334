// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavParallelRoadStatus (not served by any registry): the parallel road state.
package com.tencent.navix.api.model;

public class NavParallelRoadStatus {
}

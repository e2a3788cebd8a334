// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.model.NavRoutePlan (not served by any registry): the routes a request returned.
package com.tencent.navix.api.model;

import java.util.List;

public class NavRoutePlan<R> {
    protected List<R> routes;

    public NavRoutePlan(List<R> routes) {
        this.routes = routes;
    }

    public List<R> getRoutes() {
        return routes;
    }
}

// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavNavigationStartFail (not served by any registry): why a navigation did not start.
package com.tencent.navix.api.model;

public class NavNavigationStartFail {
    private final int code;
    private final String message;

    public NavNavigationStartFail(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

// Stand-in for the navigation SDK's com.tencent.navix.core.auth.AuthManager (not served by any registry): the navigation licence state: it always refuses (see NavAuthChecker).
package com.tencent.navix.core.auth;

public class AuthManager {
    public static boolean isAuthorized() {
        return NavAuthChecker.check(null) == 0;
    }

    public static String getErrorMessage() {
        switch (NavAuthChecker.check(null)) {
            case NavAuthChecker.NOT_INITIALISED:
                return "navigator not initialised";
            case NavAuthChecker.NO_KEY:
                return "no developer key";
            case NavAuthChecker.REFUSED:
                return "licence not confirmed";
            default:
                return "";
        }
    }
}

/*
 * Compile-time build constants: a debug switch, the package identifier, build type, source
 * revision, version name and flavor.
 */
package com.tencent.navix.core;

public final class NavBuildInfo {

    public static final boolean DEBUG = false;

    public static final String  APPLICATION_ID = "com.tencent.navix.core";

    public static final String  BUILD_TYPE     = "release";

    public static final String  GIT_HASH       = "462637d5";

    public static final String  VERSION_NAME   = "7.8.0";

    public static final String  FLAVOR         = "RELEASE";

}

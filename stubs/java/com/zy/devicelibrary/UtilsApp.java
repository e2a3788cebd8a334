// Stand-in for devicelibrary's com.zy.devicelibrary.UtilsApp (not served by any registry): keeps the application it is given.
package com.zy.devicelibrary;

import android.app.Application;

public final class UtilsApp {
    private static Application app;

    private UtilsApp() {
    }

    public static void init(Application application) {
        app = application;
    }
}

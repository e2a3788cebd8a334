// Stand-in for Tiny's com.zxy.tiny.Tiny (not served by any registry): keeps the application and its compress directory.
package com.zxy.tiny;

import android.app.Application;

import java.io.File;

/** The image compressor's singleton; compressed files go to the "tiny" folder of the app's cache. */
public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    private Application application;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Deletes the files compressed so far. */
    public void clearCompressDirectory() {
        File[] files = new File(application.getCacheDir(), "tiny").listFiles();
        if (files == null) return;
        for (File file : files) file.delete();
    }
}

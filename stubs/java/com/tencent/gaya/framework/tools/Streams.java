// Stand-in for the navigation SDK's com.tencent.gaya.framework.tools.Streams (not served by any registry): copying and closing streams.
package com.tencent.gaya.framework.tools;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Streams {
    public interface Callback<T> {
        void callback(T obj);
    }

    /** Copies in to out until the end of in; the number of bytes copied. */
    public static long pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

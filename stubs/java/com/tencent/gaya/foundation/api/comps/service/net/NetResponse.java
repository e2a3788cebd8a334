// Stand-in for the navigation SDK's com.tencent.gaya.foundation.api.comps.service.net.NetResponse (not served by any registry): a network response as the request processors read it.
package com.tencent.gaya.foundation.api.comps.service.net;

public interface NetResponse {
    boolean available();

    DataBody getDataBody();

    int getErrorCode();

    int getNetworkStatus();

    int getStatusCode();

    interface DataBody {
        java.io.InputStream streamData();

        byte[] rawData();

        long length();
    }
}

// Stand-in for the navigation SDK's com.tencent.lbs.lib.network.processor.Processor (not served by any registry): a request processor's callbacks.
package com.tencent.lbs.lib.network.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

public interface Processor<T> {
    T transform(NetResponse response);

    void onResult(T result);

    void onException(Exception e);

    void onCancel();
}

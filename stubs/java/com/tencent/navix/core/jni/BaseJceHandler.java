// Stand-in for the navigation SDK's com.tencent.navix.core.jni.BaseJceHandler (not served by any registry): the base of the handlers turning engine callbacks into observer calls.
package com.tencent.navix.core.jni;

import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.NavCore;

public abstract class BaseJceHandler {
    protected final NavCore navCore;
    protected NavigatorTTSPlayer ttsPlayer;

    public BaseJceHandler(NavCore navCore) {
        this.navCore = navCore;
    }

    /** The object handed to the engine to call back: the handler itself. */
    public Object getJniObserver() {
        return this;
    }

    public void setTTSPlayer(NavigatorTTSPlayer ttsPlayer) {
        this.ttsPlayer = ttsPlayer;
    }
}

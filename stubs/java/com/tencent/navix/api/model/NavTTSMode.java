// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavTTSMode (not served by any registry): how much the voice says.
package com.tencent.navix.api.model;

public enum NavTTSMode {
    MODE_TTS_NORMAL,
    MODE_TTS_CONCISE,
    MODE_TTS_SILENT
}

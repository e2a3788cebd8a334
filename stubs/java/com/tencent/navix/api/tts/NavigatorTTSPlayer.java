// Stand-in for the navigation SDK's com.tencent.navix.api.tts.NavigatorTTSPlayer (not served by any registry): the voice that speaks the guidance.
package com.tencent.navix.api.tts;

public interface NavigatorTTSPlayer {
}

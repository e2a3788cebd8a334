// Stands in for XPopup's PopupAnimation: the animation names the app passes (the stand-in does not animate).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop
}

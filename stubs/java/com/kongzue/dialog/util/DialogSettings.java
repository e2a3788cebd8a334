// Stand-in for kongzue DialogV3's com.kongzue.dialog.util.DialogSettings (not served by any registry).
package com.kongzue.dialog.util;

/** Global look of the dialogs; this stand-in has the one style the app chooses. */
public class DialogSettings {

    public enum STYLE { STYLE_KONGZUE }

    public static STYLE style = STYLE.STYLE_KONGZUE;

    /** Nothing to prepare: the dialogs are plain platform dialogs. */
    public static void init() {
    }
}

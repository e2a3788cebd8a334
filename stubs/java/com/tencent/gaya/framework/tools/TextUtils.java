// Stand-in for the navigation SDK's com.tencent.gaya.framework.tools.TextUtils (not served by any registry): the null-safe emptiness test.
package com.tencent.gaya.framework.tools;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavEnum (not served by any registry): an enum carried as an int value.
package com.tencent.navix.api.model;

public interface NavEnum {
    int asValue();

    /** The constant whose value is value, or null. */
    static <T extends NavEnum> T asEnum(T[] values, int value) {
        for (T t : values) {
            if (t.asValue() == value) {
                return t;
            }
        }
        return null;
    }
}

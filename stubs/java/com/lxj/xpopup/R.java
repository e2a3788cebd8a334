// Stands in for XPopup's R class: the one id the app reads through it, material's bottom-sheet container.
package com.lxj.xpopup;

public final class R {
    public static final class id {
        public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
    }
}

// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (not served by any registry).
package com.contrarywind.interfaces;

/** An item that tells a picker wheel the text to show for it. */
public interface IPickerViewData {
    String getPickerViewText();
}

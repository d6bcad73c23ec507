// Stand-in for the Android-PickerView library, not the real SDK: the text a picker row shows.
package com.contrarywind.interfaces;

/**
 * An item that a picker can list; getPickerViewText is the row text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}

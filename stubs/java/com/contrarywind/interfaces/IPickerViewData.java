package com.contrarywind.interfaces;

/**
 * Stand-in for the wheel view module shipped with Android-PickerView
 * (com.contrarywind.interfaces.IPickerViewData), written for this app: the text an option shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * One picker option; its name is both the text shown on the wheel and the value the selection
 * callback in CustomPickerUtils passes on.
 */
package com.soldalix.gowithtravel.utils.picker;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选项选择器的一项: id 和显示的名称
 */
public class CardBean implements IPickerViewData {
    private int id;
    private String name;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}

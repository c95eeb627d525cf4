package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), written for this
 * app: one wheel of options in a bottom dialog.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener, new NumberPicker(context));
        mListener = listener;
    }

    /** Shows each item's getPickerViewText(), or toString() for other items. */
    public void setPicker(List<T> optionsItems) {
        String[] texts = new String[optionsItems.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = optionsItems.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
        }
        NumberPicker numberPicker = (NumberPicker) mPicker;
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(texts.length - 1);
        numberPicker.setDisplayedValues(texts);
    }

    /** Hands the index of the option currently shown to the select listener. */
    public void returnData() {
        mListener.onOptionsSelect(((NumberPicker) mPicker).getValue(), 0, 0, mPicker);
    }
}

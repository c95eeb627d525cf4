package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), written for this
 * app: a date picker (year, month, day) in a bottom dialog.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener mListener;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener) {
        super(context, layoutRes, customListener, new DatePicker(context));
        mListener = listener;
    }

    /** Hands the date currently shown to the select listener. */
    public void returnData() {
        DatePicker datePicker = (DatePicker) mPicker;
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        mListener.onTimeSelect(calendar.getTime(), datePicker);
    }
}

/*
 * Builds time and option pickers on custom layouts whose confirm and cancel buttons only forward
 * to the caller's callback. The picker's select listener reports the chosen date or option name
 * only when the caller calls returnData, so a confirm handler usually calls returnData and then
 * dismiss. The lazily created singleton holds no state of its own.
 */
package com.soldalix.gowithtravel.utils.picker;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.soldalix.gowithtravel.R;

import java.util.Date;
import java.util.List;

/**
 * 自定义的时间选择器和选项选择器. 确定和取消按钮只回调给调用者, 由调用者决定何时 returnData() 和 dismiss().
 */
public class CustomPickerUtils {

    private static CustomPickerUtils instance;

    public static CustomPickerUtils getInstance() {
        if (instance == null) {
            instance = new CustomPickerUtils();
        }
        return instance;
    }

    /**
     * 时间选择器, returnData() 时通过 selectDateCallBack 返回选中的日期
     */
    public TimePickerView createCustomTimePicker(Activity activity, IMyTimePickerCallBack callBack) {
        // The layout hook runs when the custom layout is inflated and hands bindButtons the root
        // view that contains both button ids.
        return new TimePickerBuilder(activity, (date, v) -> callBack.selectDateCallBack(date))
                .setLayoutRes(R.layout.pickerview_custom_time, v -> bindButtons(v, callBack::confirmClickCallBack, callBack::cancelClickCallBack))
                .build();
    }

    /**
     * 选项选择器, returnData() 时通过 selectContentCallBack 返回选中项的名称
     */
    public OptionsPickerView<CardBean> createCustomOptionPicker(Activity activity, List<CardBean> list, IMyPickerCallBack callBack) {
        // options1 is the index in the single column, so list.get(options1) maps it back to the
        // CardBean; index 2, for example, gives the third name.
        OptionsPickerView<CardBean> picker = new OptionsPickerBuilder(activity,
                (options1, options2, options3, v) -> callBack.selectContentCallBack(list.get(options1).getPickerViewText()))
                .setLayoutRes(R.layout.pickerview_custom_options, v -> bindButtons(v, callBack::confirmClickCallBack, callBack::cancelClickCallBack))
                .build();
        // setPicker fills the wheel from the same list that the listener indexes, which keeps the
        // indexes aligned.
        picker.setPicker(list);
        return picker;
    }

    private void bindButtons(View v, Runnable confirm, Runnable cancel) {
        // Both ids have to exist in every custom layout passed in here.
        v.findViewById(R.id.tv_picker_confirm).setOnClickListener(view -> confirm.run());
        v.findViewById(R.id.tv_picker_cancel).setOnClickListener(view -> cancel.run());
    }

    public interface IMyTimePickerCallBack {
        void selectDateCallBack(Date date);

        void confirmClickCallBack();

        void cancelClickCallBack();
    }

    public interface IMyPickerCallBack {
        void selectContentCallBack(String content);

        void confirmClickCallBack();

        void cancelClickCallBack();
    }
}

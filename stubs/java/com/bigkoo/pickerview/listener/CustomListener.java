package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener), written for this
 * app: receives the inflated custom layout so the caller can wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}

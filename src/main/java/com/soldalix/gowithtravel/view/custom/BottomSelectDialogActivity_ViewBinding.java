/*
 * Binds four views of a BottomSelectDialogActivity to its fields by id lookup and clears those
 * fields again in unbind. The one-argument constructor searches the activity's window decor view,
 * and unbind can succeed only once per binding.
 */
package com.soldalix.gowithtravel.view.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class BottomSelectDialogActivity_ViewBinding implements Unbinder {
  private BottomSelectDialogActivity target;

  public BottomSelectDialogActivity_ViewBinding(BottomSelectDialogActivity target) {
    // The decor view is the search root, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BottomSelectDialogActivity_ViewBinding(BottomSelectDialogActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.cancelBtnLayout = Utils.findRequiredViewAsType(source, R.id.include_bottom_dialog_cancelBtn, "field 'cancelBtnLayout'", RelativeLayout.class);
    target.cancelBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_bottom_dialog_item, "field 'cancelBtnTV'", TextView.class);
    target.mapAddressContentTV = Utils.findRequiredViewAsType(source, R.id.tv_bottom_dialog_addressContent, "field 'mapAddressContentTV'", TextView.class);
    target.placeHolderView = Utils.findRequiredView(source, R.id.view_bottom_dialog_placeHolder, "field 'placeHolderView'");
  }

  @Override
  public void unbind() {
    BottomSelectDialogActivity target = this.target;
    // Clearing target before the fields makes any second unbind call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtnLayout = null;
    target.cancelBtnTV = null;
    target.mapAddressContentTV = null;
    target.placeHolderView = null;
  }
}

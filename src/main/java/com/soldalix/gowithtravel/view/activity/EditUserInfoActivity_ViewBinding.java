/*
 * A ButterKnife binding that fills EditUserInfoActivity's four view fields, including the title
 * bar's right slot and the edit field, from a view tree, and clears them on unbind.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the source, so this binding must be built after the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given type. The
    // quoted field name makes the error point at the failing field.
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.rightLayoutRl = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rightLayoutRl'", RelativeLayout.class);
    target.editContentEt = Utils.findRequiredViewAsType(source, R.id.et_edit_userInfo_content, "field 'editContentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Unbinding twice throws. After unbind, any use of these fields by the activity sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.rightLayoutRl = null;
    target.editContentEt = null;
  }
}

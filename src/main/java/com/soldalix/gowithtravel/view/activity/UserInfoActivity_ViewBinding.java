/*
 * Fills each view field of UserInfoActivity from a root view and clears the fields again. The
 * one-argument constructor uses the window's decor view as the root. findRequiredViewAsType looks
 * up each id and casts it, failing with the given field description if the view is missing or has
 * the wrong type. unbind nulls every field once.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is only searched, so the activity's layout must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.headerLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_headerLabel, "field 'headerLabelTv'", TextView.class);
    target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_user_info_header, "field 'userHeaderIv'", ImageView.class);
    target.nameLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nameLabel, "field 'nameLabelTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nameContent, "field 'userNameTv'", TextView.class);
    target.logoutBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_logoutBtn, "field 'logoutBtnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled before the fields, so a second unbind finds null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.headerLabelTv = null;
    target.userHeaderIv = null;
    target.nameLabelTv = null;
    target.userNameTv = null;
    target.logoutBtnTv = null;
  }
}

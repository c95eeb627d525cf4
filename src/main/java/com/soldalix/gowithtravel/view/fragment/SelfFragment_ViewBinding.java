/*
 * Fills SelfFragment's four view fields from the inflated layout and sets them back to null in
 * unbind, so the fragment stops holding those views once unbind has run.
 */
package com.soldalix.gowithtravel.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

/**
 * Binds SelfFragment's view fields from the layout and clears them on unbind.
 */
public class SelfFragment_ViewBinding implements Unbinder {
  private SelfFragment target;

  @UiThread
  public SelfFragment_ViewBinding(SelfFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a mismatch with the layout shows up at bind time.
    target.headerLayoutRl = Utils.findRequiredViewAsType(source, R.id.rl_self_header, "field 'headerLayoutRl'", RelativeLayout.class);
    target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_self_header, "field 'userHeaderIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_self_nickname, "field 'nickNameTv'", TextView.class);
    target.menuRv = Utils.findRequiredViewAsType(source, R.id.rv_self_menu, "field 'menuRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayoutRl = null;
    target.userHeaderIv = null;
    target.nickNameTv = null;
    target.menuRv = null;
  }
}

/*
 * Binds the login activity's two button views and routes clicks on either of them to
 * wxLoginHandler through debouncing listeners. unbind nulls the fields, detaches both listeners,
 * and throws if called twice.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View loginBtnBgClickView;
  private View loginBtnClickView;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_wx_login_loginBtnBg, "field 'loginBtnBgView' and method 'wxLoginHandler'");
    target.loginBtnBgView = view;
    loginBtnBgClickView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread has run a re-enable posted by the first click. This means a quick double tap sends
    // one authorization request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLoginHandler();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login_loginBtn, "field 'loginBtnTv' and method 'wxLoginHandler'");
    // castView throws unless the found view is a TextView; the background view is kept as a plain
    // View.
    target.loginBtnTv = Utils.castView(view, R.id.tv_wx_login_loginBtn, "field 'loginBtnTv'", TextView.class);
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLoginHandler();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtnBgView = null;
    target.loginBtnTv = null;

    // Detaching the listeners stops later clicks from calling into the activity after unbind.
    loginBtnBgClickView.setOnClickListener(null);
    loginBtnBgClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
  }
}

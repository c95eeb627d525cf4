/*
 * Binds the welcome activity's content layout field to the view with id cl_welcome_content and
 * clears the field on unbind, which throws if called twice.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ConstraintLayout, so initView never
    // animates a null field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.cl_welcome_content, "field 'contentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}

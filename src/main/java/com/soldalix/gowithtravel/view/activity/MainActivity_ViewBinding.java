/*
 * Butter Knife binding for MainActivity. It finds the three bottom tab radio buttons by id and
 * throws if any is missing or is not a RadioButton; unbind nulls them again and fails if called
 * twice. The activity's tab listeners depend on these fields being set.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.goWithBtnRb = Utils.findRequiredViewAsType(source, R.id.rb_main_bottom_tab_goWith, "field 'goWithBtnRb'", RadioButton.class);
    target.raidersRb = Utils.findRequiredViewAsType(source, R.id.rb_main_bottom_tab_raiders, "field 'raidersRb'", RadioButton.class);
    target.selfBtnRb = Utils.findRequiredViewAsType(source, R.id.rb_main_bottom_tab_self, "field 'selfBtnRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goWithBtnRb = null;
    target.raidersRb = null;
    target.selfBtnRb = null;
  }
}

/*
 * Connects MyPlanActivity's four view fields to views found by id, and clears them on unbind. The
 * one-argument constructor searches the window's decor view. Each findRequiredViewAsType call
 * looks up an id and casts the view to the field's type, naming the field if the lookup fails.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class MyPlanActivity_ViewBinding implements Unbinder {
  private MyPlanActivity target;

  public MyPlanActivity_ViewBinding(MyPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPlanActivity_ViewBinding(MyPlanActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.invitationContentLayoutSrl = Utils.findRequiredViewAsType(source, R.id.srl_my_invitation_content_layout, "field 'invitationContentLayoutSrl'", SwipeRefreshLayout.class);
    target.invitationContentRv = Utils.findRequiredViewAsType(source, R.id.rv_my_invitation_content, "field 'invitationContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPlanActivity target = this.target;
    // unbind works only once: target is set to null before the fields are cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.invitationContentLayoutSrl = null;
    target.invitationContentRv = null;
  }
}

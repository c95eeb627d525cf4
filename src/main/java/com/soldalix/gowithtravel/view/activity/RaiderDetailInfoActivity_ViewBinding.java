/*
 * Connects seven view fields of RaiderDetailInfoActivity to views found by id, and clears them on
 * unbind. collectionIv is not among them because the activity creates it in code. The one-argument
 * constructor searches the window's decor view. Each findRequiredViewAsType call looks up an id
 * and casts the view to the field's type, naming the field in the error if the lookup fails.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class RaiderDetailInfoActivity_ViewBinding implements Unbinder {
  private RaiderDetailInfoActivity target;

  public RaiderDetailInfoActivity_ViewBinding(RaiderDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RaiderDetailInfoActivity_ViewBinding(RaiderDetailInfoActivity target, View source) {
    this.target = target;

    target.backBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleTv'", AppCompatTextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rightLayout'", RelativeLayout.class);
    target.raiderTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_raider_detail_title, "field 'raiderTitleTv'", TextView.class);
    target.readNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_raider_detail_readNumber, "field 'readNumberTv'", TextView.class);
    target.raiderPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_raider_detail_photo, "field 'raiderPhotoIv'", ImageView.class);
    target.raiderContentTv = Utils.findRequiredViewAsType(source, R.id.tv_raider_detail_content, "field 'raiderContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiderDetailInfoActivity target = this.target;
    // unbind works only once: target is dropped before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are set to null; collectionIv and orderId keep their values.
    target.backBtnIv = null;
    target.titleTv = null;
    target.rightLayout = null;
    target.raiderTitleTv = null;
    target.readNumberTv = null;
    target.raiderPhotoIv = null;
    target.raiderContentTv = null;
  }
}

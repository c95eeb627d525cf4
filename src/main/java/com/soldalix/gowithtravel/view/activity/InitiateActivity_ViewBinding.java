/*
 * Connects each view field of InitiateActivity to the view with the matching id under a root view,
 * and clears those fields again in unbind. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which fails with the given field description when the view is missing or has the wrong type.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class InitiateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have been cleared.
   */
  private InitiateActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public InitiateActivity_ViewBinding(InitiateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all twelve fields before returning, so they are set before the activity reads them.
   */
  public InitiateActivity_ViewBinding(InitiateActivity target, View source) {
    this.target = target;

    target.backBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIv'", ImageView.class);
    target.titleActv = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleActv'", AppCompatTextView.class);
    target.startAddressInputEt = Utils.findRequiredViewAsType(source, R.id.et_initiate_startAddress, "field 'startAddressInputEt'", EditText.class);
    target.endAddressInputEt = Utils.findRequiredViewAsType(source, R.id.et_initiate_endAddress, "field 'endAddressInputEt'", EditText.class);
    target.startTimePickerTv = Utils.findRequiredViewAsType(source, R.id.tv_initiate_startTime, "field 'startTimePickerTv'", TextView.class);
    target.endTimePickerTv = Utils.findRequiredViewAsType(source, R.id.tv_initiate_endTime, "field 'endTimePickerTv'", TextView.class);
    target.peopleNumberInputEt = Utils.findRequiredViewAsType(source, R.id.et_initiate_peopleNumberLimitInput, "field 'peopleNumberInputEt'", EditText.class);
    target.peopleBudgetInputEt = Utils.findRequiredViewAsType(source, R.id.et_initiate_budgetInput, "field 'peopleBudgetInputEt'", EditText.class);
    target.costWayPickerTv = Utils.findRequiredViewAsType(source, R.id.tv_initiate_costWayPicker, "field 'costWayPickerTv'", TextView.class);
    target.travelGuideContentEt = Utils.findRequiredViewAsType(source, R.id.et_initiate_guide, "field 'travelGuideContentEt'", EditText.class);
    target.photosContentRv = Utils.findRequiredViewAsType(source, R.id.rv_initiate_photos, "field 'photosContentRv'", RecyclerView.class);
    target.createPlanBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_initiate_createBtn, "field 'createPlanBtnTv'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the target is cleared before the fields
   * are set to null.
   */
  @Override
  public void unbind() {
    InitiateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIv = null;
    target.titleActv = null;
    target.startAddressInputEt = null;
    target.endAddressInputEt = null;
    target.startTimePickerTv = null;
    target.endTimePickerTv = null;
    target.peopleNumberInputEt = null;
    target.peopleBudgetInputEt = null;
    target.costWayPickerTv = null;
    target.travelGuideContentEt = null;
    target.photosContentRv = null;
    target.createPlanBtnTv = null;
  }
}

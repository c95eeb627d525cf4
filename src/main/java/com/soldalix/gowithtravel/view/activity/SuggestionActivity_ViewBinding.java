/*
 * Looks up the four feedback-screen views by id and stores them in SuggestionActivity's fields.
 * unbind sets those fields back to null. The one-argument constructor searches the window's decor
 * view; the other searches any root passed in. findRequiredViewAsType fails with the field name in
 * its message if a view is missing or of the wrong type.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.suggestionContentET = Utils.findRequiredViewAsType(source, R.id.et_suggestion_content, "field 'suggestionContentET'", EditText.class);
    target.submitBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_suggestion_submitBtn, "field 'submitBtnACTV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.suggestionContentET = null;
    target.submitBtnACTV = null;
  }
}

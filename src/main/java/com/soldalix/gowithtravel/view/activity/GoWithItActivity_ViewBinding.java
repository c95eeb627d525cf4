/*
 * Binds GoWithItActivity's six view fields to views looked up by id under a root view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type fails
 * with an exception naming the field. unbind may run only once per instance.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class GoWithItActivity_ViewBinding implements Unbinder {
    private GoWithItActivity target;

    public GoWithItActivity_ViewBinding(GoWithItActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoWithItActivity_ViewBinding(GoWithItActivity target, View source) {
        this.target = target;

        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.inputNameEt = Utils.findRequiredViewAsType(source, R.id.et_goWithIt_name, "field 'inputNameEt'", EditText.class);
        target.inputContactMethodEt = Utils.findRequiredViewAsType(source, R.id.et_goWithIt_contactMethod, "field 'inputContactMethodEt'", EditText.class);
        target.inputCauseEt = Utils.findRequiredViewAsType(source, R.id.et_goWithIt_causeInput, "field 'inputCauseEt'", EditText.class);
        target.signUpBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_initiate_signUpBtn, "field 'signUpBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GoWithItActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind hits the guard above and throws.
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.inputNameEt = null;
        target.inputContactMethodEt = null;
        target.inputCauseEt = null;
        target.signUpBtnTv = null;
    }
}

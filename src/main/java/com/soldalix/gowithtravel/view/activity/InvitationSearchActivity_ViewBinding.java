/*
 * Butter Knife view binding for InvitationSearchActivity. It looks up the cancel button, the
 * keyword box and both RecyclerViews by id in a root view and stores them in the activity's
 * package-visible fields; unbind clears those fields again. The views stay null in the activity
 * until this constructor has run.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class InvitationSearchActivity_ViewBinding implements Unbinder {
    private InvitationSearchActivity target;

    @UiThread
    public InvitationSearchActivity_ViewBinding(InvitationSearchActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationSearchActivity_ViewBinding(InvitationSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in its message.
        target.cancelBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_invitation_search_cancelBtn, "field 'cancelBtnTv'", TextView.class);
        target.inputSearchContentEt = Utils.findRequiredViewAsType(source, R.id.et_invitation_search_inputKeyWord, "field 'inputSearchContentEt'", EditText.class);
        target.hotSearchLabelContentRv = Utils.findRequiredViewAsType(source, R.id.rv_invitation_search_hotLabel, "field 'hotSearchLabelContentRv'", RecyclerView.class);
        target.hotSearchContentRv = Utils.findRequiredViewAsType(source, R.id.rv_invitation_search_searchContent, "field 'hotSearchContentRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InvitationSearchActivity target = this.target;
        // Clearing target first makes a second unbind call fail instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtnTv = null;
        target.inputSearchContentEt = null;
        target.hotSearchLabelContentRv = null;
        target.hotSearchContentRv = null;
    }
}

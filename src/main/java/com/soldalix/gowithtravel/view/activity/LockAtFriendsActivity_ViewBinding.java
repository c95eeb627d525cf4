/*
 * Butter Knife binding for LockAtFriendsActivity. It finds the back button, the title, the partner
 * count and the two partner RecyclerViews by id and writes them into the activity's fields. unbind
 * nulls those fields so the activity no longer holds the views. Each lookup must succeed, because
 * findRequiredViewAsType throws when an id is absent or the view has another type.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class LockAtFriendsActivity_ViewBinding implements Unbinder {
    private LockAtFriendsActivity target;

    @UiThread
    public LockAtFriendsActivity_ViewBinding(LockAtFriendsActivity target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockAtFriendsActivity_ViewBinding(LockAtFriendsActivity target, View source) {
        this.target = target;

        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.registeredNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_lockAtFriends_goWithNumber, "field 'registeredNumberTv'", TextView.class);
        target.registeredHeaderRv = Utils.findRequiredViewAsType(source, R.id.rv_lockAtFriends_friendHeader, "field 'registeredHeaderRv'", RecyclerView.class);
        target.registeredDetailInfoRv = Utils.findRequiredViewAsType(source, R.id.rv_lockAtFriends_friendDetailInfo, "field 'registeredDetailInfoRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LockAtFriendsActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.registeredNumberTv = null;
        target.registeredHeaderRv = null;
        target.registeredDetailInfoRv = null;
    }
}

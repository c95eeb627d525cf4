/*
 * Fills GoWithFragment's five view fields by looking up their ids in the given root view, and sets
 * them back to null on unbind. The constructor has to run before the fragment touches those
 * fields, and unbind may be called only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.soldalix.gowithtravel.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;

public class GoWithFragment_ViewBinding implements Unbinder {
  private GoWithFragment target;

  @UiThread
  public GoWithFragment_ViewBinding(GoWithFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in source and the view to be of the given class;
    // the quoted field name identifies the field if that fails.
    target.searchBarSearchTipTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_go_with_searchTip, "field 'searchBarSearchTipTv'", TextView.class);
    target.searchBarSearchIconIv = Utils.findRequiredViewAsType(source, R.id.iv_fragment_go_with_searchIcon, "field 'searchBarSearchIconIv'", ImageView.class);
    target.addBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_fragment_go_with_addBtn, "field 'addBtnIv'", ImageView.class);
    target.contentSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_fragment_go_with_content, "field 'contentSrlLayout'", SwipeRefreshLayout.class);
    target.goWithContentRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_go_with_content, "field 'goWithContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoWithFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    this.target = null;

    // After this the fragment's view fields are null, which the null check on contentSrlLayout in
    // GoWithFragment relies on.
    target.searchBarSearchTipTv = null;
    target.searchBarSearchIconIv = null;
    target.addBtnIv = null;
    target.contentSrlLayout = null;
    target.goWithContentRv = null;
  }
}

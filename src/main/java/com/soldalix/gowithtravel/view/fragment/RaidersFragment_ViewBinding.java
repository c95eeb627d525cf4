/*
 * Fills RaidersFragment's four view fields by looking up their ids in the given root view, and
 * sets them back to null on unbind. The constructor has to run before initView uses those fields,
 * and unbind may be called only once, because a second call finds target null and throws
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

public class RaidersFragment_ViewBinding implements Unbinder {
  private RaidersFragment target;

  @UiThread
  public RaidersFragment_ViewBinding(RaidersFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in source and the view to be of the given class.
    target.backBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleTv'", TextView.class);
    target.contentSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_fragment_raiders_content, "field 'contentSrlLayout'", SwipeRefreshLayout.class);
    target.raidersContentRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_raiders_content, "field 'raidersContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaidersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    this.target = null;

    target.backBtnIv = null;
    target.titleTv = null;
    target.contentSrlLayout = null;
    target.raidersContentRv = null;
  }
}

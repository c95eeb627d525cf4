/*
 * Connects the invitation-detail activity's view fields to the views in its layout, and later
 * clears them. The two-argument constructor looks up each id under the source view, checks the
 * view's type and stores it on the target. The one-argument constructor uses the activity window's
 * decor view as that source. unbind may run only once; afterwards every bound field on the target
 * is null and the binder no longer refers to the activity.
 */
package com.soldalix.gowithtravel.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.gowithtravel.R;
import com.youth.banner.Banner;

public class UserInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value here marks the bindings as already cleared.
   */
  private UserInvitationActivity target;

  @UiThread
  public UserInvitationActivity_ViewBinding(UserInvitationActivity target) {
    // Views are searched from the decor view, so the activity's layout must already be set;
    // otherwise a lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInvitationActivity_ViewBinding(UserInvitationActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not found under source or if the view
    // is not of the given class. The quoted text names the field in that error. No assignment
    // depends on another, so their order does not matter.
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_user_invitation_backBtn, "field 'backBtnIV'", ImageView.class);
    target.moreOptionBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_user_invitation_moreOptionBtn, "field 'moreOptionBtnIV'", ImageView.class);
    // The carousel field is typed as Banner, so the view with this id must be a Banner or a
    // subclass of it, or binding fails here.
    target.petIconContentCb = Utils.findRequiredViewAsType(source, R.id.cb_user_invitation_petIcon, "field 'petIconContentCb'", Banner.class);
    target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_user_invitation_userHeader, "field 'userHeaderIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_userName, "field 'userNameTv'", TextView.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_releaseTime, "field 'releaseTimeTv'", TextView.class);
    target.goWithBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_goWithBtn, "field 'goWithBtnTv'", TextView.class);
    target.peopleNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_peopleNumberContent, "field 'peopleNumberTv'", TextView.class);
    target.registedNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_registeredContent, "field 'registedNumberTv'", TextView.class);
    target.peopleBudgetTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_budgetContent, "field 'peopleBudgetTv'", TextView.class);
    target.costWayTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_costWayContent, "field 'costWayTv'", TextView.class);
    target.startAddressContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_startAddressContent, "field 'startAddressContentTv'", TextView.class);
    target.endAddressContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_endAddressContent, "field 'endAddressContentTv'", TextView.class);
    target.travelTimeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_travelTimeContent, "field 'travelTimeContentTv'", TextView.class);
    target.introContentTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_intro, "field 'introContentTv'", TextView.class);
    target.registeredHeaderRv = Utils.findRequiredViewAsType(source, R.id.rv_user_invitation_registeredContent, "field 'registeredHeaderRv'", RecyclerView.class);
    target.goWithNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_goWithNumber, "field 'goWithNumberTv'", TextView.class);
    target.lockAtFriendsTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_lockAtFriends, "field 'lockAtFriendsTv'", TextView.class);
    target.commentBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_user_invitation_commentLabel, "field 'commentBtnTv'", TextView.class);
    target.commentContentRv = Utils.findRequiredViewAsType(source, R.id.rv_user_invitation_commentContent, "field 'commentContentRv'", RecyclerView.class);
    target.commentGroupLayout = Utils.findRequiredViewAsType(source, R.id.view_user_invitation_comment_group, "field 'commentGroupLayout'", Group.class);
    target.inputCommentGroupLayout = Utils.findRequiredViewAsType(source, R.id.view_user_invitation_inputComment_group, "field 'inputCommentGroupLayout'", Group.class);
    // The placeholder views are bound as plain View through findRequiredView, so only their
    // presence is checked, not their type.
    target.emptyPlaceHolderView = Utils.findRequiredView(source, R.id.view_user_invitation_comment_placeHolder, "field 'emptyPlaceHolderView'");
    // These ids carry the et_comment_, tv_comment_ and tv_invitation_dialog_ prefixes rather than
    // user_invitation, but they must still be found under source or binding throws.
    target.inputCommentContentEt = Utils.findRequiredViewAsType(source, R.id.et_comment_sendInput, "field 'inputCommentContentEt'", EditText.class);
    target.releaseInvitationBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_releaseBtn, "field 'releaseInvitationBtnTv'", TextView.class);
    target.moreOperationGroup = Utils.findRequiredViewAsType(source, R.id.view_user_invitation_comment_moreGroup, "field 'moreOperationGroup'", Group.class);
    target.moreOperationPlaceHolderView = Utils.findRequiredView(source, R.id.view_user_invitation_comment_morePlaceHolder, "field 'moreOperationPlaceHolderView'");
    target.moreOperationEditBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_invitation_dialog_editBtn, "field 'moreOperationEditBtnTv'", TextView.class);
    // The field named for deleting is bound to the id tv_invitation_dialog_cancelBtn, so any
    // rename has to change both sides of this line together.
    target.moreOperationDeleteBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_invitation_dialog_cancelBtn, "field 'moreOperationDeleteBtnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the view fields below can
    // still be cleared through it.
    UserInvitationActivity target = this.target;
    // A second call to unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With every field nulled the views can be collected along with the activity; any later use of
    // these fields by the activity gets a NullPointerException.
    target.backBtnIV = null;
    target.moreOptionBtnIV = null;
    target.petIconContentCb = null;
    target.userHeaderIv = null;
    target.userNameTv = null;
    target.releaseTimeTv = null;
    target.goWithBtnTv = null;
    target.peopleNumberTv = null;
    target.registedNumberTv = null;
    target.peopleBudgetTv = null;
    target.costWayTv = null;
    target.startAddressContentTv = null;
    target.endAddressContentTv = null;
    target.travelTimeContentTv = null;
    target.introContentTv = null;
    target.registeredHeaderRv = null;
    target.goWithNumberTv = null;
    target.lockAtFriendsTv = null;
    target.commentBtnTv = null;
    target.commentContentRv = null;
    target.commentGroupLayout = null;
    target.inputCommentGroupLayout = null;
    target.emptyPlaceHolderView = null;
    target.inputCommentContentEt = null;
    target.releaseInvitationBtnTv = null;
    target.moreOperationGroup = null;
    target.moreOperationPlaceHolderView = null;
    target.moreOperationEditBtnTv = null;
    target.moreOperationDeleteBtnTv = null;
  }
}

/*
 * Displays one invitation (order) whose id arrives in the launching intent, and lets the viewer
 * comment, reply, page through replies, join, tag friends, or edit and delete it. Every server
 * call goes through the presenter, and every result comes back into statusChange, which branches
 * on the interface name. A successful "order/show" feeds updateView, which clears and refills the
 * lists given to the two adapters and rebuilds the banner. Comment posting and reply paging keep
 * their target in curCommentId and curGetReplyPosition between the click and the callback. The
 * haveEditData and haveDeleteOrder flags are set during the session and turned into bus events
 * only in onDestroy.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.CommentReplyBean;
import com.soldalix.gowithtravel.bean.UserInvitationInfoBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.banner.GlideImageLoader;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.gowithtravel.view.adapter.RegisteredHeaderRvAdapter;
import com.soldalix.gowithtravel.view.adapter.UserCommentRvAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户邀请界面，用于显示用户具体的邀请信息和评论内容
 */
public class UserInvitationActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback{
    @BindView(R.id.iv_user_invitation_backBtn)
    ImageView backBtnIV;
    @BindView(R.id.iv_user_invitation_moreOptionBtn)
    ImageView moreOptionBtnIV;
    @BindView(R.id.cb_user_invitation_petIcon)
    Banner petIconContentCb;
    @BindView(R.id.iv_user_invitation_userHeader)
    ImageView userHeaderIv;
    @BindView(R.id.tv_user_invitation_userName)
    TextView userNameTv;
    @BindView(R.id.tv_user_invitation_releaseTime)
    TextView releaseTimeTv;
    @BindView(R.id.tv_user_invitation_intro)
    TextView introContentTv;
    @BindView(R.id.tv_user_invitation_peopleNumberContent)
    TextView peopleNumberTv;
    @BindView(R.id.tv_user_invitation_registeredContent)
    TextView registedNumberTv;
    @BindView(R.id.tv_user_invitation_budgetContent)
    TextView peopleBudgetTv;
    @BindView(R.id.tv_user_invitation_costWayContent)
    TextView costWayTv;
    @BindView(R.id.tv_user_invitation_startAddressContent)
    TextView startAddressContentTv;
    @BindView(R.id.tv_user_invitation_endAddressContent)
    TextView endAddressContentTv;
    @BindView(R.id.tv_user_invitation_travelTimeContent)
    TextView travelTimeContentTv;
    @BindView(R.id.tv_user_invitation_goWithBtn)
    TextView goWithBtnTv;
    //已报名信息
    @BindView(R.id.rv_user_invitation_registeredContent)
    RecyclerView registeredHeaderRv;
    @BindView(R.id.tv_user_invitation_lockAtFriends)
    TextView lockAtFriendsTv;
    //我要报名
    @BindView(R.id.tv_user_invitation_goWithNumber)
    TextView goWithNumberTv;
    //评论内容
    @BindView(R.id.rv_user_invitation_commentContent)
    RecyclerView commentContentRv;
    @BindView(R.id.view_user_invitation_comment_group)
    Group commentGroupLayout;
    //输入评论内容栏
    @BindView(R.id.view_user_invitation_inputComment_group)
    Group inputCommentGroupLayout;
    /**
     * Full-area view behind the comment input; tapping it hides the input, clears the text and
     * resets curCommentId to 0.
     */
    @BindView(R.id.view_user_invitation_comment_placeHolder)
    View emptyPlaceHolderView;
    @BindView(R.id.et_comment_sendInput)
    EditText inputCommentContentEt;
    @BindView(R.id.tv_comment_releaseBtn)
    TextView releaseInvitationBtnTv;
    @BindView(R.id.tv_user_invitation_commentLabel)
    TextView commentBtnTv;
    //更多操作
    @BindView(R.id.view_user_invitation_comment_moreGroup)
    Group moreOperationGroup;
    /**
     * Backdrop of the more-options panel; tapping it closes the panel.
     */
    @BindView(R.id.view_user_invitation_comment_morePlaceHolder)
    View moreOperationPlaceHolderView;
    @BindView(R.id.tv_invitation_dialog_editBtn)
    TextView moreOperationEditBtnTv;
    /**
     * Bound to the cancel-button id, but its click handler in initListener deletes the order.
     */
    @BindView(R.id.tv_invitation_dialog_cancelBtn)
    TextView moreOperationDeleteBtnTv;

    //报名列表adapter
    private RegisteredHeaderRvAdapter mRegisteredHeaderRvAdapter;
    //评论列表adapter
    private UserCommentRvAdapter mUserCommentRvAdapter;
    //发布邀请的id
    private int orderId;
    //当前点击评论的Id值
    private int curCommentId = 0;
    //当前点击获取子评论的 adapter下标位置
    private int curGetReplyPosition = -1;

    /**
     * Refilled by updateView from the comma-separated photos string and handed to the banner on
     * every refresh.
     */
    private List<String> bannerUrls = new ArrayList<>();

    /**
     * The same list object is given to the comment adapter in initCommentRv; updateView and the
     * reply callback change it in place and then notify the adapter.
     */
    private List<UserInvitationInfoBean.DataBean.InfoBean.CommentsBean> commentData = new ArrayList<>();

    /**
     * Partners shown in the horizontal list; updateView clears and refills it and never reassigns
     * it.
     */
    private List<UserInvitationInfoBean.DataBean.InfoBean.PartnersBean> partnersData = new ArrayList<>();

    //当前显示的界面信息数据
    private UserInvitationInfoBean.DataBean.InfoBean curShowData;

    /**
     * Set when event 116 or 118 arrives; makes onDestroy post event 119.
     */
    private boolean haveEditData;
    /**
     * Set only after a successful "order/delete"; makes onDestroy post event 117.
     */
    private boolean haveDeleteOrder;
    @Override
    protected void init() {
        // If the intent has no extras, orderId stays 0; Bundle.getInt also returns 0 when the
        // "sendOrderId" key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("sendOrderId");
        }
    }

    @Override
    protected void onDestroy() {
        // Each flag posts its own event; if both are set, 117 is posted before 119, and both go
        // out before super.onDestroy.
        if (haveDeleteOrder) {
            GlobalEventBus.getBus().post(new EventMessage(117));
        }
        if (haveEditData) {
            GlobalEventBus.getBus().post(new EventMessage(119));
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The adapter is built on partnersData, which updateView later fills in place; horizontal
        // orientation lays the partner items out in a row.
        mRegisteredHeaderRvAdapter = new RegisteredHeaderRvAdapter(partnersData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        registeredHeaderRv.setLayoutManager(linearLayoutManager);
        registeredHeaderRv.setAdapter(mRegisteredHeaderRvAdapter);
        // initCommentRv must run before initListener, which attaches a child-click listener to
        // mUserCommentRvAdapter and would hit null otherwise.
        initCommentRv();
        initListener();
    }

    /**
     * Called on every successful refresh, so the banner is reconfigured and restarted each time
     * with the current image list, auto-playing with a delay of 3000.
     */
    private void initBanner(List<String> imageUrls) {
        petIconContentCb.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        petIconContentCb.setIndicatorGravity(BannerConfig.CENTER);
        petIconContentCb.setImageLoader(new GlideImageLoader());
        //设置图片集合
        petIconContentCb.setImages(imageUrls);
        //设置banner动画效果
        petIconContentCb.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        petIconContentCb.isAutoPlay(true);
        //设置轮播时间
        petIconContentCb.setDelayTime(3000);
        petIconContentCb.setOnBannerListener(position -> {

        });
        //banner设置方法全部调用完毕时最后调用
        petIconContentCb.start();
    }

    private void initCommentRv() {
        mUserCommentRvAdapter = new UserCommentRvAdapter(commentData);
        commentContentRv.setLayoutManager(new LinearLayoutManager(this));
        commentContentRv.setAdapter(mUserCommentRvAdapter);
        // The comment group is made visible here whether or not any comments exist yet.
        commentGroupLayout.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        backBtnIV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The keyboard is dismissed first so it does not stay open after finish.
                CommonUtils.hideInputSoftKey(UserInvitationActivity.this, inputCommentContentEt);
                finish();
            }
        });

        moreOperationPlaceHolderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                isShowMoreOperationLayout(false);
            }
        });

        moreOptionBtnIV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                isShowMoreOperationLayout(true);
            }
        });

        goWithBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                //我要报名
                Bundle bundle = new Bundle();
                // GoWithItActivity gets the id under the same "sendOrderId" key this activity
                // reads in init.
                bundle.putInt("sendOrderId",orderId);
                openActivity(GoWithItActivity.class,bundle);
            }
        });

        lockAtFriendsTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                //点击@好友功能
                isShowMoreOperationLayout(false);
                Bundle bundle = new Bundle();
                // Passes the data last stored by updateView; before the first successful
                // "order/show" this is null.
                bundle.putSerializable("sendInvitationEditData", curShowData);
                openActivity(LockAtFriendsActivity.class,bundle);
            }
        });

        emptyPlaceHolderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                //隐藏评论输入框
                hideInputCommentLayout();
            }
        });

        commentBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                commentBtnClickHandler();
            }
        });

        releaseInvitationBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                //发布评论
                releaseCommentHandler();
            }
        });

        // The reply button sets curCommentId before opening the input, so the next post in
        // releaseCommentHandler carries that comment's id.
        mUserCommentRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_all_comment_revertLabel:
                    //点击回复评论的按钮
                    curCommentId = commentData.get(position).getId();
                    commentBtnClickHandler();
                    break;
                case R.id.tv_all_comment_lockMoreBtn:
                    //点击更多评论按钮
                    curGetReplyPosition = position;
                    // Requests page getReplyPage() of this comment's replies, REPLY_PAGE_SIZE (5)
                    // at a time; the result lands in the "comment/list" branch of statusChange,
                    // which uses curGetReplyPosition to find the row.
                    mPresenter.commentList(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, orderId,
                            commentData.get(position).getId(),
                            commentData.get(curGetReplyPosition).getReplyPage(),
                            REPLY_PAGE_SIZE);
                    break;
                default:
                    break;
            }
        });

        moreOperationEditBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                //编辑邀请内容
                isShowMoreOperationLayout(false);
                Bundle bundle = new Bundle();
                // The edit screen receives the current data; an incoming 116 or 118 event later
                // reloads this page through eventMessageHandler.
                bundle.putSerializable("sendInvitationEditData", curShowData);
                openActivity(InitiateActivity.class,bundle);
            }
        });

        moreOperationDeleteBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                //删除邀请内容
                isShowMoreOperationLayout(false);
                sendDeleteOrderCmd();
            }
        });
    }

    private void sendDeleteOrderCmd() {
        // The progress dialog stays up until the "order/delete" branch of statusChange hides it.
        showCenterProgressDialog(true);
        mPresenter.orderDelete(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, orderId);
    }

    /**
     * 是否显示更多操作的界面
     * @param isShow    true：显示；false: 不显示
     */
    private void isShowMoreOperationLayout(boolean isShow) {
        // Visibility is written only when it differs, so repeated shows or hides are no-ops.
        if (isShow) {
            if (moreOperationGroup.getVisibility() != View.VISIBLE) {
                moreOperationGroup.setVisibility(View.VISIBLE);
            }
        } else {
            if (moreOperationGroup.getVisibility() == View.VISIBLE) {
                moreOperationGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击评论按钮事件处理
     */
    private void commentBtnClickHandler() {
        //评论按钮点击
        if (inputCommentGroupLayout.getVisibility() != View.VISIBLE) {
            //显示输入框并弹出
            inputCommentGroupLayout.setVisibility(View.VISIBLE);
            // The input is opened only when hidden; curCommentId is left as is, so it stays 0
            // unless a reply click set it.
            CommonUtils.showInputSoftKey(this, inputCommentContentEt);
        }
    }

    @Override
    protected void initData() {
        sendGetOrderContentCmd();
    }

    private void sendGetOrderContentCmd() {
        // Uses the stored login token and orderId from init; the result comes back as "order/show"
        // in statusChange. Also reused after a posted comment and after edit events to reload the
        // whole page.
        mPresenter.orderShow(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, orderId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_invitation;
    }

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    /**
     * Number of replies asked for per "comment/list" request.
     */
    private static int REPLY_PAGE_SIZE = 5;

    @Override
    public void statusChange(int code, String interfaceName, Object object) {
        // Each branch matches one presenter call; on a non-200 code the object is cast to
        // BaseCallbackData for its message, on 200 to the call's own bean type.
        if (CommonUtils.interfaceNameIsSame("order/show", interfaceName)) {
            showCenterProgressDialog(false);
            if (code == 200) {
                //获取到了约伴详情
                updateView(((UserInvitationInfoBean)object).getData().getInfo());
            } else {
                showToast(((BaseCallbackData)object).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("order/delete", interfaceName)) {
            //删除本条信息的回调
            showCenterProgressDialog(false);
            if (code == 200) {
                //删除成功
                haveDeleteOrder = true;
                showToast("帖子删除成功");
                finish();
            } else {
                showToast(((BaseCallbackData)object).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("comment", interfaceName)) {
            //发布评论回调
            if (code == 200) {
                //评论成功
                hideInputCommentLayout();
                // Success does not hide the progress dialog here; the reload's "order/show" branch
                // hides it, so the dialog covers both the post and the refresh.
                sendGetOrderContentCmd();
            } else {
                showCenterProgressDialog(false);
                showToast(((BaseCallbackData)object).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("comment/list", interfaceName)) {
            //获取评论的子评论列表结果回调
            showCenterProgressDialog(false);
            if (code == 200) {
                CommentReplyBean commentReplyBean = (CommentReplyBean)object;
                // Example: if replyPage is 2 and the server returns 3 replies, they are appended
                // to that comment's replys and replyPage becomes 3; a null or empty list instead
                // sets replyIsShowAll on that comment.
                if (commentReplyBean.getData().getList() != null && commentReplyBean.getData().getList().size() != 0) {
                    //数据不为空的时候执行
                    CommonUtils.listAddAllAvoidNPE(commentData.get(curGetReplyPosition).getReplys(), commentReplyBean.getData().getList());
                    commentData.get(curGetReplyPosition).setReplyPage(commentData.get(curGetReplyPosition).getReplyPage() + 1);
                } else {
                    commentData.get(curGetReplyPosition).setReplyIsShowAll(true);
                }
                mUserCommentRvAdapter.notifyItemChanged(curGetReplyPosition);
                // Cleared to -1 once the page has been applied to its row.
                curGetReplyPosition = -1;
            } else {
                showToast(((BaseCallbackData)object).getMsg());
            }
        }
    }

    /**
     * 隐藏评论输入框界面
     */
    private void hideInputCommentLayout() {
        //隐藏输入框
        CommonUtils.hideInputSoftKey(this, inputCommentContentEt);
        // Clearing the text and resetting curCommentId means the next opened input starts empty
        // and posts with id 0 unless a reply click sets it again.
        inputCommentContentEt.setText("");
        inputCommentGroupLayout.setVisibility(View.GONE);
        curCommentId = 0;
    }

    /**
     * 发表评论事件
     */
    private void releaseCommentHandler() {
        String commentContent = inputCommentContentEt.getText().toString();
        // Only a zero-length string is rejected; whitespace-only text is still sent.
        if (commentContent.isEmpty()) {
            showToast("请输入要评论内容");
            return;
        }
        showCenterProgressDialog(true);
        // curCommentId is 0 unless a reply button was used; the "comment" branch of statusChange
        // handles the result.
        mPresenter.comment(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, orderId, commentContent, curCommentId);
    }

    /**
     * 根据服务器返回数据更新界面
     * @param infoBean  服务器返回数据
     */
    private void updateView(UserInvitationInfoBean.DataBean.InfoBean infoBean) {
        // Kept so the edit and @friends buttons can pass the latest server data to their screens.
        this.curShowData = infoBean;
        //界面更新
        bannerUrls.clear();
        // Cleared first so photos from an earlier load are not kept alongside the new ones.
        CommonUtils.listAddAllAvoidNPE(bannerUrls,getBannerIconData(infoBean.getPhotos()));
        initBanner(bannerUrls);
        //用户信息部分
        if (CommonUtils.isEmptyString(infoBean.getUser_info().getAvatar())) {
            userHeaderIv.setImageResource(R.drawable.ic_head_photo_default);
        } else {
            ImageLoadUtils.loadCircleImageWithUrl(this, infoBean.getUser_info().getAvatar(), R.drawable.ic_head_photo_default, userHeaderIv);
        }
        partnersData.clear();
        CommonUtils.listAddAllAvoidNPE(partnersData,infoBean.getPartners());
        mRegisteredHeaderRvAdapter.notifyDataSetChanged();
        userNameTv.setText(infoBean.getUser_info().getNickname());
        releaseTimeTv.setText(infoBean.getCreated_at());
        introContentTv.setText(infoBean.getGuide());
        peopleNumberTv.setText(String.valueOf(infoBean.getPeople()));
        // Both this field and goWithNumberTv show the is_partner value.
        registedNumberTv.setText(String.valueOf(infoBean.getIs_partner()));
        peopleBudgetTv.setText(String.valueOf(infoBean.getBudget()));
        costWayTv.setText(infoBean.getCost_way());
        startAddressContentTv.setText(infoBean.getStart_address());
        endAddressContentTv.setText(infoBean.getEnd_address());
        travelTimeContentTv.setText(infoBean.getStart_time());
        goWithNumberTv.setText(String.valueOf(infoBean.getIs_partner()));
        // Comments are replaced wholesale by the server's list, so replies appended through paging
        // and their page counters are dropped on each refresh.
        commentData.clear();
        CommonUtils.listAddAllAvoidNPE(commentData,infoBean.getComments());
        mUserCommentRvAdapter.notifyDataSetChanged();
    }

    private List<String> getBannerIconData(String photos) {
        List<String> data = new ArrayList<>();
        //提取所有图像
        String[] urlsArray = photos.split(",");
        for (String url : urlsArray) {
            CommonUtils.listAddAvoidNull(data, url);
        }
        return data;
    }

    @Override
    public void showNetworkError(String msg) {
        // Hides any progress dialog left open by a pending request before showing the error.
        showCenterProgressDialog(false);
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        // Reports false once finish has been called.
        return !isFinishing();
    }

    /**
     * Runs on the main thread; types 116 and 118 mark the page as edited and reload it, and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(EventMessage eventMessage) {
        switch (eventMessage.getMsgType()) {
            case 116:
            case 118:
                haveEditData = true;
                //刷新列表
                sendGetOrderContentCmd();
                break;
        }
    }


}

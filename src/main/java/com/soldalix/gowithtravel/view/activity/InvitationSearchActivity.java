/*
 * Shows a keyword search over invitations, with a wrapping set of hot keyword labels above a paged
 * result list. Typing in the box or tapping a label resets paging and asks the presenter for page
 * one. Reaching the bottom of the list asks for the next page until an empty page arrives. Both
 * kinds of request come back through statusChange, which tells them apart by interface name, fills
 * the shared lists and refreshes the matching adapter. curPage, isLoadFinish and searchKeyword are
 * shared by the text watcher, the label click, the scroll listener and the response handler, so
 * each entry point resets or advances them together.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.GoWithRVBean;
import com.soldalix.gowithtravel.bean.KeywordBean;
import com.soldalix.gowithtravel.bean.PetLabelRvBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.gowithtravel.view.adapter.GoWithRvAdapter;
import com.soldalix.gowithtravel.view.adapter.HotLabelRvAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

//发起邀约搜索页面
public class InvitationSearchActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {


    @BindView(R.id.tv_invitation_search_cancelBtn)
    TextView cancelBtnTv;
    @BindView(R.id.et_invitation_search_inputKeyWord)
    EditText inputSearchContentEt;
    @BindView(R.id.rv_invitation_search_hotLabel)
    RecyclerView hotSearchLabelContentRv;
    @BindView(R.id.rv_invitation_search_searchContent)
    RecyclerView hotSearchContentRv;


    private GoWithRvAdapter mGoWithRvAdapter;
    private HotLabelRvAdapter mPetLabelRvAdapter;
    /**
     * Next page number to request. It starts at 1, and only statusChange advances it, after a
     * non-empty page has been appended.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Set once a later page comes back empty, it stops the scroll listener from requesting more
     * pages; every keyword change clears it.
     */
    private boolean isLoadFinish;//是否已经加载完分页数据
    private String searchKeyword = "";
    /**
     * List requests sent and not yet answered. While a newer one is pending, a reply is dropped,
     * so results for a keyword typed earlier never mix with the newer ones.
     */
    private int pendingListRequests;
    /**
     * Backing list of the result adapter. The code changes it in place and then calls
     * notifyDataSetChanged, and the class never reassigns it.
     */
    private List<GoWithRVBean.DataBean.ListsBean> invitationData = new ArrayList<>();
    private List<PetLabelRvBean> petLabelData = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_invitation_search;
    }


    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);//设置透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置状态栏手机字体和icon为深色

        cancelBtnTv.setOnClickListener(view -> {
            //隐藏输入键盘
            CommonUtils.hideInputSoftKey(InvitationSearchActivity.this, inputSearchContentEt);
            finish();
        });

        // The watcher touches mGoWithRvAdapter only when the text changes, which happens after
        // initInvitationContentRv below has created it. initListener must also run after both
        // adapters exist, because it registers listeners on them.
        inputSearchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit lands here, including the setText done by a label click, so the field
                // always mirrors the box.
                searchKeyword = s.toString();
                // Clearing the box empties the results locally without sending a request. Any
                // other text restarts at page 1, and statusChange then replaces the old list
                // because curPage is 1.
                if (searchKeyword.isEmpty()) {
                    //清空搜索时
                    curPage = 1;
                    isLoadFinish = false;
                    invitationData.clear();
                    mGoWithRvAdapter.notifyDataSetChanged();
                } else {
                    //开始搜索，关键词变化时从第一页重新加载
                    curPage = 1;
                    isLoadFinish = false;
                    sendGetOrderListCmd();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //初始化热门标签内容
        initPetLabelRv();
        //初始化邀约内容
        initInvitationContentRv();
        //初始化监听
        initListener();
        //发送获取热门搜索标签数据接口
        sendGetHotLabelCmd();
    }


    private void sendGetHotLabelCmd() {
        //显示Loading弹框
        showCenterProgressDialog(true);
        // The reply arrives later in statusChange under the "keyword" interface name, and that
        // call hides this dialog again.
        mPresenter.keyword(CommonUtils.LAST_LOGIN_TOKEN_CONTENT);
    }


    private void initInvitationContentRv() {
        mGoWithRvAdapter = new GoWithRvAdapter(invitationData);
        hotSearchContentRv.setLayoutManager(new LinearLayoutManager(this));
        hotSearchContentRv.setAdapter(mGoWithRvAdapter);
        // The scroll listener drives paging: it requests the next page when scrolling stops with
        // the last item visible.
        hotSearchContentRv.addOnScrollListener(mOnScrollListener);
    }


    private void initPetLabelRv() {
        mPetLabelRvAdapter = new HotLabelRvAdapter(petLabelData);
        // ROW direction with WRAP lets labels of different widths flow left to right and break
        // onto new lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        hotSearchLabelContentRv.setLayoutManager(manager);
        hotSearchLabelContentRv.setAdapter(mPetLabelRvAdapter);
    }


    /**
     * Turns raw keyword strings into uncoloured label beans and skips empty strings; for ["a", "",
     * "b"] it yields two beans, one for "a" and one for "b".
     */
    private List<PetLabelRvBean> getPetLabelData(List<String> list) {
        List<PetLabelRvBean> data = new ArrayList<>();
        for (String content : list) {
            if (content.isEmpty()) {
                continue;
            }
            PetLabelRvBean bean = new PetLabelRvBean();
            bean.setContent(content);
            bean.setColoursBg(false);
            CommonUtils.listAddAvoidNull(data, bean);
        }
        return data;
    }


    private void initListener() {
        // The tapped label becomes both the keyword and the text in the box, and paging restarts
        // at page 1. setText reaches the text watcher, which sends the one search request.
        mPetLabelRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击按钮时候置空分页
            curPage = 1;
            isLoadFinish = false;
            //获取点击的标签内容作为搜索关键词
            searchKeyword = petLabelData.get(position).getContent();
            //设置输入框内容
            inputSearchContentEt.setText(searchKeyword);
        });

        // A tap on the row, or on its child view view_home_sub_rv_petIcon_OverView, opens the same
        // detail page.
        mGoWithRvAdapter.setOnItemClickListener((adapter, view, position) -> itemClickHandler(position));

        mGoWithRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_home_sub_rv_petIcon_OverView) {
                itemClickHandler(position);
            }
        });
    }


    /**
     * position indexes invitationData directly, so this relies on the adapter rows matching that
     * list one to one.
     */
    private void itemClickHandler(int position) {
        Bundle bundle = new Bundle();
        //sendOrderId
        bundle.putInt("sendOrderId", invitationData.get(position).getId());
        openActivity(UserInvitationActivity.class, bundle);
    }


    private void sendGetOrderListCmd() {
        //显示Loading弹框
        showCenterProgressDialog(true);
        // Sends the current curPage, pageSize and searchKeyword. Only statusChange updates curPage
        // from the reply, so calls made before a reply arrives carry the same page number.
        pendingListRequests++;
        mPresenter.orderList(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, 3, curPage, pageSize, searchKeyword);
    }


    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        //隐藏Loading弹框
        showCenterProgressDialog(false);
        if (CommonUtils.interfaceNameIsSame("order/list", interfaceName)) {
            pendingListRequests = Math.max(0, pendingListRequests - 1);
            if (pendingListRequests > 0) {
                return;
            }
            if (code == 200) {
                GoWithRVBean bean = (GoWithRVBean) data;
                // Page 1 replaces the whole list, whether the request came from a new keyword or a
                // label tap.
                if (curPage == 1) {
                    //清空数据
                    invitationData.clear();
                }
                // An empty first page is not treated as the end: with curPage at 1 the list is
                // cleared, nothing is appended, and curPage moves to 2. An empty later page sets
                // isLoadFinish and leaves curPage unchanged.
                if (curPage != 1 && bean.getData().getLists().size() == 0) {
                    //加载完分页数据
                    showToast(UiUtils.getString(R.string.Common_Msg_DataLoadFinish));
                    isLoadFinish = true;
                    return;
                }

                //加载数据成功
                CommonUtils.listAddAllAvoidNPE(invitationData, bean.getData().getLists());
                mGoWithRvAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 items, so curPage becomes 2 and the next scroll to
                // the bottom requests page 2.
                curPage++;
            } else {
                //接口请求失败
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("keyword", interfaceName)) {
            if (code == 200) {
                //加载热门标签数据
                KeywordBean bean = (KeywordBean) data;
                // Labels are appended rather than replaced, so each successful keyword reply adds
                // to the labels already shown.
                CommonUtils.listAddAllAvoidNPE(petLabelData, getPetLabelData(bean.getData().getList()));
                mPetLabelRvAdapter.notifyDataSetChanged();
            } else {
                //接口请求失败
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String errorMsg) {
        pendingListRequests = Math.max(0, pendingListRequests - 1);
        //隐藏Loading弹框
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }


    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //SCROLL_STATE_IDLE是当屏幕停止滚动时为0；
                    // 当屏幕滚动且用户手指仍然在屏幕上时为1;
                    // 由于用户的操作，屏幕产生惯性滑动时为2
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The value stays NO_POSITION when the layout manager is not linear or when no
                    // item is visible, and in those cases no page is requested.
                    int lastItemPosition = RecyclerView.NO_POSITION;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    //判断是否滚动到底部
                    if (lastItemPosition != RecyclerView.NO_POSITION && lastItemPosition == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                        //加载更多功能的代码
                        if (!isLoadFinish) {
                            // Only the idle state triggers loading, so a fling requests at most
                            // once, after it settles. Example: with 20 rows loaded, index 19
                            // visible at rest equals getItemCount() - 1 = 19, so page curPage is
                            // fetched unless isLoadFinish is set.
                            sendGetOrderListCmd();
                        }
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
                default:
                    break;
            }
        }
    };


}

/*
 * Shows the user's collected items as a paged list that grows as the user scrolls and reloads from
 * page one on pull-to-refresh or on event 120. refreshData resets the page state and asks the
 * presenter for page one. statusChange takes the "my/strategies" reply, clears the list on page
 * one, appends the rows and advances curPage. The scroll listener asks for the next page once
 * scrolling stops on the last row, until an empty later page sets isLoadFinish. Tapping a row
 * opens RaiderDetailInfoActivity with that row's s_id.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.CollectionRVBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.gowithtravel.view.adapter.CollectionRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl>
        implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;

    @BindView(R.id.srl_my_invitation_content_layout)
    SwipeRefreshLayout invitationContentLayoutSrl;

    @BindView(R.id.rv_my_invitation_content)
    RecyclerView invitationContentRv;

    /**
     * Built on raidersData itself, so statusChange edits that list in place and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private CollectionRvAdapter mCollectionRvAdapter;
    /**
     * Rows from every loaded page, in order; adapter positions index straight into this list.
     */
    private List<CollectionRVBean.DataBean.ListsBean> raidersData = new ArrayList<>();

    // 当前页数
    private int curPage = 1;
    // 每页的条目数
    private int pageSize = 10;
    // 是否全部加载完毕
    private boolean isLoadFinish;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        backBtnIV.setOnClickListener(view -> finish());

        titleACTV.setText(UiUtils.getString(R.string.Self_Label_MyCollection));

        mCollectionRvAdapter = new CollectionRvAdapter(raidersData);

        invitationContentRv.setLayoutManager(new LinearLayoutManager(this));
        invitationContentRv.setAdapter(mCollectionRvAdapter);
        // Together with the refresh listener below, this is the only path that fetches pages after
        // the first load.
        invitationContentRv.addOnScrollListener(mOnScrollListener);

        invitationContentLayoutSrl.setOnRefreshListener(this::refreshData);

        initListener();
    }

    private void initListener() {
        mCollectionRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes raidersData directly because the adapter was built on that same
            // list object.
            bundle.putInt("sendRaiderOrderId", raidersData.get(position).getS_id());
            openActivity(RaiderDetailInfoActivity.class, bundle);

        });
    }

    @Override
    protected void initData() {
        // The first load goes through refreshData, so it gets the same page-one reset as
        // pull-to-refresh.
        refreshData();
    }

    private void refreshData() {
        // With curPage back at 1, the next reply replaces the list instead of appending to it.
        // Clearing isLoadFinish turns end-of-list loading back on after an earlier empty page.
        curPage = 1;
        isLoadFinish = false;
        sendGetCollectionListCmd();
    }

    private void sendGetCollectionListCmd() {
        showCenterProgressDialog(true);
        // Asks for page curPage of pageSize rows. curPage only moves on after a successful reply,
        // so a failed request is retried with the same page.
        mPresenter.myStrategies(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, curPage, pageSize);
    }

    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        // The dialog and the refresh spinner are cleared for every reply, whatever its interface
        // name.
        showCenterProgressDialog(false);

        if (invitationContentLayoutSrl.isRefreshing()) {
            invitationContentLayoutSrl.setRefreshing(false);
        }

        if (CommonUtils.interfaceNameIsSame("my/strategies", interfaceName)) {
            if (code == 200) {
                CollectionRVBean bean = (CollectionRVBean) data;
                // After pull-to-refresh curPage is 1, so the old rows are dropped here and the
                // fresh first page takes their place.
                if (curPage == 1) {
                    raidersData.clear();
                }

                // An empty page one still clears the screen; only an empty later page marks the
                // end. Example: 23 rows at 10 per page fill pages 1 to 3, then page 4 comes back
                // empty, the toast shows, and curPage stays 4.
                if ((curPage != 1) && bean.getData().getLists().size() == 0) {
                    showToast(UiUtils.getString(R.string.Common_Msg_DataLoadFinish));
                    isLoadFinish = true;
                    return;
                }

                CommonUtils.listAddAllAvoidNPE(raidersData, bean.getData().getLists());
                mCollectionRvAdapter.notifyDataSetChanged();

                // Example: after page 2 is appended, curPage becomes 3, so the next scroll to the
                // end asks for page 3.
                curPage++;
            } else {
                // On a non-200 code the payload is read as BaseCallbackData for its message; the
                // list and curPage stay unchanged.
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }


    @Override
    public void showNetworkError(String message) {
        // Same cleanup as in statusChange, so a failed request does not leave the dialog or
        // spinner showing; the page state is kept, so the next try asks for the same page.
        showCenterProgressDialog(false);

        if (invitationContentLayoutSrl.isRefreshing()) {
            invitationContentLayoutSrl.setRefreshing(false);
        }

        showToast(message);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * RaiderDetailInfoActivity posts event 120 from onDestroy, so returning from a detail page
     * reloads this list from page one and picks up collect changes. The handler runs on the main
     * thread, so it can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(EventMessage message) {
        switch (message.getMsgType()) {
            case 120:
                // 刷新数据
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Loads more only when scrolling settles, not on every scroll step. Example: with 10 rows
     * loaded, stopping with index 9 visible matches itemCount - 1 = 9 and requests curPage.
     * NO_POSITION, meaning no visible row or a layout manager that is not linear, never loads.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int lastVisibleItemPosition = RecyclerView.NO_POSITION;
            // 空闲状态
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //获取最后一个可见的ItemPosition
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                }
                // 判断是否滑动到了最后一个条目
                if (lastVisibleItemPosition != RecyclerView.NO_POSITION
                        && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1
                        && !isLoadFinish) {
                    sendGetCollectionListCmd();
                }
            }
        }
    };
}

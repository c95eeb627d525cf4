/*
 * Shows a paged list of raider entries in a RecyclerView, loaded through the presenter's
 * strategies call and reloaded from page 1 on pull-down, when the fragment is shown again, or on
 * certain event bus messages. refreshData resets the page counter and end flag,
 * sendGetRaiderListCmd requests the current page, and statusChange receives the response,
 * replacing the list on page 1 or appending on later pages before advancing curPage. Reaching the
 * last item while scrolling is idle requests the next page until an empty later page sets
 * isLoadFinish. Tapping an item opens RaiderDetailInfoActivity with that item's id.
 */
package com.soldalix.gowithtravel.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseFragment;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.RaidersRVBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.view.activity.RaiderDetailInfoActivity;
import com.soldalix.gowithtravel.view.adapter.RaidersRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RaidersFragment extends BaseFragment<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIv;

    @BindView(R.id.actv_title_content)
    TextView titleTv;

    @BindView(R.id.srl_fragment_raiders_content)
    SwipeRefreshLayout contentSrlLayout;

    @BindView(R.id.rv_fragment_raiders_content)
    RecyclerView raidersContentRv;

    private RaidersRvAdapter mRaidersRvAdapter;

    /**
     * Backing list shared with the adapter; created in the constructor so the adapter built in
     * initView holds this same instance, which statusChange changes in place.
     */
    private List<RaidersRVBean.DataBean.ListsBean> raidersData;

    /**
     * Next page number to request; while it is 1 the next successful response replaces the list.
     */
    private int curPage = 1;

    /**
     * output response列表数据时使用分页驗証  一次page多少筆, 預設為10
     */
    private int pageSize = 10;

    /**
     * Set when a later page comes back empty; it blocks scroll-triggered loads until refreshData
     * clears it.
     */
    private boolean isLoadFinish;

    public static RaidersFragment newInstance() {
        RaidersFragment fragment = new RaidersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RaidersFragment() {
        raidersData = new ArrayList<>();
    }

    @Override
    public GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_raiders;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        LogUtil.i("initView()");

        // The back button is hidden but still takes up its space in the title bar.
        backBtnIv.setVisibility(View.INVISIBLE);
        titleTv.setText(UiUtils.getString(R.string.MainView_Label_Raiders));

        // The adapter must exist before initListener attaches its click listener and before the
        // first response notifies it.
        mRaidersRvAdapter = new RaidersRvAdapter(raidersData);

        /*
         * raidersContentRv view prepare
         */
        raidersContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        raidersContentRv.setAdapter(mRaidersRvAdapter);
        raidersContentRv.addOnScrollListener(mOnScrollListener);

        contentSrlLayout.setOnRefreshListener(() -> refreshData());

        initListener();

        refreshData();
    }

    /**
     * 下拉刷新使用
     */
    private void refreshData() {
        // Going back to page 1 makes the next success clear the list, and clearing isLoadFinish
        // re-enables paging after an earlier end of data.
        curPage = 1;
        isLoadFinish = false;

        sendGetRaiderListCmd();
    }

    private void sendGetRaiderListCmd() {
        showCenterProgressDialog(true);

        // Asks for page curPage with pageSize items, using the stored login token; the dialog
        // shown above stays until a response or network error hides it.
        mPresenter.strategies(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, curPage, pageSize);
    }

    private void initListener() {
        mRaidersRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped item's id goes under the key sendRaiderOrderId; position indexes
            // raidersData directly, so the list and the adapter must stay in step.
            bundle.putInt("sendRaiderOrderId", raidersData.get(position).getId());
            openActivity(RaiderDetailInfoActivity.class, bundle);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads from page 1 each time the fragment becomes visible after being hidden.
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * raidersContentRv feature
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                    // 获取 RecyclerView 当前显示的item 最后一个位置
                    int lastVisibleItemPosition = RecyclerView.NO_POSITION;
                    if (mLayoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager)mLayoutManager;
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    }

                    // NO_POSITION means no linear layout manager or nothing visible; skip loading.
                    if ( lastVisibleItemPosition != RecyclerView.NO_POSITION ) {
                        // For example, with 10 items the last visible position 9 equals 10 - 1, so
                        // page curPage is requested unless paging has ended.
                        if ( lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1
                                && !isLoadFinish ) {
                            sendGetRaiderListCmd();
                        }
                    }

                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 正在拖动，可能正在快速向上或向下滑动
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // 正在滑行，不是速度很快, 不能被称为滑动
                    break;
            }
        }
    };

    @Override
    public void statusChange(int statusCode, String requestInterface, Object valueObject) {
        showCenterProgressDialog(false);

        // The null check covers a response that arrives after unbind has cleared the field.
        if ( (contentSrlLayout != null) && contentSrlLayout.isRefreshing() )
            contentSrlLayout.setRefreshing(false);

        // Responses for any other interface only clear the dialog and the spinner.
        if (CommonUtils.interfaceNameIsSame("strategies", requestInterface) ) {
            if ( statusCode == 200 ) {
                RaidersRVBean raidersRVBean = (RaidersRVBean)valueObject;
                if ( curPage == 1 )
                    raidersData.clear();

                // An empty later page marks the end; returning here leaves curPage unchanged and
                // skips the adapter refresh.
                if ( (curPage != 1) && raidersRVBean.getData().getLists().size() == 0 ) {
                    showToast(UiUtils.getString(R.string.Common_Msg_DataLoadFinish));
                    isLoadFinish = true;
                    return;
                }

                CommonUtils.listAddAllAvoidNPE(raidersData, raidersRVBean.getData().getLists());

                mRaidersRvAdapter.notifyDataSetChanged();
                // For example, after page 1 succeeds curPage becomes 2, so the next
                // scroll-triggered load asks for page 2.
                curPage += 1;
            } else {
                // A non-200 response is cast to BaseCallbackData and its message is shown.
                showToast(((BaseCallbackData)valueObject).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String errorMessage) {
        showCenterProgressDialog(false);

        if ( (contentSrlLayout != null) && contentSrlLayout.isRefreshing() )
            contentSrlLayout.setRefreshing(false);

        showToast(errorMessage);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached and resumed.
        return isAdded() && isResumed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(EventMessage event) {
        // Types 112, 115, 117, 119 and 120 each reload from page 1 on the main thread; every other
        // type is ignored.
        switch (event.getMsgType()) {
            case 112:
            case 115:
            case 117:
            case 119:
            case 120:
                refreshData();
                break;
        }
    }
}

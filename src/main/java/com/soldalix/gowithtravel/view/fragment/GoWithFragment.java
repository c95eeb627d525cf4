/*
 * Shows a paged list of GoWith entries in a RecyclerView, loaded through the presenter's orderList
 * call and reloaded from page 1 on pull-down, when the fragment is shown again, or on certain
 * event bus messages. refreshData resets the page counter and end flag, sendGetHomeListCmd
 * requests the current page, and statusChange receives the response, replacing the list on page 1
 * or appending on later pages before advancing curPage. Reaching the last item while scrolling is
 * idle requests the next page until an empty later page sets isLoadFinish. Item clicks open
 * UserInvitationActivity, and the thumbs-up child also sends a follow request whose success marks
 * the clicked item as followed.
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
import butterknife.internal.DebouncingOnClickListener;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseFragment;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.GoWithRVBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.view.activity.InitiateActivity;
import com.soldalix.gowithtravel.view.activity.InvitationSearchActivity;
import com.soldalix.gowithtravel.view.activity.UserInvitationActivity;
import com.soldalix.gowithtravel.view.adapter.GoWithRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoWithFragment extends BaseFragment<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {

    @BindView(R.id.tv_fragment_go_with_searchTip)
    TextView searchBarSearchTipTv;

    @BindView(R.id.iv_fragment_go_with_searchIcon)
    ImageView searchBarSearchIconIv;

    @BindView(R.id.iv_fragment_go_with_addBtn)
    ImageView addBtnIv;

    @BindView(R.id.srl_fragment_go_with_content)
    SwipeRefreshLayout contentSrlLayout;

    @BindView(R.id.rv_fragment_go_with_content)
    RecyclerView goWithContentRv;

    /**
     * Backing list shared with the adapter; it is created in the constructor so the adapter built
     * in initView holds this same instance, and statusChange changes it in place before notifying.
     */
    private List<GoWithRVBean.DataBean.ListsBean> goWithData;

    private GoWithRvAdapter mGoWithRvAdapter;

    /**
     * Next page number to request; while it is 1 the next successful response replaces the list,
     * and each handled success except an empty later page increments it.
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

    // 當前在RecyclerView中的, 操作Item的index
    private int curOptPosition = -1;

    public static GoWithFragment newInstance() {
        GoWithFragment fragment = new GoWithFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public GoWithFragment() {
        goWithData = new ArrayList<>();
    }

    @Override
    public GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_go_with;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        LogUtil.i("initView()");

        // The adapter must exist before initListener attaches its click listeners and before the
        // first response calls notifyDataSetChanged on it.
        mGoWithRvAdapter = new GoWithRvAdapter(goWithData);

        /*
         * goWithContentRv view prepare
         */
        goWithContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        goWithContentRv.setAdapter(mGoWithRvAdapter);
        goWithContentRv.addOnScrollListener(mOnScrollListener);

        initListener();

        // The first load starts here, once the views and listeners are ready.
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

        sendGetHomeListCmd();
    }

    private void sendGetHomeListCmd() {
        // The dialog stays up until statusChange or showNetworkError hides it.
        showCenterProgressDialog(true);

        // Asks for page curPage with pageSize items, using the stored login token; the 1 and the
        // empty string are passed as they stand.
        mPresenter.orderList(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, 1
                , curPage, pageSize, "");
    }

    private void initListener() {
        searchBarSearchTipTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                openActivity(InvitationSearchActivity.class);
            }
        });

        addBtnIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                openActivity(InitiateActivity.class);
            }
        });

        contentSrlLayout.setOnRefreshListener(() -> refreshData());

        mGoWithRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            curOptPosition = position;

            Bundle bundle = new Bundle();
            // The tapped item's id goes under the key sendOrderId; position indexes goWithData
            // directly, so the list and the adapter must stay in step.
            bundle.putInt("sendOrderId", goWithData.get(position).getId());
            openActivity(UserInvitationActivity.class, bundle);
        });

        mGoWithRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            curOptPosition = position;

            Bundle bundle = new Bundle();
            bundle.putInt("sendOrderId", goWithData.get(position).getId());
            openActivity(UserInvitationActivity.class, bundle);

            // Only the thumbs-up child also sends a follow request, after the screen has been
            // opened; any other child view only opens the screen.
            if ( view.getId() == R.id.iv_home_sub_rv_thumbsUp ) {
                // 按讚
                mPresenter.follow(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, goWithData.get(position).getId());
            }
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
     * goWithContentRv feature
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

                    // NO_POSITION means no linear layout manager or no visible item, so no load is
                    // attempted.
                    if ( lastVisibleItemPosition != RecyclerView.NO_POSITION ) {
                        // Loads the next page only when the last item is on screen and paging has
                        // not ended; for example, with 10 items, position 9 equals 10 - 1 and page
                        // curPage is requested.
                        if ( lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1
                                && !isLoadFinish ) {
                            sendGetHomeListCmd();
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
        // The dialog and the pull-down spinner are cleared for every response, whichever interface
        // it belongs to.
        showCenterProgressDialog(false);
        hideSwipRefrshLayout();

        if ( CommonUtils.interfaceNameIsSame("order/list", requestInterface) ) {
            if ( statusCode == 200 ) {
                GoWithRVBean goWithRvBean = (GoWithRVBean)valueObject;
                // A page-1 response replaces the earlier data instead of appending to it.
                if ( curPage == 1 )
                    goWithData.clear();

                // An empty later page marks the end; returning here leaves curPage unchanged and
                // skips the adapter refresh.
                if ( (curPage != 1) && goWithRvBean.getData().getLists().size() == 0 ) {
                    showToast(UiUtils.getString(R.string.Common_Msg_DataLoadFinish));
                    isLoadFinish = true;
                    return;
                }

                CommonUtils.listAddAllAvoidNPE(goWithData, goWithRvBean.getData().getLists());

                mGoWithRvAdapter.notifyDataSetChanged();
                // For example, after page 1 succeeds curPage becomes 2, so the next
                // scroll-triggered request asks for page 2.
                curPage += 1;

            } else {
                // A non-200 response is cast to BaseCallbackData and its message is shown.
                showToast(((BaseCallbackData)valueObject).getMsg());
            }

        } else if ( CommonUtils.interfaceNameIsSame("follow", requestInterface) ) {
            if ( statusCode == 200 ) {
                // The follow result is applied to the last clicked item; setting is_follow to 1
                // and notifying only that position redraws a single row.
                if ( curOptPosition != -1 ) {
                    goWithData.get(curOptPosition).setIs_follow(1);
                    mGoWithRvAdapter.notifyItemChanged(curOptPosition);
                }
            } else {
                showToast(((BaseCallbackData)valueObject).getMsg());
            }
        }
    }

    /**
     * The null check covers a response that arrives after unbind has cleared the field.
     */
    private void hideSwipRefrshLayout() {
        if ( (contentSrlLayout != null) && contentSrlLayout.isRefreshing() )
            contentSrlLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkError(String errorMessage) {
        showCenterProgressDialog(false);
        hideSwipRefrshLayout();
        showToast(errorMessage);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached and resumed.
        return isAdded() && isResumed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(EventMessage event) {
        // Types 112, 115, 117 and 119 each reload from page 1 on the main thread; every other type
        // is ignored.
        switch (event.getMsgType()) {
            case 112:
            case 115:
            case 117:
            case 119:
                refreshData();
                break;
        }
    }

}

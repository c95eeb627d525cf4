/*
 * Shows the signed-in user's profile header and a five-row menu in which each row opens one
 * screen. The profile comes from the presenter's my call, made in onResume while the tab is
 * visible and in onHiddenChanged when the tab is shown again. The reply arrives in statusChange,
 * which fills in the nickname and round avatar on 200 and otherwise shows the server's message as
 * a toast. Tapping the header opens UserInfoActivity.
 */
package com.soldalix.gowithtravel.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseFragment;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.OtherViewItemBean;
import com.soldalix.gowithtravel.bean.SelfInfoBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;
import com.soldalix.gowithtravel.view.activity.AboutActivity;
import com.soldalix.gowithtravel.view.activity.MyCollectionActivity;
import com.soldalix.gowithtravel.view.activity.MyPlanActivity;
import com.soldalix.gowithtravel.view.activity.ShareActivity;
import com.soldalix.gowithtravel.view.activity.SuggestionActivity;
import com.soldalix.gowithtravel.view.activity.UserInfoActivity;
import com.soldalix.gowithtravel.view.adapter.OtherItemRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的" tab: the user's avatar and nickname from the "my" request, and the menu rows. menuData and
 * menuTargets are parallel: row i opens menuTargets[i].
 */
public class SelfFragment extends BaseFragment<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {

    @BindView(R.id.rl_self_header)
    RelativeLayout headerLayoutRl;

    @BindView(R.id.iv_self_header)
    ImageView userHeaderIv;

    @BindView(R.id.tv_self_nickname)
    TextView nickNameTv;

    @BindView(R.id.rv_self_menu)
    RecyclerView menuRv;

    private List<OtherViewItemBean> menuData = new ArrayList<>();

    /**
     * Must keep the same length and order as menuTexts in initView, because a row's position
     * indexes this array directly.
     */
    private Class[] menuTargets = {MyPlanActivity.class, MyCollectionActivity.class, SuggestionActivity.class,
            ShareActivity.class, AboutActivity.class};

    /**
     * The arguments Bundle is empty; nothing is passed in.
     */
    public static SelfFragment newInstance() {
        SelfFragment fragment = new SelfFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_self;
    }

    @Override
    public void initView(View rootView) {
        // Clearing first keeps the rows from doubling when initView runs again for a new view
        // while this field still holds its old entries.
        menuData.clear();
        int[] menuTexts = {R.string.Self_Label_MyPlan, R.string.Self_Label_MyCollection, R.string.Self_Label_Suggestion,
                R.string.Self_Label_Share, R.string.Self_Label_About};
        for (int textId : menuTexts) {
            menuData.add(new OtherViewItemBean(R.drawable.ic_self_menu_item, UiUtils.getString(textId)));
        }
        OtherItemRvAdapter menuAdapter = new OtherItemRvAdapter(menuData);
        // Position 0 opens MyPlanActivity and position 4 opens AboutActivity, matching the menu
        // texts row by row.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> openActivity(menuTargets[position]));
        menuRv.setLayoutManager(new LinearLayoutManager(getContext()));
        menuRv.setAdapter(menuAdapter);

        headerLayoutRl.setOnClickListener(view -> openActivity(UserInfoActivity.class));
    }

    /**
     * Asks for the profile on the first show and on every return from the profile screens, so an
     * edited nickname or avatar shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // While another tab is shown, onHiddenChanged asks when this tab comes back.
        if (!isHidden()) {
            mPresenter.my(CommonUtils.LAST_LOGIN_TOKEN_CONTENT);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again reloads the profile.
        if (!hidden) {
            mPresenter.my(CommonUtils.LAST_LOGIN_TOKEN_CONTENT);
        }
    }

    @Override
    public void statusChange(int statusCode, String requestInterface, Object valueObject) {
        // statusChange receives every reply of this presenter, so the interface name picks out the
        // my reply and other names are ignored.
        if (CommonUtils.interfaceNameIsSame("my", requestInterface)) {
            if (statusCode == 200) {
                // On 200 the payload is a SelfInfoBean; any other status carries a
                // BaseCallbackData, whose msg is shown.
                SelfInfoBean selfInfoBean = (SelfInfoBean) valueObject;
                nickNameTv.setText(selfInfoBean.getData().getNickname());
                ImageLoadUtils.loadCircleImageWithUrl(getContext(), selfInfoBean.getData().getAvatar(), R.drawable.ic_head_photo_default, userHeaderIv);
            } else {
                showToast(((BaseCallbackData) valueObject).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public boolean isActive() {
        // The view counts as active only while the fragment is added and resumed; hiding it as a
        // tab does not change either state.
        return isAdded() && isResumed();
    }
}

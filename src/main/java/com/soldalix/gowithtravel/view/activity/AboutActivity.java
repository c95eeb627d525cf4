/*
 * A screen that shows a title and the app's version code, with a back button that closes it. The
 * base class takes the layout id and presenter from the overrides, and no presenter is supplied.
 */
package com.soldalix.gowithtravel.view.activity;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.base.BasePresenter;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.actv_about_version)
    AppCompatTextView versionContentACTV;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        // Light mode gives dark status bar icons, so they stay readable over the now translucent
        // bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(view -> {
            finish();
        } );
        titleACTV.setText(UiUtils.getString(R.string.Self_Label_About));
        // The version line is a fixed label followed directly by the version code from
        // CommonUtils, with no separator.
        String versionDataStr = "版本"+CommonUtils.getVersionCode(this);
        versionContentACTV.setText(versionDataStr);
    }

    @Override
    protected BasePresenter setPresenter() {
        // No presenter is created, because this screen sends no requests.
        return null;
    }
}

package com.soldalix.gowithtravel.view.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.view.adapter.DialogItemAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Arrays;

/**
 * 拍照/相册 底部选择框. The first row opens Matisse with the camera, the second the album; the
 * placeholder above the sheet and the cancel row close it. Matisse's result goes back to the
 * caller unchanged, so the caller reads it with Matisse.obtainPathResult under its own request
 * code. Extra "maxSelectable" (default 1) limits the number of pictures.
 */
public class BottomSelectDialogActivity extends AppCompatActivity {

    @BindView(R.id.include_bottom_dialog_cancelBtn)
    RelativeLayout cancelBtnLayout;
    @BindView(R.id.tv_bottom_dialog_item)
    TextView cancelBtnTV;
    @BindView(R.id.tv_bottom_dialog_addressContent)
    TextView mapAddressContentTV;
    @BindView(R.id.view_bottom_dialog_placeHolder)
    View placeHolderView;

    private static final int REQUEST_CODE_MATISSE = 301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_select_dialog);
        ButterKnife.bind(this);

        mapAddressContentTV.setVisibility(View.GONE);
        cancelBtnTV.setText(UiUtils.getString(R.string.Common_Label_Cancel));
        cancelBtnLayout.setOnClickListener(view -> finish());
        placeHolderView.setOnClickListener(view -> finish());

        int maxSelectable = getIntent().getIntExtra("maxSelectable", 1);
        DialogItemAdapter adapter = new DialogItemAdapter(Arrays.asList(
                UiUtils.getString(R.string.Common_Label_TakePhoto), UiUtils.getString(R.string.Common_Label_Album)));
        // Row 0 is the camera row, row 1 the album.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(position == 0)
                .maxSelectable(maxSelectable)
                .forResult(REQUEST_CODE_MATISSE));
        RecyclerView contentRv = findViewById(R.id.rv_bottom_dialog_content);
        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}

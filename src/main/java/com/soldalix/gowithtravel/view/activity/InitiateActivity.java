/*
 * Collects a travel plan (start and end place, two dates, head count, budget, cost split, guide
 * text and photos) and submits it through the presenter, as a new plan or, when init finds a bean
 * in the extras, as an edit of that plan. Picking photos returns in onActivityResult, which asks
 * for an upload token; statusChange then compresses each picked file off the main thread and
 * uploads the bytes, and qnUploadCallBack adds each returned URL to uploadPhotoPath and rebuilds
 * the grid. Grid data is built by getPhotoData, so it starts with an add tile at index 0, which
 * puts grid position p at path-list position p - 1. A successful submit finishes the screen, and
 * onDestroy then posts a message on the global event bus.
 */
package com.soldalix.gowithtravel.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.QiNiuCallbackData;
import com.soldalix.gowithtravel.bean.UploadPhotoBean;
import com.soldalix.gowithtravel.bean.UserInvitationInfoBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.picker.CardBean;
import com.soldalix.gowithtravel.utils.picker.CustomPickerUtils;
import com.soldalix.gowithtravel.utils.qiniu.QnUploadHelper;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.gowithtravel.view.adapter.TravelIconRvAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用途 : 发起约定
 */
public class InitiateActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIv;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleActv;
    @BindView(R.id.et_initiate_startAddress)
    EditText startAddressInputEt;
    @BindView(R.id.et_initiate_endAddress)
    EditText endAddressInputEt;
    @BindView(R.id.tv_initiate_startTime)
    TextView startTimePickerTv;
    @BindView(R.id.tv_initiate_endTime)
    TextView endTimePickerTv;
    @BindView(R.id.et_initiate_peopleNumberLimitInput)
    EditText peopleNumberInputEt;
    @BindView(R.id.et_initiate_budgetInput)
    EditText peopleBudgetInputEt;
    @BindView(R.id.tv_initiate_costWayPicker)
    TextView costWayPickerTv;
    @BindView(R.id.et_initiate_guide)
    EditText travelGuideContentEt;
    @BindView(R.id.rv_initiate_photos)
    RecyclerView photosContentRv;
    @BindView(R.id.tv_initiate_createBtn)
    TextView createPlanBtnTv;

    /**
     * One picker serves both date fields; pickType, set by the click listener just before show,
     * decides which text view receives the date.
     */
    private TimePickerView startAndEndTimePicker;
    private OptionsPickerView costWayPicker;
    private TravelIconRvAdapter mTravelIconRvAdapter;
    /**
     * Grid items as built by getPhotoData, so the add tile comes first and photo tiles follow.
     */
    private List<UploadPhotoBean> photoData = new ArrayList<>();
    /**
     * Stays null until the picker returns a result; after that it holds the latest batch, and its
     * size is the count uploadSuccess waits for.
     */
    private List<String> mSelectedFilePaths;
    /**
     * Set by uploadFail and cleared by each new pick; while it is true, uploadSuccess no longer
     * rebuilds the grid or hides the dialog for the batch.
     */
    private boolean haveUploadFailPic = false;
    /**
     * Next index given to a photo tile by getPhotoData; callers reset it to 1 before each rebuild,
     * so photos get 1..n and the add tile keeps 0.
     */
    private int photoIndex = 1;
    /**
     * Photo URLs, either loaded from the edited plan or returned by uploads; getPetImageUrls joins
     * them for the request.
     */
    private List<String> uploadPhotoPath = new ArrayList<>();
    private ArrayList<CardBean> costWayItem = new ArrayList<>();
    /**
     * 1 routes the chosen date to the start field, 2 to the end field, and -1 (the start value) to
     * neither.
     */
    private int pickType = -1;
    /**
     * Successful uploads in the current batch, reset to 0 on each pick.
     */
    private int uploadPicNumber = 0;
    /**
     * Set only after a successful create or edit, and read in onDestroy to pick which event to
     * post.
     */
    private boolean haveInvitationRelease;
    private boolean haveEditOrder;
    /**
     * True only when init received a non-null bean, which switches initView to prefill the form
     * and relabel the button.
     */
    private boolean isEditModel;
    /**
     * init overwrites this from the extras when they exist, so the edit decision depends on its
     * value after init runs.
     */
    private UserInvitationInfoBean.DataBean.InfoBean sendDataBean = new UserInvitationInfoBean.DataBean().getInfo();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_initiate;
    }

    /**
     * Reads the bean under key "sendInvitationEditData"; a null result gets a fresh bean with an
     * empty user info so later getters have an object to work on. initView reads isEditModel, so
     * init has to run before it.
     */
    @Override
    protected void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sendDataBean = (UserInvitationInfoBean.DataBean.InfoBean) extras.getSerializable("sendInvitationEditData");
        }
        if (sendDataBean == null) {
            sendDataBean = new UserInvitationInfoBean.DataBean.InfoBean();
            sendDataBean.setUser_info(new UserInvitationInfoBean.DataBean.InfoBean.UserInfoBean());
        } else {
            isEditModel = true;
        }
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIv.setOnClickListener((v) -> {
            hideSoftInputWindow();
            finish();
        });
        titleActv.setText(UiUtils.getString(R.string.Initiate_Label_Title));
        // Confirm asks the picker to return its data and then dismisses it; the chosen date
        // reaches selectDateCallBack, which formats it with getTime.
        startAndEndTimePicker = CustomPickerUtils.getInstance().createCustomTimePicker(this,
                new CustomPickerUtils.IMyTimePickerCallBack() {
                    @Override
                    public void selectDateCallBack(Date date) {
                        switch (pickType) {
                            case 1:
                                startTimePickerTv.setText(getTime(date));
                                break;
                            case 2:
                                endTimePickerTv.setText(getTime(date));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void confirmClickCallBack() {
                        startAndEndTimePicker.returnData();
                        startAndEndTimePicker.dismiss();
                    }

                    @Override
                    public void cancelClickCallBack() {
                        startAndEndTimePicker.dismiss();
                    }
                });
        // Starts the grid with only the add tile; photoIndex is reset first because getPhotoData
        // advances it.
        photoData.clear();
        photoIndex = 1;
        CommonUtils.listAddAllAvoidNPE(photoData, getPhotoData(null));
        mTravelIconRvAdapter = new TravelIconRvAdapter(photoData);
        // Four columns, so the add tile plus three photos fill one row.
        photosContentRv.setLayoutManager(new GridLayoutManager(this, 4));
        photosContentRv.setAdapter(mTravelIconRvAdapter);
        // Edit mode runs after the adapter exists, because setViewData rebuilds photoData and
        // notifies the adapter.
        if (isEditModel) {
            setViewData();
            createPlanBtnTv.setText(UiUtils.getString(R.string.Initiate_Label_ChangePlan));
        }
        initListener();
    }

    /**
     * Copies the plan into the form; the people count is an int and is turned into text. Photos
     * arrive as one comma-separated string, are split into uploadPhotoPath (appended, not
     * cleared), and the grid is rebuilt from them with numbering restarted at 1.
     */
    private void setViewData() {
        startAddressInputEt.setText(sendDataBean.getStart_address());
        endAddressInputEt.setText(sendDataBean.getEnd_address());
        startTimePickerTv.setText(sendDataBean.getStart_time());
        endTimePickerTv.setText(sendDataBean.getEnd_time());
        peopleNumberInputEt.setText(String.valueOf(sendDataBean.getPeople()));
        peopleBudgetInputEt.setText(sendDataBean.getBudget());
        costWayPickerTv.setText(sendDataBean.getCost_way());
        travelGuideContentEt.setText(sendDataBean.getGuide());
        CommonUtils.listAddAllAvoidNPE(uploadPhotoPath, getPhotoFromStringData(sendDataBean.getPhotos()));
        photoData.clear();
        photoIndex = 1;
        CommonUtils.listAddAllAvoidNPE(photoData, getPhotoData(uploadPhotoPath));
        mTravelIconRvAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only month and day, e.g. 5 March becomes "03-05", and this text is what
     * createOrEditOrderHandler submits.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * The debouncing listeners drop rapid repeat taps, so a double tap cannot open a picker twice
     * or submit twice.
     */
    private void initListener() {
        startTimePickerTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pickType = 1;
                hideSoftInputWindow();
                startAndEndTimePicker.show();
            }
        });
        endTimePickerTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pickType = 2;
                hideSoftInputWindow();
                startAndEndTimePicker.show();
            }
        });
        costWayPickerTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hideSoftInputWindow();
                costWayPicker.show();
            }
        });
        createPlanBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                createOrEditOrderHandler();
            }
        });
        // Only the tile with index 0 (the add tile) reacts. With the add tile and one photo (size
        // 2) the picker allows 4 - 2 = 2 more; at four tiles a toast is shown instead.
        mTravelIconRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (photoData.get(position).getIndex()) {
                case 0:
                    if (photoData.size() >= 4) {
                        showToast(UiUtils.getString(R.string.Common_Label_UploadPhotoTip));
                        return;
                    }
                    CommonUtils.showTakePictureAndAlbumDialogCustomNumber(this, 4 - photoData.size());
                    break;
                default:
                    break;
            }
        });
        // Removes the tapped tile and the entries at position - 1 in both path lists. Example:
        // position 2 removes photoData[2], uploadPhotoPath[1] and mSelectedFilePaths[1]. Any
        // exception thrown by these removals, such as an index out of range, is caught, so the
        // grid is still refreshed.
        mTravelIconRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                // Never removes the last remaining item, which keeps at least one tile in the
                // grid.
                if (photoData.size() > 1) {
                    photoData.remove(position);
                }
                if (uploadPhotoPath.size() > 0) {
                    uploadPhotoPath.remove(position - 1);
                }
                if (mSelectedFilePaths.size() > 0) {
                    mSelectedFilePaths.remove(position - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTravelIconRvAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Checks the fields in a fixed order and toasts only for the first one that is empty; the cost
     * way is not checked. The date fields also fail while they still show their placeholder label.
     * In create mode the id comes from the fresh bean made in init.
     */
    private void createOrEditOrderHandler() {
        String startAddress = startAddressInputEt.getText().toString();
        String endAddress = endAddressInputEt.getText().toString();
        String startTime = startTimePickerTv.getText().toString();
        String endTime = endTimePickerTv.getText().toString();
        String peopleNumber = peopleNumberInputEt.getText().toString();
        String budget = peopleBudgetInputEt.getText().toString();
        String costWay = costWayPickerTv.getText().toString();
        String guide = travelGuideContentEt.getText().toString();
        if (CommonUtils.isEmptyString(startAddress)) {
            showToast("请填写出发地");
        } else if (CommonUtils.isEmptyString(endAddress)) {
            showToast("请填写目的地");
        } else if (CommonUtils.isEmptyString(startTime) || startTime.equals(UiUtils.getString(R.string.Initiate_Label_StartTime))) {
            showToast("请填写出发时间");
        } else if (CommonUtils.isEmptyString(endTime) || endTime.equals(UiUtils.getString(R.string.Initiate_Label_EndTime))) {
            showToast("请填写结束时间");
        } else if (CommonUtils.isEmptyString(peopleNumber)) {
            showToast("请填写希望人数");
        } else if (CommonUtils.isEmptyString(budget)) {
            showToast("请填写人均预算");
        } else if (CommonUtils.isEmptyString(guide)) {
            showToast("请填写结伴指南");
        } else {
            // The dialog stays up until statusChange or showNetworkError hides it.
            showCenterProgressDialog(true);
            // Integer.parseInt can throw if the people field holds something other than digits.
            // Photos are sent as one comma-joined string of URLs.
            mPresenter.orderCreate(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, getPetImageUrls(), startAddress, endAddress, startTime, endTime,
                    Integer.parseInt(peopleNumber), budget, costWay, guide, sendDataBean.getId());
        }
    }

    @Override
    protected void initData() {
        // costWayItem has to be filled before the picker is created from it.
        getCostWayItemData();//获取费用方式数据
        // Confirm returns the data before dismissing, and the chosen text lands in costWayPickerTv
        // through selectContentCallBack.
        costWayPicker = CustomPickerUtils.getInstance().createCustomOptionPicker(this, costWayItem,
                new CustomPickerUtils.IMyPickerCallBack() {
                    @Override
                    public void selectContentCallBack(String content) {
                        costWayPickerTv.setText(content);
                    }

                    @Override
                    public void confirmClickCallBack() {
                        costWayPicker.returnData();
                        costWayPicker.dismiss();
                    }

                    @Override
                    public void cancelClickCallBack() {
                        costWayPicker.dismiss();
                    }
                });
    }

    /**
     * Each event is posted only when the matching submit succeeded in statusChange; closing
     * without a successful submit posts nothing.
     */
    @Override
    protected void onDestroy() {
        if (haveInvitationRelease) {
            GlobalEventBus.getBus().post(new EventMessage(115));
        }
        if (haveEditOrder) {
            GlobalEventBus.getBus().post(new EventMessage(118));
        }
        super.onDestroy();
    }

    private void getCostWayItemData() {
        // Two options with ids 0 and 1; the picker shows their text, and that text is what gets
        // submitted.
        costWayItem.add(new CardBean(0, "AA"));
        costWayItem.add(new CardBean(1, "单位全包"));
    }

    /**
     * Splits on commas and drops empty pieces, e.g. "a,,b," gives [a, b].
     */
    private List<String> getPhotoFromStringData(String photosString) {
        List<String> mList = new ArrayList<>();
        for (String photo : photosString.split(",")) {
            if (!photo.isEmpty()) {
                CommonUtils.listAddAvoidNull(mList, photo);
            }
        }
        return mList;
    }

    /**
     * Joins the URLs with commas and no trailing comma, e.g. [u1, u2] gives "u1,u2"; an empty list
     * gives "".
     */
    private String getPetImageUrls() {
        StringBuilder petImageBuilder = new StringBuilder();
        for (int i = 0; i < uploadPhotoPath.size(); i++) {
            if (i == uploadPhotoPath.size() - 1) {
                petImageBuilder.append(uploadPhotoPath.get(i));
            } else {
                petImageBuilder.append(uploadPhotoPath.get(i));
                petImageBuilder.append(",");
            }
        }
        return petImageBuilder.toString();
    }

    /**
     * The list is created fresh, so the add tile with index 0 and an empty URL always comes first.
     * Each path then gets a tile numbered from photoIndex, which is advanced. Example: with
     * photoIndex 1 and two paths, the indices are 0, 1, 2 and photoIndex ends at 3.
     */
    private List<UploadPhotoBean> getPhotoData(List<String> pathList) {
        List<UploadPhotoBean> mPhotoData = new ArrayList<>();
        if (mPhotoData.size() == 0) {
            UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
            uploadPhotoBean.setAddIcon(true);
            uploadPhotoBean.setImgUrl("");
            uploadPhotoBean.setIndex(0);
            mPhotoData.add(uploadPhotoBean);
        }
        // A null list yields only the add tile; initView uses this to seed an empty grid.
        if (pathList == null) {
            return mPhotoData;
        }
        for (int i = 0; i < pathList.size(); i++) {
            UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
            uploadPhotoBean.setAddIcon(false);
            uploadPhotoBean.setImgUrl(pathList.get(i));
            uploadPhotoBean.setIndex(photoIndex);
            mPhotoData.add(uploadPhotoBean);
            photoIndex++;
        }
        return mPhotoData;
    }

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    /**
     * Routes presenter results by interface name. A token result starts the upload of the pending
     * batch; a create result ends the submit flow.
     */
    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        if (CommonUtils.interfaceNameIsSame("qiniu/token", interfaceName)) {
            if (code == 200) {
                String qnUploadToken = ((QiNiuCallbackData) data).getData();
                // concatMap keeps the files in order while decoding and compression run on a
                // computation thread. The bytes come back on the main thread and are uploaded
                // right away, and the results arrive later through qnUploadCallBack.
                Observable.fromIterable(mSelectedFilePaths)
                        .concatMap(filePath -> {
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            return Observable.just(CommonUtils.compressImage(bitmap));
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<byte[]>() {
                            Disposable mDisposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(byte[] bytes) {
                                QnUploadHelper.uploadPic(bytes, qnUploadToken, qnUploadCallBack);
                            }

                            // A decode or compression error ends the batch: the dialog opened in
                            // onActivityResult is hidden.
                            @Override
                            public void onError(Throwable e) {
                                mDisposable.dispose();
                                showCenterProgressDialog(false);
                                showToast(UiUtils.getString(R.string.Common_Msg_PicUploadFail));
                            }

                            @Override
                            public void onComplete() {
                                mDisposable.dispose();
                            }
                        });
            } else {
                LogUtil.i("获取七牛云token失败.");
                showCenterProgressDialog(false);
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("order/create", interfaceName)) {
            // The dialog is hidden for both outcomes before the result is handled.
            showCenterProgressDialog(false);
            if (code == 200) {
                // The mode chooses both the message and which flag onDestroy reads to post its
                // event.
                if (isEditModel) {
                    showToast(UiUtils.getString(R.string.Initiate_Msg_ModificationSuccess));
                    haveEditOrder = true;
                } else {
                    showToast("计划发起成功");
                    haveInvitationRelease = true;
                }
                hideSoftInputWindow();
                finish();
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String errorMsg) {
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        // Reports the view as inactive once finishing has begun, so the presenter can tell whether
        // the screen is still live.
        return !isFinishing();
    }

    /**
     * Hides the keyboard for each of the five text inputs.
     */
    private void hideSoftInputWindow() {
        CommonUtils.hideInputSoftKey(this, startAddressInputEt);
        CommonUtils.hideInputSoftKey(this, endAddressInputEt);
        CommonUtils.hideInputSoftKey(this, peopleNumberInputEt);
        CommonUtils.hideInputSoftKey(this, peopleBudgetInputEt);
        CommonUtils.hideInputSoftKey(this, travelGuideContentEt);
    }

    /**
     * Handles only request code 202 with RESULT_OK and non-null data; the batch counters are reset
     * first so uploadSuccess counts only this pick. The media scan runs on a new thread, and the
     * token request that follows drives the uploads through statusChange.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isTakePhoto = requestCode == 202
                && resultCode == RESULT_OK
                && data != null;
        if (isTakePhoto) {
            mSelectedFilePaths = Matisse.obtainPathResult(data);
            uploadPicNumber = 0;
            haveUploadFailPic = false;
            if (mSelectedFilePaths.size() > 0) {
                Observable.fromIterable(mSelectedFilePaths)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Observer<String>() {
                            Disposable mDisposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(String filePath) {
                                // Asks the media scanner to index each picked file by its file
                                // URI.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                            }

                            @Override
                            public void onError(Throwable e) {
                                mDisposable.dispose();
                            }

                            @Override
                            public void onComplete() {
                                mDisposable.dispose();
                            }
                        });
                showCenterProgressDialog(true);
                mPresenter.qiniuToken(CommonUtils.LAST_LOGIN_TOKEN_CONTENT);
            } else {
                showToast("获取图片路径失败.");
            }
        }
    }

    /**
     * Upload results for each compressed image; all of its methods run on whatever thread
     * QnUploadHelper uses to call back.
     */
    private QnUploadHelper.UploadCallBack qnUploadCallBack = new QnUploadHelper.UploadCallBack() {
        @Override
        public void uploadSuccess(String key) {
            LogUtil.i("uploadSuccess() url = " + key);
            // The public URL is the configured image domain followed directly by the returned key.
            String downloadUrl = UiUtils.getString(R.string.qiniu_images_domain) + key;
            uploadPhotoPath.add(downloadUrl);
            uploadPicNumber++;
            // The grid is rebuilt from all uploaded URLs once the last file of the batch succeeds.
            // After a failure haveUploadFailPic stops the refresh until a new batch is picked.
            if (!haveUploadFailPic && uploadPicNumber == mSelectedFilePaths.size()) {
                photoData.clear();
                photoIndex = 1;
                CommonUtils.listAddAllAvoidNPE(photoData, getPhotoData(uploadPhotoPath));
                mTravelIconRvAdapter.notifyDataSetChanged();
                showCenterProgressDialog(false);
            }
        }

        @Override
        public void uploadProgress(String key, double percent) {
            LogUtil.i("uploadProgress() key = " + key + "; percent = " + percent);
        }

        // Marks the batch as failed so later successes in it no longer rebuild the grid, and
        // closes the dialog.
        @Override
        public void uploadFail(String key, ResponseInfo info) {
            LogUtil.i("uploadFail() key = " + key + "; info = " + info);
            haveUploadFailPic = true;
            showCenterProgressDialog(false);
            showToast(UiUtils.getString(R.string.Common_Msg_PicUploadFail));
        }
    };
}

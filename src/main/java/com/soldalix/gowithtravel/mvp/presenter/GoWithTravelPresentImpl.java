/*
 * Sends the app's signed requests for login, orders, comments, profile, strategies and feedback,
 * and reports each reply to the attached view. Most request methods follow the same path: they
 * build an authorization header from the token, sign a millisecond timestamp together with the
 * request fields, ask the shared model for an observable, and subscribe it on the io scheduler
 * while observing on the Android main thread. login signs its fields but sends no header, while
 * logout, my, qiniuToken and keyword send only the header. Every subscription goes to one shared
 * observer, which records its disposable and routes success, server error and network failure to
 * the view as a status code plus the api name from the reply.
 */
package com.soldalix.gowithtravel.mvp.presenter;

import android.text.TextUtils;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.mvp.GoWithTravelContract;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.model.GoWithTravelModelImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.retrofit.ErrorCallBackException;
import com.soldalix.gowithtravel.utils.retrofit.MyRetrofitUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GoWithTravelPresent接口的实现类
 */
public class GoWithTravelPresentImpl extends GoWithTravelContract.AbstractPresenter<IViewCallback> {


    /**
     * Set once in the constructor from GoWithTravelModelImpl.getInstance(); each request method
     * calls the matching model method and subscribes to the observable it returns.
     */
    private GoWithTravelContract.Model mModel;
    /**
     * A single observer instance is subscribed by every request, so it keeps no per-request state
     * and the view must tell replies apart by the api field of the BaseCallbackData it receives.
     */
    private Observer requestCallBackHandler = new Observer<BaseCallbackData>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Recording the disposable lets a later dispose of the composite cancel requests that
            // are still in flight.
            addDisposable(d);
        }

        @Override
        public void onNext(BaseCallbackData baseCallbackData) {
            // Runs on the main thread because every chain calls
            // observeOn(AndroidSchedulers.mainThread()) before subscribing.
            commonDataCallbackHandler(baseCallbackData);
        }

        @Override
        public void onError(Throwable throwable) {
            // Both HTTP error bodies and transport failures arrive here and are split apart by
            // errorCallbackHandler.
            errorCallbackHandler(throwable);
        }

        // Nothing is reported on completion; the view hears only from onNext or onError.
        @Override
        public void onComplete() {

        }
    };

    /**
     * The model is looked up here rather than injected, so every presenter instance talks to the
     * same model object that getInstance returns.
     */
    public GoWithTravelPresentImpl() {
        mModel = GoWithTravelModelImpl.getInstance();
    }

    /**
     * Adds nothing to the base behaviour; the view it stores is the one that getView() returns to
     * the result handlers.
     */
    @Override
    public void attachView(IViewCallback iViewCallback) {
        super.attachView(iViewCallback);
    }

    /**
     * Returns a fresh CompositeDisposable on each call, so callers should not expect the same
     * instance twice.
     */
    @Override
    public CompositeDisposable setCompositeDisposable() {
        return new CompositeDisposable();
    }


    /**
     * Login has no token yet, so it sends no authorization header; only the signature protects the
     * four fields.
     */
    @Override
    public void login(String openid, String avatar, String nickname) {
        // Milliseconds since the epoch as a decimal string; the same string is both signed and
        // sent, so the server can recompute the same signature.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"openid", "avatar", "nickname", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        // Values must be appended in exactly the order of keys, because getParamMap pairs them by
        // index; changing one array without the other signs the wrong fields.
        CommonUtils.listAddAvoidNull(paramList, openid);
        CommonUtils.listAddAvoidNull(paramList, avatar);
        CommonUtils.listAddAvoidNull(paramList, nickname);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        // Signature covers the request fields plus the timestamp, and is passed to the model
        // alongside the raw values.
        String signature = getSignatureStr(paramMap);
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread, and observeOn
        // moves the results back to the main thread before the shared observer touches the view.
        mModel.login(signature, openid, avatar, nickname, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);

    }

    /**
     * Logout signs nothing and sends only the bearer header.
     */
    @Override
    public void logout(String token) {
        String authorizationStr = getAuthorizationStr(token);
        mModel.logout(authorizationStr)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs eleven fields; people and orderId are ints that are boxed to Integer when added to the
     * list.
     */
    @Override
    public void orderCreate(String token, String photosStr, String startAddress, String endAddress, String startTime, String endTime, int people, String budget, String costWay, String guide, int orderId) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The wire name "id" carries orderId, and "photos" carries photosStr.
        String[] keys = {"photos", "start_address", "end_address", "start_time", "end_time", "people", "budget", "cost_way", "guide", "id", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, photosStr);
        CommonUtils.listAddAvoidNull(paramList, startAddress);
        CommonUtils.listAddAvoidNull(paramList, endAddress);
        CommonUtils.listAddAvoidNull(paramList, startTime);
        CommonUtils.listAddAvoidNull(paramList, endTime);
        // people goes into the map as an Integer, so the signing helper sees a number object, not
        // a string.
        CommonUtils.listAddAvoidNull(paramList, people);
        CommonUtils.listAddAvoidNull(paramList, budget);
        CommonUtils.listAddAvoidNull(paramList, costWay);
        CommonUtils.listAddAvoidNull(paramList, guide);
        CommonUtils.listAddAvoidNull(paramList, orderId);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.orderCreate(authorizationStr, signature, photosStr, startAddress, endAddress, startTime, endTime, people, budget, costWay, guide, orderId, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * keyWords is signed under the key "keyword", while type, page and size are boxed ints.
     */
    @Override
    public void orderList(String token, int type, int page, int size, String keyWords) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"type", "page", "size", "keyword", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, type);
        CommonUtils.listAddAvoidNull(paramList, page);
        CommonUtils.listAddAvoidNull(paramList, size);
        CommonUtils.listAddAvoidNull(paramList, keyWords);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.orderList(authorizationStr, signature, type, page, size, keyWords, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs only the order id and the timestamp before fetching a single order.
     */
    @Override
    public void orderShow(String token, int orderId) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"id", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, orderId);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.orderShow(authorizationStr, signature, orderId, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs the comment's order id, its text and pid, in that order.
     */
    @Override
    public void comment(String token, int orderId, String content, int pid) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"order_id", "content", "pid", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, orderId);
        CommonUtils.listAddAvoidNull(paramList, content);
        CommonUtils.listAddAvoidNull(paramList, pid);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.comment(authorizationStr, signature, orderId, content, pid, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * commentId is signed under the key "pid", so the server sees it under that name, not under a
     * comment key.
     */
    @Override
    public void commentList(String token, int orderId, int commentId, int page, int size) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"order_id", "pid", "page", "size", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, orderId);
        CommonUtils.listAddAvoidNull(paramList, commentId);
        CommonUtils.listAddAvoidNull(paramList, page);
        CommonUtils.listAddAvoidNull(paramList, size);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.commentList(authorizationStr, signature, orderId, commentId, page, size, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Profile fetch sends only the bearer header, with no signature or timestamp.
     */
    @Override
    public void my(String token) {
        String authorizationStr = getAuthorizationStr(token);
        mModel.my(authorizationStr)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs the new nickname and avatar together with the timestamp.
     */
    @Override
    public void myEdit(String token, String nickname, String avatar) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"nickname", "avatar", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, nickname);
        CommonUtils.listAddAvoidNull(paramList, avatar);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.myEdit(authorizationStr, signature, nickname, avatar, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs the order id under "order_id", unlike orderShow and orderDelete, which use "id".
     */
    @Override
    public void follow(String token, int orderId) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"order_id", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, orderId);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.follow(authorizationStr, signature, orderId, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Fetches an upload token with only the bearer header; the reply comes back through the shared
     * observer like any other request.
     */
    @Override
    public void qiniuToken(String token) {
        String authorizationStr = getAuthorizationStr(token);
        mModel.qiniuToken(authorizationStr)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Uses the same keys as orderShow; only the model call differs.
     */
    @Override
    public void orderDelete(String token, int orderId) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"id", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, orderId);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.orderDelete(authorizationStr, signature, orderId, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs only the feedback text and the timestamp.
     */
    @Override
    public void feedback(String token, String content) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"content", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, content);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.feedback(authorizationStr, signature, content, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Same signed fields as strategies; the two differ only in which model method they call.
     */
    @Override
    public void myStrategies(String token, int page, int size) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"page", "size", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, page);
        CommonUtils.listAddAvoidNull(paramList, size);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.myStrategies(authorizationStr, signature, page, size, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Paging values are signed as boxed ints, for example page 1 and size 10 map to "page" -> 1
     * and "size" -> 10.
     */
    @Override
    public void strategies(String token, int page, int size) {

        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"page", "size", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, page);
        CommonUtils.listAddAvoidNull(paramList, size);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.strategies(authorizationStr, signature, page, size, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs five fields, with orderId boxed and the three strings added in key order.
     */
    @Override
    public void partner(String token, int orderId, String userName, String phone, String reason) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"order_id", "user_name", "phone", "reason", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, orderId);
        CommonUtils.listAddAvoidNull(paramList, userName);
        CommonUtils.listAddAvoidNull(paramList, phone);
        CommonUtils.listAddAvoidNull(paramList, reason);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.partner(authorizationStr, signature, orderId, userName, phone, reason, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * strategyId is signed under the key "s_id".
     */
    @Override
    public void collect(String token, int strategyId) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"s_id", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, strategyId);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.collect(authorizationStr, signature, strategyId, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Signs the strategy id under "id" before fetching it.
     */
    @Override
    public void strategy(String token, int id) {
        String authorizationStr = getAuthorizationStr(token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"id", "timestamp"};
        List<Object> paramList = new ArrayList<>();
        CommonUtils.listAddAvoidNull(paramList, id);
        CommonUtils.listAddAvoidNull(paramList, timestamp);
        Map<String, Object> paramMap = getParamMap(keys, paramList);
        String signature = getSignatureStr(paramMap);
        mModel.strategy(authorizationStr, signature, id, timestamp)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * Sends only the bearer header, like my and qiniuToken.
     */
    @Override
    public void keyword(String token) {
        String authorizationStr = getAuthorizationStr(token);
        mModel.keyword(authorizationStr)
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once in RxJava, so a new one
     * is created first; otherwise a request started after clearing would be cancelled as soon as
     * it subscribed.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Only an ErrorCallBackException whose message is exactly "RequestErrorCallback" is treated as
     * a server reply. Its JSON body is parsed and reported as status 300; an empty body, like every
     * other throwable, is shown as a network error.
     */
    private void errorCallbackHandler(Throwable throwable) {
        if (throwable instanceof ErrorCallBackException) {
            if (TextUtils.equals(throwable.getMessage(), "RequestErrorCallback")) {
                String jsonContent = ((ErrorCallBackException) throwable).getJsonContent();
                // A new Gson instance is created per error.
                BaseCallbackData baseCallbackData = new Gson().fromJson(jsonContent, BaseCallbackData.class);
                // An empty body parses to null and is shown as a network error; like the other
                // paths, nothing reaches a view that is no longer active.
                if (baseCallbackData == null) {
                    networkErrorHandler(throwable);
                } else if (getView().isActive()) {
                    // Uses the same status 300 that commonDataCallbackHandler uses for non-200
                    // codes, so the view handles server errors alike whichever path brings them.
                    getView().statusChange(300, baseCallbackData.getApi(), baseCallbackData);
                }
            } else {
                networkErrorHandler(throwable);
            }
        } else {
            networkErrorHandler(throwable);
        }

    }

    /**
     * Passes code 200 through unchanged and turns every other code into 300; for example a reply
     * with code 401 reaches the view as statusChange(300, api, data). Nothing is delivered when
     * the view is inactive.
     */
    private void commonDataCallbackHandler(BaseCallbackData baseCallbackData) {
        if (getView().isActive()) {
            if (baseCallbackData.getCode() == 200) {
                getView().statusChange(baseCallbackData.getCode(), baseCallbackData.getApi(), baseCallbackData);
            } else {
                getView().statusChange(300, baseCallbackData.getApi(), baseCallbackData);
            }
        }
    }

    /**
     * Logs the throwable with a localized message and shows that same message to the view, but
     * only while the view is active.
     */
    private void networkErrorHandler(Throwable throwable) {
        if (getView().isActive()) {
            // The shown text comes from a string resource, not from the throwable, so the user
            // sees one generic message whatever the cause.
            String exceptionInfo = UiUtils.getString(R.string.Network_requestException);
            LogUtil.e(exceptionInfo, throwable);
            getView().showNetworkError(exceptionInfo);
        }
    }

    /**
     * Builds the map to be signed by pairing keys[i] with paramList.get(i). paramList needs at
     * least keys.length entries, or get throws IndexOutOfBoundsException. Extra entries are
     * ignored. A HashMap keeps no order, so any ordering the signature needs must come from
     * MyRetrofitUtil.sign.
     */
    private Map<String, Object> getParamMap(String[] keys, List<Object> paramList) {
        Map<String, Object> paramMap = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            // A repeated key would overwrite the earlier value; none of the key arrays in this
            // class repeat a key.
            paramMap.put(keys[i], paramList.get(i));
        }
        return paramMap;
    }

    /**
     * Takes the text that MyRetrofitUtil.sign builds from the map and passes it through
     * MyRetrofitUtil.encryption; the result is what each request method sends as its signature.
     */
    private String getSignatureStr(Map<String, Object> paramMap) {
        String signature;
        if (paramMap == null) {
            signature = MyRetrofitUtil.encryption("SIGN_KEY_PLACEHOLDER");
        } else {
            signature = MyRetrofitUtil.encryption(MyRetrofitUtil.sign(paramMap));
        }
        return signature;
    }

    /**
     * String concatenation turns a null token into "Bearer null" rather than throwing, so a
     * missing token still produces a request.
     */
    private String getAuthorizationStr(String token) {
        return "Bearer " + token;
    }
}

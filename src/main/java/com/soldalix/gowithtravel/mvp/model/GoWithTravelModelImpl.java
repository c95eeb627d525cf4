/*
 * Implements the contract's Model as a lazily created singleton shared by the whole process. Each
 * method passes its arguments, in the same order, to the same-named method of the Retrofit API
 * server and returns that call's Observable unchanged. No signing, caching or retry happens here:
 * callers must already hold the authorization token, signature and timestamp. Obtain the object
 * through getInstance, because the constructor is private.
 */
package com.soldalix.gowithtravel.mvp.model;

import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.CollectionRVBean;
import com.soldalix.gowithtravel.bean.CommentReplyBean;
import com.soldalix.gowithtravel.bean.GoWithRVBean;
import com.soldalix.gowithtravel.bean.KeywordBean;
import com.soldalix.gowithtravel.bean.LoginCallbackData;
import com.soldalix.gowithtravel.bean.QiNiuCallbackData;
import com.soldalix.gowithtravel.bean.RaiderDetailInfoBean;
import com.soldalix.gowithtravel.bean.RaidersRVBean;
import com.soldalix.gowithtravel.bean.SelfInfoBean;
import com.soldalix.gowithtravel.bean.UserInvitationInfoBean;
import com.soldalix.gowithtravel.mvp.GoWithTravelContract;
import com.soldalix.gowithtravel.utils.retrofit.RetrofitClientCustom;

import io.reactivex.Observable;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GoWithTravelModelImpl implements GoWithTravelContract.Model {

    /**
     * Must stay volatile. A thread that sees a non-null value in the unlocked first check must
     * also see a fully built object; without volatile, double-checked locking could hand out a
     * half-constructed instance.
     */
    private static volatile GoWithTravelModelImpl sInstance = null;

    /**
     * A static lock that guards only the creation of sInstance in getInstance. Calls made after
     * the instance exists never take it.
     */
    private static Lock mLock = new ReentrantLock();//互斥锁

    private GoWithTravelModelImpl() {
    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists. The
     * inner check stops a second creation: if threads A and B both see null, A locks and builds
     * the instance, and B then finds it non-null after acquiring the lock.
     */
    public static GoWithTravelModelImpl getInstance() {
        if (sInstance == null) {
            mLock.lock();
            if (sInstance == null) {
                sInstance = new GoWithTravelModelImpl();
            }
            mLock.unlock();
        }
        // Every caller gets the same instance, and the class keeps no per-call state.
        return sInstance;
    }

    @Override
    public Observable<QiNiuCallbackData> qiniuToken(String authorization) {
        // The API server is looked up again on every call and not stored, so each request uses
        // whatever RetrofitClientCustom holds at that moment.
        return RetrofitClientCustom.getInstance().getApiServer().qiniuToken(authorization);
    }

    @Override
    public Observable<LoginCallbackData> login(String signature, String openid, String avatar, String nickname, String timestamp) {
        // The only method here without an authorization argument, because login is what produces
        // the token that the other methods need.
        return RetrofitClientCustom.getInstance().getApiServer().login(signature, openid, avatar, nickname, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> logout(String authorization) {
        return RetrofitClientCustom.getInstance().getApiServer().logout(authorization);
    }

    @Override
    public Observable<BaseCallbackData> orderCreate(String authorization, String signature, String photos, String startAddress, String endAddress, String startTime, String endTime, int people, String budget, String costWay, String guide, int id, String timestamp) {
        // Arguments are matched by position only. Swapping two parameters of the same type, such
        // as startAddress and endAddress or people and id, still compiles but sends the values in
        // the wrong fields.
        return RetrofitClientCustom.getInstance().getApiServer().orderCreate(authorization, signature, photos, startAddress, endAddress, startTime, endTime, people, budget, costWay, guide, id, timestamp);
    }

    @Override
    public Observable<GoWithRVBean> orderList(String authorization, String signature, int type, int page, int size, String keyword, String timestamp) {
        // type, page, size and keyword are sent without checks, so any range rules are left to the
        // caller and the server.
        return RetrofitClientCustom.getInstance().getApiServer().orderList(authorization, signature, type, page, size, keyword, timestamp);
    }

    @Override
    public Observable<UserInvitationInfoBean> orderShow(String authorization, String signature, int id, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().orderShow(authorization, signature, id, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> comment(String authorization, String signature, int orderId, String content, int pid, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().comment(authorization, signature, orderId, content, pid, timestamp);
    }

    @Override
    public Observable<CommentReplyBean> commentList(String authorization, String signature, int orderId, int pid, int page, int size, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().commentList(authorization, signature, orderId, pid, page, size, timestamp);
    }

    @Override
    public Observable<SelfInfoBean> my(String authorization) {
        return RetrofitClientCustom.getInstance().getApiServer().my(authorization);
    }

    @Override
    public Observable<SelfInfoBean> myEdit(String authorization, String signature, String nickname, String avatar, String timestamp) {
        // Returns SelfInfoBean, the same type as my, not the BaseCallbackData that most write
        // calls return.
        return RetrofitClientCustom.getInstance().getApiServer().myEdit(authorization, signature, nickname, avatar, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> follow(String authorization, String signature, int orderId, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().follow(authorization, signature, orderId, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> orderDelete(String authorization, String signature, int id, String timestamp) {
        // Deletion is keyed only by the order id sent with the caller's authorization; nothing
        // here checks that the order exists.
        return RetrofitClientCustom.getInstance().getApiServer().orderDelete(authorization, signature, id, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> feedback(String authorization, String signature, String content, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().feedback(authorization, signature, content, timestamp);
    }

    @Override
    public Observable<CollectionRVBean> myStrategies(String authorization, String signature, int page, int size, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().myStrategies(authorization, signature, page, size, timestamp);
    }

    @Override
    public Observable<RaidersRVBean> strategies(String authorization, String signature, int page, int size, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().strategies(authorization, signature, page, size, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> partner(String authorization, String signature, int orderId, String userName, String phone, String reason, String timestamp) {
        // The contact name, phone and reason are passed through as given, with no formatting or
        // validation.
        return RetrofitClientCustom.getInstance().getApiServer().partner(authorization, signature, orderId, userName, phone, reason, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> collect(String authorization, String signature, int strategyId, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().collect(authorization, signature, strategyId, timestamp);
    }

    @Override
    public Observable<RaiderDetailInfoBean> strategy(String authorization, String signature, int id, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().strategy(authorization, signature, id, timestamp);
    }

    @Override
    public Observable<KeywordBean> keyword(String authorization) {
        // Sent unsigned, with only the authorization header.
        return RetrofitClientCustom.getInstance().getApiServer().keyword(authorization);
    }

}

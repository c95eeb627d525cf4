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

/**
 * Process-wide singleton that forwards each contract call directly to the Retrofit ApiServer,
 * keeping the arguments in order and adding no logic.
 */
public class GoWithTravelModelImpl implements GoWithTravelContract.Model {

    /**
     * volatile ensures other threads see a fully constructed instance after the unlocked null
     * check in getInstance.
     */
    private static volatile GoWithTravelModelImpl sInstance = null;

    private static Lock mLock = new ReentrantLock();//互斥锁

    /**
     * Private so the only way to get an instance is through getInstance.
     */
    private GoWithTravelModelImpl() {
    }

    /**
     * Double-checked creation. The first check skips the lock once the instance exists, and the
     * second check, taken under the lock, stops two threads that both saw null from each building
     * an instance.
     */
    public static GoWithTravelModelImpl getInstance() {
        if (sInstance == null) {
            mLock.lock();
            if (sInstance == null) {
                sInstance = new GoWithTravelModelImpl();
            }
            mLock.unlock();
        }
        return sInstance;
    }

    @Override
    public Observable<QiNiuCallbackData> qiniuToken(String token) {
        // Looks up the client on every call rather than caching it here, so each request uses
        // whatever ApiServer RetrofitClientCustom currently returns.
        return RetrofitClientCustom.getInstance().getApiServer().qiniuToken(token);
    }

    @Override
    public Observable<LoginCallbackData> login(String username, String password, String deviceToken, String type, String clientId) {
        return RetrofitClientCustom.getInstance().getApiServer().login(username, password, deviceToken, type, clientId);
    }

    @Override
    public Observable<BaseCallbackData> logout(String token) {
        return RetrofitClientCustom.getInstance().getApiServer().logout(token);
    }

    @Override
    public Observable<BaseCallbackData> orderCreate(String token, String userId, String title, String city, String startDate, String endDate, String note, int number, String contactPerson, String contactPhone, String meetingPoint, int reward, String instruction) {
        // Thirteen positional arguments with several same-typed Strings in a row. The order here
        // must match the ApiServer method, because swapping two adjacent Strings still compiles.
        return RetrofitClientCustom.getInstance().getApiServer().orderCreate(token, userId, title, city, startDate, endDate, note, number, contactPerson, contactPhone, meetingPoint, reward, instruction);
    }

    @Override
    public Observable<GoWithRVBean> orderList(String token, String userId, int page, int limit, int type, String index, String order) {
        return RetrofitClientCustom.getInstance().getApiServer().orderList(token, userId, page, limit, type, index, order);
    }

    @Override
    public Observable<UserInvitationInfoBean> orderShow(String token, String userId, int invitationId, String flag) {
        return RetrofitClientCustom.getInstance().getApiServer().orderShow(token, userId, invitationId, flag);
    }

    @Override
    public Observable<BaseCallbackData> comment(String token, String userId, int invitationId, String flag, int grade, String comment) {
        // Passes grade before comment, in the same order as the Model signature.
        return RetrofitClientCustom.getInstance().getApiServer().comment(token, userId, invitationId, flag, grade, comment);
    }

    @Override
    public Observable<CommentReplyBean> commentList(String token, String userId, int id, int page, int limit, int type, String flag) {
        // id here is the invitationId of the contract: either an invitation or a strategy id, as
        // selected by type.
        return RetrofitClientCustom.getInstance().getApiServer().commentList(token, userId, id, page, limit, type, flag);
    }

    @Override
    public Observable<SelfInfoBean> my(String token) {
        return RetrofitClientCustom.getInstance().getApiServer().my(token);
    }

    @Override
    public Observable<SelfInfoBean> myEdit(String token, String signature, String nickname, String avatar, String timestamp) {
        return RetrofitClientCustom.getInstance().getApiServer().myEdit(token, signature, nickname, avatar, timestamp);
    }

    @Override
    public Observable<BaseCallbackData> follow(String token, String userId, int page, String method) {
        return RetrofitClientCustom.getInstance().getApiServer().follow(token, userId, page, method);
    }

    @Override
    public Observable<BaseCallbackData> orderDelete(String token, String userId, int invitationId, String flag) {
        return RetrofitClientCustom.getInstance().getApiServer().orderDelete(token, userId, invitationId, flag);
    }

    @Override
    public Observable<BaseCallbackData> feedback(String token, String userId, String feedback, String flag) {
        return RetrofitClientCustom.getInstance().getApiServer().feedback(token, userId, feedback, flag);
    }

    @Override
    public Observable<CollectionRVBean> myStrategies(String token, String userId, int page, int limit, String index) {
        return RetrofitClientCustom.getInstance().getApiServer().myStrategies(token, userId, page, limit, index);
    }

    @Override
    public Observable<RaidersRVBean> strategies(String token, String userId, int page, int limit, String destination) {
        return RetrofitClientCustom.getInstance().getApiServer().strategies(token, userId, page, limit, destination);
    }

    @Override
    public Observable<BaseCallbackData> partner(String token, String userId, int strategyId, String contactName, String contactPhone, String remark, String flag) {
        return RetrofitClientCustom.getInstance().getApiServer().partner(token, userId, strategyId, contactName, contactPhone, remark, flag);
    }

    @Override
    public Observable<BaseCallbackData> collect(String token, String userId, int strategyId, String type) {
        return RetrofitClientCustom.getInstance().getApiServer().collect(token, userId, strategyId, type);
    }

    @Override
    public Observable<RaiderDetailInfoBean> strategy(String token, String userId, int strategyId, String flag) {
        return RetrofitClientCustom.getInstance().getApiServer().strategy(token, userId, strategyId, flag);
    }

    @Override
    public Observable<KeywordBean> keyword(String flag) {
        // The only forwarded call that takes no token.
        return RetrofitClientCustom.getInstance().getApiServer().keyword(flag);
    }

}

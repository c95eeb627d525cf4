/*
 * Declares the app's server calls for Retrofit. Each method is a POST on a path relative to the
 * base URL that RetrofitClientCustom sets, and returns an RxJava Observable that emits the
 * response bean parsed by Gson. Calls marked FormUrlEncoded send their @Field values as a form
 * body, and each of them includes a signature and a timestamp. The rest send only the
 * Authorization header and an empty body. Non-2xx answers never become these beans: the client's
 * interceptor throws ErrorCallBackException for them, and the Observable delivers that as onError.
 */
package com.soldalix.gowithtravel.utils.retrofit;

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

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 服务器接口。参数顺序与GoWithTravelContract.Model一致，表单字段名与GoWithTravelPresentImpl中签名用的keys一致，
 * 另加签名字段signature；Authorization为"Bearer <token>"
 */
public interface ApiServer {

    /**
     * Asks for a qiniu/token upload token; only the bearer header identifies the caller, so there
     * is no signature or form body.
     */
    @POST("qiniu/token")
    Observable<QiNiuCallbackData> qiniuToken(@Header("Authorization") String authorization);

    /**
     * The only form call without an Authorization header: it sends openid, avatar and nickname and
     * gets LoginCallbackData back.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginCallbackData> login(@Field("signature") String signature, @Field("openid") String openid,
                                        @Field("avatar") String avatar, @Field("nickname") String nickname,
                                        @Field("timestamp") String timestamp);

    @POST("logout")
    Observable<BaseCallbackData> logout(@Header("Authorization") String authorization);

    /**
     * Creates an order from one form; photos travels as a single string, and people and id are
     * ints that Retrofit writes as decimal text, as it does for every int field here.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseCallbackData> orderCreate(@Header("Authorization") String authorization, @Field("signature") String signature,
                                             @Field("photos") String photos, @Field("start_address") String startAddress,
                                             @Field("end_address") String endAddress, @Field("start_time") String startTime,
                                             @Field("end_time") String endTime, @Field("people") int people,
                                             @Field("budget") String budget, @Field("cost_way") String costWay,
                                             @Field("guide") String guide, @Field("id") int id,
                                             @Field("timestamp") String timestamp);

    /**
     * Pages through orders: page and size pick the slice, and type and keyword are passed to the
     * server as given.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<GoWithRVBean> orderList(@Header("Authorization") String authorization, @Field("signature") String signature,
                                       @Field("type") int type, @Field("page") int page, @Field("size") int size,
                                       @Field("keyword") String keyword, @Field("timestamp") String timestamp);

    /**
     * Fetches one order by id, parsed as UserInvitationInfoBean.
     */
    @FormUrlEncoded
    @POST("order/show")
    Observable<UserInvitationInfoBean> orderShow(@Header("Authorization") String authorization, @Field("signature") String signature,
                                                 @Field("id") int id, @Field("timestamp") String timestamp);

    /**
     * Posts a comment on the order given by order_id, with pid sent as it is.
     */
    @FormUrlEncoded
    @POST("comment")
    Observable<BaseCallbackData> comment(@Header("Authorization") String authorization, @Field("signature") String signature,
                                         @Field("order_id") int orderId, @Field("content") String content,
                                         @Field("pid") int pid, @Field("timestamp") String timestamp);

    /**
     * Lists the comments of one order, with pid as in comment, and page and size for paging.
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<CommentReplyBean> commentList(@Header("Authorization") String authorization, @Field("signature") String signature,
                                             @Field("order_id") int orderId, @Field("pid") int pid, @Field("page") int page,
                                             @Field("size") int size, @Field("timestamp") String timestamp);

    /**
     * Returns the profile as SelfInfoBean; SelfFragment asks for it through its presenter each
     * time its tab is shown.
     */
    @POST("my")
    Observable<SelfInfoBean> my(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("follow")
    Observable<BaseCallbackData> follow(@Header("Authorization") String authorization, @Field("signature") String signature,
                                        @Field("order_id") int orderId, @Field("timestamp") String timestamp);

    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseCallbackData> orderDelete(@Header("Authorization") String authorization, @Field("signature") String signature,
                                             @Field("id") int id, @Field("timestamp") String timestamp);

    /**
     * Sends free-text feedback; the reply is only the base result.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseCallbackData> feedback(@Header("Authorization") String authorization, @Field("signature") String signature,
                                          @Field("content") String content, @Field("timestamp") String timestamp);

    /**
     * Pages through the caller's own strategies under my/strategies, parsed as CollectionRVBean
     * rather than RaidersRVBean.
     */
    @FormUrlEncoded
    @POST("my/strategies")
    Observable<CollectionRVBean> myStrategies(@Header("Authorization") String authorization, @Field("signature") String signature,
                                              @Field("page") int page, @Field("size") int size,
                                              @Field("timestamp") String timestamp);

    /**
     * Takes the same paging fields as myStrategies, but for the general list, parsed as
     * RaidersRVBean.
     */
    @FormUrlEncoded
    @POST("strategies")
    Observable<RaidersRVBean> strategies(@Header("Authorization") String authorization, @Field("signature") String signature,
                                         @Field("page") int page, @Field("size") int size,
                                         @Field("timestamp") String timestamp);

    /**
     * Sends a request tied to order_id with a user name, phone and reason.
     */
    @FormUrlEncoded
    @POST("partner")
    Observable<BaseCallbackData> partner(@Header("Authorization") String authorization, @Field("signature") String signature,
                                         @Field("order_id") int orderId, @Field("user_name") String userName,
                                         @Field("phone") String phone, @Field("reason") String reason,
                                         @Field("timestamp") String timestamp);

    /**
     * The Java parameter strategyId goes out under the form key s_id.
     */
    @FormUrlEncoded
    @POST("collect")
    Observable<BaseCallbackData> collect(@Header("Authorization") String authorization, @Field("signature") String signature,
                                         @Field("s_id") int strategyId, @Field("timestamp") String timestamp);

    /**
     * Fetches one strategy by id, parsed as RaiderDetailInfoBean.
     */
    @FormUrlEncoded
    @POST("strategy")
    Observable<RaiderDetailInfoBean> strategy(@Header("Authorization") String authorization, @Field("signature") String signature,
                                              @Field("id") int id, @Field("timestamp") String timestamp);

    @POST("keyword")
    Observable<KeywordBean> keyword(@Header("Authorization") String authorization);

    /**
     * Sends the new nickname and avatar and gets back a SelfInfoBean, the same type that my
     * returns.
     */
    @FormUrlEncoded
    @POST("my/edit")
    Observable<SelfInfoBean> myEdit(@Header("Authorization") String authorization, @Field("signature") String signature,
                                    @Field("nickname") String nickname, @Field("avatar") String avatar,
                                    @Field("timestamp") String timestamp);
}

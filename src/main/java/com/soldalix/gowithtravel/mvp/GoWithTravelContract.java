package com.soldalix.gowithtravel.mvp;

import com.soldalix.gowithtravel.base.BasePresenter;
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

/**
 * Contract that pairs the network-facing Model with the abstract presenter that views drive, so
 * both sides share one list of request names.
 */
public interface GoWithTravelContract {

    /**
     * Each method returns a cold RxJava Observable, so no request is sent until something
     * subscribes. Every call except keyword takes the login token first.
     */
    interface Model {

        public Observable<QiNiuCallbackData> qiniuToken(String token);

        /**
         * Takes deviceToken and clientId, which the presenter's login does not receive; the
         * presenter has to supply them itself.
         */
        public Observable<LoginCallbackData> login(String username, String password, String deviceToken, String type, String clientId);

        public Observable<BaseCallbackData> logout(String token);

        /**
         * Parameter order must match the ApiServer call exactly. number and reward are ints, and
         * instruction has no counterpart in the presenter's orderCreate.
         */
        public Observable<BaseCallbackData> orderCreate(String token, String userId, String title, String city,
                                                        String startDate, String endDate, String note,
                                                        int number, String contactPerson, String contactPhone,
                                                        String meetingPoint, int reward, String instruction);

        /**
         * type, index and order are passed through unchanged. The presenter's orderList documents
         * type 0 as all orders and 1 to 4 as order states.
         */
        public Observable<GoWithRVBean> orderList(String token, String userId, int page, int limit, int type, String index, String order);

        public Observable<UserInvitationInfoBean> orderShow(String token, String userId, int invitationId, String flag);

        /**
         * Here grade comes before comment, while the presenter's comment takes comment before
         * grade. Swapping them when wiring the two compiles silently only if both are strings, so
         * check the order by hand.
         */
        public Observable<BaseCallbackData> comment(String token, String userId, int invitationId, String flag, int grade, String comment);

        /**
         * The int id refers to either an invitation or a strategy, depending on type: 1 for
         * strategy comments, 2 for order comments.
         */
        public Observable<CommentReplyBean> commentList(String token, String userId, int invitationId, int page, int limit, int type, String flag);

        public Observable<SelfInfoBean> my(String token);

        public Observable<SelfInfoBean> myEdit(String token, String signature, String nickname, String avatar, String timestamp);

        /**
         * The method string is forwarded as-is; the presenter's follow takes only token and page.
         */
        public Observable<BaseCallbackData> follow(String token, String userId, int page, String method);

        public Observable<BaseCallbackData> orderDelete(String token, String userId, int invitationId, String flag);

        public Observable<BaseCallbackData> feedback(String token, String userId, String feedback, String flag);

        public Observable<CollectionRVBean> myStrategies(String token, String userId, int page, int limit, String index);

        public Observable<RaidersRVBean> strategies(String token, String userId, int page, int limit, String destination);

        /**
         * flag, like userId, is not among the presenter's partner arguments.
         */
        public Observable<BaseCallbackData> partner(String token, String userId, int strategyId, String contactName, String contactPhone, String remark, String flag);

        public Observable<BaseCallbackData> collect(String token, String userId, int strategyId, String type);

        public Observable<RaiderDetailInfoBean> strategy(String token, String userId, int strategyId, String flag);

        /**
         * The only request sent without a token.
         */
        public Observable<KeywordBean> keyword(String flag);

    }

    /**
     * Views call these one-shot request methods and receive results through their callbacks rather
     * than through return values. Several take fewer arguments than the matching Model method:
     * userId, flag and similar extras must be filled in by the implementation.
     */
    abstract class AbstractPresenter <V> extends BasePresenter<V> {


        /**
         * 请求七牛存储用来上传相关图片等的token
         */
        public abstract void qiniuToken(
                String token              //登录成功时返回的token，每次请求均需要携带
        );

        /**
         * 登录
         */
        public abstract void login(
                String username,          //用户（管理员）手机号
                String password,          //用户（管理员）登录密码
                String type               //类型，1：用户，2：管理员
        );

        /**
         * 退出登录
         */
        public abstract void logout(
                String token              //登录成功时返回的token，每次请求均需要携带
        );

        /**
         * 创建（上传）结伴信息
         */
        public abstract void orderCreate(
                String token,            //登录成功时返回的token，每次请求均需要携带
                String title,            //标题
                String city,             //目的地
                String startDate,        //出发日期
                String endDate,          //返回日期
                String note,             //其他要求（备注）
                int number,              //结伴人数
                String contactPerson,    //联系人姓名
                String contactPhone,     //联系人手机号
                String meetingPoint,     //集合地点
                int reward               //结伴酬金
        );

        /**
         * 发起结伴中查看全部订单
         */
        public abstract void orderList(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int page,               //页码
                int limit,              //分页大小
                int type,               //当前页码的结伴订单情况，0：全部，1：待有达人加入，2：有达人加入，待达人确认，3：请达人加入，正在旅行中，4：交易完成，达人As7p
                String index            //搜索的目的地关键字
        );

        /**
         * 查看结伴详情
         */
        public abstract void orderShow(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int invitationId        //结伴订单信息id
        );

        /**
         * 订单中心结束后评论
         */
        public abstract void comment(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int invitationId,       //结伴订单信息id
                String comment,         //评论内容
                int grade               //评分等级
        );

        /**
         * id:invitationId 分别用于invitation表id和strategy的id
         */
        public abstract void commentList(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int invitationId,       //结伴订单信息id
                int page,               //页码
                int limit,              //分页大小
                int type                //1为获取攻略评论，2位获取订单评论
        );

        /**
         * 我的
         */
        public abstract void my(
                String token            //登录成功时返回的token，每次请求均需要携带
        );

        /**
         * 修改个人信息（昵称、头像）
         */
        public abstract void myEdit(
                String token,           //登录成功时返回的token，每次请求均需要携带
                String nickname,        //昵称
                String avatar           //头像地址
        );

        /**
         * 关注
         */
        public abstract void follow(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int page                //页码
        );

        /**
         * 删除
         */
        public abstract void orderDelete(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int invitationId        //结伴订单信息id
        );

        /**
         * 反馈
         */
        public abstract void feedback(
                String token,           //登录成功时返回的token，每次请求均需要携带
                String content          //反馈内容
        );

        /**
         * 我的发布
         */
        public abstract void myStrategies(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int page,               //页码
                int limit               //分页大小
        );

        /**
         * 攻略中心全部攻略
         */
        public abstract void strategies(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int page,               //页码
                int limit               //分页大小
        );

        /**
         * 攻略中心详情 -> "我要结伴"
         */
        public abstract void partner(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int strategyId,         //攻略id
                String contactName,     //联系人姓名
                String contactPhone,    //联系人手机号
                String remark           //备注
        );

        /**
         * 攻略中心详情 -> "收藏"
         */
        public abstract void collect(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int strategyId          //攻略id
        );

        /**
         * 查看攻略详情
         */
        public abstract void strategy(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int strategyId          //攻略id
        );

        /**
         * 搜索中的热门关键字
         */
        public abstract void keyword(
                String flag
        );

    }
}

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
     * subscribes. Every call except login takes the authorization header first.
     */
    interface Model {

        public Observable<QiNiuCallbackData> qiniuToken(String authorization);

        public Observable<LoginCallbackData> login(String signature, String openid, String avatar, String nickname, String timestamp);

        public Observable<BaseCallbackData> logout(String authorization);

        /**
         * Parameter order must match the ApiServer call exactly. people and id are ints.
         */
        public Observable<BaseCallbackData> orderCreate(String authorization, String signature, String photos, String startAddress,
                                                        String endAddress, String startTime, String endTime,
                                                        int people, String budget, String costWay,
                                                        String guide, int id, String timestamp);

        /**
         * type and keyword are passed through unchanged. The abstract presenter's orderList documents
         * the list types.
         */
        public Observable<GoWithRVBean> orderList(String authorization, String signature, int type, int page, int size, String keyword, String timestamp);

        public Observable<UserInvitationInfoBean> orderShow(String authorization, String signature, int id, String timestamp);

        public Observable<BaseCallbackData> comment(String authorization, String signature, int orderId, String content, int pid, String timestamp);

        /**
         * pid is the comment whose replies are listed.
         */
        public Observable<CommentReplyBean> commentList(String authorization, String signature, int orderId, int pid, int page, int size, String timestamp);

        public Observable<SelfInfoBean> my(String authorization);

        public Observable<SelfInfoBean> myEdit(String authorization, String signature, String nickname, String avatar, String timestamp);

        public Observable<BaseCallbackData> follow(String authorization, String signature, int orderId, String timestamp);

        public Observable<BaseCallbackData> orderDelete(String authorization, String signature, int id, String timestamp);

        public Observable<BaseCallbackData> feedback(String authorization, String signature, String content, String timestamp);

        public Observable<CollectionRVBean> myStrategies(String authorization, String signature, int page, int size, String timestamp);

        public Observable<RaidersRVBean> strategies(String authorization, String signature, int page, int size, String timestamp);

        public Observable<BaseCallbackData> partner(String authorization, String signature, int orderId, String userName, String phone, String reason, String timestamp);

        public Observable<BaseCallbackData> collect(String authorization, String signature, int strategyId, String timestamp);

        public Observable<RaiderDetailInfoBean> strategy(String authorization, String signature, int id, String timestamp);

        /**
         * Sent with the authorization header only, unsigned.
         */
        public Observable<KeywordBean> keyword(String authorization);

    }

    /**
     * Views call these one-shot request methods and receive results through their callbacks rather
     * than through return values. Several take fewer arguments than the matching Model method:
     * the signature and timestamp are filled in by the implementation.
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
                String openid,            //微信用户openid
                String avatar,            //微信头像地址
                String nickname           //微信昵称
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
                String photosStr,        //图片地址，逗号分隔
                String startAddress,     //出发地
                String endAddress,       //目的地
                String startTime,        //出发日期
                String endTime,          //返回日期
                int people,              //结伴人数
                String budget,           //预算
                String costWay,          //费用方式
                String guide,            //结伴指南
                int orderId              //编辑的结伴订单id，新建时为0
        );

        /**
         * 发起结伴中查看全部订单
         */
        public abstract void orderList(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int type,               //结伴列表类型，1：全部结伴，2：我的发起，3：按关键字搜索
                int page,               //页码
                int size,               //分页大小
                String keyWords         //搜索的目的地关键字
        );

        /**
         * 查看结伴详情
         */
        public abstract void orderShow(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int orderId             //结伴订单信息id
        );

        /**
         * 订单中心结束后评论
         */
        public abstract void comment(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int orderId,            //结伴订单信息id
                String content,         //评论内容
                int pid                 //回复的评论id，0为直接评论
        );

        /**
         * 获取结伴的评论，或某条评论的回复
         */
        public abstract void commentList(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int orderId,            //结伴订单信息id
                int commentId,          //评论id，0为获取结伴的评论
                int page,               //页码
                int size                //分页大小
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
                int orderId             //结伴订单信息id
        );

        /**
         * 删除
         */
        public abstract void orderDelete(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int orderId             //结伴订单信息id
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
                int size                //分页大小
        );

        /**
         * 攻略中心全部攻略
         */
        public abstract void strategies(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int page,               //页码
                int size                //分页大小
        );

        /**
         * 结伴详情 -> "我要结伴"
         */
        public abstract void partner(
                String token,           //登录成功时返回的token，每次请求均需要携带
                int orderId,            //结伴订单信息id
                String userName,        //联系人姓名
                String phone,           //联系人手机号
                String reason           //结伴理由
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
                String token            //登录成功时返回的token，每次请求均需要携带
        );

    }
}

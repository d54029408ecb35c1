/*
 * Holds the server addresses the app's HTTP calls use, as string constants on one interface with
 * no methods. Three base addresses sit at the top. Every other constant joins a relative path onto
 * HOST or USER_HOST, so moving a server means editing only its base. Paths under user/Login and
 * wchat/wxlogin go to USER_HOST, and all other endpoint paths go to HOST. Callers read the fields
 * directly or by implementing the interface.
 */
package com.project.renrenlexiang.base.http;

/**
 * Every field is implicitly public static final. Each value is a constant expression made of
 * literals and other constants, so the compiler folds it into one string and copies that text into
 * each class that reads it. After changing a base address, recompile those classes too, or they
 * keep the old text. Equal paths give equal interned strings: OTHER_TAG_LIST and DUTY_TAG both
 * resolve to HOST + "ad/sys/tag", so they compare equal even with ==.
 */
public interface ProtocolHttp {

    /* 地址
     */
    String HOST = "http://portal.example/";

    /**
     * Unlike HOST and USER_HOST, this base has no trailing slash, and no constant in this
     * interface is built from it. A caller that joins a path onto it must supply the separating
     * slash itself, for example IMGE_HOST + "/" + path, or the path runs straight into "admin".
     */
    String IMGE_HOST = "http://media.example/admin";

    String USER_HOST = "https://account.example/";

    /* 【APP】成员 -详情*/
    String MEMBER_DEATILS = HOST + "member/member/userComprehensive";

    /* 【APP】排名信息 - 列表*/
    String RANK_INFO = HOST + "index/member/list";

    /* 【APP】任务标签列表 */
    String OTHER_TAG_LIST = HOST + "ad/sys/tag";

    /* 【APP】公告-详情*/
    String NEWS_DEATILS = HOST + "index/news/annountInfo";

    /* 【APP】新闻-详情*/
    String NEWS_DEATILS_INFO = HOST + "index/news/newsInfo";

    /* 【APP-消息中心】是否有公告 有新消息 */
    String USER_NOTICE = HOST + "member/index/isNotice";

    /* 图片验证码*/
    String IMGEURLS_VERFICATION_CODE = HOST+"member/Member/getVerify?token=";

    /* 微信授权登录
     */
    String AUTH_LOGIN_IN = USER_HOST + "wchat/wxlogin/getAccount";

    /* 【APP端】授权注册 绑定账号
     */
    String BIND_ACCOUNT = USER_HOST + "wchat/wxlogin/openWxBind";

    /* 领取优惠券
     */
    String COUPON_GET = HOST + "member/member/getCoupon";

    /* 优惠券列表
     */
    String COUPON_LIST = HOST + "member/index/myCoupons";

    /** 优惠券详情*/
    String COUPON_DEATILS = HOST + "member/member/couponInfo";

    /* 获取验证码
     */
    String SENT_VERIFICATION_CODE = USER_HOST + "user/Login/sendCode";

    /** 忘记密码
     */
    String FORGET = USER_HOST + "user/Login/forgetPwd";

    /* APP端注册
     */
    String REGIST = USER_HOST + "user/Login/register";

    /* 【APP端】登录
     */
    String METHOD_LOGIN = USER_HOST + "user/Login/login";


    /* 【APP端】登录快捷操作
     */
    String LOGIN_IN_OPEARETE = USER_HOST + "user/Login/doLoginTask";

    /* 识别手机号验证是否注册
     */
    String VERIFICATION_PHONE = USER_HOST + "user/Login/checkPhone";

    /* 【APP端】获取地区（地址获取）
     */
    String GET_LOCATION = HOST + "member/member/getLocation";

    /* 【APP】成员-粉丝-关注
     */
    String FOLLOW_MEMBER = HOST + "ad/ad/concernUser";



    /** 【APP-消息中心】=> 客服==>帮助反馈
     * => 帮助反馈
     */
    String MSG_HELPBACK = HOST + "member/Set/helpBack";

    /* 【APP-消息中心】=> 客服==>帮助反馈
     * => 帮助反馈记录
     */
    String MSG_HISTORY = HOST + "member/set/CustomerHistory";

    /* 【APP-消息中心】 发送信息
     */
    String MSG_SENT = HOST + "index/customer/proGetToad";

    /* 【APP】广告主信息 - 注册广告主
     */
    String BECOME_ADVERTISER = HOST + "member/index/beingAd";

    /* 【APP端】申诉记录 -展示
     */
    String MINE_APPEAL_DEATILS = HOST + "member/index/complainDetail";

    /* 【APP端】申诉记录
     */
    String MINE_APPEAL = HOST + "member/index/complainList";

    /* 【APP端】申诉提交
     */
    String APPEAL_DUTY = HOST + "api/task/submitComplain";

    /* 【APP端】 放弃任务
     */
    String GIVEUP_DUTY = HOST + "api/task/giveout";

    /* 【APP端】 放弃审核
     */
    String GIVE_UP_REVIEW = HOST + "api/task/noaudit";

    /* 【APP端】 任务派发标签
     */
    String DUTY_TAG = HOST + "ad/sys/tag";

    /*----------------------------------------------------【任务】--------------------------------------------------*/

    /* 【APP端】 抢任务
     */
    String ROBBING_DUTY = HOST + "api/task/robTask";

    /* 【APP端】 任务列表
     */
    String HOME_LIST = HOST + "api/task/taskList";

    /* 【APP端】 任务列表（新）
     */
    String DUTY_LIST = HOST + "api/task/taskList2";

    /* 【APP端】任务-详情
     */
    String DUTY_DEATILS = HOST + "api/task/taskDetail";

    /* 【APP端】任务-我的任务
     */
    String MINE_DUTY = HOST + "api/task/userTaskList";

    /* 【APP端】任务-提交
     */
    String SUBMIT_DUTY = HOST + "api/task/finishTask";

    /* 【APP端】任务-删除
     */
    String DELETE_DUTY = HOST + "api/task/delUserTask";

    /* ----------------------------------------------------【首页】--------------------------------------------------*/
    /* 【APP端】新闻列表
     */
    String HOME_NEWSLIST = HOST + "index/news/newsList";

    /* 【APP端】公告-首页
     */
    String HOME_BULLETIN = HOST + "index/news/annount";

    /***
     * 【APP端】首页banner
     */
    String HOME_BANNER = HOST + "index/home/index";

    /*
     * 【APP端】地址获取
     */
    String HOME_LOCATION = HOST + "member/index/getLocation";

    /***
     * 【APP端】金额统计
     */
    String HOME_STATISTICS = HOST + "member/set/getTotal";


    /* 【APP端】新闻类型 */
    String HOME_NESTYPE = HOST + "index/news/news";


    /* ----------------------------------------------------【首页今日精选】--------------------------------------------------*/
    /* 【APP端】资讯评论
     */
    String TODAY_COMMENT = HOST + "index/news/comment";

    /* 【APP】资讯点赞*/
    String TODAY_LIKE = HOST + "index/news/newsLike";

    /* 【APP端】获取banner轮播图
     */
    String TODAY_FOCUS_BANNER = HOST + "index/news/bannerList";


    /* ----------------------------------------------------【会员】--------------------------------------------------*/

    /* 【APP】会员-我的奖励详情 => 邀请
     */
    String MINE_PUPLI_DETAIL = HOST + "member/index/inviterContribution";

    /* 【APP】会员-我的奖励  =>我的收益 /邀请
     */
    String MINE_PUPLI = HOST + "member/index/inviteUser";

    /* 【APP端】消息公告首页
     */
    String MINE_MSG = HOST + "member/index/myNoticeList";

    /* 【APP端】邀请好友码
     */
    String MINE_INVITATION = HOST + "member/Member/inviteQrcode";

    /* 【APP】我的信息-详情
     */
    String MINE_MSG_DEATILS = HOST + "member/index/myNoticeDetail";

    /* 【app端】会员信息-获取接口
     */
    String USER_INFO = HOST + "member/Member/getuserInfo";

    /* 【APP端】提现
     */
    String WITHDRAW = HOST + "member/index/userWithdraw";

    /* 【APP端】 升级详情
     */
    String UPGARDE = HOST + "member/index/rankDetail";

    /* 【APP端】升级-成员提交升级
     */
    String UPGARDE_PAY = HOST + "member/index/rankRecharge";


    /* 【APP端】升级-成员提交升级 微信签名
     */
    String UPGARDE_PAY_SIGN = HOST + "member/Wechatpay/rankPay";

    /* 【APP端】广告主-支付
     */
    String UPGARDE_ADVERTISER_PAY = HOST + "member/Member/userPromotion";

    /* 【APP端】广告主-支付 微信签名
     */
    String UPGARDE_PAY_ADVERTISER_SIGN = HOST + "member/Wechatpay/adAccountPay";


    /* 【APP端】提现记录列表
     */
    String WITHDRAWRECORD_LIST = HOST + "member/index/withdrawRecord";

    /* 【APP端】提成记录列表
     */
    String COMMISSIONRECORD_LIST = HOST + "member/index/commissionRecord";

    /*
     * 【APP】提现信息
     */
    String WITHDRAW_INFO = HOST + "member/index/withdrawInfo";

    /* 【APP】我的设置
     */
    String MINE_SET = HOST + "member/index/getSet";

    /* ----------------------------------------------------【发送验证码】--------------------------------------------------*/
    /* 【APP端】提现 【发送验证码】
     */
    String WITHDRAW_VERIFICATION_CODE = HOST + "member/index/sendWithdrawCode";
    /**
     * The lone semicolon is an empty member declaration, which Java accepts in an interface body.
     * It declares nothing, so WITHDRAW_VERIFICATION_CODE above ends at its own semicolon and the
     * constants below are unaffected. That withdrawal code request goes to HOST, while
     * SENT_VERIFICATION_CODE goes to USER_HOST, so the two code requests reach different servers.
     */
    ;

    /* 【APP端】解除微信绑定
     */
    String RELIEVE_AUTH = HOST + "member/index/wechatCancel";

    /* 【APP】绑定微信支付
     */
    String BIND_WX_AUTH = HOST + "member/index/wechatPaySet";

    /* ----------------------------------------------------【实名认证】--------------------------------------------------*/
    /* 【APP】实名认证 微信
     */
    String WXUSERUMS_AUTH = HOST + "member/Index/realNum";

    /* 【APP】实名认证
     */
    String REALNAME_AUTH = HOST + "member/Index/realName";

    /* ----------------------------------------------------【微信授权】--------------------------------------------------*/
    /* 【APP】微信授权
     */
    String BIND_AUTH = HOST + "member/index/wechatBind";

    /* ----------------------------------------------------【绑定注册】--------------------------------------------------*/
    /* 【APP】资金流水明细
     */
    String CAPITAL_SITUATION = HOST + "member/member/userMoneyinfo";
    /**
     * Another empty member declaration with no effect. CAPITAL_SITUATION above is a complete
     * constant on its own, and keeping or removing this semicolon changes nothing in the compiled
     * interface.
     */
    ;

    /* 【APP】用户余额
     */
    String USER_MONEY = HOST + "member/Member/userMoney";

    /* 【APP】倒计时
     */
    String COUNT_DOWN_TIME = HOST + "api/task/countDown";

    /* 【APP端】关于我的
     */
    String ABOUT_MINE = HOST + "member/set/about";

    /* 【APP】APP版本更新
     */
    String COUNTDOWN_UPDATE = HOST + "ad/general/appVersion";

    /* 【APP端】移动端提问接口
     */
    String ASK_QUESTION = HOST + "member/set/feedback";

    /* 【APP】积分明细
     */
    String INTEGRAL_DETAIL = HOST + "member/index/pointRecord";

    /* 【APP】积分签到
     */
    String DATE_SIGN_IN = HOST + "member/index/pointSignin";

    /* 【APP】获取学历*/
    String GET_EDUCATION = HOST + "member/set/getEdu";

    /* 【APP】获取行业*/
    String GET_INDUSTRY = HOST + "member/set/getProfession";

    /* 【APP】设置用户地址*/
    String SET_LOCATION = HOST + "member/member/setLocation";

    /* 【APP】完善信息*/
    String SET_USER_INFO = HOST + "member/index/setInfo";

    /* 【APP】截图增长分享数*/
    String SHARE_INCREASE = HOST + "member/member/shareInc";
    /*
     * 获取上传token的接口
     */
    String UPLOADE_TOKEN = HOST + "index/index/uploadToken";

    /* 【APP】上传任务图片
     */
    String UPLOAD_TASK_IMGE = HOST + "index/index/uploadTask";

    /* APP上传用户图片
     */
    String UPLOAD_IMGE = HOST + "index/index/upload_user";

    /* APP上传图片
     */
    String UPLOAD_INFO_IMGE = HOST + "index/index/upload";

    /* 【APP】分享增加积分 */
    String SHARE_SCORE = HOST + "member/index/addPoint";

}

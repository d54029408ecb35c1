package com.project.renrenlexiang.base.http.code;

/**
 * 定义返回码
 */
public final class StatusCode {
    /**
     * 成功返回码
     */
    public final static int success_code = 0;

    /**
     * 参数错误
     */
    public final static int PARMS_ERROR = 1001;

    /**
     * 未登录或登录已过期，跳到登录页
     */
    public final static int NO_LOGIN = 1002;

    /**
     * 非法地址
     */
    public final static int ILLEGAL_ADDRESS = 1003;

    /**
     * 手机号码或密码错误
     */
    public final static int ACCOUNT_OR_PWD_ERROR= 1004;

    /**
     * 登录已过期，请重新登录
     */
    public final static int LOGIN_EXPIRED = 1005;

    /**
     * 发送频繁
     */
    public final static int SEND_FREQUENTLY= 1006;

    /**
     * 用户信息更新失败
     */
    public final static int INFO_UPDATE_FAILE= 1007;

    /**
     * 提交失败
     */
    public final static int SUBMIT_FAILE= 1008;

    /**
     * token刷新
     */
    public final static int TOKEN_REFRESH = 1009;

    /**
     * 图片上传失败
     */
    public final static int IMAGE_UPLOAD_FAILED= 1010;


    /**
     * 用户不存在
     */
    public static final int USER_DOES_NOT_EXIST = 1011;

    /**
     *  支付失败
     */
    public final static int PAY_FAILE=1012;

    /**
     * 可用余额不足
     */
    public final static int INSUFFICIENT_BALANCE= 1013;

    /**
     * 系统识别黑名单用户
     */
    public final static int SYSTEM_BLACK_USER= 1014;

    /**
     * 非法的token
     */
    public final static int INVALID_TOKEN= 1015;

    /**
     * 重复点击
     */
    public final static int REPEAT_CLICK= 1016;

    /**
     * 空
     */
    public final static int EMPTY_DATA= 1111;

    /**
     * 用户冻结
     */
    public final static int FREEZE_USER= 1112;

    /**
     * 短信发送失败
     */
    public final static int SENT_MSGCODE_FAILE= 1113;

    /**
     * 广告主登录失败
     */
    public final static int ADVERTISERS_LOGIN= 1114;

    /**
     * 着陆平台为空
     */
    public final static int LANDING_PLATFORM_EMPTY= 1115;




    /**
     * 生成验证码失败
     */
    public final static int GENERATE_CODE_FAILE = 10001;

    /**
     * 可提现额度不足
     */
    public final static int WITHDRAW_INSUFFICIENT_BALANCE=10002;

    /**
     * 超出可提现额度
     */
    public final static int WITHDRAW_INSUFFICIENT_BEYOND=10003;

    /**
     * '手机号码或验证码错误'
     */
    public final static int VERIFICATION_CODE_ERROR= 10004;

    /**
     * 绑定微信失败
     */
    public final static int BIND_WECHAT=10005;

    /**
     * 微信提现申请失败
     */
    public final static int WITHDRAW_REQUEST_FAILE= 10006;

    /**
     *实名及手机号码已经存在
     */
    public final static int EXIST_PHONENUM = 10007;

    /**
     * 用户注册失败
     */
    public final static int REGIST_FAILE= 10008;

    /**
     * 已验证
     */
    public final static int VERIFIED = 10009;

    /**
     * openId获取失败
     */
    public final static int GET_OPENID_FAILE = 10010;

    /**
     * 签到失败
     */
    public final static int SIGN_IN_FAILE = 10011;

    /**
     * 今天已经签到
     */
    public final static int HAS_SIGN_IN= 10012;

    /**
     * 暂无更新
     */
    public final static int NO_UPDATE_GARDE= 10013;

    /**
     * 某些手机无法拉起微信客户端
     */
    public final static int OPEN_WECHAT_CLIENt= 10014;

    /**
     * 微信绑定到其他用户
     */
    public final static int WECHAT_BIND_OTHER= 10015;

    /**
     * 暂无位置 请检查位置服务
     */
    public final static int GET_LOCATION= 10016;

    /**
     * 等级不符，请提升等级重新抢单
     */
    public final static int LEVEL_DOES_NOT_MATCH= 20001;

    /**
     * 很遗憾，您已错过机会，请等待下一轮
     */
    public final static int WAIT_THE_NEXT_TASK= 20002;

    /**
     * 任务被抢完，请等待下一轮
     */
    public final static int TASK_ROBBING= 20003;

    /**
     * 单日抢单失败三次以上，当日休息
     */
    public final static int Failur_to_grab_a_single_order= 20004;

    /**
     * 很抱歉，您已加入广告主黑名单，请联系商家
     */
    public final static int ADVERTISERS_BLACK= 20005;

    /**
     * 任务已取消
     */
    public final static int CANCELED_TASK= 20006;

    /**
     * 请完成预约单再抢新的派单
     */
    public final static int ADVANCE_UNFINSH_TASK= 20007;

    /**
     * 此单已被管理员撤回，系统将自动进入下一轮
     */
    public final static int TASK_REVOCATION= 20008;

    /**
     * 很抱歉，其余单子正在被别人抢单，请等待下一轮
     */
    public final static int ADVERTISERS_THE_NEXT_TASK= 20009;
}

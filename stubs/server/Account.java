/* Part of the stand-in for the app's backend server: sign-in, registration, SMS codes, user info, app versions. */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Api.err;

final class Account {

    static void register(Api api) {
        api.on("user/Login/login", Account::login);
        api.on("user/Login/doLoginTask", r -> {
            Store.User u = r.user();
            u.lastLogin = Store.now();
            return null;
        });
        api.on("user/Login/checkPhone", r -> {
            String phone = r.need("phone", "手机号");
            if (r.s.userByPhone(phone) != null) throw err(Api.EXIST_PHONENUM, "手机号已存在");
            return null;
        });
        api.on("user/Login/sendCode", Account::sendCode);
        api.on("user/Login/register", Account::registerUser);
        api.on("user/Login/forgetPwd", r -> {
            String phone = r.need("phone_num", "手机号");
            Store.User u = r.s.userByPhone(phone);
            if (u == null) throw err(Api.USER_DOES_NOT_EXIST, "帐号不存在");
            checkCode(r.s, phone, r.need("code", "验证码"));
            u.pwd = checkPwd(r.str("pwd"));
            // a new password ends every session of the account
            r.s.tokens.values().removeIf(t -> t[0] == u.id);
            return null;
        });
        // WeChat sign-in: the openid the app got from WeChat finds the account it was bound to
        api.on("wchat/wxlogin/getAccount", r -> {
            String openid = r.need("openid", "openid");
            for (Store.User u : r.s.users) if (openid.equals(u.wx_openid)) return newToken(r.s, u);
            throw err(Api.USER_DOES_NOT_EXIST, "帐号不存在,请先绑定账号");
        });
        // binds an existing account (phone + password) to the openid under "key" and signs it in
        api.on("wchat/wxlogin/openWxBind", r -> {
            String openid = r.need("key", "openid");
            Store.User u = checkLogin(r);
            for (Store.User o : r.s.users)
                if (o != u && openid.equals(o.wx_openid)) throw err(Api.BIND_WECHAT, "该微信已绑定其他账号");
            u.wx_openid = openid;
            return newToken(r.s, u);
        });
        api.on("member/Member/getuserInfo", r -> userInfo(r.s, r.user()));
        api.on("ad/general/appVersion", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : r.s.seed.versions) {
                Map<String, Object> m = r.s.linkedMap("id", ((Number) v.get("id")).intValue(),
                        "version_name", v.get("version_name"), "version_code", ((Number) v.get("version_code")).intValue(),
                        "description", v.get("description"), "down_link", v.get("down_link"), "is_enable", "1",
                        "create_time", "", "update_time", "", "ad_img", v.get("ad_img"), "ad_link", v.get("ad_link"),
                        "ad_sec", v.get("ad_sec"), "ad_time_start", "", "ad_time_end", "");
                list.add(m);
            }
            // the app reads element [1]: oldest first, so [1] is the newest of the two seeded versions
            list.sort((a, b) -> Integer.compare((Integer) a.get("version_code"), (Integer) b.get("version_code")));
            return list;
        });
    }

    private static Object login(Api.Req r) throws Api.ApiError {
        return newToken(r.s, checkLogin(r));
    }

    private static Store.User checkLogin(Api.Req r) throws Api.ApiError {
        String phone = r.need("phone_num", "帐号");
        String pwd = r.need("pwd", "密码");
        Store.User u = r.s.userByPhone(phone);
        if (u == null) throw err(Api.USER_DOES_NOT_EXIST, "帐号不存在");
        if (!u.pwd.equals(pwd)) throw err(Api.ACCOUNT_OR_PWD_ERROR, "密码错误");
        return u;
    }

    private static String newToken(Store s, Store.User u) {
        String token = s.randomHex(16);
        s.tokens.put(token, new long[]{u.id, System.currentTimeMillis() + s.settings.token_hours * 3600_000L});
        return token;
    }

    private static Object sendCode(Api.Req r) throws Api.ApiError {
        String phone = r.need("phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw err(Api.PARMS_ERROR, "手机号不合法");
        boolean forReset = r.str("type").equals("1");
        if (forReset && r.s.userByPhone(phone) == null) throw err(Api.USER_DOES_NOT_EXIST, "帐号不存在");
        if (!forReset && r.s.userByPhone(phone) != null) throw err(Api.EXIST_PHONENUM, "手机号已存在");
        issueCode(r.s, phone);
        return null;
    }

    /** Makes a 6-digit code for the phone, valid 10 minutes, once a minute at most; printed instead of sent. */
    static void issueCode(Store s, String phone) throws Api.ApiError {
        String[] old = s.smsCodes.get(phone);
        long nowMs = System.currentTimeMillis();
        if (old != null && nowMs - Long.parseLong(old[2]) < 60_000) throw err(Api.SEND_FREQUENTLY, "发送频繁，请稍后再试");
        String code = s.randomDigits(6);
        s.smsCodes.put(phone, new String[]{code, String.valueOf(nowMs + 600_000), String.valueOf(nowMs)});
        System.out.println("sms code for " + phone + ": " + code);
    }

    static void checkCode(Store s, String phone, String code) throws Api.ApiError {
        String[] c = s.smsCodes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis())
            throw err(Api.VERIFICATION_CODE_ERROR, "手机号码或验证码错误");
        s.smsCodes.remove(phone);
    }

    private static String checkPwd(String pwd) throws Api.ApiError {
        if (pwd.length() < 6 || pwd.length() > 20) throw err(Api.PARMS_ERROR, "密码长度为6-20位");
        return pwd;
    }

    private static Object registerUser(Api.Req r) throws Api.ApiError {
        Store s = r.s;
        String phone = r.need("phone_num", "手机号");
        String wechat = r.need("wechat", "微信号");
        String pwd = checkPwd(r.str("pwd"));
        if (s.userByPhone(phone) != null) throw err(Api.EXIST_PHONENUM, "手机号已存在");
        String invite = r.str("invition_code");
        Store.User inviter = null;
        if (!invite.isEmpty()) {
            inviter = s.userByInvite(invite);
            if (inviter == null) throw err(Api.PARMS_ERROR, "邀请码不存在");
        }
        checkCode(s, phone, r.need("code", "验证码"));
        Store.User u = new Store.User();
        u.id = s.newId();
        u.user_num = String.valueOf(100000 + u.id);
        u.phone = phone;
        u.pwd = pwd;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.head_imgurl = "avatar_default.png";
        u.sex = "";
        u.email = "";
        u.education = "";
        u.industry = "";
        u.wx_num = wechat;
        u.invite_code = s.randomHex(3).toUpperCase();
        u.realname = "";
        u.applause_rate = "5";
        u.address = "";
        u.create_time = Store.now();
        s.users.add(u);
        s.addPoints(u.id, 1, 10, "新用户注册");
        s.addNotice(u.id, 2290, "系统消息", "欢迎加入", "欢迎使用，完成任务即可赚取收益。");
        if (inviter != null) {
            u.inviter = inviter.id;
            double reward = s.settings.invite_reward;
            s.addMoney(inviter.id, 2, reward, "徒弟" + u.nickname + "注册奖励", u.id);
            s.addNotice(inviter.id, 2289, "分成消息", "徒弟注册奖励",
                    "您的徒弟" + u.nickname + "注册成功，奖励" + Store.money(reward) + "元。");
        }
        return null;
    }

    static Map<String, Object> userInfo(Store s, Store.User u) {
        return s.linkedMap("invition_code", u.invite_code, "invition_code_url", qrUrl(s, u),
                "head_domain", s.settings.img_domain, "nickname", u.nickname, "wx_num", u.wx_num, "head_imgurl", u.head_imgurl,
                "user_num", u.user_num, "level_num", u.level_num, "country", u.location == 0 ? "" : u.address,
                "province", "", "city", "", "address", u.address, "head_img_from", "1", "pid", String.valueOf(u.inviter),
                "category_id", "", "is_recommend", u.is_recommend, "is_realname_approve", String.valueOf(u.is_realname_approve),
                "sex", u.sex, "phone_num", u.phone, "status", "1", "status_name", "正常", "user_type", String.valueOf(u.user_type),
                "realname", u.realname, "is_improve_info", u.email.isEmpty() || u.education.isEmpty() ? "0" : "1",
                "birthday", "", "industry", u.industry, "agent_id", "", "email", u.email, "education", u.education,
                "agent_saleman_id", "");
    }

    static String qrUrl(Store s, Store.User u) {
        return s.settings.img_domain + "qrcode/" + u.invite_code.toLowerCase() + ".png";
    }
}

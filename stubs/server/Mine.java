/* Part of the stand-in for the app's backend server: profile, settings, money, withdrawal, membership, coupons, team. */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Api.err;

final class Mine {

    static void register(Api api) {
        api.on("member/Member/userMoney", r -> moneyInfo(r.s, r.user()));
        api.on("member/member/userMoneyinfo", r -> moneyInfo(r.s, r.user()));
        api.on("member/set/getEdu", r -> r.s.seed.education);
        api.on("member/set/getProfession", r -> r.s.seed.profession);
        api.on("member/index/setInfo", Mine::setInfo);
        api.on("member/Index/realName", r -> {
            Store.User u = r.user();
            if (u.is_realname_approve == 1) throw err(Api.VERIFIED, "已认证过了");
            if (u.is_realname_approve == 2) throw err(Api.REPEAT_CLICK, "系统审核中...");
            String name = r.need("realname", "姓名");
            String card = r.need("card_id", "身份证号");
            if (!card.matches("\\d{17}[\\dXx]")) throw err(Api.PARMS_ERROR, "身份证号不合法");
            checkImages(r, u, "card_img");
            u.realname = name;
            u.is_realname_approve = 2;
            return null;
        });
        api.on("member/Index/realNum", r -> {
            Store.User u = r.user();
            if (u.is_wx_auth == 2) throw err(Api.REPEAT_CLICK, "系统审核中...");
            String wechat = r.need("wechat", "微信号");
            int friends = r.num("wx_friend_num", -1);
            if (friends < 0) throw err(Api.PARMS_ERROR, "好友数不合法");
            checkImages(r, u, "wx_friend_img");
            u.wx_num = wechat;
            u.wx_friend_num = friends;
            u.is_wx_auth = 2;
            return null;
        });
        api.on("member/index/getSet", r -> {
            Store.User u = r.user();
            return r.s.linkedMap("phone_num", u.phone, "is_wx_auth", u.is_wx_auth,
                    "is_realname_approve", u.is_realname_approve, "is_wxpay_bind", u.wxpay_openid == null ? 0 : 1);
        });
        // the payout WeChat account: the openid the app got from WeChat is kept, and dropped again on unbinding
        api.on("member/index/wechatPaySet", r -> {
            Store.User u = r.user();
            u.wxpay_openid = r.need("openid", "openid");
            return null;
        });
        api.on("member/index/wechatCancel", r -> {
            Store.User u = r.user();
            if (u.wxpay_openid == null) throw err(Api.BIND_WECHAT, "尚未绑定收付款微信");
            u.wxpay_openid = null;
            return null;
        });
        api.on("member/set/about", r -> {
            Map<String, Object> a = r.s.seed.about;
            return r.s.linkedMap("id", ((Number) a.get("id")).intValue(), "logo", a.get("logo"), "content", a.get("content"));
        });
        api.on("member/index/commissionRecord", r -> {
            Store.User u = r.user();
            List<Store.MoneyRecord> mine = records(r.s, u);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.MoneyRecord m : Api.page(mine, r.num("page", 1), r.num("length", 20)))
                l.add(r.s.linkedMap("trad_type", m.trad_type, "trad_type_name", Store.MONEY_TYPE_NAMES[m.trad_type],
                        "trad_number", m.trad_number, "create_time", Home.date(m.time),
                        "trad_price", (m.price >= 0 ? "+" : "") + Store.money(m.price), "remark", m.remark));
            return l;
        });
        api.on("member/index/withdrawRecord", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = r.s.withdrawals.size() - 1; i >= 0; i--) {
                Store.Withdrawal w = r.s.withdrawals.get(i);
                if (w.user_id == u.id)
                    l.add(r.s.linkedMap("withdraw_type_name", "微信提现", "apply_status", w.status,
                            "withdraw_price", Store.money(w.price), "apply_time", Home.date(w.time)));
            }
            return l;
        });
        api.on("member/index/withdrawInfo", r -> {
            Store.User u = r.user();
            Store.Settings st = r.s.settings;
            return Api.ok(r.s.linkedMap("phone_num", u.phone, "usable_money", Store.money(r.s.balance(u.id))),
                    r.s.linkedMap("min_money", st.min_money, "max_money", st.max_money, "withdraw_charge", st.withdraw_charge,
                            "withdraw_limit", st.withdraw_limit));
        });
        api.on("member/Member/getVerify", r -> {
            Store.User u = r.user();
            u.captcha = r.s.randomDigits(4);
            System.out.println("captcha for user " + u.phone + ": " + u.captcha);
            return AppServer.captchaPng(u.captcha);
        });
        api.on("member/index/sendWithdrawCode", r -> {
            Store.User u = r.user();
            String code = r.need("code", "图形验证码");
            if (u.captcha == null || !u.captcha.equals(code)) throw err(Api.VERIFICATION_CODE_ERROR, "图形验证码错误");
            if (!r.str("phone").equals(u.phone)) throw err(Api.VERIFICATION_CODE_ERROR, "手机号码错误");
            Account.issueCode(r.s, u.phone);
            u.captcha = null;
            return null;
        });
        api.on("member/index/userWithdraw", Mine::withdraw);
        api.on("member/index/rankDetail", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> k : r.s.seed.ranks)
                l.add(r.s.linkedMap("l_name", k.get("l_name"), "id", ((Number) k.get("id")).intValue(), "remark", k.get("remark")));
            return Api.ok(l, r.s.linkedMap("head_imgurl", u.head_imgurl, "level_name", Store.levelName(u.level_num),
                    "wx_openid", "", "head_img_from", "1", "head_domain", r.s.settings.img_domain, "wx_auth", u.is_wx_auth,
                    "level_num", u.level_num));
        });
        api.on("member/index/rankRecharge", r -> {
            Store.User u = r.user();
            Map<String, Object> k = rank(r);
            return r.s.linkedMap("l_name", k.get("l_name"), "all_coupon", usableCoupons(r.s, u, 2313).size(),
                    "recharge_limit", ((Number) k.get("recharge_limit")).intValue(), "id", ((Number) k.get("id")).intValue());
        });
        api.on("member/Member/userPromotion", r -> {
            Store.User u = r.user();
            return r.s.linkedMap("advertiser_price", r.s.settings.advertiser_price,
                    "all_coupon", usableCoupons(r.s, u, 2312).size());
        });
        // pay_type 2 pays from the balance here; pay_type 3 hands an order to WeChat Pay, which never confirms
        // it here (no WeChat app or payment service is reachable): that order stays unpaid
        api.on("member/Wechatpay/rankPay", r -> {
            Store.User u = r.user();
            Map<String, Object> k = rank(r);
            int level = ((Number) k.get("id")).intValue();
            if (RANK_ORDER.indexOf(level) <= RANK_ORDER.indexOf(u.level_num)) throw err(Api.REPEAT_CLICK, "您已是该等级或更高等级");
            Store.UserCoupon uc = checkPayCoupon(r, u, 2313);
            double price = ((Number) k.get("recharge_limit")).doubleValue();
            Map<String, Object> order = pay(r, u, uc, price, "会员升级: " + k.get("l_name"));
            if (order == null) return wechatOrder(r.s);
            u.level_num = level;
            return order;
        });
        api.on("member/Wechatpay/adAccountPay", r -> {
            Store.User u = r.user();
            if (u.is_realname_approve != 1) throw err(Api.PARMS_ERROR, "亲，需要先实名认证");
            if (u.is_ad_approve != 0) throw err(Api.REPEAT_CLICK, "已开户");
            Store.UserCoupon uc = checkPayCoupon(r, u, 2312);
            Map<String, Object> order = pay(r, u, uc, r.s.settings.advertiser_price, "广告主开户");
            if (order == null) return wechatOrder(r.s);
            u.is_ad_approve = 1;
            return order;
        });
        api.on("member/index/beingAd", r -> {
            Store.User u = r.user();
            return r.s.linkedMap("is_realname_approve", u.is_realname_approve, "is_ad_approve", u.is_ad_approve);
        });
        api.on("member/index/myCoupons", Mine::myCoupons);
        api.on("member/member/getCoupon", r -> {
            Store.User u = r.user();
            String code = r.need("coupon_code", "兑换码");
            Store.Coupon c = null;
            for (Store.Coupon x : r.s.coupons) if (x.exchange.equalsIgnoreCase(code)) c = x;
            if (c == null) throw err(Api.PARMS_ERROR, "兑换码不存在");
            for (Store.UserCoupon uc : r.s.userCoupons)
                if (uc.user_id == u.id && uc.coupon_id == c.id) throw err(Api.REPEAT_CLICK, "您已领取过该优惠券");
            Store.UserCoupon uc = new Store.UserCoupon();
            uc.user_id = u.id;
            uc.coupon_id = c.id;
            uc.time = Store.now();
            r.s.userCoupons.add(uc);
            return null;
        });
        api.on("member/member/couponInfo", r -> {
            Store.User u = r.user();
            Store.UserCoupon uc = userCoupon(r.s, u, r.need("coupon_code", "优惠券"));
            if (uc == null) throw err(Api.EMPTY_DATA, "优惠券不存在");
            Store.Coupon c = r.s.coupon(uc.coupon_id);
            Map<String, Object> m = couponRow(r.s, uc, "");
            m.remove("id");
            m.remove("is_choice");
            m.put("rule_detail", c.rule_detail);
            m.put("qrcode_url", Account.qrUrl(r.s, u));
            m.put("share_img_url", r.s.settings.img_domain);
            m.put("img_from", 1);
            m.put("share_img", "coupon_share.png");
            m.put("share_content", c.name + "，" + c.rule_detail);
            return m;
        });
        api.on("member/Member/inviteQrcode", r -> {
            Store.User u = r.user();
            double reward = 0;
            for (Store.MoneyRecord m : r.s.money) if (m.user_id == u.id && m.trad_type == 2) reward += m.price;
            return r.s.linkedMap("invition_code", u.invite_code, "invition_code_url", Account.qrUrl(r.s, u),
                    "head_domain", r.s.settings.img_domain, "nickname", u.nickname, "address", u.address,
                    "level_name", Store.levelName(u.level_num), "level_num", String.valueOf(u.level_num),
                    "reward", Store.money(reward), "country", "", "province", "", "city", "", "head_img_from", "1",
                    "head_imgurl", u.head_imgurl);
        });
        api.on("member/index/inviteUser", r -> {
            Store.User me = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.User u : Api.page(r.s.apprentices(me.id), r.num("page", 1), r.num("length", 20)))
                l.add(r.s.linkedMap("id", String.valueOf(u.id), "head_imgurl", r.s.settings.img_domain + u.head_imgurl,
                        "nickname", u.nickname, "inviter_uid", String.valueOf(me.id), "invitee_uid", String.valueOf(u.id),
                        "pinviter_uid", String.valueOf(me.inviter), "user_num", u.user_num,
                        "wx_friend_num", String.valueOf(u.wx_friend_num), "invit_time", Home.date(u.create_time),
                        "wx_num", u.wx_num, "ad_price", "0.00", "level_num", u.level_num, "create_time", u.create_time));
            return l;
        });
        api.on("member/index/inviterContribution", r -> {
            Store.User me = r.user();
            List<Store.MoneyRecord> from = new ArrayList<>();
            for (Store.MoneyRecord m : records(r.s, me)) if (m.trad_type == 2 && m.from_user != 0) from.add(m);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.MoneyRecord m : Api.page(from, r.num("page", 1), r.num("length", 10))) {
                Store.User a = r.s.userById(m.from_user);
                l.add(r.s.linkedMap("id", m.id, "inviter_uid", me.id, "nickname", a == null ? "" : a.nickname,
                        "head_domain", r.s.settings.img_domain, "head_imgurl", a == null ? "" : r.s.settings.img_domain + a.head_imgurl,
                        "user_id", m.from_user, "type", m.trad_type, "is_second", 0, "money", m.price, "create_time", m.time,
                        "remark", m.remark, "point", 0));
            }
            return l;
        });
        api.on("member/index/complainList", r -> {
            Store.User u = r.user();
            String status = r.str("status");
            List<Store.Complain> mine = new ArrayList<>();
            for (int i = r.s.complains.size() - 1; i >= 0; i--) {
                Store.Complain c = r.s.complains.get(i);
                if (c.user_id != u.id) continue;
                if (!status.isEmpty() && !status.equals("3") && !status.equals(String.valueOf(c.status))) continue;
                mine.add(c);
            }
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Complain c : Api.page(mine, r.num("page", 1), r.num("length", 10)))
                l.add(r.s.linkedMap("id", c.id, "complain_text", c.reason, "complain_status", c.status, "create_time", c.time));
            return l;
        });
        api.on("member/index/complainDetail", r -> {
            Store.User u = r.user();
            int id = r.num("complain_id", 0);
            for (Store.Complain c : r.s.complains) {
                if (c.id != id || c.user_id != u.id) continue;
                Store.UserTask ut = null;
                for (Store.UserTask x : r.s.userTasks) if (x.id == c.user_task_id) ut = x;
                Store.Task t = ut == null ? null : r.s.task(ut.task_id);
                return r.s.linkedMap("task_id", t == null ? 0 : t.id, "task_name", t == null ? "" : t.task_title,
                        "ad_nickname", t == null ? "" : r.s.userById(t.owner).nickname, "complain_reason", c.reason,
                        "complain_status", c.status, "submit_task_time", ut == null ? 0 : ut.submit_time,
                        "rob_time", ut == null ? 0 : ut.rob_time, "complain_time", c.time,
                        "reject_time", ut == null ? 0 : ut.reject_time, "reject_reason", ut == null ? "" : ut.reason);
            }
            throw err(Api.EMPTY_DATA, "申诉不存在");
        });
    }

    private static List<Store.MoneyRecord> records(Store s, Store.User u) {
        List<Store.MoneyRecord> l = new ArrayList<>();
        for (Store.MoneyRecord m : s.money) if (m.user_id == u.id) l.add(m);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    /** Every amount is summed from the user's money records. */
    private static Map<String, Object> moneyInfo(Store s, Store.User u) {
        double income = 0, frozen = 0, thisMonth = 0, lastMonth = 0;
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        String now = month.format(new Date());
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.MONTH, -1);
        String prev = month.format(cal.getTime());
        for (Store.MoneyRecord m : s.money) {
            if (m.user_id != u.id) continue;
            if (m.price > 0) income += m.price;
            if (m.trad_type == 2) {
                String mm = month.format(new Date(m.time * 1000));
                if (mm.equals(now)) thisMonth += m.price;
                if (mm.equals(prev)) lastMonth += m.price;
            }
        }
        for (Store.Withdrawal w : s.withdrawals) if (w.user_id == u.id && w.status.equals("审核中")) frozen += w.price;
        return s.linkedMap("total_money", Store.money(income), "user_recharge", Store.money(s.sumMoney(u.id, 5)),
                "consume", Store.money(-s.sumMoney(u.id, 6)), "earnings", Store.money(s.sumMoney(u.id, 1, 2)),
                "commission", Store.money(s.sumMoney(u.id, 2)), "usable_money", Store.money(s.balance(u.id)),
                "freeze_money", Store.money(frozen), "thismonth_commission", Store.money(thisMonth),
                "lastmonth_commission", Store.money(lastMonth), "finish_task_money", Store.money(s.sumMoney(u.id, 1)),
                "recharge_money", Store.money(s.sumMoney(u.id, 5)), "thaw_money", "0.00",
                "withdraw_money", Store.money(-s.sumMoney(u.id, 3)), "deduct_money", Store.money(-s.sumMoney(u.id, 4)));
    }

    private static void checkImages(Api.Req r, Store.User u, String key) throws Api.ApiError {
        List<String> imgs = r.list(key);
        if (imgs.isEmpty()) throw err(Api.PARMS_ERROR, "请上传图片");
        for (String k : imgs) {
            Store.Upload up = r.s.uploads.get(k.toLowerCase());
            if (up == null || up.user_id != u.id) throw err(Api.PARMS_ERROR, "图片不存在，请重新上传");
        }
    }

    private static Object setInfo(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        String nick = r.need("nickname", "昵称");
        if (nick.length() > 12) throw err(Api.PARMS_ERROR, "昵称最多12个字");
        String sex = r.str("sex");
        if (!sex.isEmpty() && !sex.equals("0") && !sex.equals("1")) throw err(Api.PARMS_ERROR, "性别不合法");
        String email = r.str("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(Api.PARMS_ERROR, "邮箱不合法");
        String edu = r.str("education"), ind = r.str("industry");
        if (!edu.isEmpty() && !inList(r.s.seed.education, edu)) throw err(Api.PARMS_ERROR, "学历不合法");
        if (!ind.isEmpty() && !inList(r.s.seed.profession, ind)) throw err(Api.PARMS_ERROR, "行业不合法");
        String head = r.str("head_imgurl");
        if (head.startsWith("uploads/")) {
            Store.Upload up = r.s.uploads.get(head.toLowerCase());
            if (up == null || up.user_id != u.id) throw err(Api.PARMS_ERROR, "头像不存在，请重新上传");
        }
        u.nickname = nick;
        if (!sex.isEmpty()) u.sex = sex;
        if (!email.isEmpty()) u.email = email;
        if (!edu.isEmpty()) u.education = edu;
        if (!ind.isEmpty()) u.industry = ind;
        if (!head.isEmpty()) u.head_imgurl = head;
        return null;
    }

    private static boolean inList(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) if (id.equals(String.valueOf(((Number) m.get("id")).intValue()))) return true;
        return false;
    }

    private static Object withdraw(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        Store s = r.s;
        if (u.is_realname_approve == 0) throw err(Api.PARMS_ERROR, "请先实名认证!");
        if (u.is_realname_approve == 2) throw err(Api.PARMS_ERROR, "实名认证审核中，请稍后再提现");
        double amount;
        try {
            amount = Store.round2(Double.parseDouble(r.need("money", "提现金额")));
        } catch (NumberFormatException e) {
            throw err(Api.PARMS_ERROR, "提现金额不合法");
        }
        if (amount < s.settings.min_money) throw err(Api.PARMS_ERROR, "最低提现" + Store.money(s.settings.min_money) + "元");
        if (amount > s.settings.max_money) throw err(Api.WITHDRAW_INSUFFICIENT_BEYOND, "超出可提现额度");
        double fee = Store.round2(amount * s.settings.withdraw_charge / 100);
        if (amount + fee > s.balance(u.id)) throw err(Api.WITHDRAW_INSUFFICIENT_BALANCE, "可提现额度不足");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int count = 0;
        for (Store.Withdrawal w : s.withdrawals)
            if (w.user_id == u.id && new SimpleDateFormat("yyyy-MM-dd").format(new Date(w.time * 1000)).equals(today)) count++;
        if (count >= s.settings.withdraw_limit) throw err(Api.WITHDRAW_INSUFFICIENT_BEYOND, "今日提现次数已用完");
        if (!r.str("phone").isEmpty() && !r.str("phone").equals(u.phone)) throw err(Api.VERIFICATION_CODE_ERROR, "手机号码错误");
        Account.checkCode(s, u.phone, r.need("code", "验证码"));
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = s.newId();
        w.user_id = u.id;
        w.price = amount;
        w.fee = fee;
        w.time = Store.now();
        s.withdrawals.add(w);
        s.addMoney(u.id, 3, -amount, "提现到微信", 0);
        if (fee > 0) s.addMoney(u.id, 4, -fee, "提现手续费", 0);
        s.addNotice(u.id, 2288, "提现消息", "提现申请已提交", "您申请提现" + Store.money(amount) + "元，手续费"
                + Store.money(fee) + "元，等待系统审核。");
        return null;
    }

    private static Map<String, Object> rank(Api.Req r) throws Api.ApiError {
        String id = r.need("level_id", "会员等级");
        for (Map<String, Object> k : r.s.seed.ranks)
            if (id.equals(String.valueOf(((Number) k.get("id")).intValue()))) return k;
        throw err(Api.PARMS_ERROR, "会员等级不存在");
    }

    private static Store.UserCoupon checkPayCoupon(Api.Req r, Store.User u, int useType) throws Api.ApiError {
        String code = r.str("coupon_code");
        if (code.isEmpty()) return null;
        Store.UserCoupon uc = userCoupon(r.s, u, code);
        if (uc == null || uc.status != 0 || r.s.coupon(uc.coupon_id).use_type != useType || expired(r.s, uc))
            throw err(Api.PARMS_ERROR, "优惠券不可用");
        return uc;
    }

    /** Membership tiers from lowest to highest (0 = none). */
    private static final List<Integer> RANK_ORDER = java.util.Arrays.asList(0, 2008, 1, 2, 1006);

    /**
     * pay_type 2 takes the price less the coupon from the balance, uses the coupon and returns the order it recorded;
     * pay_type 3 leaves everything as it is (returns null: the caller answers with a WeChat Pay order).
     */
    private static Map<String, Object> pay(Api.Req r, Store.User u, Store.UserCoupon uc, double price, String remark) throws Api.ApiError {
        String type = r.str("pay_type");
        if (type.equals("3")) return null;
        if (!type.equals("2")) throw err(Api.PARMS_ERROR, "支付方式不合法");
        double due = Store.round2(Math.max(0, price - (uc == null ? 0 : r.s.coupon(uc.coupon_id).price)));
        if (due > r.s.balance(u.id)) throw err(Api.INSUFFICIENT_BALANCE, "余额不足");
        if (due > 0) r.s.addMoney(u.id, 6, -due, remark, 0);
        if (uc != null) uc.status = 1;
        return r.s.linkedMap("order_sn", "P" + r.s.newId(), "pay_money", due, "balance", r.s.balance(u.id));
    }

    /** The fields the app hands to the WeChat SDK for an order WeChat Pay would have to confirm; it never does here. */
    private static Map<String, Object> wechatOrder(Store s) {
        return s.linkedMap("appid", "YOUR_WECHAT_APP_ID", "partnerid", "0000000000", "prepayid", "wx" + s.randomHex(12),
                "noncestr", s.randomHex(8), "timestamp", String.valueOf(Store.now()), "package", "Sign=WXPay",
                "sign", s.randomHex(16));
    }

    private static Store.UserCoupon userCoupon(Store s, Store.User u, String code) {
        for (Store.UserCoupon uc : s.userCoupons)
            if (uc.user_id == u.id && s.coupon(uc.coupon_id).exchange.equalsIgnoreCase(code)) return uc;
        return null;
    }

    private static boolean expired(Store s, Store.UserCoupon uc) {
        return uc.time + s.coupon(uc.coupon_id).valid_days * 86400L < Store.now();
    }

    private static List<Store.UserCoupon> usableCoupons(Store s, Store.User u, int useType) {
        List<Store.UserCoupon> l = new ArrayList<>();
        for (Store.UserCoupon uc : s.userCoupons)
            if (uc.user_id == u.id && uc.status == 0 && !expired(s, uc) && s.coupon(uc.coupon_id).use_type == useType) l.add(uc);
        return l;
    }

    private static Map<String, Object> couponRow(Store s, Store.UserCoupon uc, String chosen) {
        Store.Coupon c = s.coupon(uc.coupon_id);
        boolean exp = expired(s, uc);
        return s.linkedMap("id", c.id, "is_choice", c.exchange.equalsIgnoreCase(chosen) ? 1 : 0, "name", c.name,
                "use_type", c.use_type, "use_type_name", c.use_type_name, "price", c.price, "start_time", uc.time,
                "end_time", uc.time + c.valid_days * 86400L, "status_name", uc.status != 0 ? "已使用" : exp ? "已过期" : "未使用",
                "status", uc.status, "is_expire", exp ? 1 : 0, "coupon_code", c.exchange);
    }

    private static Object myCoupons(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        String useType = r.str("use_type");
        List<Store.UserCoupon> mine = new ArrayList<>();
        for (int i = r.s.userCoupons.size() - 1; i >= 0; i--) {
            Store.UserCoupon uc = r.s.userCoupons.get(i);
            if (uc.user_id != u.id || uc.status != 0) continue;
            if (!useType.isEmpty() && !useType.equals("1") && !useType.equals(String.valueOf(r.s.coupon(uc.coupon_id).use_type)))
                continue;
            mine.add(uc);
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.UserCoupon uc : Api.page(mine, r.num("page", 1), r.num("length", 20)))
            l.add(couponRow(r.s, uc, r.str("coupon_code")));
        return l;
    }
}

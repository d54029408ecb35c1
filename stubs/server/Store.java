/* Part of the stand-in for the app's backend server: the in-memory state, seeded from /server/seed.json. */
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Everything the server knows; all access happens under the server's single lock. */
public class Store {

    public static class Settings {
        String img_domain;
        int token_hours, grab_cooldown, withdraw_limit, advertiser_price;
        double invite_reward, min_money, max_money, withdraw_charge, statistic_money_base;
    }

    public static class User {
        int id, level_num, user_type, inviter, wx_friend_num, is_realname_approve, is_wx_auth, is_ad_approve, is_recommend, days_ago;
        String user_num, phone, pwd, nickname, head_imgurl, sex, email, education, industry, wx_num, invite_code, realname,
                applause_rate, address;
        List<Integer> follows = new ArrayList<>();
        long create_time;
        // runtime state
        String signDay;
        int streak;
        int location;
        String captcha;
        String uploadToken;
        long lastGrab;
        long lastLogin;
        String wx_openid;
        String wxpay_openid;
    }

    public static class MoneyRecord {
        int id, user_id, trad_type, from_user, days_ago;
        double price;
        String remark, trad_number;
        long time;
    }

    public static class PointRecord {
        int id, user_id, type, num, days_ago;
        String remark;
        long time;
    }

    public static class Task {
        int id, owner, type, task_type, task_num, remain_num, expire_days, submit_wait, limit_seconds, is_additional_content;
        String task_type_name, task_title, task_description, content, comment, task_price, share_length, share_type, task_link, video_url;
        List<String> tag = new ArrayList<>(), grade = new ArrayList<>(), task_img = new ArrayList<>(), local_title_img = new ArrayList<>();
        long expiration_time, create_time;
    }

    public static class UserTask {
        int id, user_id, task_id, state, days_ago;
        List<String> authen_img = new ArrayList<>();
        String additional_content = "", reason = "";
        long rob_time, submit_time, reject_time;
        int complain_id;   // 0 = not appealed
    }

    public static class Complain {
        int id, user_id, user_task_id, status;
        String reason, reject_reason = "";
        long time;
    }

    public static class News {
        int id, n_type, days_ago, like, read;
        String title, summary, news_img, n_content;
        long time;
        int share_times;
        Set<Integer> likers = new LinkedHashSet<>();
        List<Map<String, Object>> comments = new ArrayList<>();
    }

    public static class Bulletin {
        int id, days_ago;
        String title, content;
        long time;
    }

    public static class Coupon {
        int id, use_type, valid_days;
        String name, use_type_name, exchange, rule_detail;
        double price;
    }

    public static class UserCoupon {
        int user_id, coupon_id, days_ago, status;
        long time;
    }

    public static class Notice {
        int id, user_id, type, is_read, days_ago;
        String type_name, title, a_content;
        long time;
    }

    public static class Withdrawal {
        int id, user_id;
        double price, fee;
        long time;
        String status = "审核中";
    }

    public static class ChatMsg {
        int id, user_id;
        String question, answer = "";
        long question_time, answer_time;
        List<Map<String, Object>> matches = new ArrayList<>();
    }

    public static class Upload {
        byte[] bytes;
        String contentType;
        int user_id;
    }

    /** The seed file's shape. */
    static class Seed {
        Settings settings;
        List<User> users;
        List<MoneyRecord> money_records;
        List<PointRecord> point_records;
        List<Task> tasks;
        List<UserTask> user_tasks;
        List<Map<String, Object>> tags, banners, faq, ranks, versions, education, profession;
        List<News> news;
        List<Integer> news_banner;
        List<Bulletin> bulletins;
        List<Coupon> coupons;
        List<UserCoupon> user_coupons;
        List<Notice> notices;
        Map<String, Object> about;
    }

    final Seed seed;
    final Settings settings;
    final List<User> users;
    final List<MoneyRecord> money = new ArrayList<>();
    final List<PointRecord> points = new ArrayList<>();
    final List<Task> tasks;
    final List<UserTask> userTasks = new ArrayList<>();
    final List<Complain> complains = new ArrayList<>();
    final List<News> news;
    final List<Bulletin> bulletins;
    final List<Coupon> coupons;
    final List<UserCoupon> userCoupons;
    final List<Notice> notices;
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<ChatMsg> chats = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** token -> {user id, expiry in ms}. */
    final Map<String, long[]> tokens = new HashMap<>();
    /** phone -> {code, expiry ms as string, sent ms as string}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Random random = new SecureRandom();
    private int nextId = 10000;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /server/seed.json from the class path", e);
        }
        settings = seed.settings;
        long now = now();
        users = seed.users;
        for (User u : users) u.create_time = now - u.days_ago * 86400L;
        for (MoneyRecord m : seed.money_records) addMoney(m.user_id, m.trad_type, m.price, m.remark, m.from_user).time = now - m.days_ago * 86400L;
        for (PointRecord p : seed.point_records) addPoints(p.user_id, p.type, p.num, p.remark).time = now - p.days_ago * 86400L;
        tasks = seed.tasks;
        for (Task t : tasks) {
            t.create_time = now - 86400L;
            t.expiration_time = now + t.expire_days * 86400L;
        }
        for (UserTask ut : seed.user_tasks) {
            ut.id = newId();
            ut.rob_time = now - ut.days_ago * 86400L;
            ut.submit_time = ut.rob_time + 600;
            if (ut.state == 1118 || ut.state == 1023) ut.reject_time = ut.submit_time + 3600;
            userTasks.add(ut);
        }
        news = seed.news;
        for (News n : news) n.time = now - n.days_ago * 86400L;
        bulletins = seed.bulletins;
        for (Bulletin b : bulletins) b.time = now - b.days_ago * 86400L;
        coupons = seed.coupons;
        userCoupons = seed.user_coupons;
        for (UserCoupon c : userCoupons) c.time = now - c.days_ago * 86400L;
        notices = seed.notices;
        for (Notice n : notices) {
            n.id = newId();
            n.time = now - n.days_ago * 86400L;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int newId() {
        return ++nextId;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- look-ups ----

    User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    User userByInvite(String code) {
        for (User u : users) if (u.invite_code.equalsIgnoreCase(code)) return u;
        return null;
    }

    Task task(int id) {
        for (Task t : tasks) if (t.id == id) return t;
        return null;
    }

    UserTask userTask(int userId, int taskId) {
        for (UserTask ut : userTasks) if (ut.user_id == userId && ut.task_id == taskId) return ut;
        return null;
    }

    News newsById(int id) {
        for (News n : news) if (n.id == id) return n;
        return null;
    }

    Coupon coupon(int id) {
        for (Coupon c : coupons) if (c.id == id) return c;
        return null;
    }

    // ---- records ----

    MoneyRecord addMoney(int userId, int type, double price, String remark, int fromUser) {
        MoneyRecord m = new MoneyRecord();
        m.id = newId();
        m.user_id = userId;
        m.trad_type = type;
        m.price = price;
        m.remark = remark;
        m.from_user = fromUser;
        m.time = now();
        m.trad_number = "T" + m.id + randomDigits(6);
        money.add(m);
        return m;
    }

    PointRecord addPoints(int userId, int type, int num, String remark) {
        PointRecord p = new PointRecord();
        p.id = newId();
        p.user_id = userId;
        p.type = type;
        p.num = num;
        p.remark = remark;
        p.time = now();
        points.add(p);
        return p;
    }

    Notice addNotice(int userId, int type, String typeName, String title, String content) {
        Notice n = new Notice();
        n.id = newId();
        n.user_id = userId;
        n.type = type;
        n.type_name = typeName;
        n.title = title;
        n.a_content = content;
        n.time = now();
        notices.add(n);
        return n;
    }

    /** Balance = the sum of the user's money records. */
    double balance(int userId) {
        double s = 0;
        for (MoneyRecord m : money) if (m.user_id == userId) s += m.price;
        return round2(s);
    }

    double sumMoney(int userId, int... types) {
        double s = 0;
        for (MoneyRecord m : money) {
            if (m.user_id != userId) continue;
            for (int t : types) if (m.trad_type == t) s += m.price;
        }
        return round2(s);
    }

    int pointTotal(int userId) {
        int s = 0;
        for (PointRecord p : points) if (p.user_id == userId) s += p.num;
        return s;
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return String.format("%.2f", d == 0 ? 0.0 : d);
    }

    static final String[] MONEY_TYPE_NAMES = {"", "任务收益", "推广佣金", "提现", "提现手续费", "充值", "消费"};

    static String levelName(int level) {
        switch (level) {
            case 2008: return "青铜会员";
            case 1: return "白银会员";
            case 2: return "黄金会员";
            case 1006: return "钻石会员";
            default: return "游客";
        }
    }

    List<User> apprentices(int userId) {
        List<User> l = new ArrayList<>();
        for (User u : users) if (u.inviter == userId) l.add(u);
        return l;
    }

    /** A user's task state as the screens see it; an overdue task in progress becomes 2293 when read. */
    int stateOf(User u, Task t) {
        UserTask ut = u == null ? null : userTask(u.id, t.id);
        if (ut == null) return t.remain_num <= 0 ? 1073 : 0;
        if (ut.state == 1116 && ut.rob_time + t.limit_seconds < now()) ut.state = 2293;
        return ut.state;
    }

    Map<String, Object> linkedMap(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}

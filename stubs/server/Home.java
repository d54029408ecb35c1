/* Part of the stand-in for the app's backend server: home page, news, bulletins, sign-in, points, member ranking. */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Api.err;

final class Home {

    static void register(Api api) {
        api.on("index/home/index", r -> r.s.seed.banners);
        api.on("index/news/annount", r -> {
            r.optUser();
            List<Map<String, Object>> l = new ArrayList<>();
            List<Store.Bulletin> sorted = new ArrayList<>(r.s.bulletins);
            sorted.sort((a, b) -> Long.compare(b.time, a.time));
            for (Store.Bulletin b : sorted) l.add(r.s.linkedMap("id", b.id, "title", b.title));
            return l;
        });
        api.on("index/news/annountInfo", r -> {
            r.optUser();
            int id = r.num("id", 0);
            for (Store.Bulletin b : r.s.bulletins)
                if (b.id == id) return r.s.linkedMap("content", b.content, "create_time", date(b.time), "title", b.title);
            throw err(Api.EMPTY_DATA, "公告不存在");
        });
        api.on("member/set/getTotal", r -> {
            r.optUser();
            double paid = r.s.settings.statistic_money_base;
            for (Store.MoneyRecord m : r.s.money) if (m.trad_type == 1 || m.trad_type == 2) paid += m.price;
            return r.s.linkedMap("money", Store.money(paid), "task", String.valueOf(r.s.tasks.size()),
                    "user", String.valueOf(r.s.users.size()));
        });
        api.on("index/index/uploadToken", r -> {
            Store.User u = r.optUser();
            if (u == null) return "up-guest-" + r.s.randomHex(12);   // a guest may look, not upload
            if (u.uploadToken == null) u.uploadToken = "up-" + r.s.randomHex(12);
            return u.uploadToken;
        });
        api.on("index/news/news", r -> {
            r.optUser();
            int type = r.num("type", 23);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.News n : sortedNews(r.s)) if (n.n_type == type && l.size() < 4) l.add(newsRow(r.s, n));
            return l;
        });
        api.on("index/news/newsList", r -> {
            r.optUser();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.News n : Api.page(sortedNews(r.s), r.num("page", 1), r.num("limit", 20))) l.add(newsRow(r.s, n));
            return l;
        });
        api.on("index/news/bannerList", r -> {
            r.optUser();
            List<Map<String, Object>> l = new ArrayList<>();
            for (int id : r.s.seed.news_banner) {
                Store.News n = r.s.newsById(id);
                if (n != null) l.add(r.s.linkedMap("id", n.id, "news_img", img(r.s, n.news_img)));
            }
            return l;
        });
        api.on("index/news/newsInfo", Home::newsInfo);
        api.on("index/news/newsLike", r -> {
            Store.User u = r.user();
            Store.News n = news(r, "aid");
            if (r.str("act").equals("add")) n.likers.add(u.id);
            else n.likers.remove(u.id);
            return n.like + n.likers.size();
        });
        api.on("index/news/comment", r -> {
            Store.User u = r.user();
            Store.News n = news(r, "aid");
            String content = r.need("content", "评论内容");
            if (content.length() > 200) throw err(Api.PARMS_ERROR, "评论内容过长");
            n.comments.add(r.s.linkedMap("head_imgurl", r.s.settings.img_domain + u.head_imgurl, "head_img_from", 1,
                    "leave_message", content));
            return n.comments.size();
        });
        api.on("member/index/pointSignin", Home::signInfo);
        api.on("member/index/addPoint", Home::signIn);
        api.on("member/member/shareInc", r -> {
            r.user();
            Store.News n = news(r, "news_id");
            n.share_times++;
            return n.share_times;
        });
        api.on("member/index/pointRecord", r -> {
            Store.User u = r.user();
            List<Store.PointRecord> mine = new ArrayList<>();
            for (Store.PointRecord p : r.s.points) if (p.user_id == u.id) mine.add(p);
            mine.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.PointRecord p : Api.page(mine, r.num("page", 1), r.num("length", 10)))
                l.add(r.s.linkedMap("id", String.valueOf(p.id), "user_id", String.valueOf(u.id), "integral_type", String.valueOf(p.type),
                        "integral_num", String.valueOf(p.num), "create_time", p.time, "remark", p.remark, "create_uid", "0"));
            return Api.ok(l, String.valueOf(r.s.pointTotal(u.id)));
        });
        api.on("index/member/list", Home::rankList);
        api.on("ad/ad/concernUser", r -> {
            Store.User u = r.user();
            int id = r.num("id", 0);
            if (r.s.userById(id) == null) throw err(Api.USER_DOES_NOT_EXIST, "用户不存在");
            if (id == u.id) throw err(Api.PARMS_ERROR, "不能关注自己");
            if (u.follows.contains(id)) u.follows.remove(Integer.valueOf(id));
            else u.follows.add(id);
            return u.follows.contains(id) ? 1 : 0;
        });
        api.on("member/member/userComprehensive", r -> {
            Store.User me = r.user();
            Store.User u = r.str("user_id").isEmpty() ? me : r.s.userById(r.num("user_id", 0));
            if (u == null) throw err(Api.USER_DOES_NOT_EXIST, "用户不存在");
            int[] sc = scores(r.s, u);
            return r.s.linkedMap("head_imgurl", u.head_imgurl, "level_num", String.valueOf(u.level_num),
                    "head_domain", r.s.settings.img_domain, "level_name", Store.levelName(u.level_num),
                    "one_invite_num", r.s.apprentices(u.id).size(), "user_weight_num", String.valueOf(sc[5]),
                    "finishing_rate", finishingRate(r.s, u), "comprehensive_score", sc[5], "level_score", sc[0],
                    "wxfriend_score", sc[1], "invite_friend_score", sc[2], "finish_task_score", sc[3], "star_score", sc[4],
                    "applause_rate", u.applause_rate, "wx_friend_num", u.wx_friend_num);
        });
        api.on("member/member/getLocation", r -> r.s.linkedMap("location", r.user().location));
        api.on("member/member/setLocation", r -> {
            Store.User u = r.user();
            u.address = r.need("country", "位置");
            u.location = 1;
            return null;
        });
    }

    static String img(Store s, String name) {
        return name.startsWith("http") ? name : s.settings.img_domain + name;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static List<Store.News> sortedNews(Store s) {
        List<Store.News> l = new ArrayList<>(s.news);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    private static Map<String, Object> newsRow(Store s, Store.News n) {
        return s.linkedMap("id", n.id, "title", n.title, "summary", n.summary, "news_img", img(s, n.news_img),
                "create_time", n.time, "update_time", date(n.time), "n_type", n.n_type, "time", date(n.time));
    }

    private static Store.News news(Api.Req r, String key) throws Api.ApiError {
        Store.News n = r.s.newsById(r.num(key, 0));
        if (n == null) throw err(Api.EMPTY_DATA, "文章不存在");
        return n;
    }

    private static Object newsInfo(Api.Req r) throws Api.ApiError {
        Store.User u = r.optUser();
        Store.News n = news(r, "aid");
        n.read++;
        List<Store.News> all = sortedNews(r.s);
        int i = all.indexOf(n);
        Store.News pre = i > 0 ? all.get(i - 1) : null, last = i + 1 < all.size() ? all.get(i + 1) : null;
        return r.s.linkedMap("create_time", date(n.time), "is_like", u != null && n.likers.contains(u.id),
                "like_total_num", n.like + n.likers.size(), "news_img", img(r.s, n.news_img), "n_content", n.n_content,
                "title", n.title, "read_total_num", n.read, "id", n.id, "n_type", String.valueOf(n.n_type), "type", n.n_type,
                "comment", n.comments,
                "pre", pre == null ? null : r.s.linkedMap("id", pre.id, "title", pre.title),
                "last", last == null ? null : r.s.linkedMap("id", last.id, "title", last.title));
    }

    // ---- daily sign-in: signing in (after sharing a news item) adds 1..7 points by the streak, once a day ----

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** The streak still counts if the last sign-in was today or yesterday. */
    private static int streak(Store.User u) {
        long now = Store.now();
        if (u.signDay == null) return 0;
        if (u.signDay.equals(day(now)) || u.signDay.equals(day(now - 86400))) return u.streak;
        return 0;
    }

    private static Object signInfo(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.News n : Api.page(sortedNews(r.s), r.num("page", 1), r.num("limit", 10)))
            l.add(r.s.linkedMap("id", n.id, "news_img", n.news_img, "title", n.title, "summary", n.summary,
                    "share_times", n.share_times));
        boolean today = day(Store.now()).equals(u.signDay);
        return Api.ok(l, r.s.linkedMap("num", streak(u), "today", today ? 1 : 0, "img_domain", r.s.settings.img_domain));
    }

    private static Object signIn(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        String today = day(Store.now());
        if (today.equals(u.signDay)) throw err(Api.HAS_SIGN_IN, "今天已经签到");
        u.streak = streak(u) + 1;
        u.signDay = today;
        int add = Math.min(u.streak, 7);
        r.s.addPoints(u.id, 2, add, "每日签到(连续" + u.streak + "天)");
        return r.s.linkedMap("num", u.streak, "integral", add);
    }

    // ---- ranking ----

    static String finishingRate(Store s, Store.User u) {
        int all = 0, done = 0;
        for (Store.UserTask ut : s.userTasks) {
            if (ut.user_id != u.id) continue;
            all++;
            if (ut.state == 1119) done++;
        }
        return all == 0 ? "0.00" : String.format("%.2f", done * 100.0 / all);
    }

    /** level, friends, invites, finished tasks, stars (each 0..100) and their average. */
    static int[] scores(Store s, Store.User u) {
        int level;
        switch (u.level_num) {
            case 2008: level = 40; break;
            case 1: level = 60; break;
            case 2: level = 80; break;
            case 1006: level = 100; break;
            default: level = 20;
        }
        int friends = Math.min(100, u.wx_friend_num / 10);
        int invites = Math.min(100, s.apprentices(u.id).size() * 20);
        int done = 0;
        for (Store.UserTask ut : s.userTasks) if (ut.user_id == u.id && ut.state == 1119) done++;
        int finished = Math.min(100, done * 10);
        int stars;
        try {
            stars = Math.min(100, (int) (Double.parseDouble(u.applause_rate) * 20));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        return new int[]{level, friends, invites, finished, stars, (level + friends + invites + finished + stars) / 5};
    }

    private static Object rankList(Api.Req r) throws Api.ApiError {
        Store.User me = r.optUser();
        Store s = r.s;
        int type = r.num("type", 1);
        List<Store.User> users = new ArrayList<>(s.users);
        Comparator<Store.User> by;
        switch (type) {
            case 2: by = Comparator.comparingInt(u -> s.pointTotal(u.id)); break;
            case 3: by = Comparator.comparingDouble(u -> Double.parseDouble(finishingRate(s, u))); break;
            case 4: by = Comparator.comparingInt(u -> s.apprentices(u.id).size()); break;
            default: by = Comparator.comparingInt(u -> scores(s, u)[5]);
        }
        users.sort(by.reversed());
        int size = r.num("limit", 20), page = Math.max(1, r.num("page", 1));
        List<Map<String, Object>> l = new ArrayList<>();
        int rank = (page - 1) * size;
        for (Store.User u : Api.page(users, page, size)) {
            int[] sc = scores(s, u);
            l.add(s.linkedMap("is_concern", me != null && me.follows.contains(u.id), "id", u.id, "user_weight_num", String.valueOf(sc[5]),
                    "num", ++rank, "level_name", Store.levelName(u.level_num), "one_invite_num", s.apprentices(u.id).size(),
                    "avatar", s.settings.img_domain + u.head_imgurl, "comprehensive_score", sc[5], "level_num", u.level_num,
                    "finishing_rate", finishingRate(s, u), "total_score", s.pointTotal(u.id), "nickname", u.nickname));
        }
        return l;
    }
}

/* Part of the stand-in for the app's backend server: help questions, feedback, customer-service chat, notices. */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Api.err;

final class Msg {

    static void register(Api api) {
        api.on("member/Set/helpBack", r -> {
            r.optUser();
            List<Map<String, Object>> faq = r.s.seed.faq;
            List<Map<String, Object>> l = new ArrayList<>();
            // "o" is the batch index from 0; 4 questions a batch
            for (Map<String, Object> q : Api.page(faq, r.num("o", 0) + 1, 4))
                l.add(r.s.linkedMap("id", ((Number) q.get("id")).intValue(), "question", q.get("question"), "answer", q.get("answer")));
            return r.s.linkedMap("data", l, "total", faq.size());
        });
        api.on("member/set/feedback", r -> {
            Store.User u = r.user();
            String content = r.need("content", "问题内容");
            r.s.feedback.add(r.s.linkedMap("user_id", u.id, "content", content, "time", Store.now()));
            return null;
        });
        api.on("member/set/CustomerHistory", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.ChatMsg c : r.s.chats) if (c.user_id == u.id) l.add(chatRow(r.s, u, c));
            return l;
        });
        api.on("index/customer/proGetToad", r -> {
            Store.User u = r.user();
            String text = r.need("s", "内容");
            Store.ChatMsg c = new Store.ChatMsg();
            c.id = r.s.newId();
            c.user_id = u.id;
            c.question = text;
            c.question_time = Store.now();
            // no staff answers here: the message waits with the help questions whose keywords it mentions
            for (Map<String, Object> q : r.s.seed.faq) {
                boolean hit = false;
                for (String k : String.valueOf(q.get("keywords")).split(",")) if (!k.isEmpty() && text.contains(k)) hit = true;
                if (hit) c.matches.add(q);
            }
            r.s.chats.add(c);
            return chatRow(r.s, u, c);
        });
        api.on("member/index/myNoticeList", r -> {
            Store.User u = r.user();
            List<Store.Notice> mine = new ArrayList<>();
            for (int i = r.s.notices.size() - 1; i >= 0; i--)
                if (r.s.notices.get(i).user_id == u.id) mine.add(r.s.notices.get(i));
            mine.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Notice n : Api.page(mine, r.num("page", 1), r.num("length", 10))) l.add(noticeRow(r.s, n));
            return l;
        });
        api.on("member/index/myNoticeDetail", r -> {
            Store.User u = r.user();
            int id = r.num("notice_id", 0);
            for (Store.Notice n : r.s.notices) {
                if (n.id != id || n.user_id != u.id) continue;
                n.is_read = 1;
                return noticeRow(r.s, n);
            }
            throw err(Api.EMPTY_DATA, "消息不存在");
        });
        api.on("member/index/isNotice", r -> {
            Store.User u = r.user();
            int unread = 0;
            for (Store.Notice n : r.s.notices) if (n.user_id == u.id && n.is_read == 0) unread++;
            return unread;
        });
    }

    private static Map<String, Object> noticeRow(Store s, Store.Notice n) {
        return s.linkedMap("id", n.id, "user_id", String.valueOf(n.user_id), "type", n.type, "type_name", n.type_name,
                "a_content", n.a_content, "is_read", n.is_read, "title", n.title, "enable", "1", "create_uid", "0",
                "create_time", n.time);
    }

    private static Map<String, Object> chatRow(Store s, Store.User u, Store.ChatMsg c) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> q : c.matches)
            data.add(s.linkedMap("id", ((Number) q.get("id")).intValue(), "user_type", 0, "is_enable", 1,
                    "question", q.get("question"), "answer", q.get("answer"), "keywords", q.get("keywords"), "sort", 0,
                    "create_time", "", "create_uid", "0", "update_time", "", "update_uid", 0, "is_del", 0));
        return s.linkedMap("last_page", 1, "per_page", data.size(), "current_page", 1, "total", String.valueOf(data.size()),
                "id", String.valueOf(c.id), "user_type", "0", "is_answer", c.answer.isEmpty() ? 0 : 1,
                "question_time", Home.date(c.question_time), "question_content", c.question, "nickname", u.nickname,
                "answer_time", c.answer_time == 0 ? "" : Home.date(c.answer_time), "answer_content", c.answer,
                "username", u.phone, "data", data);
    }
}

/* Part of the stand-in for the app's backend server: the task hall, grabbing, submitting, appeals, my tasks, uploads. */
package server;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Api.err;

final class Duty {

    static void register(Api api) {
        api.on("api/task/taskList2", Duty::taskList);
        api.on("ad/sys/tag", r -> {
            r.optUser();
            return r.s.seed.tags;
        });
        api.on("api/task/taskDetail", Duty::taskDetail);
        api.on("api/task/countDown", r -> {
            Store.User u = r.optUser();
            return u == null ? 0.0 : (double) cooldown(r.s, u);
        });
        api.on("api/task/robTask", Duty::robTask);
        api.on("index/index/uploadTask", r -> upload(r, "task"));
        api.on("index/index/upload", r -> {
            Map<String, Object> m = upload(r, "head");
            m.put("img_from", String.valueOf(m.get("img_from")));
            return m;
        });
        api.on("index/index/upload_user", r -> upload(r, "auth"));
        api.on("api/task/finishTask", Duty::finishTask);
        api.on("api/task/giveout", r -> {
            Store.User u = r.user();
            Store.UserTask ut = mine(r, u, "id");
            if (r.s.stateOf(u, r.s.task(ut.task_id)) != 1116) throw err(Api.SUBMIT_FAILE, "当前状态不能放弃任务");
            r.s.userTasks.remove(ut);
            r.s.task(ut.task_id).remain_num++;
            return null;
        });
        api.on("api/task/noaudit", r -> {
            Store.User u = r.user();
            Store.UserTask ut = mine(r, u, "id");
            if (ut.state != 1117) throw err(Api.SUBMIT_FAILE, "任务不在审核中");
            ut.state = 1116;
            ut.authen_img.clear();
            ut.submit_time = 0;
            return null;
        });
        api.on("api/task/submitComplain", r -> {
            Store.User u = r.user();
            Store.UserTask ut = mine(r, u, "id");
            String reason = r.need("reason", "申诉内容");
            if (ut.state != 1118 && ut.state != 1023) throw err(Api.SUBMIT_FAILE, "当前状态不能申诉");
            if (ut.complain_id != 0) throw err(Api.REPEAT_CLICK, "已经申诉过了");
            Store.Complain c = new Store.Complain();
            c.id = r.s.newId();
            c.user_id = u.id;
            c.user_task_id = ut.id;
            c.reason = reason;
            c.time = Store.now();
            r.s.complains.add(c);
            ut.complain_id = c.id;
            ut.state = 1118;
            return c.id;
        });
        api.on("api/task/userTaskList", Duty::userTaskList);
        api.on("api/task/delUserTask", r -> {
            Store.User u = r.user();
            int id = r.num("id", 0);
            for (Store.UserTask ut : r.s.userTasks) {
                if (ut.id != id || ut.user_id != u.id) continue;
                int st = r.s.stateOf(u, r.s.task(ut.task_id));
                r.s.userTasks.remove(ut);
                if (st == 1116 || st == 1117) r.s.task(ut.task_id).remain_num++;   // a task in progress: its share goes back
                return null;
            }
            throw err(Api.EMPTY_DATA, "任务不存在");
        });
    }

    /** Seconds the user still has to wait after the last grab before grabbing another 66/68 task. */
    static long cooldown(Store s, Store.User u) {
        return Math.max(0, u.lastGrab + s.settings.grab_cooldown - Store.now());
    }

    private static Store.UserTask mine(Api.Req r, Store.User u, String key) throws Api.ApiError {
        Store.UserTask ut = r.s.userTask(u.id, r.num(key, 0));
        if (ut == null) throw err(Api.EMPTY_DATA, "您没有领取该任务");
        return ut;
    }

    private static Map<String, Object> taskRow(Store s, Store.User u, Store.Task t) {
        int state = s.stateOf(u, t);
        Store.UserTask ut = u == null ? null : s.userTask(u.id, t.id);
        Store.Complain c = complainOf(s, ut);
        List<String> tagText = new ArrayList<>();
        for (String tag : t.tag)
            for (Map<String, Object> m : s.seed.tags)
                if (tag.equals(new Api.Req(s, m, null).str("id"))) tagText.add(String.valueOf(m.get("name")));
        List<String> gradeText = new ArrayList<>();
        for (String g : t.grade) gradeText.add(g.equals("-1") ? "不限" : Store.levelName(Integer.parseInt(g)));
        Map<String, Object> m = s.linkedMap("id", t.id, "user_id", String.valueOf(t.owner), "task_type", t.task_type,
                "task_type_name", t.task_type_name, "task_user_state", state, "task_title", t.task_title,
                "task_num", String.valueOf(t.task_num), "task_description", t.task_description,
                "expiration_time", t.expiration_time, "task_price", t.task_price, "task_link", t.task_link, "tag_text", tagText,
                "task_img", t.task_img, "task_state", "1", "nickname", s.userById(t.owner).nickname,
                "imgurl_from", s.settings.img_domain, "local_title_img", t.local_title_img, "remain_num", t.remain_num,
                "tag", t.tag, "comment", t.comment, "is_complain", ut != null && ut.complain_id != 0 ? "1" : "0",
                "grade", t.grade, "share_type", t.share_type, "complain_status", c == null ? 0 : c.status,
                "grade_text", gradeText, "is_assign", 0, "content", t.content,
                "s_t_audit_time_limit", String.valueOf(t.limit_seconds), "s_t_before_time_limit", String.valueOf(t.submit_wait),
                "is_pause", "0", "audit_down", String.valueOf(auditDown(ut, t)), "count_down", String.valueOf(countDown(ut, t)),
                "is_additional_content", String.valueOf(t.is_additional_content));
        return m;
    }

    static Store.Complain complainOf(Store s, Store.UserTask ut) {
        if (ut == null || ut.complain_id == 0) return null;
        for (Store.Complain c : s.complains) if (c.id == ut.complain_id) return c;
        return null;
    }

    /** Seconds left to finish a task in progress. */
    private static long auditDown(Store.UserTask ut, Store.Task t) {
        if (ut == null || ut.state != 1116) return 0;
        return Math.max(0, ut.rob_time + t.limit_seconds - Store.now());
    }

    /** Seconds before a task in progress may be submitted. */
    private static long countDown(Store.UserTask ut, Store.Task t) {
        if (ut == null || ut.state != 1116) return 0;
        return Math.max(0, ut.rob_time + t.submit_wait - Store.now());
    }

    private static Object taskList(Api.Req r) throws Api.ApiError {
        Store.User u = r.optUser();
        int type = r.num("type", 100);
        int maxid = r.num("maxid", 0), limit = r.num("limit", 10);
        List<String> tags = r.list("tag");
        List<Store.Task> all = new ArrayList<>(r.s.tasks);
        all.sort((a, b) -> Integer.compare(b.id, a.id));
        List<Map<String, Object>> l = new ArrayList<>();
        int last = maxid;
        for (Store.Task t : all) {
            if (l.size() >= limit) break;
            if (maxid > 0 && t.id >= maxid) continue;
            if (type != 100 && t.type != type) continue;
            if (t.expiration_time < Store.now()) continue;
            if (!tags.isEmpty() && java.util.Collections.disjoint(tags, t.tag)) continue;
            l.add(taskRow(r.s, u, t));
            last = t.id;
        }
        // the next call with this maxid continues after the last task of this page
        return Api.ok(l, null, last);
    }

    private static Object taskDetail(Api.Req r) throws Api.ApiError {
        Store.User u = r.optUser();
        Store.Task t = r.s.task(r.num("id", 0));
        if (t == null) throw err(Api.CANCELED_TASK, "任务已取消");
        Map<String, Object> m = taskRow(r.s, u, t);
        Store.UserTask ut = u == null ? null : r.s.userTask(u.id, t.id);
        Store.Complain c = complainOf(r.s, ut);
        m.put("audit_down", new BigDecimal(auditDown(ut, t)));
        m.put("count_down", countDown(ut, t));
        m.put("is_assign", "0");
        m.put("additional_content", ut == null ? "" : ut.additional_content);
        m.put("authen_img", ut == null ? new ArrayList<>() : ut.authen_img);
        m.put("authen_img_from", r.s.settings.img_domain);
        m.put("task_num", t.task_num);
        m.put("is_additional_content", t.is_additional_content);
        m.put("task_state", 1);
        m.put("province", "");
        m.put("video_url", t.video_url);
        m.put("share_length", t.share_length);
        m.put("talk", r.s.linkedMap("sys", c == null ? "" : c.reject_reason, "user", c == null ? "" : c.reason,
                "ad", ut == null ? "" : ut.reason, "reason", ut == null ? "" : ut.reason));
        return m;
    }

    private static Object robTask(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        Store.Task t = r.s.task(r.num("id", 0));
        if (t == null) throw err(Api.CANCELED_TASK, "任务已取消");
        if (t.expiration_time < Store.now()) throw err(Api.CANCELED_TASK, "任务已过期");
        Store.UserTask had = r.s.userTask(u.id, t.id);
        if (had != null) {
            int st = r.s.stateOf(u, t);
            if (st == 1116 || st == 1023) throw err(Api.ADVANCE_UNFINSH_TASK, "您已抢到此单，请先完成");
            throw err(Api.WAIT_THE_NEXT_TASK, "您已参与过此任务，请等待下一轮");
        }
        if (!t.grade.contains("-1") && !t.grade.contains(String.valueOf(u.level_num)))
            throw err(Api.LEVEL_DOES_NOT_MATCH, "等级不符，请提升等级重新抢单");
        if (t.remain_num <= 0) throw err(Api.TASK_ROBBING, "任务被抢完，请等待下一轮");
        if ((t.task_type == 66 || t.task_type == 68) && cooldown(r.s, u) > 0)
            throw err(Api.WAIT_THE_NEXT_TASK, "冷却中，请" + cooldown(r.s, u) + "秒后再抢");
        Store.UserTask ut = new Store.UserTask();
        ut.id = r.s.newId();
        ut.user_id = u.id;
        ut.task_id = t.id;
        ut.state = 1116;
        ut.rob_time = Store.now();
        r.s.userTasks.add(ut);
        t.remain_num--;
        u.lastGrab = ut.rob_time;
        return ut.id;
    }

    private static Object finishTask(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        Store.UserTask ut = mine(r, u, "id");
        Store.Task t = r.s.task(ut.task_id);
        int st = r.s.stateOf(u, t);
        if (st == 2293) throw err(Api.SUBMIT_FAILE, "任务已逾期");
        if (st != 1116 && st != 1023) throw err(Api.SUBMIT_FAILE, "当前状态不能提交");
        if (st == 1116 && countDown(ut, t) > 0) throw err(Api.SUBMIT_FAILE, "还未到提交时间");
        List<String> imgs = r.list("authen_imgurl");
        if (imgs.isEmpty()) throw err(Api.PARMS_ERROR, "提交图片不能为空");
        String extra = r.str("additional_content");
        if (t.is_additional_content != 0 && extra.isEmpty()) throw err(Api.PARMS_ERROR, "附加信息不能为空");
        // the same picture may not be handed in twice, neither here nor for another task
        Set<String> seen = new HashSet<>();
        for (Store.UserTask other : r.s.userTasks)
            if (other.user_id == u.id && other != ut) for (String k : other.authen_img) seen.add(hashOf(r.s, k));
        for (String k : imgs) {
            Store.Upload up = r.s.uploads.get(k.toLowerCase());
            if (up == null || up.user_id != u.id) throw err(Api.PARMS_ERROR, "图片不存在，请重新上传");
            if (!seen.add(hashOf(r.s, k))) throw err(Api.SUBMIT_FAILE, "请勿上传重复图片");
        }
        ut.authen_img = new ArrayList<>(imgs);
        ut.additional_content = extra;
        ut.submit_time = Store.now();
        ut.state = 1117;
        return null;
    }

    private static String hashOf(Store s, String key) {
        Store.Upload up = s.uploads.get(key.toLowerCase());
        if (up == null) return key;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(up.bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return key;
        }
    }

    private static Object userTaskList(Api.Req r) throws Api.ApiError {
        Store.User u = r.user();
        List<String> states = r.list("task_state");
        boolean assignedOnly = r.str("is_assign").equals("1");
        List<Store.UserTask> mine = new ArrayList<>();
        for (Store.UserTask ut : r.s.userTasks) {
            if (ut.user_id != u.id) continue;
            int st = r.s.stateOf(u, r.s.task(ut.task_id));
            if (!states.isEmpty() && !states.contains(String.valueOf(st))) continue;
            if (assignedOnly) continue; // no task is assigned to a user by name here
            mine.add(ut);
        }
        mine.sort((a, b) -> Long.compare(b.rob_time, a.rob_time));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.UserTask ut : Api.page(mine, r.num("page", 1), r.num("limit", 20))) {
            Store.Task t = r.s.task(ut.task_id);
            Map<String, Object> row = taskRow(r.s, u, t);
            Store.Complain c = complainOf(r.s, ut);
            l.add(r.s.linkedMap("tid", t.id, "task_num", String.valueOf(t.task_num), "task_state_font", stateName(ut.state),
                    "t_u_state", ut.state, "t_u_id", ut.id, "task_user_state", ut.state,
                    "is_complain", ut.complain_id != 0 ? "1" : "0", "is_assign", 0, "grade", t.grade,
                    "grade_text", row.get("grade_text"), "task_title", t.task_title, "task_type", t.task_type,
                    "remain_num", t.remain_num, "task_price", t.task_price,
                    "user_earn_price", ut.state == 1119 ? t.task_price : "0.00", "expiration_time", t.expiration_time,
                    "complain_status", c == null ? 0 : c.status, "content", t.content, "task_description", t.task_description,
                    "user_id", String.valueOf(u.id)));
        }
        return l;
    }

    static String stateName(int state) {
        switch (state) {
            case 1116: return "待完成";
            case 1117: return "待审核";
            case 1119: return "已通过";
            case 1118: return "未通过";
            case 1023: return "驳回重做";
            case 2293: return "任务逾期";
            case 2296: return "已失败";
            default: return "";
        }
    }

    /** Keeps the uploaded file in memory and answers {key, imgpath, img_from}; the file is served back at imgpath. */
    static Map<String, Object> upload(Api.Req r, String kind) throws Api.ApiError {
        Store.User u = r.user();
        Api.Upload file = r.files.get("file");
        if (file == null && !r.files.isEmpty()) file = r.files.values().iterator().next();
        if (file == null || file.bytes.length == 0) throw err(1010, "图片上传失败");
        String ext = file.name.toLowerCase().matches(".*\\.(png|jpg|jpeg|gif)") ? file.name.substring(file.name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String key = "uploads/" + kind + "/" + u.id + "_" + r.s.newId() + ext;
        Store.Upload up = new Store.Upload();
        up.bytes = file.bytes;
        up.contentType = file.contentType.startsWith("image/") ? file.contentType : "image/" + (ext.equals(".jpg") ? "jpeg" : ext.substring(1));
        up.user_id = u.id;
        r.s.uploads.put(key, up);
        return r.s.linkedMap("key", key, "imgpath", r.s.settings.img_domain + key, "img_from", 1);
    }
}

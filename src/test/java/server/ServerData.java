package server;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.function.Consumer;

/** Changes a test makes to the running server stand-in's data, as the platform's own staff or other users would. */
public final class ServerData {

    private ServerData() {
    }

    /** Makes the change under the store's lock, as the server answers each request. */
    private static void change(AppServer server, Consumer<Store> change) {
        Store s;
        try {
            Field f = AppServer.class.getDeclaredField("store");
            f.setAccessible(true);
            s = (Store) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        synchronized (s) {
            change.accept(s);
        }
    }

    /** A deep copy, through JSON. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T record) {
        Gson gson = new Gson();
        return (T) gson.fromJson(gson.toJson(record), record.getClass());
    }

    /** Tops the account's balance up by the amount. */
    public static void topUp(AppServer server, String phone, double amount) {
        change(server, s -> s.addMoney(s.userByPhone(phone).id, 5, amount, "账户充值", 0));
    }

    /** Publishes copies of a task under the given ids. */
    public static void copyTask(AppServer server, int taskId, int... ids) {
        change(server, s -> {
            for (int id : ids) {
                Store.Task t = copy(s.task(taskId));
                t.id = id;
                s.tasks.add(t);
            }
        });
    }

    /** Sends the account that many system notices, titled 通知1, 通知2, … */
    public static void sendNotices(AppServer server, String phone, int count) {
        change(server, s -> {
            for (int i = 1; i <= count; i++) {
                s.addNotice(s.userByPhone(phone).id, 2290, "系统消息", "通知" + i, "第" + i + "条通知");
            }
        });
    }

    /** Gives the account that many more of the first coupon it holds. */
    public static void giveCoupons(AppServer server, String phone, int count) {
        change(server, s -> {
            int user = s.userByPhone(phone).id;
            Store.UserCoupon first = s.userCoupons.stream().filter(uc -> uc.user_id == user).findFirst().get();
            for (int i = 0; i < count; i++) {
                s.userCoupons.add(copy(first));
            }
        });
    }

    /** Files that many pending appeals for the account, reasons 申诉1, 申诉2, … */
    public static void fileAppeals(AppServer server, String phone, int count) {
        change(server, s -> {
            for (int i = 1; i <= count; i++) {
                Store.Complain c = new Store.Complain();
                c.id = s.newId();
                c.user_id = s.userByPhone(phone).id;
                c.reason = "申诉" + i;
                c.time = Store.now();
                s.complains.add(c);
            }
        });
    }

    /** A new member joins, a copy of the given one under a new phone number. */
    public static void join(AppServer server, String phone, String newPhone) {
        change(server, s -> {
            Store.User u = copy(s.userByPhone(phone));
            u.id = s.newId();
            u.phone = newPhone;
            s.users.add(u);
        });
    }

    /** Leaves only the newest version (with its ad) on the server. */
    public static void keepNewestVersionOnly(AppServer server) {
        change(server, s -> s.seed.versions.remove(0));
    }

    /** Sets the state of the account's own copy of a task (e.g. a state this app lists no label for). */
    public static void setTaskState(AppServer server, String phone, int taskId, int state) {
        change(server, s -> s.userTask(s.userByPhone(phone).id, taskId).state = state);
    }

    /** Publishes copies of a news item under the given ids. */
    public static void copyNews(AppServer server, int newsId, int... ids) {
        change(server, s -> {
            for (int id : ids) {
                Store.News n = copy(s.newsById(newsId));
                n.id = id;
                s.news.add(n);
            }
        });
    }

    /** Every task expires and every news item is withdrawn. */
    public static void withdrawTasksAndNews(AppServer server) {
        change(server, s -> {
            s.tasks.forEach(t -> t.expiration_time = 0);
            s.news.clear();
        });
    }
}

/* Part of the stand-in for the app's backend server: requests, answers, errors and the route table. */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Api {

    // status codes, as in the app's base/http/code/StatusCode
    static final int PARMS_ERROR = 1001, NO_LOGIN = 1002, ILLEGAL_ADDRESS = 1003, ACCOUNT_OR_PWD_ERROR = 1004,
            LOGIN_EXPIRED = 1005, SEND_FREQUENTLY = 1006, SUBMIT_FAILE = 1008, USER_DOES_NOT_EXIST = 1011, PAY_FAILE = 1012,
            INSUFFICIENT_BALANCE = 1013, INVALID_TOKEN = 1015, REPEAT_CLICK = 1016, EMPTY_DATA = 1111,
            WITHDRAW_INSUFFICIENT_BALANCE = 10002, WITHDRAW_INSUFFICIENT_BEYOND = 10003, VERIFICATION_CODE_ERROR = 10004,
            BIND_WECHAT = 10005, EXIST_PHONENUM = 10007, VERIFIED = 10009, GET_OPENID_FAILE = 10010, HAS_SIGN_IN = 10012,
            LEVEL_DOES_NOT_MATCH = 20001, WAIT_THE_NEXT_TASK = 20002, TASK_ROBBING = 20003, CANCELED_TASK = 20006,
            ADVANCE_UNFINSH_TASK = 20007;

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success answer with `other` and `maxid`; a handler may also return the bare `data`. */
    static class Resp {
        final Object data, other;
        final int maxid;

        Resp(Object data, Object other, int maxid) {
            this.data = data;
            this.other = other;
            this.maxid = maxid;
        }
    }

    static class Upload {
        final String name;
        final String contentType;
        final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class Req {
        final Store s;
        final Map<String, Object> params;
        final Map<String, Upload> files;

        Req(Store s, Map<String, Object> params, Map<String, Upload> files) {
            this.s = s;
            this.params = params;
            this.files = files;
        }

        /** A parameter as text: numbers without a useless ".0", missing = "". */
        String str(String k) {
            Object v = params.get(k);
            if (v == null) return "";
            if (v instanceof Double) {
                double d = (Double) v;
                return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
            }
            return String.valueOf(v).trim();
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list parameter (JSON array or comma-separated text). */
        List<String> list(String k) {
            Object v = params.get(k);
            List<String> l = new ArrayList<>();
            if (v instanceof List) {
                for (Object o : (List<?>) v) {
                    Req one = new Req(s, Collections.singletonMap("x", o), null);
                    if (!one.str("x").isEmpty()) l.add(one.str("x"));
                }
            } else {
                for (String p : str(k).replace("[", "").replace("]", "").replace("\"", "").split(","))
                    if (!p.trim().isEmpty()) l.add(p.trim());
            }
            return l;
        }

        String need(String k, String what) throws ApiError {
            String v = str(k);
            if (v.isEmpty()) throw new ApiError(PARMS_ERROR, what + "不能为空");
            return v;
        }

        /** The signed-in user for public content: null without a token, but a bad or expired token still fails. */
        Store.User optUser() throws ApiError {
            return str("token").isEmpty() ? null : user();
        }

        /** The signed-in user: NO_LOGIN without a token, INVALID_TOKEN for an unknown one, LOGIN_EXPIRED after expiry. */
        Store.User user() throws ApiError {
            String token = str("token");
            if (token.isEmpty()) throw new ApiError(NO_LOGIN, "请先登录");
            long[] t = s.tokens.get(token);
            if (t == null) throw new ApiError(INVALID_TOKEN, "非法的token");
            if (t[1] < System.currentTimeMillis()) {
                s.tokens.remove(token);
                throw new ApiError(LOGIN_EXPIRED, "登录已过期，请重新登录");
            }
            Store.User u = s.userById((int) t[0]);
            if (u == null) throw new ApiError(INVALID_TOKEN, "非法的token");
            return u;
        }
    }

    static Resp ok(Object data, Object other, int maxid) {
        return new Resp(data, other, maxid);
    }

    static Resp ok(Object data, Object other) {
        return new Resp(data, other, 0);
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    /** One page of a list; pages start at 1 (0 is read as 1). */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    final Map<String, Handler> routes = new HashMap<>();

    void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }
}

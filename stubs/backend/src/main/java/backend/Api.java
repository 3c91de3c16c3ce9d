// Stand-in for the app's server (replacement backend): the method plumbing
// shared by the areas — handler type, the request view (Call), the reply envelope and small JSON helpers.
// An area registers its methods with Api.Handler entries in Server.methods (method name -> handler).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

final class Api {
    private Api() {}

    /** One API method: gets the call, returns the full envelope (see ok/fail) or throws a Fail. */
    interface Handler {
        JsonObject handle(Call c);
    }

    /** A business failure: becomes {"success":false,"code":code,"message":message,"data":data}. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** The request's "data" object, with typed getters that accept numbers sent as strings and vice versa. */
    static final class Call {
        final State st;
        final JsonObject data;

        Call(State st, JsonObject data) {
            this.st = st;
            this.data = data;
        }

        String s(String k) {
            return State.str(data, k).trim();
        }

        int i(String k) {
            String v = s(k);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        double d(String k) {
            String v = s(k);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        /** The member named by uMemberId; code -100 (forced re-login) when missing or unknown. */
        JsonObject member() {
            return member("uMemberId");
        }

        JsonObject member(String key) {
            JsonObject m = st.byId("members", s(key));
            if (m == null) throw new Fail(-100, "请先登录", JsonNull.INSTANCE);
            return m;
        }

        /** The member named by uMemberId, or null for guests (guest-callable methods). */
        JsonObject memberOrNull() {
            return st.byId("members", s("uMemberId"));
        }
    }

    static JsonObject env(boolean success, int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return env(true, 0, "操作成功", data);
    }

    static JsonObject ok(JsonElement data, String message) {
        return env(true, 0, message, data);
    }

    static JsonObject ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    static JsonObject ok(Number data) {
        return ok(new JsonPrimitive(data));
    }

    static Fail fail(String message) {
        return new Fail(1, message, JsonNull.INSTANCE);
    }

    static Fail fail(String message, int data) {
        return new Fail(1, message, new JsonPrimitive(data));
    }

    /** A copy of the given keys of a row (absent keys stay absent). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src != null && src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static int num(JsonObject r, String k) {
        String v = State.str(r, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double dbl(JsonObject r, String k) {
        String v = State.str(r, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static boolean bool(JsonObject r, String k) {
        return "true".equals(State.str(r, k));
    }

    /** {"rows": page pageIndex (1-based) of size rows, "total": all rows}; past the end rows is []. */
    static JsonObject page(List<JsonObject> all, int pageIndex, int size) {
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * size);
        JsonObject o = new JsonObject();
        o.add("rows", State.arr(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        o.addProperty("total", all.size());
        return o;
    }
}

// Stand-in for the app's server (replacement backend):
// the in-memory state. Every table is a list of JSON rows keyed by the app's field names; "config" holds
// the single-valued settings. Seeded from seed.json: top-level arrays become tables, "config" the config.
// A seed time field (name starts with "d", ends with "Time") given as a number means "now + N minutes".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class State {
    public static final String NIL = "00000000-0000-0000-0000-000000000000";
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] GRADES = {"", "普通用户", "普通会员", "加盟商", "二级代理", "一级代理"};

    /** Tables by name (members, smsCodes, accounts, categories, goods, standards, agentGoods, flashSales,
     *  banners, guides, cartLines, favorites, addresses, orders, orderGoods, comments, ledger, withdrawals,
     *  recharges, freezeRecords, messages, helps, suggestions, activities, activityApplications, ...). */
    public final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    /** Settings: startPicture, servicePhone, appVersion {Url, Compel, Version}, joinDescription, explain1, explain2. */
    public JsonObject config = new JsonObject();
    /** Uploaded files by name, served under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public State() {
        try (var in = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getKey().equals("config")) { config = e.getValue().getAsJsonObject(); continue; }
                List<JsonObject> rows = t(e.getKey());
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(times(r.getAsJsonObject()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    private static JsonObject times(JsonObject r) {
        for (String k : new ArrayList<>(r.keySet()))
            if (k.startsWith("d") && k.endsWith("Time") && r.get(k).isJsonPrimitive() && r.get(k).getAsJsonPrimitive().isNumber())
                r.addProperty(k, FMT.format(LocalDateTime.now().plusMinutes(r.get(k).getAsLong())));
        return r;
    }

    /** The table of that name (created empty when absent). */
    public List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public JsonObject byId(String table, String id) {
        return find(table, "ID", id);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonObject r : t(table)) if (value != null && value.equals(str(r, key))) return r;
        return null;
    }

    public List<JsonObject> where(String table, String key, String value) {
        return t(table).stream().filter(r -> value != null && value.equals(str(r, key))).collect(Collectors.toList());
    }

    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("ID")) row.addProperty("ID", newId());
        t(table).add(row);
        return row;
    }

    static String str(JsonObject r, String key) {
        JsonElement e = r == null ? null : r.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static String now() {
        return FMT.format(LocalDateTime.now());
    }

    static String gradeName(int grade) {
        return grade > 0 && grade < GRADES.length ? GRADES[grade] : "";
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}

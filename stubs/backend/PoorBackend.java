// A small stand-in for the app's backend, which cannot be had. It serves the contract the client reads
// (see "The backend" in the project notes) from records held in memory and loaded from seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PoorBackend {
    static final String[] ACCOUNT = {"id", "real_name", "area_id", "area_name", "login_name", "token", "level"};
    static final String[] ORG = {"id", "master", "master_id", "poor_type", "org_type", "has_disease",
            "has_handicapped", "has_motive", "has_education", "has_disaster", "has_land", "has_water", "has_skill",
            "has_labour", "has_capital", "has_traffic", "has_other", "village_name", "town_name", "county_name",
            "total_score", "policy_num"};
    /** Keys that org/getOne adds to the org columns. */
    static final String[] ORG_ONE = {"number", "avg_income", "status", "create_man", "create_time", "check_man",
            "check_time", "area_id"};
    static final String[] FAMILY = {"id", "real_name", "id_number", "gender", "nation", "education", "school",
            "healthy", "workforce", "status_workforce", "working_hours", "has_medical", "has_social", "img",
            "relation", "master", "master_id", "status"};
    static final String[] LIVE = {"id", "master_id", "farmlands", "drought_farmlands", "humid_farmlands",
            "irrigation_farmlands", "woodlands", "farmland_to_woodland", "fruit_woodlands", "pasture_lands",
            "water_lands", "has_drinking_difficulty", "has_drinking_security", "drinking_source",
            "has_use_electricity", "has_use_tv", "home_road_type", "housing_area", "housing_type",
            "has_dilapidated_building", "has_toitel", "poultry", "poultry_cattle", "poultry_sheep", "poultry_pig",
            "farm_tools", "has_tractor", "has_combine", "has_truck", "has_thresh", "has_other", "fuel_type",
            "income_source", "wages_income", "produce_income", "farming_income", "labor_income", "year_income",
            "year_net_income", "year_per_net_income", "has_cooperative", "subsidy", "birth_control_subsidy",
            "basic_living_subsidy", "endowment_subsidy", "ecological_subsidy", "property_income", "produce_pay",
            "apart_trunk_road"};
    static final String[] REASON = {"id", "master_id", "has_disease", "has_handicapped", "has_education",
            "has_disaster", "has_land", "has_water", "has_skill", "has_labour", "has_capital", "has_traffic",
            "has_motive", "has_other"};
    static final String[] DAILY = {"title", "author_name", "remark", "category_name", "area_name", "daily_time"};
    static final String HEAD = "户主";

    /** A failure answer: {"errorCode":code,"errorMsg":msg}, plus "data":[] on the commit calls. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final File seedFile;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final List<JSONObject> accounts = new ArrayList<JSONObject>();
    private final List<JSONObject> dailies = new ArrayList<JSONObject>();
    private final TreeMap<Integer, JSONObject> orgs = new TreeMap<Integer, JSONObject>();
    private final TreeMap<Integer, JSONObject> families = new TreeMap<Integer, JSONObject>();
    private final TreeMap<Integer, JSONObject> lives = new TreeMap<Integer, JSONObject>();
    private final TreeMap<Integer, JSONObject> reasons = new TreeMap<Integer, JSONObject>();
    private JSONObject version = new JSONObject();

    private PoorBackend(int port, String seedPath) throws IOException {
        seedFile = new File(seedPath);
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/files/", this::file);
        server.setExecutor(pool);
    }

    /** Loads the seed, binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static PoorBackend start(int port, String seedPath) throws IOException {
        PoorBackend backend = new PoorBackend(port, seedPath);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value PoorAPIURL.BASE takes for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Drops every change and loads the seed file again. */
    public synchronized void reset() throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        accounts.clear();
        dailies.clear();
        for (Object o : seed.getJSONArray("accounts")) accounts.add(strings((JSONObject) o));
        for (Object o : seed.getJSONArray("dailies")) dailies.add(strings((JSONObject) o));
        load(orgs, seed.getJSONArray("orgs"), concat(ORG, ORG_ONE));
        load(families, seed.getJSONArray("families"), FAMILY);
        load(lives, seed.getJSONArray("lives"), LIVE);
        load(reasons, seed.getJSONArray("reasons"), REASON);
        version = strings(seed.getJSONObject("version"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        System.out.println("backend at " + start(port, seed).baseUrl());
    }

    // ---- HTTP ----

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        boolean commit = path.equals("org/save") || path.equals("family/save") || path.equals("reason/setReason")
                || path.equals("live/saveLive");
        int status = 200;
        JSONObject answer;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("json=")) body = body.substring(5);
            JSONObject req;
            try {
                req = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            } catch (RuntimeException e) {
                throw new Fail(2, "请求格式错误");
            }
            if (req == null) req = new JSONObject();
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                answer = route(path, req, host != null ? host : "127.0.0.1:" + port());
            }
            if (answer == null) {
                status = 404;
                throw new Fail(404, "未知接口: " + path);
            }
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(500, "服务器错误: " + e);
            if (!(e instanceof Fail)) status = 500;
            answer = new JSONObject(true);
            answer.put("errorCode", f.code);
            answer.put("errorMsg", f.getMessage());
            if (commit) answer.put("data", new JSONArray());
        }
        send(ex, status, "application/json;charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(seedFile.getAbsoluteFile().getParentFile(), name);
        boolean known;
        synchronized (this) {
            known = !name.isEmpty() && name.equals(version.getString("file"));
        }
        if (known && f.isFile()) {
            send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
        } else {
            send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    // ---- endpoints ----

    private JSONObject route(String path, JSONObject req, String host) {
        if (path.equals("account/checkAccount")) return checkAccount(part(req, "user"));
        if (path.equals("org/getOrgLists")) return orgList(part(req, "org"));
        if (path.equals("org/getOne")) return wrap("org", orgOne(find(orgs, str(part(req, "org").get("id")), "户信息不存在")));
        if (path.equals("org/save")) return saveOrg(part(req, "org"));
        if (path.equals("family/getFamily")) return getFamily(required(part(req, "family"), "master_id"));
        if (path.equals("family/save")) return saveFamily(part(req, "family"));
        if (path.equals("live/getLive")) return wrap("live", byMaster(lives, part(req, "live"), LIVE, "没有居住情况"));
        if (path.equals("live/saveLive")) return saved(upsertByMaster(lives, part(req, "live"), LIVE));
        if (path.equals("reason/getReason")) return wrap("reason", byMaster(reasons, part(req, "reason"), REASON, "没有致贫原因"));
        if (path.equals("reason/setReason")) return saved(upsertByMaster(reasons, part(req, "reason"), REASON));
        if (path.equals("daily/getDaily")) return daily(part(req, "daily"));
        if (path.equals("version/getAndroid")) {
            JSONObject android = new JSONObject(true);
            android.put("versionName", version.getString("versionName"));
            android.put("versionUrl", "http://" + host + "/files/" + version.getString("file"));
            return wrap("android", android);
        }
        return null;
    }

    private JSONObject checkAccount(JSONObject user) {
        for (JSONObject a : accounts) {
            if (a.getString("login_name").equals(str(user.get("account"))) && a.getString("passwd").equals(str(user.get("passwd")))) {
                a.put("token", UUID.randomUUID().toString().replace("-", ""));
                return wrap("account", pick(a, ACCOUNT));
            }
        }
        throw new Fail(1, "用户名或密码错误");
    }

    private JSONObject orgList(JSONObject org) {
        String areaId = str(part(org, "find").get("area_id"));
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject o : orgs.values()) if (o.getString("area_id").equals(areaId)) all.add(o);
        JSONArray page = new JSONArray();
        for (JSONObject o : page(all, org.getJSONObject("limit"))) page.add(pick(o, ORG));
        JSONObject list = new JSONObject(true);
        list.put("data", page);
        list.put("total", String.valueOf(all.size()));
        list.put("numbers", String.valueOf(page.size()));
        return wrap("org", list);
    }

    private JSONObject orgOne(JSONObject org) {
        JSONObject one = pick(org, concat(ORG, ORG_ONE));
        String masterId = org.getString("master_id");
        one.put("number", String.valueOf(members(masterId).size()));
        JSONObject live = findByMaster(lives, masterId);
        one.put("avg_income", live != null ? live.getString("year_per_net_income") : "");
        return one;
    }

    private JSONObject saveOrg(JSONObject in) {
        required(in, "master");
        String masterId = required(in, "master_id");
        String id = str(in.get("id"));
        JSONObject same = findByMaster(orgs, masterId);
        JSONObject org;
        if (id.equals("0")) {
            String areaId = required(in, "area_id");
            if (same != null) throw new Fail(3, "身份证号 " + masterId + " 已登记为户主");
            org = blank(concat(ORG, ORG_ONE));
            org.put("id", String.valueOf(nextId(orgs)));
            org.put("area_id", areaId);
            org.put("create_man", str(in.get("user_id")));
            org.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            orgs.put(Integer.valueOf(org.getString("id")), org);
            merge(org, in, ORG);
            if (memberOf(masterId, masterId) == null) addHead(org);
        } else {
            org = find(orgs, id, "户信息不存在");
            if (same != null && same != org) throw new Fail(3, "身份证号 " + masterId + " 已登记为户主");
            merge(org, in, ORG);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", 0);
        answer.put("errorMsg", "保存成功");
        answer.put("data", org.getString("id"));
        return answer;
    }

    /** The head's family member of a new household; gender follows the ID number's 17th digit. */
    private void addHead(JSONObject org) {
        String masterId = org.getString("master_id");
        JSONObject head = blank(FAMILY);
        head.put("id", String.valueOf(nextId(families)));
        head.put("real_name", org.getString("master"));
        head.put("id_number", masterId);
        head.put("master", org.getString("master"));
        head.put("master_id", masterId);
        head.put("relation", HEAD);
        head.put("gender", masterId.length() == 18 && (masterId.charAt(16) - '0') % 2 == 0 ? "2" : "1");
        families.put(Integer.valueOf(head.getString("id")), head);
    }

    private JSONObject getFamily(String masterId) {
        JSONArray list = new JSONArray();
        for (JSONObject m : members(masterId)) list.add(pick(m, FAMILY));
        return wrap("family", list);
    }

    private JSONObject saveFamily(JSONObject in) {
        String masterId = required(in, "master_id");
        String idNumber = required(in, "id_number");
        String id = str(in.get("id"));
        JSONObject member;
        if (id.equals("0")) {
            member = memberOf(masterId, idNumber);
            if (member == null) {
                member = blank(FAMILY);
                member.put("id", String.valueOf(nextId(families)));
                families.put(Integer.valueOf(member.getString("id")), member);
            }
        } else {
            member = find(families, id, "家庭成员不存在");
        }
        merge(member, in, FAMILY);
        return saved(member);
    }

    private JSONObject byMaster(TreeMap<Integer, JSONObject> table, JSONObject in, String[] fields, String none) {
        JSONObject rec = findByMaster(table, required(in, "master_id"));
        if (rec == null) throw new Fail(1, none);
        return pick(rec, fields);
    }

    private JSONObject upsertByMaster(TreeMap<Integer, JSONObject> table, JSONObject in, String[] fields) {
        String masterId = required(in, "master_id");
        JSONObject rec = findByMaster(table, masterId);
        if (rec == null) {
            rec = blank(fields);
            rec.put("id", String.valueOf(nextId(table)));
            table.put(Integer.valueOf(rec.getString("id")), rec);
        }
        merge(rec, in, fields);
        return rec;
    }

    private JSONObject daily(JSONObject daily) {
        JSONObject find = part(daily, "find");
        String areaId = str(find.get("area_id"));
        String userId = str(find.get("user_id"));
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject d : dailies) {
            if (d.getString("area_id").equals(areaId) && d.getString("user_id").equals(userId)) all.add(d);
        }
        JSONArray page = new JSONArray();
        for (JSONObject d : page(all, daily.getJSONObject("limit"))) page.add(pick(d, DAILY));
        JSONObject list = new JSONObject(true);
        list.put("total", String.valueOf(all.size()));
        list.put("data", page);
        return wrap("daily", list);
    }

    // ---- store helpers ----

    private List<JSONObject> members(String masterId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject m : families.values()) {
            if (m.getString("master_id").equals(masterId)) {
                if (HEAD.equals(m.getString("relation"))) list.add(0, m);
                else list.add(m);
            }
        }
        return list;
    }

    private JSONObject memberOf(String masterId, String idNumber) {
        for (JSONObject m : families.values()) {
            if (m.getString("master_id").equals(masterId) && m.getString("id_number").equals(idNumber)) return m;
        }
        return null;
    }

    private static JSONObject findByMaster(TreeMap<Integer, JSONObject> table, String masterId) {
        for (JSONObject r : table.values()) if (r.getString("master_id").equals(masterId)) return r;
        return null;
    }

    private static JSONObject find(TreeMap<Integer, JSONObject> table, String id, String none) {
        JSONObject rec = null;
        try {
            rec = table.get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException ignored) {
            // an id that is not a number names no record
        }
        if (rec == null) throw new Fail(1, none);
        return rec;
    }

    private static int nextId(TreeMap<Integer, JSONObject> table) {
        return table.isEmpty() ? 1 : table.lastKey() + 1;
    }

    private static void load(TreeMap<Integer, JSONObject> table, JSONArray seed, String[] fields) {
        table.clear();
        for (Object o : seed) {
            JSONObject rec = blank(fields);
            rec.putAll(strings((JSONObject) o));
            table.put(Integer.valueOf(rec.getString("id")), rec);
        }
    }

    private static List<JSONObject> page(List<JSONObject> all, JSONObject limit) {
        if (limit == null) return all;
        int skip = Math.max(0, limit.getIntValue("skip"));
        int size = Math.max(0, limit.getIntValue("limit"));
        int from = Math.min(skip, all.size());
        return all.subList(from, (int) Math.min((long) from + size, all.size()));
    }

    /** Copies the given fields that the request carries (but id) into the record, as strings. */
    private static void merge(JSONObject rec, JSONObject in, String[] fields) {
        for (String f : fields) {
            if (!f.equals("id") && in.get(f) != null) rec.put(f, str(in.get(f)));
        }
    }

    private static JSONObject part(JSONObject req, String key) {
        Object part = req.get(key);
        if (!(part instanceof JSONObject)) throw new Fail(2, "缺少 " + key);
        return (JSONObject) part;
    }

    private static String required(JSONObject in, String key) {
        String value = str(in.get(key)).trim();
        if (value.isEmpty()) throw new Fail(2, "缺少 " + key);
        return value;
    }

    /** The commit answer for a record that was stored. */
    private static JSONObject saved(JSONObject rec) {
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", 0);
        answer.put("errorMsg", "保存成功");
        answer.put("data", new JSONArray());
        return answer;
    }

    private static JSONObject wrap(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static JSONObject pick(JSONObject rec, String[] fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) o.put(f, str(rec.get(f)));
        return o;
    }

    private static JSONObject blank(String[] fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) o.put(f, "");
        return o;
    }

    private static JSONObject strings(JSONObject in) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : in.entrySet()) o.put(e.getKey(), str(e.getValue()));
        return o;
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}

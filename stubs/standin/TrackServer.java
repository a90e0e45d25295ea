/*
 * Answers tracking, config, account and member paths under /api/datacenter/, plus PUT and GET
 * under /upload/, all in memory with the code 100/400 envelope of ok and fail. open makes a user
 * with a random userUuid and returns the ad allocations of track.json as JSON strings; paths
 * wrapped in withUser fail when the userUuid is unknown. selConfig looks up switches by
 * "channel/packageName" and falls back to the default set, and setSwitch copies the default set
 * before changing one key. Each sign-in maps an account key such as "wx:" plus the code to a user,
 * making a fresh user when the key is new or its user was deleted, so a repeat sign-in returns the
 * same userUuid. A correct SMS code is removed once used, and the public accessors let a caller
 * read reports, codes, orders and uploads directly.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's tracking and account server, the paths of sdk.lib.trackz.ApiService. It
 * keeps its state in memory: users made by open, the switches per channel and package from
 * track.json, ad reports, feedback, uploads, sign-ins (a plain sign-in stand-in: WeChat codes,
 * one-key tokens, SMS codes it issues, the test account of track.json) and orders, which stay
 * unpaid: billing is not rebuilt.
 * Start it with: mvn -q compile exec:java -Dexec.mainClass=standin.TrackServer [-Dstandin.port=6001]
 */
public class TrackServer extends StubServer {
    private static final String API = "/api/datacenter/";
    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Map<String, String>> switches = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    public final List<JsonObject> adShows = new ArrayList<>();
    public final List<JsonObject> adClicks = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();

    public TrackServer() throws IOException {
        data = readJson("track.json");
        for (Map.Entry<String, JsonElement> set : data.getAsJsonObject("switches").entrySet()) {
            Map<String, String> values = new LinkedHashMap<>();
            set.getValue().getAsJsonObject().entrySet().forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
            switches.put(set.getKey(), values);
        }
        route("POST", API + "appReport/open", call -> ok(open()));
        route("POST", API + "system/selConfig", this::selectConfig);
        route("POST", API + "appReport/ad", call -> report(adShows, call));
        route("POST", API + "appReport/clickAdRepot", call -> report(adClicks, call));
        route("POST", API + "appReport/updateInfo", this::updateInfo);
        route("POST", API + "appReport/getInfo", call -> withUser(call, user -> ok(user)));
        route("POST", API + "appReport/delInfo", call -> withUser(call, user -> {
            users.remove(call.param("userUuid"));
            return ok(userId(newUser()));
        }));
        route("POST", API + "appReport/addFeedBack", call -> report(feedback, call));
        route("POST", API + "member/userSign", call -> withUser(call, user -> ok(sign(call))));
        route("POST", API + "appReport/generateUploadUrl", call ->
                ok(url() + "upload/" + UUID.randomUUID() + "/" + call.param("fileName") + "?expires=" + (System.currentTimeMillis() + 600000)));
        route("PUT", "/upload/", call -> {
            uploads.put(call.path, call.body);
            return ok("stored");
        });
        route("GET", "/upload/", call -> uploads.get(call.path));
        route("POST", API + "appReport/loginByWx", call -> signIn("wx:" + call.param("code"), !call.param("code").isEmpty(), "微信授权失败"));
        route("POST", API + "sms/oneClickLogin", call -> signIn("phone-token:" + call.param("phoneCode"), !call.param("phoneCode").isEmpty(), "一键登录失败"));
        route("POST", API + "sms/getVerificationCode", this::issueCode);
        route("POST", API + "sms/submitVerificationCode", call -> {
            String phone = call.param("phoneNo");
            boolean right = !call.param("verificationCode").isEmpty() && call.param("verificationCode").equals(smsCodes.get(phone));
            if (right) {
                smsCodes.remove(phone);
            }
            return signIn("phone:" + phone, right, "验证码错误");
        });
        route("POST", API + "appReport/testLogin", call -> {
            JsonObject account = data.getAsJsonObject("testAccount");
            boolean right = account.get("userName").getAsString().equals(call.param("userName"))
                    && account.get("password").getAsString().equals(call.param("password"));
            return right ? ok("登录成功") : fail("账号或密码错误");
        });
        route("POST", API + "member/getMemberDetail", call -> ok(data.get("members")));
        route("POST", API + "member/getBulletScreens", call -> ok(data.get("bullets")));
        route("POST", API + "member/buy", this::buy);
        route("POST", API + "appReport/takeFreeBenefits", call -> withUser(call, user -> {
            int days = Integer.parseInt(call.param("freeDays"));
            user.addProperty("freeDays", (user.has("freeDays") ? user.get("freeDays").getAsInt() : 0) + days);
            return ok("已领取" + days + "天");
        }));
    }

    private JsonObject ok(Object content) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 100);
        answer.addProperty("message", "success");
        answer.add("content", gson.toJsonTree(content));
        return answer;
    }

    private JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 400);
        answer.addProperty("message", message);
        return answer;
    }

    private interface UserAction {
        Object apply(JsonObject user) throws IOException;
    }

    private Object withUser(StubServer.Call call, UserAction action) throws IOException {
        JsonObject user = users.get(call.param("userUuid"));
        return user == null ? fail("用户不存在") : action.apply(user);
    }

    private synchronized JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("userUuid", UUID.randomUUID().toString());
        users.put(user.get("userUuid").getAsString(), user);
        return user;
    }

    private static JsonObject userId(JsonObject user) {
        JsonObject id = new JsonObject();
        id.add("userUuid", user.get("userUuid"));
        return id;
    }

    private JsonObject open() {
        JsonObject content = userId(newUser());
        content.add("identification", data.get("identification"));
        content.addProperty("advAllocation", data.get("ads").toString());
        content.addProperty("ykhAdvAllocation", data.get("ykhAds").toString());
        content.addProperty("ksAdvAllocation", data.get("ksAds").toString());
        return content;
    }

    private Object selectConfig(StubServer.Call call) {
        Map<String, String> values = switches.getOrDefault(call.param("channel") + "/" + call.param("packageName"), switches.get("default"));
        JsonArray list = new JsonArray();
        values.forEach((key, value) -> {
            JsonObject item = new JsonObject();
            item.addProperty("fieldKey", key);
            item.addProperty("fieldValue", value);
            list.add(item);
        });
        return ok(list);
    }

    private synchronized Object report(List<JsonObject> store, StubServer.Call call) {
        store.add(call.json);
        return ok("ok");
    }

    private Object updateInfo(StubServer.Call call) throws IOException {
        return withUser(call, user -> {
            for (String key : new String[]{"iconPath", "nikeName"}) {
                if (!call.param(key).isEmpty()) {
                    user.addProperty(key, call.param(key));
                }
            }
            return ok("ok");
        });
    }

    private Object sign(StubServer.Call call) {
        String text = call.param("channel") + "|" + call.param("oaid") + "|" + call.param("packageName") + "|" + call.param("userUuid");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Object signIn(String account, boolean allowed, String refusal) {
        if (!allowed) {
            return fail(refusal);
        }
        String id = accounts.get(account);
        if (id == null || !users.containsKey(id)) {
            id = newUser().get("userUuid").getAsString();
            accounts.put(account, id);
        }
        return ok(userId(users.get(id)));
    }

    private synchronized Object issueCode(StubServer.Call call) {
        String phone = call.param("phoneOn");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        smsCodes.put(phone, String.format("%06d", new SecureRandom().nextInt(1000000)));
        return ok("验证码已发送");
    }

    private synchronized Object buy(StubServer.Call call) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", UUID.randomUUID().toString());
        order.addProperty("payStatus", 0);
        order.add("request", call.json);
        orders.put(order.get("orderId").getAsString(), order);
        JsonObject answer = new JsonObject();
        answer.add("orderId", order.get("orderId"));
        answer.add("payStatus", order.get("payStatus"));
        return ok(answer);
    }

    /** The code the SMS to this phone carried, as the phone would show it. */
    public synchronized String smsSentTo(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JsonObject order(String orderId) {
        return orders.get(orderId);
    }

    public synchronized JsonObject user(String userUuid) {
        return users.get(userUuid);
    }

    public byte[] upload(String path) {
        return uploads.get(path);
    }

    /** Sets a switch for one channel and package ("default" for the rest). */
    public synchronized void setSwitch(String channelAndPackage, String key, String value) {
        switches.computeIfAbsent(channelAndPackage, k -> new LinkedHashMap<>(switches.get("default"))).put(key, value);
    }

    public static void main(String[] args) throws IOException {
        TrackServer server = new TrackServer();
        server.start(Integer.getInteger("standin.port", 6001));
        System.out.println("track server stand-in at " + server.url());
    }
}

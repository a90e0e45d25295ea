/*
 * Serves face-list, square, like, delete, switch, upload, sign-in and resource paths on the
 * StubServer routes, with all state in memory, so it is lost on restart. The constructor loads
 * face/faces.json once and copies its square array into a list that can change. List paths go
 * through page, which slices by page and pageSize: page 2 with size 10 gives items 10 to 19, and
 * lastPage is true once 20 reaches the list size. page then runs each face through view, which
 * adds resource addresses and adds the in-memory likes to the stored likeCount. Uploads get the
 * ids u1, u2 and so on, are kept under res/uploads/, and go to the top of the square. view and
 * upload call url, so start must have run first.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the face server, the paths of com.midezo.face.user.manager.HandService, and for the
 * address the face templates and images are fetched from (under res/). It keeps in memory the
 * catalogue of face/faces.json, the square of faces saved by users, uploads, and the likes of each
 * user. The user paths are a plain sign-in stand-in: /user/getInfo answers the user whose token,
 * as /user/wxLogin issued it, the authorization header carries.
 * Start it with: mvn -q compile exec:java -Dexec.mainClass=standin.FaceServer [-Dstandin.port=5003]
 */
public class FaceServer extends StubServer {
    private final JsonObject data;
    private final List<JsonObject> square = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The signed-in users by the token /user/wxLogin gave them. */
    private final Map<String, JsonObject> users = new HashMap<>();
    private int uploaded;

    public FaceServer() throws IOException {
        data = readJson("face/faces.json");
        data.getAsJsonArray("square").forEach(face -> square.add(face.getAsJsonObject()));
        route("POST", "/face/selFaceList", call -> page(list(data.getAsJsonArray("faces")), call));
        route("POST", "/face/selSquareList", call -> page(new ArrayList<>(square), call));
        route("POST", "/face/selUserFace", call -> {
            List<JsonObject> mine = new ArrayList<>();
            square.stream().filter(f -> call.param("userId").equals(owner(f))).forEach(mine::add);
            return page(mine, call);
        });
        route("POST", "/face/collectFace", this::like);
        route("POST", "/face/delUserFace", this::delete);
        route("GET", "/face/getSwitch", call -> {
            JsonElement value = data.getAsJsonObject("switches").get(call.param("type"));
            if (value == null) {
                return fail(404, "no switch for type " + call.param("type"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("type", call.param("type"));
            result.add("value", value);
            return ok(result);
        });
        route("POST", "/face/uploadSingleFile", this::upload);
        route("POST", "/user/wxLogin", call -> {
            if (call.param("code").isEmpty()) {
                return fail(400, "缺少授权码");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", "wx-" + call.param("code"));
            user.addProperty("nickName", "微信用户 " + call.param("code"));
            String token = UUID.randomUUID().toString();
            users.put(token, user);
            JsonObject login = new JsonObject();
            login.addProperty("userId", user.get("userId").getAsString());
            login.addProperty("token", token);
            return ok(login);
        });
        route("GET", "/user/getInfo", call -> {
            JsonObject user = users.get(String.valueOf(call.headers.getFirst("authorization")));
            return user == null ? fail(401, "未登录") : ok(user);
        });
        route("GET", "/user/getAuthString", call -> ok(UUID.randomUUID().toString()));
        route("POST", "/user/drawOut", call -> call.param("auth_code").isEmpty() ? fail(400, "缺少授权码") : ok("ok"));
        route("GET", "/res/", this::resource);
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(item -> list.add(item.getAsJsonObject()));
        return list;
    }

    private JsonObject ok(Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        answer.add("result", gson.toJsonTree(result));
        return answer;
    }

    private JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        return answer;
    }

    private static String owner(JsonObject face) {
        return face.has("owner") ? face.get("owner").getAsString() : "";
    }

    /** A face as the app sees it: the addresses of its files, and the asking user's like. */
    private JsonObject view(JsonObject face, String userId) {
        JsonObject out = face.deepCopy();
        out.remove("owner");
        JsonObject template = data.getAsJsonObject("templates").getAsJsonObject(face.get("outId").getAsString());
        String res = url() + "res/";
        if (!out.has("imgUrl")) {
            out.addProperty("imgUrl", res + template.get("thumb").getAsString());
        }
        out.addProperty("imgJson", res + template.get("images").getAsString());
        out.addProperty("cfJson", res + template.get("config").getAsString());
        Set<String> likers = likes.getOrDefault(face.get("id").getAsString(), new HashSet<>());
        out.addProperty("like", likers.contains(userId));
        out.addProperty("likeCount", face.get("likeCount").getAsInt() + likers.size());
        out.addProperty("type", 0);
        return out;
    }

    private synchronized Object page(List<JsonObject> faces, StubServer.Call call) {
        int page = Integer.parseInt(call.param("page"));
        int size = Integer.parseInt(call.param("pageSize"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(faces.size(), page * size); i++) {
            items.add(view(faces.get(i), call.param("userId")));
        }
        JsonObject result = new JsonObject();
        result.add("data", items);
        result.addProperty("lastPage", page * size >= faces.size());
        return ok(result);
    }

    private JsonObject find(String id) {
        for (JsonObject face : list(data.getAsJsonArray("faces"))) {
            if (face.get("id").getAsString().equals(id)) {
                return face;
            }
        }
        return square.stream().filter(f -> f.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** operationType "1" likes, "0" unlikes; once per user. */
    private synchronized Object like(StubServer.Call call) {
        if (find(call.param("faceId")) == null) {
            return fail(404, "no such face");
        }
        Set<String> likers = likes.computeIfAbsent(call.param("faceId"), id -> new HashSet<>());
        if ("1".equals(call.param("operationType"))) {
            likers.add(call.param("userId"));
        } else {
            likers.remove(call.param("userId"));
        }
        return ok("ok");
    }

    /** Removes the listed faces that belong to the user; others stay. */
    private synchronized Object delete(StubServer.Call call) {
        Set<String> ids = new HashSet<>(List.of(call.param("faceId").split(",")));
        String user = call.param("userId");
        int before = square.size();
        square.removeIf(face -> ids.contains(face.get("id").getAsString()) && user.equals(owner(face)));
        int deleted = before - square.size();
        return deleted == 0 ? fail(404, "no such face of this user") : ok("deleted " + deleted);
    }

    private synchronized Object upload(StubServer.Call call) {
        String outId = call.param("outId");
        byte[] picture = call.files.get("file");
        if (picture == null || !data.getAsJsonObject("templates").has(outId) || call.param("userId").isEmpty()) {
            return fail(400, "缺少图片、模板或用户");
        }
        String id = "u" + (++uploaded);
        uploads.put("uploads/" + id + ".png", picture);
        JsonObject face = new JsonObject();
        face.addProperty("id", id);
        face.addProperty("outId", outId);
        face.addProperty("title", call.param("title"));
        face.addProperty("creator", "用户 " + call.param("userId").substring(0, Math.min(4, call.param("userId").length())));
        face.addProperty("createTime", Long.parseLong(call.param("createTime")));
        face.addProperty("imgUrl", url() + "res/uploads/" + id + ".png");
        face.addProperty("detail", call.param("detail"));
        face.addProperty("likeCount", 0);
        face.addProperty("owner", call.param("userId"));
        square.add(0, face);
        return ok(view(face, call.param("userId")));
    }

    private Object resource(StubServer.Call call) throws IOException {
        String path = call.path.substring("/res/".length());
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        try (InputStream in = FaceServer.class.getResourceAsStream(path)) {
            return in == null || path.contains("..") ? null : readAll(in);
        }
    }

    public static void main(String[] args) throws IOException {
        FaceServer server = new FaceServer();
        server.start(Integer.getInteger("standin.port", 5003));
        System.out.println("face server stand-in at " + server.url() + " (images under " + server.url() + "res/)");
    }
}

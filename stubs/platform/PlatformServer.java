/*
 * Stand-in for the platform's web service: a small working replacement of it, for runs and tests
 * on this machine. It serves the calls the app makes on 127.0.0.1, reads its data from
 * stubs/platform/seed.json (times as day offsets from the clock at start), keeps what requests
 * change in memory and computes every answer from that data.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class PlatformServer {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] ATTENDEE_FIELDS = {"user_id", "firstname", "lastname", "profile_img",
            "aboutme", "designation", "organization", "linkedin_public_url", "fb_id", "twitter_public_url"};
    private static final String[] EVENT_FIELDS = {"event_id", "event_name", "event_description", "address",
            "lat", "lng", "website", "phone_enquiry", "email_enquiry", "cover_image", "logo_image", "ticketing",
            "community_access_code", "transact_once", "venue_map", "button_name"};

    /** One endpoint: the request body in, the Success answer out. */
    private interface Api {
        JSONObject answer(JSONObject request) throws Exception;
    }

    /** A request that can't be met; its message becomes the Error answer's "msg". */
    private static class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    private final long base = System.currentTimeMillis();
    private final Path logFile;
    private final HttpServer server;
    private final JSONObject seed;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> events = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final Random random = new Random();

    private PlatformServer(int port, Path seedFile, Path logFile) throws IOException {
        this.logFile = logFile;
        try {
            seed = new JSONObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
            JSONArray userArray = seed.getJSONArray("users");
            for (int i = 0; i < userArray.length(); i++) {
                users.put(userArray.getJSONObject(i).getString("user_id"), userArray.getJSONObject(i));
            }
            JSONArray eventArray = seed.getJSONArray("events");
            for (int i = 0; i < eventArray.length(); i++) {
                JSONObject event = eventArray.getJSONObject(i);
                events.put(event.getString("event_id"), event);
                members.put(event.getString("event_id"), new LinkedHashSet<>(ids(event, "members")));
            }
        } catch (JSONException e) {
            throw new IOException("Bad seed file " + seedFile, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        serve("attendee_list", this::attendeeList);
        serve("organizer_event_list", this::organizerEventList);
        serve("event_detail", this::eventDetail);
        serve("join_community_email", this::joinCommunityEmail);
        serve("join_community_otp", this::joinCommunityOtp);
        serve("add_community", this::addCommunity);
        serve("user_hit", this::userHit);
        serve("logout", this::logout);
        serve("login", this::login);
        serve("app_version", this::appVersion);
        server.createContext("/cover_image/", this::coverImage);
        server.createContext("/terms", this::terms);
    }

    public static PlatformServer start(int port, Path seedFile, Path logFile) throws IOException {
        PlatformServer platform = new PlatformServer(port, seedFile, logFile);
        platform.server.start();
        return platform;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        Path seedFile = Paths.get(args.length > 1 ? args[1] : "stubs/platform/seed.json");
        String log = System.getProperty("stub.log");
        PlatformServer platform = start(port, seedFile, log == null ? null : Paths.get(log));
        System.out.println("Platform stub at http://127.0.0.1:" + platform.port() + "/");
    }

    // Endpoints

    private JSONObject attendeeList(JSONObject request) throws Exception {
        JSONObject event = event(request);
        String userId = request.optString("user_id");
        String filter = request.optString("filter");
        List<String> ids;
        if (filter.equals("2") || filter.equals("1")) {
            user(userId);
            ids = ids(event.optJSONObject(filter.equals("2") ? "connections" : "viewers"), userId);
            if (ids.isEmpty()) {
                throw new Refused(filter.equals("2") ? "No connections found" : "No profile views found");
            }
        } else {
            if (!userId.isEmpty()) {
                user(userId);
            }
            ids = new ArrayList<>(members.get(event.getString("event_id")));
            if (ids.isEmpty()) {
                throw new Refused("No attendees found");
            }
        }
        List<String> bookmarks = ids(event.optJSONObject("bookmarks"), userId);
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject user = users.get(id);
            JSONObject attendee = new JSONObject();
            for (String field : ATTENDEE_FIELDS) {
                attendee.put(field, user.optString(field));
            }
            attendee.put("create_time_mili", String.valueOf(time(user, "created_days_ago", -1)));
            attendee.put("is_bookmark", bookmarks.contains(id) ? "1" : "0");
            list.put(attendee);
        }
        return ok().put("communitylist", list);
    }

    private JSONObject organizerEventList(JSONObject request) throws Exception {
        String userId = request.optString("user_id");
        if (!userId.isEmpty()) {
            user(userId);
        }
        long now = System.currentTimeMillis();
        JSONArray upcoming = new JSONArray();
        JSONArray past = new JSONArray();
        JSONArray myEvent = new JSONArray();
        JSONObject eventList = new JSONObject();
        for (JSONObject event : events.values()) {
            String id = event.getString("event_id");
            long start = time(event, "start_in_days", 1);
            (start > now ? upcoming : past).put(id);
            if (!userId.isEmpty() && userId.equals(event.optString("organizer"))) {
                myEvent.put(id);
            }
            eventList.put(id, new JSONObject()
                    .put("event_id", id)
                    .put("event_name", event.optString("event_name"))
                    .put("event_cover_img", event.optString("cover_image"))
                    .put("event_start_time_mili", String.valueOf(start))
                    .put("address", event.optString("address"))
                    .put("isJoin", members.get(id).contains(userId) ? "1" : "0")
                    .put("event_attendee_count", String.valueOf(members.get(id).size())));
        }
        return ok().put("upcoming", upcoming).put("past", past).put("myEvent", myEvent).put("eventList", eventList);
    }

    private JSONObject eventDetail(JSONObject request) throws Exception {
        JSONObject event = event(request);
        String id = event.getString("event_id");
        String userId = request.optString("user_id");
        String exist = "";
        if (!userId.isEmpty()) {
            user(userId);
            exist = members.get(id).contains(userId) ? "1" : "0";
        }
        long start = time(event, "start_in_days", 1);
        long end = time(event, "end_in_days", 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JSONObject detail = new JSONObject();
        for (String field : EVENT_FIELDS) {
            detail.put(field, event.optString(field));
        }
        detail.put("event_date", day.format(new Date(start)))
                .put("event_end_date", event.has("end_in_days") ? day.format(new Date(end)) : "")
                .put("start_time_mili", String.valueOf(start))
                .put("end_time_mili", event.has("end_in_days") ? String.valueOf(end) : "")
                .put("attendee_count", String.valueOf(members.get(id).size()))
                .put("user_community_exist", exist)
                .put("noti_count", event.optString("noti_count", "0"))
                .put("msg_count", event.optString("msg_count", "0"));
        return ok().put("event", detail);
    }

    private JSONObject joinCommunityEmail(JSONObject request) throws Exception {
        String eventId = event(request).getString("event_id");
        String email = userByEmail(decodeEmail(request)).getString("email");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(email + " " + eventId, code);
        log("code " + code + " for " + email + " at event " + eventId);
        return ok().put("msg", "A code was sent to " + email);
    }

    private JSONObject joinCommunityOtp(JSONObject request) throws Exception {
        String eventId = event(request).getString("event_id");
        JSONObject user = userByEmail(decodeEmail(request));
        String key = user.getString("email") + " " + eventId;
        String code = codes.get(key);
        if (code == null || !code.equals(request.optString("otp").trim())) {
            throw new Refused("Invalid code");
        }
        codes.remove(key);
        return join(user.getString("user_id"), eventId);
    }

    private JSONObject addCommunity(JSONObject request) throws Exception {
        String eventId = event(request).getString("event_id");
        return join(user(request.optString("user_id")).getString("user_id"), eventId);
    }

    private JSONObject userHit(JSONObject request) throws Exception {
        String eventId = event(request).getString("event_id");
        String userId = request.optString("user_id");
        if (!userId.isEmpty()) {
            user(userId);
        }
        String type = request.optString("hit_type");
        if (type.isEmpty()) {
            throw new Refused("No hit type");
        }
        int count = hits.merge(eventId + " " + type, 1, Integer::sum);
        return ok().put("hits", count);
    }

    private JSONObject logout(JSONObject request) throws Exception {
        String userId = user(request.optString("user_id")).getString("user_id");
        log("logout " + userId);
        return ok().put("msg", "Logged out");
    }

    private JSONObject login(JSONObject request) throws Exception {
        JSONObject user = userByEmail(request.optString("email").trim());
        if (!user.getString("password").equals(request.optString("password"))) {
            throw new Refused("Wrong password");
        }
        return ok().put("user_id", user.getString("user_id"))
                .put("firstname", user.getString("firstname"))
                .put("lastname", user.getString("lastname"))
                .put("email", user.getString("email"));
    }

    private JSONObject appVersion(JSONObject request) throws Exception {
        return ok().put("version", seed.getString("app_version"));
    }

    private void coverImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/cover_image/".length());
        JSONObject images = seed.optJSONObject("images");
        String colour = images == null ? null : images.optString(name, null);
        if (colour == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.decode(colour);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private void terms(HttpExchange exchange) throws IOException {
        String text = seed.optString("terms").replace("&", "&amp;").replace("<", "&lt;");
        String page = "<html><body><h1>Terms and Conditions</h1><p>" + text + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // Helpers

    private void serve(String name, Api api) {
        server.createContext("/" + name, exchange -> {
            JSONObject answer;
            try {
                synchronized (this) {
                    answer = api.answer(request(exchange));
                }
            } catch (Refused e) {
                answer = error(e.getMessage());
            } catch (Exception e) {
                answer = error("Bad request: " + e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JSONObject request(HttpExchange exchange) throws Exception {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("json=")) {
                    return new JSONObject(URLDecoder.decode(pair.substring(5), "UTF-8"));
                }
            }
        }
        return new JSONObject();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "Success");
    }

    private static JSONObject error(String msg) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("status", "Error");
        answer.put("msg", msg);
        return new JSONObject(answer);
    }

    private JSONObject join(String userId, String eventId) throws JSONException {
        members.get(eventId).add(userId);
        log("user " + userId + " joined event " + eventId);
        return ok().put("msg", "Joined");
    }

    private JSONObject event(JSONObject request) throws Refused {
        JSONObject event = events.get(request.optString("event_id"));
        if (event == null) {
            throw new Refused("Event not found");
        }
        return event;
    }

    private JSONObject user(String userId) throws Refused {
        JSONObject user = users.get(userId);
        if (user == null) {
            throw new Refused("User not found");
        }
        return user;
    }

    private JSONObject userByEmail(String email) throws Refused {
        for (JSONObject user : users.values()) {
            if (user.optString("email").equalsIgnoreCase(email)) {
                return user;
            }
        }
        throw new Refused("Email not registered");
    }

    /** The "email" key holds the address in Base64, possibly with a trailing newline. */
    private static String decodeEmail(JSONObject request) {
        try {
            return new String(Base64.getMimeDecoder().decode(request.optString("email")), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** A seed time: the clock at start plus sign * days (the key's value). */
    private long time(JSONObject item, String key, int sign) {
        return base + sign * (long) (item.optDouble(key, 0) * DAY);
    }

    /** The strings of the array under key in map (empty when either is missing). */
    private static List<String> ids(JSONObject map, String key) {
        List<String> ids = new ArrayList<>();
        JSONArray array = map == null ? null : map.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return ids;
    }

    private synchronized void log(String line) {
        System.out.println(line);
        if (logFile != null) {
            try {
                Files.write(logFile, (line + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.err.println("Can't write " + logFile + ": " + e);
            }
        }
    }
}

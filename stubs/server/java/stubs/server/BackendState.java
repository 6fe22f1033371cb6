/*
 * Stand-in for the app's backend (see StubBackend): the state, kept in memory and seeded from
 * backend-data.json, and the API methods the app calls, answered from that state.
 * Coins are added only by a verified purchase, which never happens here, and VIP is never granted.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import okhttp3.WebSocket;

final class BackendState {

    static final class Upload {
        final byte[] bytes;
        final String type;

        Upload(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final class Photo {
        long id;
        byte[] bytes;
        String type;
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class City {
        String id, name, countryId, country;
        double lat, lon;
    }

    private static final class User {
        long id, registerTime, lastSeen, refreshSecret, boostUntil, feedSeen, eventsSeen, likesSeen, mainPhoto;
        String hId, name, about = "", cityId, email, password, audio, audioVisualization;
        int gender, coins, ageFrom, ageTo, genderFilter = 1, replyIndex;
        LocalDate birthday;
        boolean seeded, support, online, likesBack, wannaTalk, hidden, banned, wantHere, allWwmOpen, aiEnabled = true;
        List<String> colors = new ArrayList<>(), replies = new ArrayList<>();
        List<Long> photos = new ArrayList<>();
        Set<Integer> prefs = new TreeSet<>();
        Map<String, String> cardExtension = new LinkedHashMap<>();
        Map<String, Integer> giftCredits = new HashMap<>();
        Map<Long, String> lastAiReply = new HashMap<>();
        Set<Long> blacklist = new HashSet<>(), feedUnsubscribed = new HashSet<>(), openedWwm = new HashSet<>(),
                seenWwm = new HashSet<>(), guessed = new HashSet<>(), removedFeed = new HashSet<>();
        Map<String, String> settings = new HashMap<>();
        /** Paid promotions (boost, want-here) not yet reported by meeting.checkPaymentResult: type and the
         * user's reach (likes and views) at the purchase. */
        Map<String, Set<String>> promotions = new LinkedHashMap<>();
        boolean subscriptionHold;
        /** Promo card types for the next game pool (offerCard). */
        List<Integer> offers = new ArrayList<>();
    }

    private static final class Message {
        long id, from, to, time;
        String text, giftMessage;
        int giftId;
        long photoId;
        boolean unread = true;
    }

    private static final class Visit {
        long id, from, to, time;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService REPLIES = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stub-backend-replies");
        thread.setDaemon(true);
        return thread;
    });

    private final StubBackend backend;
    private final JsonObject data;
    private final JsonObject server;
    private final Map<String, City> cities = new LinkedHashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** When each token was issued (unix s): a token older than TOKEN_TTL answers error 7 until refreshed (type 4). */
    private final Map<String, Long> tokenIssued = new HashMap<>();
    /** Each renewal's answer by the old token and refresh secret it was asked with: the app renews once per
     * request that found the session expired, so the same renewal may come again. */
    private final Map<String, JsonObject> renewals = new HashMap<>();
    private static final long TOKEN_TTL = 86400;
    private final Map<Long, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
    /** answers.get(a).get(b): a's answer on b (3 like, 2 maybe, 1 no); likeTimes keyed "a:b". */
    private final Map<Long, Map<Long, Integer>> answers = new HashMap<>();
    private final Map<String, Long> likeTimes = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Visit> visits = new ArrayList<>();
    private final Map<Long, Photo> photos = new HashMap<>();
    private final List<JsonObject> complaints = new ArrayList<>(), feedback = new ArrayList<>();
    /** content.update data by a uuid of its own; adUnits: what meeting.getUnitsForPlacement hands out per placement group. */
    final Map<String, JsonElement> content = new ConcurrentHashMap<>();
    final Map<String, JsonArray> adUnits = new ConcurrentHashMap<>();
    /** The "fields" of each statistic.push batch, in arrival order. */
    final List<String> statistics = Collections.synchronizedList(new ArrayList<>());
    private long nextUserId = 1000, nextPhotoId = 1, nextId = System.currentTimeMillis();

    BackendState(StubBackend backend) {
        this.backend = backend;
        try (Reader reader = new InputStreamReader(
                BackendState.class.getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server = data.getAsJsonObject("server");
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject o = e.getAsJsonObject();
            City c = new City();
            c.id = o.get("city_id").getAsString();
            c.name = o.get("city").getAsString();
            c.countryId = o.get("country_id").getAsString();
            c.country = o.get("country").getAsString();
            c.lat = o.get("lat").getAsDouble();
            c.lon = o.get("lon").getAsDouble();
            cities.put(c.id, c);
        }
        long now = now();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("id").getAsLong(), o.get("name").getAsString(), o.get("gender").getAsInt(),
                    LocalDate.parse(o.get("birthday").getAsString()), o.get("city_id").getAsString());
            u.seeded = true;
            u.about = o.get("about").getAsString();
            u.support = flag(o, "support");
            u.online = flag(o, "online");
            u.likesBack = flag(o, "likesBack");
            u.wannaTalk = flag(o, "wannaTalk");
            u.lastSeen = now - (o.has("lastSeenHours") ? o.get("lastSeenHours").getAsLong() * 3600 : 0);
            u.registerTime = now - 90 * 86400;
            o.getAsJsonArray("colors").forEach(c -> u.colors.add(c.getAsString()));
            if (o.has("replies")) o.getAsJsonArray("replies").forEach(r -> u.replies.add(r.getAsString()));
            if (o.has("prefs")) o.getAsJsonArray("prefs").forEach(p -> u.prefs.add(p.getAsInt()));
        }
        methods();
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private User newUser(long id, String name, int gender, LocalDate birthday, String cityId) {
        User u = new User();
        u.id = id;
        u.hId = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        u.name = name;
        u.gender = gender;
        u.birthday = birthday;
        u.cityId = cities.containsKey(cityId) ? cityId : cities.keySet().iterator().next();
        int age = age(u);
        u.ageFrom = Math.max(18, age - 10);
        u.ageTo = age + 10;
        u.registerTime = u.lastSeen = now();
        for (JsonElement g : data.getAsJsonArray("gifts")) {
            u.giftCredits.put(g.getAsJsonObject().get("group").getAsString(), g.getAsJsonObject().get("free").getAsInt());
        }
        users.put(id, u);
        return u;
    }

    // Entry points from StubBackend.

    synchronized JsonElement call(String method, Map<String, Object> form) {
        Params p = new Params(form);
        try {
            JsonElement result = method(method, p);
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            return answer;
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        } catch (NumberFormatException | NullPointerException | IllegalStateException e) {
            return error(8, "Invalid request: " + e.getMessage());
        }
    }

    static JsonObject error(int code, String message) {
        JsonObject error = obj("code", code, "message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return obj("error", error, "errors", errors);
    }

    Set<WebSocket> sockets(long userId) {
        return sockets.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    /** Makes a session token as old as its lifetime, as if a day had passed. */
    synchronized void expire(String token) {
        tokenIssued.put(token, now() - TOKEN_TTL - 1);
    }

    synchronized void config(String key, JsonElement value) {
        data.getAsJsonObject("config").add(key, value);
    }

    synchronized Long userByToken(String token) {
        return tokens.get(token);
    }

    synchronized Photo photo(String name) {
        try {
            return photos.get(Long.parseLong(name.replaceAll("\\..*", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized String page(String name) {
        JsonObject pages = data.getAsJsonObject("pages");
        if (!pages.has(name)) return null;
        String title = pages.getAsJsonObject(name).get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + pages.getAsJsonObject(name).get("text").getAsString() + "</p></body></html>";
    }

    synchronized long userId(String emailOrName) {
        for (User u : users.values()) {
            if (emailOrName.equalsIgnoreCase(u.email) || (u.seeded && emailOrName.equals(u.name))) return u.id;
        }
        throw new IllegalArgumentException("no user " + emailOrName);
    }

    synchronized void like(long from, long to) {
        answer(from, to, 3);
    }

    synchronized void sendMessage(long from, long to, String text) {
        send(user(from), user(to), text, 0, null);
    }

    synchronized void holdSubscription(long userId) {
        user(userId).subscriptionHold = true;
    }

    /** The server's marketing puts a promo card (a game card type, e.g. 17 wanna-talk) before the users of a player's next pool. */
    synchronized void offerCard(long userId, int type) {
        user(userId).offers.add(type);
    }

    /** A moderator bans a user: hidden from others, and user.getMyInfo says banned. */
    synchronized void ban(long userId) {
        user(userId).banned = user(userId).hidden = true;
    }

    /** A moderator accepts a user's photo: the user is told over the websocket. */
    synchronized void acceptPhoto(long userId, long photoId) {
        backend.push(userId, obj("feed", 4, "type", 3, "data", obj("photo_id", photoId)));
    }

    synchronized void countClickForAdvert(int swipes) {
        server.addProperty("countClickForAdvert", swipes);
    }

    /** A moderator declines a user's photo: it leaves the gallery, and the user is told over the websocket. */
    synchronized void declinePhoto(long userId, long photoId) {
        User u = user(userId);
        u.photos.remove(Long.valueOf(photoId));
        fixMain(u);
        backend.push(userId, obj("feed", 4, "type", 4, "data", obj("photo_id", photoId)));
    }

    /** A solid-colour PNG for a hex colour such as "c2185b": the plain placeholder of a photo or gift. */
    static byte[] png(String hex) {
        if (!hex.matches("[0-9a-fA-F]{6}")) return null;
        return IMAGES.computeIfAbsent(hex.toLowerCase(Locale.ROOT), h -> {
            BufferedImage image = new BufferedImage(240, 300, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(Integer.parseInt(h, 16)));
            g.fillRect(0, 0, 240, 300);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    // The API.

    private interface Handler {
        JsonElement answer(User me, Params p);
    }

    /** Methods answered without a session, and methods of the signed-in user (a bad token gets error 4). */
    private final Map<String, Handler> open = new HashMap<>(), api = new HashMap<>();

    private static final JsonPrimitive TRUE = new JsonPrimitive(true);

    private JsonElement method(String method, Params p) {
        if (open.containsKey(method)) return open.get(method).answer(null, p);
        if (!api.containsKey(method)) throw new ApiError(3, "Unknown method " + method);
        return api.get(method).answer(me(p), p);
    }

    private void methods() {
        open.put("meeting.getConfig", (me, p) -> config());
        open.put("auth.authorize", (me, p) -> authorize(p));
        open.put("statistic.install", (me, p) -> p.version() == 2 ? obj("status", true, "track_id", UUID.randomUUID().toString())
                : obj("adv_id", p.str("adv_id", UUID.randomUUID().toString())));
        for (String name : List.of("statistic.authorize", "meeting.log", "push.unsubscribe")) {
            open.put(name, (me, p) -> TRUE);
        }
        open.put("statistic.push", (me, p) -> {
            statistics.add(p.str("fields", ""));
            return TRUE;
        });
        open.put("conversionEvents.getConfig", (me, p) -> obj("data", data.get("conversionEvents")));
        // the ad networks are absent: no units, unless a test hands some out (their SDK stand-ins never fill)
        open.put("meeting.getUnitsForPlacement", (me, p) -> adUnits.getOrDefault(p.str("placement_group", ""), new JsonArray()));
        open.put("content.getUUID", (me, p) -> obj("before", UUID.randomUUID().toString(), "after", UUID.randomUUID().toString()));
        open.put("content.update", (me, p) -> {
            content.put(UUID.randomUUID().toString(), JsonParser.parseString(p.str("data", "{}")));
            return new JsonObject();
        });
        open.put("geo.cityByName", (me, p) -> citiesByName(p.str("name", "").trim()));

        api.put("user.getMyInfo", (me, p) -> p.version() == 2 ? profileStructure(me) : currentUser(me));
        api.put("user.updateMyInfo", (me, p) -> p.version() == 2 ? updateField(me, p) : updateMyInfo(me, p));
        api.put("meeting.UpdateMyInfo", this::updatePrefs);
        api.put("user.getAvailablePreferences", (me, p) -> availablePreferences());
        api.put("user.updateLocation", this::updateLocation);
        for (String name : List.of("user.sessionStarted", "push.subscribe", "meeting.vipTrialSeen", "meeting.reSendConfirmEmail",
                "advert.reward", "user.rateApp", "meeting.mailOptions", "AiAssistant.HideBanner")) {
            api.put(name, (me, p) -> {
                p.form.forEach((k, v) -> me.settings.put(name + ":" + k, String.valueOf(v)));
                return TRUE;
            });
        }
        api.put("AiAssistant.SetEnabled", (me, p) -> {
            me.aiEnabled = Boolean.parseBoolean(p.str("enabled", "true"));
            return TRUE;
        });
        api.put("user.changeUnconfirmedEmail", (me, p) -> changeEmail(me, p.str("email", "").trim()));
        api.put("meeting.generateCredentials", (me, p) -> credentials(me));
        api.put("user.hide", (me, p) -> {
            me.hidden = true;
            return TRUE;
        });
        api.put("user.fetchIgInfo", (me, p) -> {
            throw new ApiError(1, "Instagram is not available");
        });
        api.put("meeting.uploadAudio", this::uploadAudio);
        api.put("meeting.dropAudio", (me, p) -> {
            me.audio = me.audioVisualization = null;
            return TRUE;
        });
        api.put("meeting.getCounters", (me, p) -> counters(me));
        api.put("meeting.setSettings", (me, p) -> {
            me.ageFrom = p.integer("ageFrom", me.ageFrom);
            me.ageTo = p.integer("ageTo", me.ageTo);
            return TRUE;
        });
        api.put("meeting.checkLocalUsers", this::checkLocalUsers);
        api.put("meeting.mclickAndGetPool", this::pool);
        api.put("meeting.mclick", (me, p) -> {
            clicks(me, p);
            return TRUE;
        });
        api.put("meeting.click", (me, p) -> {
            answer(me.id, byHid(p.str("uId", "")).id, p.integer("answer", 3));
            return TRUE;
        });
        api.put("meeting.getUser", (me, p) -> userJson(user(p.lng("user_id")), me));
        api.put("meeting.visit", (me, p) -> visit(me, user(p.lng("uId"))));
        api.put("meeting.getMyLikes", this::myLikes);
        api.put("meeting.getWhoWannaMeet", this::whoWannaMeet);
        api.put("meeting.getBeautyPhotos", (me, p) -> beautyPhotos(me, p.integer("limit", 1)));
        api.put("meeting.LikesMeGuessList", (me, p) -> guessList(me, p.lng("uid")));
        api.put("meeting.LikesMeGuessHit", (me, p) -> {
            me.guessed.add(p.lng("uidGuess"));
            return obj("hit", p.lng("uidGuess") == p.lng("uid"));
        });
        api.put("messages.meetingGetContacts", this::contacts);
        api.put("messages.sendMessage", this::sendMessage);
        api.put("messages.meetingGetHistory", (me, p) -> history(me, user(p.lng("uid")), p));
        api.put("messages.markAsRead", (me, p) -> markRead(me, user(p.lng("uid"))));
        api.put("messages.generateReply", (me, p) -> generateReply(me, user(p.lng("uid"))));
        api.put("messages.addToBlacklist", (me, p) -> {
            if ("0".equals(p.str("ignore", "1"))) me.blacklist.remove(p.lng("uid"));
            else me.blacklist.add(user(p.lng("uid")).id);
            return TRUE;
        });
        api.put("meeting.getBlacklist", (me, p) -> page("list", me.blacklist.stream().map(this::user)
                .map(u -> userJson(u, me)).collect(Collectors.toList()), p, 50, "next"));
        api.put("meeting.removeHistoryAndMutual", (me, p) -> {
            for (String uid : p.str("uids", "").split(",")) {
                if (!uid.isBlank()) forget(me.id, Long.parseLong(uid.trim()));
            }
            return TRUE;
        });
        api.put("meeting.removeAllMsgAndMutual", (me, p) -> {
            new ArrayList<>(users.keySet()).forEach(id -> forget(me.id, id));
            return TRUE;
        });
        api.put("wantChat.list", (me, p) -> page("list", users.values().stream().filter(u -> u.wannaTalk && visible(me, u))
                .map(u -> userJson(u, me)).collect(Collectors.toList()), p, p.integer("limit", 10), "nextOffset"));
        api.put("support.sendClaim", (me, p) -> {
            complaints.add(obj("from", me.id, "uid", p.lng("uid"), "type", p.integer("type", 0),
                    "object_id", p.str("object_id", ""), "time", now()));
            return TRUE;
        });
        api.put("meeting.myPhotos", (me, p) -> myPhotos(me));
        api.put("photo.upload", this::uploadPhoto);
        api.put("photo.remove", (me, p) -> obj("status", me.photos.remove(p.lng("photo_id")) && fixMain(me)));
        api.put("photo.setMain", (me, p) -> {
            if (!me.photos.contains(p.lng("photo_id"))) return new JsonPrimitive(false);
            me.mainPhoto = p.lng("photo_id");
            return TRUE;
        });
        api.put("meeting.getGifts", (me, p) -> giftGroups(me));
        api.put("meeting.presentGift", this::presentGift);
        api.put("meeting.addGift", (me, p) -> {
            me.giftCredits.merge(data.getAsJsonArray("gifts").get(0).getAsJsonObject().get("group").getAsString(), 1, Integer::sum);
            return TRUE;
        });
        api.put("meeting.getGiftData", (me, p) -> obj("user_model", userJson(user(p.lng("user_id")), me),
                "gift_data", giftImages(giftColor(p.integer("gift_id", 0)))));
        api.put("billing.getCoinsPrice", (me, p) -> obj("coins", price(p.integer("product", 0))));
        api.put("billing.coins", (me, p) -> spendCoins(me, p.integer("product", 0), p.str("param", "")));
        api.put("meeting.checkBomb", (me, p) -> checkBomb(me));
        api.put("meeting.getCoinsList", (me, p) -> data.getAsJsonObject("products").get("coins").deepCopy());
        api.put("meeting.getProductsList", (me, p) -> data.getAsJsonObject("products").get("vip").deepCopy());
        // every VIP product of the place: the app keeps the groups it shows (the trial group only while a trial is on)
        api.put("billing.getItemsForPlace", (me, p) -> obj("list", data.getAsJsonObject("products").get("vip").deepCopy()));
        api.put("billing.getVIPSubscriptionState", (me, p) -> !me.subscriptionHold ? obj("status", "empty")
                : obj("status", "hold", "sku", "vip_month", "expire_time", now() - 3600, "resume_time", 0));
        api.put("meeting.vipTrial", (me, p) -> obj("timeEnd", 0));
        api.put("meeting.checkPaymentResult", (me, p) -> paymentResults(me));
        api.put("meeting.freeWantHere", (me, p) -> new JsonPrimitive(false));
        api.put("meeting.addVipOnRemoveCheck", (me, p) -> obj("available", false));
        api.put("meeting.addVipOnRemove", (me, p) -> {
            throw new ApiError(23, "Disabled method");
        });
        api.put("advert.rewarded", (me, p) -> obj("coins", me.coins, "ret", 0));
        api.put("billing.androidIAP", (me, p) -> {
            throw new ApiError(1, "The purchase could not be verified");
        });
        api.put("billing.androidSyncSubs", (me, p) -> {
            if (p.has("hashList")) return obj("not_found", p.str("hashList", "")); // no subscription is known here
            throw new ApiError(1, "The purchase could not be verified");
        });
        api.put("meeting.getWantHere", (me, p) -> wantHere(me));
        api.put("meeting.getFeed", this::feed);
        api.put("meeting.feedUnsubscribe", (me, p) -> {
            me.feedUnsubscribed.add(p.lng("uid"));
            return TRUE;
        });
        api.put("meeting.feedSubscribe", (me, p) -> {
            me.feedUnsubscribed.remove(p.lng("uid"));
            return TRUE;
        });
        api.put("meeting.removeFeed", (me, p) -> {
            me.removedFeed.add(p.lng("id"));
            return TRUE;
        });
        api.put("events.list", (me, p) -> events(me));
    }

    private JsonObject config() {
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        config.add("system", obj("ts", now()));
        config.add("websocket", obj("url", "wss://" + backend.domain() + "/ws"));
        // The debug domain screen's list: this server under its two host names, in both auth zones
        // (no "domain": the app keeps the stage domain it was pointed at).
        JsonArray domains = new JsonArray();
        domains.add(obj("title", "127.0.0.1", "subdomain", backend.domain()));
        domains.add(obj("title", "localhost", "subdomain", backend.domain().replace("127.0.0.1", "localhost")));
        JsonArray zones = new JsonArray();
        zones.add(obj("title", "Stand-in", "auth_zone", "us", "domains", domains));
        zones.add(obj("title", "Stand-in EU", "auth_zone", "eu", "domains", domains));
        config.add("stage", obj("enabled", true, "list", zones));
        users.values().stream().filter(u -> u.support).findFirst()
                .ifPresent(u -> config.addProperty("supportId", String.valueOf(u.id)));
        return config;
    }

    private User me(Params p) {
        Long id = tokens.get(p.str("access_token", ""));
        if (id == null) throw new ApiError(4, "Invalid token");
        if (now() - tokenIssued.getOrDefault(p.str("access_token", ""), now()) > TOKEN_TTL) throw new ApiError(7, "Token expired");
        User me = users.get(id);
        me.lastSeen = now();
        return me;
    }

    private User user(long id) {
        User u = users.get(id);
        if (u == null) throw new ApiError(16, "User not found");
        return u;
    }

    private User byHid(String hId) {
        return users.values().stream().filter(u -> u.hId.equals(hId)).findFirst()
                .orElseThrow(() -> new ApiError(16, "User not found"));
    }

    // Auth.

    private JsonObject authorize(Params p) {
        int type = p.integer("type", 0);
        User u;
        if (type == 2) {
            String name = p.str("username", "").trim();
            if (name.isEmpty()) throw new ApiError(8, "Name is required");
            LocalDate birthday = LocalDate.of(p.integer("user_birthday_year", 0),
                    p.integer("user_birthday_month", 1), p.integer("user_birthday_day", 1));
            int age = Period.between(birthday, LocalDate.now()).getYears();
            if (age < 18 || age > 100) throw new ApiError(8, "Age must be between 18 and 100");
            String email = p.str("email", "").trim();
            if (!email.isEmpty() && users.values().stream().anyMatch(x -> email.equalsIgnoreCase(x.email))) {
                throw new ApiError(200, "This e-mail is already registered");
            }
            u = newUser(nextUserId++, name, p.integer("gender", 1), birthday,
                    p.has("location_lat") ? nearestCity(p.dbl("location_lat"), p.dbl("location_lon")).id : "");
            u.email = email.isEmpty() ? null : email;
            u.genderFilter = p.integer("genderFilterType", 1);
            u.coins = server.get("newUserCoins").getAsInt();
            greet(u);
        } else if (type == 1) {
            String email = p.str("email", "").trim();
            u = users.values().stream().filter(x -> email.equalsIgnoreCase(x.email)).findFirst().orElse(null);
            if (u == null || u.password == null || !u.password.equals(p.str("password", ""))) {
                throw new ApiError(200, "Wrong e-mail or password");
            }
            u.hidden = u.banned; // signing in shows a hidden account again, a banned one stays hidden
        } else if (type == 4) {
            JsonObject again = renewals.get(p.str("access_token", "") + " " + p.str("refresh_secret", ""));
            if (again != null) return again;
            Long id = tokens.get(p.str("access_token", ""));
            u = id == null ? null : users.get(id);
            if (u == null || !String.valueOf(u.refreshSecret).equals(p.str("refresh_secret", ""))) {
                throw new ApiError(200, "The session can't be restored");
            }
            tokens.remove(p.str("access_token", ""));
            tokenIssued.remove(p.str("access_token", ""));
        } else {
            throw new ApiError(8, "Unknown authorization type " + type);
        }
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, u.id);
        tokenIssued.put(token, now());
        String renewed = p.str("access_token", "") + " " + u.refreshSecret;
        u.refreshSecret = RANDOM.nextLong() & Long.MAX_VALUE;
        JsonObject session = obj("status", "OK", "token", token, "refresh_secret", u.refreshSecret, "user_id", u.id,
                "ttl", TOKEN_TTL, "sign_type", type == 2 ? "signup" : "signin");
        if (type == 4) renewals.put(renewed, session);
        return session;
    }

    /** Seeded users that greet newcomers visit and like each new user of the other gender. */
    private void greet(User u) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User seeded = users.get(o.get("id").getAsLong());
            if (flag(o, "visitsNew")) visit(seeded, u);
            if (flag(o, "likesNew") && seeded.gender != u.gender) answer(seeded.id, u.id, 3);
        }
    }

    private JsonObject changeEmail(User me, String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return obj("status", false, "text", "invalid email");
        if (users.values().stream().anyMatch(x -> x != me && email.equalsIgnoreCase(x.email))) {
            return obj("status", false, "text", "email is used");
        }
        me.email = email;
        return obj("status", true, "text", "confirmation sent");
    }

    private JsonObject credentials(User me) {
        if (me.email == null) me.email = "u" + me.id + "@" + server.get("credentialsMailDomain").getAsString();
        if (me.password == null) me.password = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36).substring(0, 8);
        return obj("generated", 1, "email", me.email, "password", me.password);
    }

    // Users as the app reads them.

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int age(User u) {
        return Period.between(u.birthday, LocalDate.now()).getYears();
    }

    private boolean online(User u) {
        return u.seeded ? u.online : !sockets(u.id).isEmpty();
    }

    private List<String> photoUrls(User u) {
        if (u.seeded) {
            return u.colors.stream().map(c -> "https://" + backend.domain() + "/img/" + c + ".png").collect(Collectors.toList());
        }
        List<String> urls = new ArrayList<>();
        for (long id : u.photos) {
            String url = "https://" + backend.domain() + "/photo/" + id + ".jpg";
            if (id == u.mainPhoto) urls.add(0, url); else urls.add(url);
        }
        return urls;
    }

    private String avatarUrl(User u) {
        List<String> urls = photoUrls(u);
        return urls.isEmpty() ? "" : urls.get(0);
    }

    /** The avatar shown to others: a user without photos gets the server's grey "no photo" picture. */
    private String shownAvatar(User u) {
        return avatarUrl(u).isEmpty() ? imageUrl("cccccc") : avatarUrl(u);
    }

    private JsonObject preferences(User u) {
        JsonObject prefs = new JsonObject();
        JsonObject groups = data.getAsJsonObject("preferences");
        for (int id : u.prefs) {
            JsonObject group = groups.getAsJsonObject(String.valueOf(id / 100 * 100));
            if (group != null && group.has(String.valueOf(id))) prefs.add(String.valueOf(id), group.get(String.valueOf(id)));
        }
        return prefs;
    }

    private int relation(User viewer, User u) {
        boolean iLike = positive(viewer.id, u.id), theyLike = positive(u.id, viewer.id);
        return iLike && theyLike ? 3 : iLike ? 1 : theyLike ? 2 : 0;
    }

    private JsonObject userJson(User u, User viewer) {
        String avatar = shownAvatar(u);
        JsonArray photoList = new JsonArray();
        photoUrls(u).forEach(photoList::add);
        JsonObject json = obj("id", String.valueOf(u.id), "hId", u.hId, "name", u.name, "age", age(u), "gender", u.gender,
                "city", cities.get(u.cityId).name, "geo3_city_id", u.cityId, "timeOut", online(u) ? 0 : u.lastSeen,
                "relation", relation(viewer, u), "isVip", false, "about", u.about,
                "avatar", obj("xs", avatar, "m", avatar, "l", avatar), "photos", photoList,
                "distance", (int) Math.round(1000 * distance(cities.get(viewer.cityId), cities.get(u.cityId))), // metres
                "feedUnSubscribe", viewer.feedUnsubscribed.contains(u.id), "preferences", preferences(u),
                "user_render_type_1", 1, "online", obj("state", online(u) ? "online" : "offline", "last_online", u.lastSeen));
        json.add("cardExtension", cardExtension(u, false));
        if (u.audio != null) {
            json.addProperty("audioGreeting", u.audio);
            json.addProperty("audioVisualization", u.audioVisualization);
        }
        // the profile blocks of another user (UserModel.profile_structure): the gallery
        JsonArray ids = new JsonArray();
        u.photos.forEach(ids::add);
        JsonArray structure = new JsonArray();
        structure.add(obj("type", "gallery", "ids", ids, "list", photoList, "locked", false));
        json.add("profile_structure", structure);
        return json;
    }

    private JsonObject currentUser(User me) {
        City city = cities.get(me.cityId);
        JsonObject json = obj("id", String.valueOf(me.id), "age", age(me), "gender", me.gender, "city", city.name,
                "country", city.country, "first_name", me.name, "last_name", "", "about_me", me.about,
                "birthday", me.birthday.toString(), "vip_end", 0, "email_approved", false, "complainted",
                complaints.stream().anyMatch(c -> c.get("uid").getAsLong() == me.id), "avatar_status", me.photos.isEmpty() ? -1 : 0,
                "is_hidden", me.hidden, "register_time", me.registerTime, "meeting_first_visit", me.registerTime,
                "meeting_last_visit", me.lastSeen, "is_banned", me.banned, "can_change_age_gender", true, "payable", false,
                "offers_enabled", false, "coins", me.coins, "coins_daily", 0, "coins_daily_progress_current", 0,
                "coins_daily_progress_maximum", server.get("dailyCoinsMaximum").getAsInt(), "wanna_talk", me.wannaTalk,
                "preferences", preferences(me));
        if (!me.photos.isEmpty()) json.add("avatar", obj("id", me.mainPhoto, "url", avatarUrl(me)));
        json.add("cardExtension", cardExtension(me, true));
        if (me.audio != null) {
            json.addProperty("audioGreeting", me.audio);
            json.addProperty("audioVisualization", me.audioVisualization);
        }
        return json;
    }

    /**
     * A user's profile rows by pref id of userPreferencesStructure: the city name, the about text, a selector's
     * value the user has among their prefs, then what meeting.UpdateMyInfo set. The own profile lists a row per
     * pref (unset ones ""); another user's profile shows only the rows with a value.
     */
    private JsonObject cardExtension(User u, boolean own) {
        JsonObject extension = new JsonObject();
        data.getAsJsonObject("config").getAsJsonObject("userPreferencesStructure").entrySet().forEach(pref -> {
            JsonObject structure = pref.getValue().getAsJsonObject();
            String value = switch (structure.get("alias").getAsString()) {
                case "city" -> cities.get(u.cityId).name;
                case "about" -> u.about;
                default -> !structure.has("values") ? "" : u.prefs.stream().map(String::valueOf)
                        .filter(structure.getAsJsonObject("values")::has).findFirst().orElse("");
            };
            if (own || !value.isEmpty()) extension.addProperty(pref.getKey(), value);
        });
        u.cardExtension.forEach(extension::addProperty);
        return extension;
    }

    /** user.getMyInfo v2: the profile blocks (header and gallery) built from the user. */
    private JsonArray profileStructure(User me) {
        JsonArray gallery = new JsonArray();
        for (long id : me.photos) {
            gallery.add(obj("id", id, "url", "https://" + backend.domain() + "/photo/" + id + ".jpg", "is_avatar", id == me.mainPhoto));
        }
        int filled = (me.photos.isEmpty() ? 0 : 1) + (me.about.isEmpty() ? 0 : 1) + (me.prefs.isEmpty() ? 0 : 1);
        JsonArray blocks = new JsonArray();
        blocks.add(obj("type", "user_header", "has_avatar", !me.photos.isEmpty(), "url", avatarUrl(me),
                "progress", filled * 100 / 3, "text", me.name + ", " + age(me), "is_vip", false));
        blocks.add(obj("type", "gallery_editable", "title", "Photos", "photo_counter_text", me.photos.size() + " photos",
                "button_add_text", "Add photo", "list", gallery));
        return blocks;
    }

    private JsonPrimitive updateMyInfo(User me, Params p) {
        me.name = p.str("first_name", me.name);
        me.gender = p.integer("gender", me.gender);
        me.about = p.str("about", me.about);
        if (p.has("birthday")) me.birthday = LocalDate.parse(p.str("birthday", ""));
        if (p.has("city_id")) {
            if (!cities.containsKey(p.str("city_id", ""))) throw new ApiError(16, "City not found");
            me.cityId = p.str("city_id", "");
        }
        if (p.has("prefs")) {
            me.prefs.clear();
            for (String id : p.str("prefs", "").split(",")) {
                if (!id.isBlank()) me.prefs.add(Integer.parseInt(id.trim()));
            }
        }
        return new JsonPrimitive(true);
    }

    /** user.updateMyInfo v2 (onboarding): one field by its key. */
    private JsonArray updateField(User me, Params p) {
        String key = p.str("subtype", ""), value = p.str("value", "");
        switch (key) {
            case "first_name": case "name": me.name = value; break;
            case "about": case "about_me": me.about = value; break;
            case "birthday": me.birthday = LocalDate.parse(value); break;
            default: me.cardExtension.put(key, value);
        }
        return profileStructure(me);
    }

    /** meeting.UpdateMyInfo: {"<pref id or alias>": value or [values]} into the user's card extension. */
    private JsonPrimitive updatePrefs(User me, Params p) {
        JsonObject structure = data.getAsJsonObject("config").getAsJsonObject("userPreferencesStructure");
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(p.str("prefs", "{}")).getAsJsonObject().entrySet()) {
            String id = e.getKey();
            for (Map.Entry<String, JsonElement> s : structure.entrySet()) {
                if (s.getValue().getAsJsonObject().get("alias").getAsString().equals(id)) id = s.getKey();
            }
            JsonElement v = e.getValue();
            String value = v.isJsonArray() ? String.join(",", (Iterable<String>) () -> stringsOf(v.getAsJsonArray()))
                    : v.isJsonNull() ? "" : v.getAsString();
            String alias = structure.has(id) ? structure.getAsJsonObject(id).get("alias").getAsString() : "";
            if (alias.equals("city")) {
                if (cities.containsKey(value)) me.cityId = value; // the city pref carries the city id
                continue;
            }
            if (alias.equals("about")) me.about = value;
            me.cardExtension.put(id, value);
        }
        return new JsonPrimitive(true);
    }

    private static java.util.Iterator<String> stringsOf(JsonArray array) {
        List<String> list = new ArrayList<>();
        array.forEach(x -> list.add(x.getAsString()));
        return list.iterator();
    }

    private JsonArray availablePreferences() {
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonElement> g : data.getAsJsonObject("preferences").entrySet()) {
            JsonArray values = new JsonArray();
            g.getValue().getAsJsonObject().entrySet().forEach(v -> values.add(obj("id", Integer.parseInt(v.getKey()), "title", v.getValue())));
            groups.add(obj("id", Integer.parseInt(g.getKey()), "values", values));
        }
        return groups;
    }

    // Places.

    private static double distance(City a, City b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private City nearestCity(double lat, double lon) {
        City here = new City();
        here.lat = lat;
        here.lon = lon;
        return cities.values().stream().min(Comparator.comparingDouble(c -> distance(here, c))).orElseThrow();
    }

    private JsonArray citiesByName(String name) {
        JsonArray list = new JsonArray();
        if (name.isEmpty()) return list;
        for (City c : cities.values()) {
            if (c.name.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                list.add(obj("city_id", c.id, "city", c.name, "country_id", c.countryId, "country", c.country,
                        "description", c.name + ", " + c.country));
            }
        }
        return list;
    }

    private JsonObject updateLocation(User me, Params p) {
        // a city picked by id (place_id) or the one nearest to the coordinates
        City city = p.has("place_id") && cities.containsKey(p.str("place_id", "")) ? cities.get(p.str("place_id", ""))
                : nearestCity(p.dbl("lat"), p.dbl("lng"));
        if (city.id.equals(me.cityId)) return obj("cityChanged", false);
        me.cityId = city.id;
        return obj("cityChanged", true, "countryId", city.countryId, "countryName", city.country,
                "cityId", city.id, "cityName", city.name);
    }

    // Game, likes and visits.

    private boolean visible(User me, User u) {
        return u != me && !u.hidden && !me.blacklist.contains(u.id) && !u.blacklist.contains(me.id);
    }

    private boolean wanted(User me, User u) {
        boolean gender = me.genderFilter == 2 || (me.genderFilter == 1) == (u.gender != me.gender);
        return visible(me, u) && !u.support && gender && age(u) >= me.ageFrom && age(u) <= me.ageTo;
    }

    private boolean positive(long from, long to) {
        return answers.getOrDefault(from, Map.of()).getOrDefault(to, 0) >= 2;
    }

    private List<User> candidates(User me, Set<String> stacked, Integer maxDistance) {
        return users.values().stream()
                .filter(u -> wanted(me, u) && !answers.getOrDefault(me.id, Map.of()).containsKey(u.id) && !stacked.contains(u.hId))
                .filter(u -> maxDistance == null || distance(cities.get(me.cityId), cities.get(u.cityId)) <= maxDistance)
                .sorted(Comparator.comparing((User u) -> u.boostUntil < now()).thenComparing(u -> !positive(u.id, me.id))
                        .thenComparingLong(u -> u.id))
                .collect(Collectors.toList());
    }

    private void clicks(User me, Params p) {
        for (JsonElement e : JsonParser.parseString(p.str("clicks", "[]")).getAsJsonArray()) {
            JsonObject click = e.getAsJsonObject();
            answer(me.id, click.get("uid").getAsLong(), click.get("answer").getAsInt());
        }
    }

    private JsonObject pool(User me, Params p) {
        clicks(me, p);
        Set<String> stacked = new HashSet<>(List.of(p.str("currentPool", "").split(",")));
        Integer maxDistance = p.has("maxDistance") ? p.integer("maxDistance", 0) : null;
        List<User> list = candidates(me, stacked, maxDistance);
        if (p.has("showId") && users.containsKey(p.lng("showId")) && p.lng("showId") != me.id) {
            list.remove(users.get(p.lng("showId")));
            list.add(0, users.get(p.lng("showId")));
        }
        JsonArray cards = new JsonArray();
        me.offers.forEach(type -> cards.add(obj("type", type, "data", offerData(me, type))));
        me.offers.clear();
        list.stream().limit(server.get("poolSize").getAsInt())
                .forEach(u -> cards.add(obj("type", 1, "data", obj("user", userJson(u, me), "wannaTalk", u.wannaTalk))));
        return obj("cards", cards, "filter", obj("hasLocalUsers", hasLocalUsers(me, me.cityId, me.ageFrom, me.ageTo, maxDistance),
                "hasBoost", me.boostUntil > now(), "ageFrom", me.ageFrom, "ageTo", me.ageTo, "genderFilterType", me.genderFilter),
                "coins", me.coins, "coins_daily", 0, "countClickForAdvert", server.get("countClickForAdvert"));
    }

    /**
     * A promo card's data, as its class in models/gamecard reads it: the faces of who likes the user (else of
     * people around) and how many more than the two a card shows; the time left of a VIP trial or of blocked
     * clicks; the coins price of want-here or triple popularity; the user a gift, match or unread-message card is about.
     */
    private JsonObject offerData(User me, int type) {
        JsonObject data = beautyPhotos(me, 4);
        data.addProperty("moreCount", Math.max(0, (likers(me).isEmpty() ? candidates(me, Set.of(), null) : likers(me)).size() - 2));
        switch (type) {
            case 2: case 5: data.add("ttl", server.get("vipTrialCardSeconds")); break;
            case 16: data.add("ttl", server.get("blockedClicksSeconds")); break;
            case 18:
                data.addProperty("coins", price(2));
                if (data.getAsJsonArray("faceUrls").size() < 2) data.remove("faceUrls"); // the card shows two or none
                break;
            case 24: data.addProperty("productId", "9"); data.addProperty("coins", price(9)); break;
            case 8: case 28: // a match
                users.values().stream().filter(u -> visible(me, u) && positive(me.id, u.id) && positive(u.id, me.id)).findFirst()
                        .ifPresent(u -> {
                            data.add("user", userJson(u, me));
                            data.addProperty("secondsBack", now() - Math.max(likeTimes.getOrDefault(me.id + ":" + u.id, 0L),
                                    likeTimes.getOrDefault(u.id + ":" + me.id, 0L)));
                        });
                break;
            case 9: case 14: case 15: // someone to give a gift
                candidates(me, Set.of(), null).stream().findFirst().ifPresent(u -> data.add("user", userJson(u, me)));
                break;
            case 29: // the latest unread message
                messages.stream().filter(m -> m.to == me.id && m.unread && visible(me, user(m.from))).reduce((x, y) -> y)
                        .ifPresent(m -> {
                            data.add("user", userJson(user(m.from), me));
                            data.add("message", messageJson(m, me));
                        });
                break;
            default:
        }
        return data;
    }

    /** Users the filter wants in the city, or within maxDistance km of it when given. */
    private boolean hasLocalUsers(User me, String cityId, int from, int to, Integer maxDistance) {
        return users.values().stream().anyMatch(u -> wanted(me, u) && age(u) >= from && age(u) <= to && (maxDistance == null
                ? u.cityId.equals(cityId) : distance(cities.get(cityId), cities.get(u.cityId)) <= maxDistance));
    }

    private JsonObject checkLocalUsers(User me, Params p) {
        String city = cities.containsKey(p.str("city_id", "")) ? p.str("city_id", "") : me.cityId;
        return obj("hasLocalUsers", hasLocalUsers(me, city,
                p.integer("from_age", me.ageFrom), p.integer("to_age", me.ageTo),
                p.has("maxDistance") ? p.integer("maxDistance", 0) : null));
    }

    /** Records `from`'s answer on `to`; a like tells `to` over the websocket, makes a mutual when `to` liked too, and a seeded `to` may like back. */
    private void answer(long from, long to, int answer) {
        User a = user(from), b = user(to);
        if (a == b) return;
        boolean before = positive(from, to);
        answers.computeIfAbsent(from, k -> new HashMap<>()).put(to, answer);
        if (answer < 2 || before) return;
        likeTimes.put(from + ":" + to, now());
        boolean mutual = positive(to, from);
        JsonObject liker = userJson(a, b);
        // as a number: the in-app banner reads it with getAsByte, the UserModel with getAsBoolean ("0" -> false)
        liker.addProperty("isVip", 0);
        backend.push(to, obj("feed", 32, "type", "click", "data",
                obj("user_from", liker, "isMutual", mutual ? 1 : 0, "answer", String.valueOf(answer))));
        if (!mutual && b.seeded && b.likesBack && !answers.getOrDefault(to, Map.of()).containsKey(from)) {
            answer(to, from, 3);
        }
    }

    private void forget(long me, long other) {
        messages.removeIf(m -> (m.from == me && m.to == other) || (m.from == other && m.to == me));
        answers.getOrDefault(me, new HashMap<>()).remove(other);
        answers.getOrDefault(other, new HashMap<>()).remove(me);
    }

    private JsonPrimitive visit(User me, User u) {
        if (me == u) return new JsonPrimitive(true);
        Visit v = new Visit();
        v.id = nextId++;
        v.from = me.id;
        v.to = u.id;
        v.time = now();
        visits.add(v);
        backend.push(u.id, obj("feed", 4, "type", 9));
        backend.push(u.id, obj("feed", 32, "type", "event_new"));
        return new JsonPrimitive(true);
    }

    private JsonObject myLikes(User me, Params p) {
        List<JsonElement> list = users.values().stream().filter(u -> visible(me, u) && positive(me.id, u.id))
                .sorted(Comparator.comparingLong((User u) -> likeTimes.getOrDefault(me.id + ":" + u.id, 0L)).reversed())
                .map(u -> userJson(u, me)).collect(Collectors.toList());
        me.likesSeen = now() + 1;
        return page("list", list, p, p.integer("limit", 10), "nextOffset");
    }

    private List<User> likers(User me) {
        return users.values().stream()
                .filter(u -> visible(me, u) && positive(u.id, me.id) && !answers.getOrDefault(me.id, Map.of()).containsKey(u.id))
                .sorted(Comparator.comparingLong((User u) -> likeTimes.getOrDefault(u.id + ":" + me.id, 0L)).reversed())
                .collect(Collectors.toList());
    }

    private JsonObject whoWannaMeet(User me, Params p) {
        List<User> likers = likers(me);
        long newCount = likers.stream().filter(u -> !me.seenWwm.contains(u.id)).count();
        List<JsonElement> list = new ArrayList<>();
        for (User u : likers) {
            JsonObject json = userJson(u, me);
            json.addProperty("canMeet", true);
            json.addProperty("fromPayment", ""); // the WWM row reads it unchecked; "boost"/"wanthere" mark paid shows
            json.addProperty("openedByCoins", me.allWwmOpen || me.openedWwm.contains(u.id));
            list.add(json);
            me.seenWwm.add(u.id);
        }
        JsonObject page = page("list", list, p, 20, "nextOffset");
        page.addProperty("newCount", newCount);
        return page;
    }

    private JsonObject beautyPhotos(User me, int limit) {
        JsonArray faces = new JsonArray();
        List<User> from = likers(me);
        if (from.isEmpty()) from = candidates(me, Set.of(), null);
        from.stream().map(this::avatarUrl).filter(url -> !url.isEmpty()).limit(limit).forEach(faces::add);
        return obj("faceUrls", faces);
    }

    private JsonObject guessList(User me, long liker) {
        List<User> choice = candidates(me, Set.of(), null).stream().filter(u -> u.id != liker).limit(3).collect(Collectors.toList());
        choice.add(Math.floorMod(Long.hashCode(liker), choice.size() + 1), user(liker));
        JsonObject list = new JsonObject();
        choice.forEach(u -> list.add(String.valueOf(u.id), obj("clicked", me.guessed.contains(u.id) ? 1 : 0, "model", userJson(u, me))));
        return obj("cost", price(14), "list", list);
    }

    // Contacts and messages.

    private Message lastMessage(long a, long b) {
        Message last = null;
        for (Message m : messages) {
            if ((m.from == a && m.to == b) || (m.from == b && m.to == a)) last = m;
        }
        return last;
    }

    private JsonObject contacts(User me, Params p) {
        String search = p.str("search", "").toLowerCase(Locale.ROOT);
        List<Object[]> rows = new ArrayList<>();
        for (User u : users.values()) {
            Message last = lastMessage(me.id, u.id);
            boolean mutual = positive(me.id, u.id) && positive(u.id, me.id);
            if (!visible(me, u) || (last == null && !mutual) || !u.name.toLowerCase(Locale.ROOT).contains(search)
                    || (p.flag("online") && !online(u)) || (p.flag("messages") && last == null)) {
                continue;
            }
            JsonObject info;
            if (last != null) {
                long unread = messages.stream().filter(m -> m.from == u.id && m.to == me.id && m.unread).count();
                JsonObject msg = obj("from", String.valueOf(last.from), "to", String.valueOf(last.to),
                        "time_id", String.valueOf(last.id), "text", last.text);
                if (attachments(last) != null) msg.add("attachments", attachments(last));
                info = obj("time", last.time, "type", last.giftId != 0 ? 3 : 1, "isMy", last.from == me.id,
                        "newCount", unread, "data", msg);
            } else {
                info = obj("time", Math.max(likeTimes.getOrDefault(me.id + ":" + u.id, 0L), likeTimes.getOrDefault(u.id + ":" + me.id, 0L)),
                        "type", 2, "isMy", false, "newCount", 0);
            }
            rows.add(new Object[]{info.get("time").getAsLong(), obj("uInfo", userJson(u, me), "eInfo", info)});
        }
        rows.sort(Comparator.comparingLong((Object[] r) -> (Long) r[0]).reversed());
        return page("list", rows.stream().map(r -> (JsonElement) r[1]).collect(Collectors.toList()), p, 20, "nextOffset");
    }

    private Message send(User from, User to, String text, int giftId, String giftMessage) {
        return send(from, to, text, giftId, giftMessage, 0);
    }

    private Message send(User from, User to, String text, int giftId, String giftMessage, long photoId) {
        Message m = new Message();
        m.id = nextId++;
        m.from = from.id;
        m.to = to.id;
        m.time = now();
        m.text = text;
        m.giftId = giftId;
        m.giftMessage = giftMessage;
        m.photoId = photoId;
        messages.add(m);
        backend.push(to.id, chatFrame("chat_message", m, from));
        backend.push(from.id, chatFrame("chat_message_my", m, to));
        if (to.seeded && !from.seeded && !to.replies.isEmpty()) {
            // typing, then the answer a moment after the sender's request has returned
            backend.push(from.id, obj("type", "trusted_online_v2_printing", "data",
                    obj("author_id", to.id, "messages_delay", 10, "printing_delay", 3)));
            String reply = to.replies.get(to.replyIndex++ % to.replies.size());
            REPLIES.schedule(() -> {
                synchronized (this) {
                    send(to, from, reply, 0, null);
                }
            }, 1, TimeUnit.SECONDS);
        }
        return m;
    }

    private JsonObject chatFrame(String type, Message m, User other) {
        JsonObject message = obj("author_id", String.valueOf(m.from), "to_user", String.valueOf(m.to), "text", m.text,
                "time", m.time, "is_system", 0, "unread", m.unread ? 1 : 0, "message_id", String.valueOf(m.id));
        if (attachments(m) != null) message.add("attachments", attachments(m));
        String avatar = shownAvatar(other);
        JsonObject people = new JsonObject();
        people.add(String.valueOf(other.id), obj("name", other.name, "avatar", obj("xs", avatar, "m", avatar)));
        return obj("type", type, "data", obj("messages", message, "users", people));
    }

    private JsonObject messageJson(Message m, User viewer) {
        JsonObject body = obj("text", m.text, "from", String.valueOf(m.from), "to", String.valueOf(m.to));
        if (attachments(m) != null) body.add("attachments", attachments(m));
        return obj("time_id", m.id, "isMy", m.from == viewer.id, "time", m.time, "unread", m.unread, "data", body);
    }

    private JsonObject sendMessage(User me, Params p) {
        User to = user(p.lng("uid"));
        String text = p.str("text", "").trim();
        Upload photo = p.upload("photo");
        if (text.isEmpty() && photo == null) throw new ApiError(8, "The message is empty");
        if (to.blacklist.contains(me.id)) throw new ApiError(8, "This user does not accept your messages");
        if (p.has("info") || p.flag("fromRate")) {
            feedback.add(obj("from", me.id, "text", text, "info", p.str("info", ""), "time", now()));
        }
        boolean answered = messages.stream().anyMatch(m -> m.from == to.id && m.to == me.id);
        Message m = send(me, to, text, 0, null, photo == null ? 0 : store(photo).id);
        return obj("message", messageJson(m, me), "dialogStatus", obj("status", answered ? "answered" : "sent", "user_render_type_2", false));
    }

    /** messages.meetingGetHistory: the chat with one user, newest first from offset; reading it marks the other side's messages read. */
    private JsonObject history(User me, User other, Params p) {
        List<JsonElement> all = new ArrayList<>();
        for (Message m : messages) {
            if ((m.from == me.id && m.to == other.id) || (m.from == other.id && m.to == me.id)) all.add(0, messageJson(m, me));
        }
        JsonObject page = page("list", all, p, p.integer("limit", 20), "nextOffset");
        page.addProperty("hasNext", page.get("nextOffset").getAsInt() > 0);
        markRead(me, other);
        boolean mutual = positive(me.id, other.id) && positive(other.id, me.id);
        page.add("user", userJson(other, me));
        page.addProperty("mutualTime", mutual ? Math.max(likeTimes.getOrDefault(me.id + ":" + other.id, 0L),
                likeTimes.getOrDefault(other.id + ":" + me.id, 0L)) : 0);
        page.addProperty("isBlocked", me.blacklist.contains(other.id));
        page.addProperty("wannaTalk", other.wannaTalk);
        if (me.aiEnabled) {
            // the first suggestion is free, each later one asks for a rewarded ad
            JsonObject ai = obj("available", true, "timeoutSeconds", 30, "nextGenerateRequiresReward", !me.lastAiReply.isEmpty());
            if (me.lastAiReply.containsKey(other.id)) ai.add("lastResult", obj("text", me.lastAiReply.get(other.id)));
            page.add("aiReplyAssistant", ai);
        }
        return page;
    }

    /** Marks the other side's messages to me read, and tells the other side over the websocket. */
    private JsonPrimitive markRead(User me, User other) {
        messages.stream().filter(m -> m.from == other.id && m.to == me.id).forEach(m -> m.unread = false);
        backend.push(other.id, obj("type", "trusted_online_v2_read", "data", obj("author_id", me.id)));
        return new JsonPrimitive(true);
    }

    /** A user's websocket opened or all of them closed: users who have a chat or a match with them are told. */
    synchronized void presence(long userId, boolean online) {
        User u = users.get(userId);
        if (u == null) return;
        if (!online) u.lastSeen = now();
        for (User other : users.values()) {
            if (other != u && (lastMessage(u.id, other.id) != null || (positive(u.id, other.id) && positive(other.id, u.id)))) {
                backend.push(other.id, obj("type", "trusted_online_v2", "data", obj("author_id", u.id, "state", online ? "online" : "recently")));
            }
        }
    }

    /** messages.generateReply: a suggested reply made from the conversation, sent back over the websocket. */
    private JsonPrimitive generateReply(User me, User other) {
        Message last = lastMessage(me.id, other.id);
        String text;
        if (last == null) {
            text = "Hi " + other.name + "! Your profile says \"" + other.about + "\" - tell me more?";
        } else if (last.from == other.id && last.text.trim().endsWith("?")) {
            text = "Good question, " + other.name + "! Let me think... and what about you?";
        } else if (last.from == other.id) {
            text = "That sounds nice, " + other.name + "! What are you up to this weekend?";
        } else {
            text = other.name + ", are you there? I'd love to hear from you.";
        }
        me.lastAiReply.put(other.id, text);
        backend.push(me.id, obj("type", "ai_reply_ready", "data", obj("status", "success", "text", text, "uid", other.id)));
        return new JsonPrimitive(true);
    }

    private JsonObject counters(User me) {
        long unread = messages.stream().filter(m -> m.to == me.id && m.unread && visible(me, user(m.from))).count();
        long wwm = likers(me).stream().filter(u -> !me.seenWwm.contains(u.id)).count();
        long feed = visits.stream().filter(v -> v.to == me.id && v.time >= me.feedSeen).count();
        long events = visits.stream().filter(v -> v.to == me.id && v.time >= me.eventsSeen).count();
        // the user's own likes since the likes list was last looked at
        long likes = users.values().stream()
                .filter(u -> positive(me.id, u.id) && likeTimes.getOrDefault(me.id + ":" + u.id, -1L) >= me.likesSeen).count();
        return obj("messages", unread, "wwm", wwm, "feed", feed, "likes", likes, "events", events);
    }

    // Photos and audio.

    private JsonArray myPhotos(User me) {
        JsonArray list = new JsonArray();
        for (long id : me.photos) {
            list.add(obj("id", id, "url", "https://" + backend.domain() + "/photo/" + id + ".jpg",
                    "is_main", id == me.mainPhoto, "on_moderation", false));
        }
        return list;
    }

    private Photo store(Upload upload) {
        if (upload == null || upload.bytes.length == 0) throw new ApiError(8, "No file");
        Photo photo = new Photo();
        photo.id = nextPhotoId++;
        photo.bytes = upload.bytes;
        photo.type = upload.type;
        photos.put(photo.id, photo);
        return photo;
    }

    private JsonObject uploadPhoto(User me, Params p) {
        Photo photo = store(p.upload("photo"));
        me.photos.add(photo.id);
        if (p.flag("is_avatar") || me.photos.size() == 1) me.mainPhoto = photo.id;
        return obj("id", photo.id, "url_max", "https://" + backend.domain() + "/photo/" + photo.id + ".jpg",
                "status", obj("status", true));
    }

    private boolean fixMain(User me) {
        if (!me.photos.contains(me.mainPhoto)) me.mainPhoto = me.photos.isEmpty() ? 0 : me.photos.get(0);
        return true;
    }

    private JsonPrimitive uploadAudio(User me, Params p) {
        Photo audio = store(p.upload("audio"));
        me.audio = "https://" + backend.domain() + "/photo/" + audio.id + ".mp4";
        me.audioVisualization = p.str("visualization", "");
        return new JsonPrimitive(true);
    }

    // Gifts and coins.

    private String imageUrl(String color) {
        return "https://" + backend.domain() + "/img/" + color + ".png";
    }

    private JsonObject giftImages(String color) {
        return obj("image@1", imageUrl(color), "image@2", imageUrl(color), "image@3", imageUrl(color));
    }

    private JsonObject giftGroupOf(int giftId) {
        for (JsonElement g : data.getAsJsonArray("gifts")) {
            for (JsonElement gift : g.getAsJsonObject().getAsJsonArray("gifts")) {
                if (gift.getAsJsonObject().get("gift_id").getAsInt() == giftId) return g.getAsJsonObject();
            }
        }
        throw new ApiError(16, "Gift not found");
    }

    private String giftColor(int giftId) {
        for (JsonElement gift : giftGroupOf(giftId).getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("gift_id").getAsInt() == giftId) return gift.getAsJsonObject().get("color").getAsString();
        }
        throw new ApiError(16, "Gift not found");
    }

    private JsonObject attachments(Message m) {
        JsonObject attachments = new JsonObject();
        if (m.giftId != 0) {
            String url = imageUrl(giftColor(m.giftId));
            attachments.add("gift:" + m.giftId, obj("type", "gift", "static", obj("img_150", url, "img", url),
                    "message", m.giftMessage == null ? "" : m.giftMessage));
        } else if (m.photoId != 0) {
            String url = "https://" + backend.domain() + "/photo/" + m.photoId + ".jpg";
            attachments.add("photo:" + m.photoId, obj("type", "photo", "id", m.photoId, "url", url, "url_m", url, "url_max", url));
        }
        return attachments.size() == 0 ? null : attachments;
    }

    private JsonArray giftGroups(User me) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray gifts = new JsonArray();
            for (JsonElement gift : g.getAsJsonArray("gifts")) {
                JsonObject item = giftImages(gift.getAsJsonObject().get("color").getAsString());
                item.add("gift_id", gift.getAsJsonObject().get("gift_id"));
                item.add("gift_text", gift.getAsJsonObject().get("gift_text"));
                gifts.add(item);
            }
            groups.add(obj("rest_count", me.giftCredits.getOrDefault(g.get("group").getAsString(), 0), "reset_time", 0,
                    "coins_price", price(g.get("product").getAsInt()), "product_id", g.get("product_id"), "gifts", gifts));
        }
        return groups;
    }

    /** meeting.presentGift: uses one gift the sender has (free or bought for coins) and delivers it as a chat message. */
    private JsonObject presentGift(User me, Params p) {
        User to = user(p.lng("user_id"));
        int giftId = p.integer("gift_id", 0);
        String group = giftGroupOf(giftId).get("group").getAsString();
        if (me.giftCredits.getOrDefault(group, 0) <= 0 || to.blacklist.contains(me.id)) return obj("result", false);
        me.giftCredits.merge(group, -1, Integer::sum);
        send(me, to, "[gift:" + giftId + "]", giftId, p.str("message", ""));
        return obj("result", true, "dialogStatus", obj("status", "sent", "user_render_type_2", false));
    }

    private int price(int product) {
        JsonElement price = server.getAsJsonObject("coinsPrice").get(String.valueOf(product));
        if (price == null) throw new ApiError(8, "Unknown product " + product);
        return price.getAsInt();
    }

    /** billing.coins: spends coins on a product (code 1), or refuses: -1 not enough coins, -4 a photo is needed. */
    private JsonObject spendCoins(User me, int product, String param) {
        int price = price(product);
        boolean needsPhoto = false;
        for (JsonElement id : server.getAsJsonArray("productsNeedingPhoto")) needsPhoto |= id.getAsInt() == product;
        if (needsPhoto && me.photos.isEmpty()) return obj("coins", me.coins, "code", -4);
        if (me.coins < price) return obj("coins", me.coins, "code", -1);
        me.coins -= price;
        switch (product) {
            case 1: case 10: me.boostUntil = now() + 1800; me.promotions.put("boost", reach(me)); break;
            case 9: me.boostUntil = now() + 3 * 3600; me.promotions.put("boost", reach(me)); break;
            case 2: case 12: me.wantHere = true; me.promotions.put("wanthere", reach(me)); break;
            case 6: me.allWwmOpen = true; break;
            case 7: case 11: me.wannaTalk = true; break;
            case 8: bomb(me, param); break;
            case 13: me.openedWwm.add(Long.parseLong(param.trim())); break;
            case 14: me.guessed.add(Long.parseLong(param.split("\\|")[1].trim())); break;
            default:
                for (JsonElement g : data.getAsJsonArray("gifts")) {
                    if (g.getAsJsonObject().get("product").getAsInt() == product) {
                        me.giftCredits.merge(g.getAsJsonObject().get("group").getAsString(), 1, Integer::sum);
                    }
                }
        }
        return obj("coins", me.coins, "code", 1);
    }

    /** Who has liked ("like <id>") or viewed ("view <id> <visit>") the user so far. */
    private Set<String> reach(User me) {
        Set<String> reach = new HashSet<>();
        likeTimes.keySet().stream().filter(k -> k.endsWith(":" + me.id)).forEach(k -> reach.add("like " + k.split(":")[0]));
        visits.stream().filter(v -> v.to == me.id).forEach(v -> reach.add("view " + v.from + " " + v.id));
        return reach;
    }

    /** meeting.checkPaymentResult: each paid promotion once, with what it brought since its purchase (likes,
     * profile views, and shows = the users who liked or viewed), then forgotten. */
    private JsonArray paymentResults(User me) {
        JsonArray results = new JsonArray();
        me.promotions.forEach((type, before) -> {
            Set<String> added = reach(me);
            added.removeAll(before);
            long likes = added.stream().filter(r -> r.startsWith("like ")).count();
            long shows = added.stream().map(r -> r.split(" ")[1]).distinct().count();
            results.add("boost".equals(type) ? obj("type", type, "shows", shows, "likes", likes)
                    : obj("type", type, "shows", shows, "views", added.size() - likes));
        });
        me.promotions.clear();
        return results;
    }

    private List<User> bombTargets(User me) {
        return candidates(me, Set.of(), null).stream().limit(5).collect(Collectors.toList());
    }

    private void bomb(User me, String key) {
        JsonElement text = server.getAsJsonObject("bombMessages").get(key);
        if (text == null) throw new ApiError(8, "Unknown message " + key);
        bombTargets(me).forEach(u -> send(me, u, text.getAsString(), 0, null));
    }

    private JsonObject checkBomb(User me) {
        JsonArray faces = new JsonArray();
        List<User> targets = bombTargets(me);
        targets.stream().limit(3).forEach(u -> faces.add(obj("name", u.name, "url", avatarUrl(u))));
        return obj("available", !me.photos.isEmpty() && !targets.isEmpty(), "messages", server.get("bombMessages"),
                "count", targets.size(), "photos", faces);
    }

    private JsonObject wantHere(User me) {
        JsonArray list = new JsonArray();
        users.values().stream().filter(u -> u.wantHere && (u == me || visible(me, u)))
                .forEach(u -> list.add(obj("photo", avatarUrl(u), "user", userJson(u, me))));
        return obj("list", list, "coins", price(2));
    }

    // Feed and events, from visits.

    private List<Visit> visitsTo(User me) {
        List<Visit> list = visits.stream()
                .filter(v -> v.to == me.id && !me.removedFeed.contains(v.id) && !me.feedUnsubscribed.contains(v.from)
                        && visible(me, user(v.from)))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    private JsonObject feed(User me, Params p) {
        List<JsonElement> items = new ArrayList<>();
        for (Visit v : visitsTo(me)) {
            JsonArray guests = new JsonArray();
            guests.add(userJson(user(v.from), me));
            items.add(obj("id", v.id, "type", 1, "users", guests));
        }
        // new photos of a match (type 2), one item a match; its id is the match's user id (visit ids are far above)
        for (User u : users.values()) {
            if (positive(me.id, u.id) && positive(u.id, me.id) && visible(me, u) && !photoUrls(u).isEmpty()
                    && !me.feedUnsubscribed.contains(u.id) && !me.removedFeed.contains(u.id)) {
                JsonArray photos = new JsonArray();
                photoUrls(u).forEach(photos::add);
                items.add(obj("id", u.id, "type", 2, "user", userJson(u, me), "photos", photos));
            }
        }
        me.feedSeen = now() + 1;
        JsonObject page = page("feed", items, p, p.integer("limit", 50), "nextOffset");
        page.addProperty("hasNext", page.get("nextOffset").getAsInt() > 0);
        return page;
    }

    private JsonArray events(User me) {
        JsonArray list = new JsonArray();
        for (Visit v : visitsTo(me)) {
            User u = user(v.from);
            list.add(obj("type", 3, "user_id", u.id, "text_title", u.name + ", " + age(u), "text_description", "Visited your profile",
                    "text_button", "Write", "button_action", "chat", "user", userJson(u, me), "user_online", online(u)));
        }
        users.values().stream().filter(u -> wanted(me, u) && u.cityId.equals(me.cityId)).limit(5).forEach(u ->
                list.add(obj("type", 4, "user_id", u.id, "text_title", u.name + ", " + age(u), "text_description",
                        "Is near you, in " + cities.get(u.cityId).name, "text_button", "Write", "button_action", "chat",
                        "user", userJson(u, me), "user_online", online(u))));
        me.eventsSeen = now() + 1;
        return list;
    }

    // JSON and parameters.

    private static JsonObject page(String key, List<JsonElement> all, Params p, int limit, String nextKey) {
        int offset = Math.min(p.integer("offset", 0), all.size());
        int end = Math.min(all.size(), offset + limit);
        JsonArray list = new JsonArray();
        all.subList(offset, end).forEach(list::add);
        JsonObject page = obj(key, list);
        if (nextKey.equals("next")) page.addProperty("next", end < all.size());
        else page.addProperty(nextKey, end < all.size() ? end : 0);
        return page;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static final class Params {
        final Map<String, Object> form;

        Params(Map<String, Object> form) {
            this.form = form;
        }

        boolean has(String name) {
            return form.get(name) != null;
        }

        String str(String name, String fallback) {
            Object v = form.get(name);
            return v instanceof String ? (String) v : fallback;
        }

        int integer(String name, int fallback) {
            return has(name) ? Integer.parseInt(str(name, "").trim()) : fallback;
        }

        long lng(String name) {
            if (!has(name)) throw new ApiError(8, "Missing " + name);
            return Long.parseLong(str(name, "").trim());
        }

        double dbl(String name) {
            if (!has(name)) throw new ApiError(8, "Missing " + name);
            return Double.parseDouble(str(name, "").trim());
        }

        boolean flag(String name) {
            String v = str(name, "false");
            return v.equals("true") || v.equals("1");
        }

        int version() {
            return integer("v", 1);
        }

        Upload upload(String name) {
            Object v = form.get(name);
            return v instanceof Upload ? (Upload) v : null;
        }
    }
}

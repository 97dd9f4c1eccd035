// Stands in for the app's REST backend: the in-memory state, seeded from stubs/backend/data.json, and the views built from it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All state of the stand-in. Entities are kept as JSON objects in the seed's own shape; users carry
 * their cars, agenda, bookings, cart, likes and reads. Callers hold the store's monitor.
 */
public class Store {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_T0 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final JsonObject seed;
    final JsonObject config;
    final JsonArray users;
    final Map<String, Session> accessTokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Long> sequences = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static final class Session {
        final long userId;
        final String clientId;
        final long expiresAt;

        Session(long userId, String clientId, long expiresAt) {
            this.userId = userId;
            this.clientId = clientId;
            this.expiresAt = expiresAt;
        }
    }

    Store(JsonObject seed) {
        this.seed = seed;
        this.config = seed.getAsJsonObject("config");
        this.users = seed.getAsJsonArray("users");
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            initUser(user);
            // Seeded cars take model, version and year from the VIN register, as added cars do.
            for (JsonElement c : user.getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                JsonObject known = vin(str(car, "vin"));
                if (known == null) continue;
                if (!car.has("modelId")) car.add("modelId", known.get("modelId"));
                if (!car.has("versionId")) car.add("versionId", known.get("versionId"));
                if (!car.has("yearOfProduction")) car.add("yearOfProduction", known.get("yearOfProduction"));
            }
        }
    }

    /** Gives a user the lists and cart that the handlers expect. */
    static void initUser(JsonObject user) {
        for (String list : new String[]{"cars", "agenda", "bookings", "likedNews", "readNews", "likedOffers", "readOffers", "competitions", "orders", "messages", "referrals"}) {
            if (!user.has(list) || user.get(list).isJsonNull()) user.add(list, new JsonArray());
        }
        if (!user.has("bookedOffers")) user.add("bookedOffers", new JsonObject());
        if (!user.has("cart")) user.add("cart", newCart());
    }

    /** Reads the seed from the given file, the system property backend.data, or stubs/backend/data.json found from the working directory up. */
    public static Store load(Path file) {
        try {
            if (file == null && System.getProperty("backend.data") != null) {
                file = Paths.get(System.getProperty("backend.data"));
            }
            if (file == null) {
                Path dir = Paths.get("").toAbsolutePath();
                while (dir != null && file == null) {
                    Path candidate = dir.resolve("stubs/backend/data.json");
                    if (Files.isRegularFile(candidate)) file = candidate;
                    dir = dir.getParent();
                }
            }
            if (file != null) {
                return new Store(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            InputStream in = Store.class.getResourceAsStream("/data.json");
            if (in == null) throw new IllegalStateException("Seed file stubs/backend/data.json not found");
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read the seed data", e);
        }
    }

    // ---- ids, tokens, sessions ----

    /** Next id for a kind of entity: one more than the largest id seen so far. */
    synchronized long nextId(String kind, JsonArray existing) {
        long max = sequences.getOrDefault(kind, 0L);
        if (existing != null) {
            for (JsonElement e : existing) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        sequences.put(kind, max + 1);
        return max + 1;
    }

    long nextUserScopedId(String kind, String listName) {
        JsonArray all = new JsonArray();
        for (JsonElement u : users) all.addAll(u.getAsJsonObject().getAsJsonArray(listName));
        return nextId(kind, all);
    }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** A new access token; the refresh token given (from a refresh grant) stays valid, else a new one is made. */
    JsonObject issueToken(JsonObject user, String clientId, String refresh) {
        long now = System.currentTimeMillis();
        long lifetime = Long.getLong("backend.tokenLifetimeSeconds", config.get("tokenLifetimeSeconds").getAsLong());
        String access = randomToken(24);
        long id = user.get("id").getAsLong();
        accessTokens.put(access, new Session(id, clientId, now + lifetime * 1000));
        if (refresh == null) {
            refresh = randomToken(24);
            refreshTokens.put(refresh, new Session(id, clientId, now + config.get("refreshLifetimeDays").getAsLong() * 86400_000L));
        }
        user.addProperty("clientId", clientId);
        DateTimeFormatter http = DateTimeFormatter.RFC_1123_DATE_TIME;
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", String.valueOf(lifetime));
        t.addProperty("refresh_token", refresh);
        t.addProperty("client_id", clientId);
        t.addProperty("userName", str(user, "email"));
        t.addProperty("issued", http.format(ZonedDateTime.now(ZoneOffset.UTC)));
        t.addProperty("expires", http.format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(lifetime)));
        t.addProperty("regionId", str(user, "region"));
        return t;
    }

    /** Drops every access and refresh token of the user. */
    void revokeTokens(long userId) {
        accessTokens.values().removeIf(s -> s.userId == userId);
        refreshTokens.values().removeIf(s -> s.userId == userId);
    }

    JsonObject userForBearer(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Session s = accessTokens.get(header.substring(7).trim());
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            accessTokens.values().remove(s);
            return null;
        }
        return userById(s.userId);
    }

    JsonObject userById(long id) {
        for (JsonElement u : users) if (u.getAsJsonObject().get("id").getAsLong() == id) return u.getAsJsonObject();
        return null;
    }

    /** A user by e-mail or by mobile number (spaces ignored). */
    JsonObject userByLogin(String login) {
        if (login == null) return null;
        String l = login.trim();
        String digits = l.replace(" ", "");
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (l.equalsIgnoreCase(str(u, "email"))) return u;
            String mobile = str(u, "mobilePhone");
            if (mobile != null && !mobile.isEmpty() && mobile.replace(" ", "").equals(digits)) return u;
        }
        return null;
    }

    // ---- seed look-ups ----

    JsonArray arr(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonArray shop(String name) {
        return seed.getAsJsonObject("shop").getAsJsonArray(name);
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (list == null || value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    JsonArray dictionary(String name) {
        JsonObject node = find(arr("dictionaries"), "name", name);
        return node == null ? new JsonArray() : node.getAsJsonArray("dictionaries");
    }

    String dictionaryName(String node, String id) {
        JsonObject d = find(dictionary(node), "id", id);
        return d == null ? null : str(d, "name");
    }

    JsonObject model(String id) {
        return find(arr("models"), "id", id);
    }

    JsonObject version(JsonObject model, String versionId) {
        return model == null ? null : find(model.getAsJsonArray("carVersions"), "id", versionId);
    }

    JsonObject vin(String vin) {
        return find(arr("vins"), "vin", vin);
    }

    /** The user and car that hold a VIN, or null. */
    JsonObject[] carByVin(String vin) {
        for (JsonElement u : users) {
            JsonObject car = find(u.getAsJsonObject().getAsJsonArray("cars"), "vin", vin);
            if (car != null) return new JsonObject[]{u.getAsJsonObject(), car};
        }
        return null;
    }

    JsonObject dealer(String uniqueId) {
        return find(arr("dealers"), "uniqueID", uniqueId);
    }

    JsonObject region(String id) {
        return find(arr("regions"), "id", id);
    }

    JsonObject city(String regionId, String cityId) {
        JsonObject region = region(regionId);
        return region == null ? null : find(region.getAsJsonArray("cities"), "id", cityId);
    }

    JsonObject cityAnywhere(String cityId) {
        for (JsonElement r : arr("regions")) {
            JsonObject c = find(r.getAsJsonObject().getAsJsonArray("cities"), "id", cityId);
            if (c != null) return c;
        }
        return null;
    }

    JsonObject product(long id) {
        return find(shop("products"), "id", String.valueOf(id));
    }

    // ---- views shared by the areas ----

    static String url(String base, String path) {
        if (path == null || path.isEmpty()) return null;
        return path.startsWith("http://") || path.startsWith("https://") || path.startsWith("fb://") ? path : base + path;
    }

    /** CarWs */
    JsonObject carView(String base, JsonObject user, JsonObject car) {
        JsonObject model = model(str(car, "modelId"));
        JsonObject version = version(model, str(car, "versionId"));
        JsonObject v = new JsonObject();
        v.addProperty("id", car.get("id").getAsLong());
        v.addProperty("modelID", lng(car, "modelId", 0));
        v.addProperty("versionID", lng(car, "versionId", 0));
        v.addProperty("version", version == null ? null : str(version, "name"));
        v.addProperty("vin", str(car, "vin"));
        v.addProperty("registrationNumber", str(car, "registrationNumber"));
        v.addProperty("dateOfPurchaseDateTime", str(car, "dateOfPurchaseDateTime"));
        v.addProperty("dateOfRegistrationDateTime", str(car, "dateOfRegistrationDateTime"));
        v.addProperty("yearOfProduction", lng(car, "yearOfProduction", 0));
        v.addProperty("mileage", lng(car, "mileage", 0));
        v.addProperty("annualMileage", lng(car, "annualMileage", 0));
        v.addProperty("technicalControlDateDateTime", str(car, "technicalControlDateDateTime"));
        v.addProperty("isNewVehicle", bool(car, "isNewVehicle"));
        boolean userImage = str(car, "imageUrl") != null;
        v.addProperty("imageUrl", url(base, userImage ? str(car, "imageUrl") : model != null ? str(model, "image") : str(config, "defaultCarImage")));
        v.addProperty("isUserImage", userImage);
        JsonArray files = new JsonArray();
        if (model != null) for (JsonElement f : model.getAsJsonArray("files")) files.add(url(base, f.getAsString()));
        v.add("files", files);
        JsonArray services = carServices(car);
        v.add("services", services);
        String updated = str(car, "mileageUpdatedOn");
        v.addProperty("mileageUpdateAlert", updated == null
                || LocalDate.parse(updated).plusDays(config.get("mileageUpdateDays").getAsLong()).isBefore(LocalDate.now()));
        v.addProperty("isBookable", services.size() > 0);
        JsonObject active = activeBooking(user, car.get("id").getAsLong());
        v.addProperty("bookingDate", active == null ? null : str(active, "date") + "T" + str(active, "slot") + ":00");
        // Whether the car can be booked online at all (the user has a dealer); bookingDate says it is booked already.
        v.addProperty("isBookingAvailable", str(user, "preferredDealer") != null);
        return v;
    }

    /** The next due maintenance items (ServiceResponse) of a car, from its mileage and the service plan. */
    JsonArray carServices(JsonObject car) {
        JsonArray list = new JsonArray();
        long mileage = lng(car, "mileage", 0);
        for (JsonElement e : arr("serviceCategories")) {
            JsonObject cat = e.getAsJsonObject();
            long interval = lng(cat, "mileageInterval", 0);
            if (interval <= 0) continue;
            long next = (mileage / interval + 1) * interval;
            JsonArray subs = cat.getAsJsonArray("services");
            // Alternating plans: every second interval takes the next (larger) sub-service.
            JsonObject item = subs.size() == 0 ? cat : subs.get((int) ((next / interval + 1) % subs.size())).getAsJsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("id", item.get("id").getAsLong());
            s.addProperty("categoryId", cat.get("id").getAsLong());
            s.addProperty("subcategoryId", item == cat ? 0 : item.get("id").getAsLong());
            s.addProperty("type", cat.get("id").getAsLong());
            s.addProperty("name", str(item, "name"));
            s.addProperty("description", str(item, "description"));
            s.addProperty("currency", str(item, "currency"));
            s.addProperty("price", item.get("price").getAsDouble());
            s.addProperty("mileage", next);
            list.add(s);
        }
        return list;
    }

    /** The booking of a car that is still ahead (status 1), or null. */
    JsonObject activeBooking(JsonObject user, long carId) {
        for (JsonElement e : user.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (lng(b, "carId", -1) == carId && bookingStatus(b) == 1) return b;
        }
        return null;
    }

    /** 1 booked, 2 cancelled, 3 vehicle received, 4 in progress, 5 ready for pickup; from the slot time and now. */
    int bookingStatus(JsonObject b) {
        if (bool(b, "cancelled")) return 2;
        LocalDateTime at = LocalDateTime.of(LocalDate.parse(str(b, "date")), LocalTime.parse(str(b, "slot")));
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(at)) return 1;
        if (now.isBefore(at.plusHours(1))) return 3;
        if (now.isBefore(at.plusHours(4))) return 4;
        return 5;
    }

    /** Dealer JSON with its opening days (today first) and current status, in the dealer's local time. */
    JsonObject dealerView(String base, JsonObject d) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "uniqueID", "latitude", "longitude", "name", "shortName", "addressLine1", "addressLine2", "addressLine3", "city", "www", "email", "fax", "phone", "postCode", "regionID"}) {
            v.add(k, d.has(k) ? d.get(k) : JsonNull.INSTANCE);
        }
        JsonArray services = new JsonArray();
        for (JsonElement id : d.getAsJsonArray("services")) {
            JsonObject s = find(arr("dealerServices"), "id", id.getAsString());
            if (s != null) {
                JsonObject c = s.deepCopy();
                c.addProperty("url", url(base, str(s, "url")));
                services.add(c);
            }
        }
        v.add("services", services);
        int offset = d.get("timeOffset").getAsInt();
        LocalDateTime local = LocalDateTime.now(ZoneOffset.UTC).plusSeconds(offset);
        JsonObject hours = d.getAsJsonObject("hours");
        JsonArray days = new JsonArray();
        boolean openNow = false;
        String nextOpen = null;
        for (int i = 0; i < 7; i++) {
            LocalDate date = local.toLocalDate().plusDays(i);
            int dow = calendarDay(date.getDayOfWeek());
            // On a holiday the dealer is closed and the day carries the holiday's name.
            String holiday = holiday(date);
            JsonArray ranges = holiday != null ? new JsonArray() : hours.getAsJsonArray(String.valueOf(dow));
            JsonObject day = new JsonObject();
            day.addProperty("description", holiday);
            day.addProperty("name", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            day.addProperty("dayOfWeek", dow);
            JsonArray open = new JsonArray();
            for (JsonElement r : ranges) {
                String from = r.getAsJsonArray().get(0).getAsString(), to = r.getAsJsonArray().get(1).getAsString();
                JsonObject h = new JsonObject();
                h.addProperty("from", from);
                h.addProperty("to", to);
                h.addProperty("formated", from + " - " + to);
                open.add(h);
                LocalDateTime start = LocalDateTime.of(date, LocalTime.parse(from)), end = LocalDateTime.of(date, LocalTime.parse(to));
                if (!local.isBefore(start) && local.isBefore(end)) openNow = true;
                if (nextOpen == null && start.isAfter(local)) nextOpen = (i == 0 ? "" : day.get("name").getAsString() + " ") + from;
            }
            day.add("openHours", open);
            day.addProperty("opened", open.size() > 0);
            day.addProperty("status", open.size() > 0 ? "Open" : "Closed");
            days.add(day);
        }
        v.add("days", days);
        v.addProperty("timeOffset", offset);
        JsonObject status = new JsonObject();
        status.addProperty("name", openNow ? "Open now" : "Closed now");
        status.addProperty("opened", openNow);
        status.addProperty("nextOpenHour", openNow ? null : nextOpen);
        v.add("currentStatus", status);
        return v;
    }

    /** The name of the holiday on the day, or null. */
    String holiday(LocalDate d) {
        for (JsonObject h : objects(seed.getAsJsonObject("calendar").getAsJsonArray("holidays"))) {
            if (d.format(DateTimeFormatter.ofPattern("MM-dd")).equals(str(h, "monthDay"))) return str(h, "description");
        }
        return null;
    }

    /** java.util.Calendar numbering: 1 Sunday .. 7 Saturday. */
    static int calendarDay(DayOfWeek d) {
        return d.getValue() % 7 + 1;
    }

    static JsonObject newCart() {
        JsonObject cart = new JsonObject();
        cart.add("items", new JsonArray());
        cart.add("promoCode", JsonNull.INSTANCE);
        return cart;
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key).getAsString();
    }

    static String trimmed(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? null : s.trim();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static long lng(JsonObject o, String key, long def) {
        try {
            String s = str(o, key);
            return s == null || s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static boolean contains(JsonArray list, long id) {
        for (JsonElement e : list) if (e.getAsLong() == id) return true;
        return false;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    /** Collects {key, value:[{code, message}]} entries, the shape of ValidationErrors and FieldError. */
    static final class Errors {
        final JsonArray list = new JsonArray();

        Errors add(String key, String code, String message) {
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("key").getAsString().equals(key)) {
                    item.getAsJsonArray("value").add(value(code, message));
                    return this;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("key", key);
            JsonArray values = new JsonArray();
            values.add(value(code, message));
            item.add("value", values);
            list.add(item);
            return this;
        }

        private static JsonObject value(String code, String message) {
            JsonObject v = new JsonObject();
            v.addProperty("code", code);
            v.addProperty("message", message);
            return v;
        }

        boolean any() {
            return list.size() > 0;
        }

        BackendServer.Resp resp(int status) {
            JsonObject o = new JsonObject();
            o.add("errors", list);
            return BackendServer.Resp.json(status, o);
        }

        void throwIfAny() {
            if (any()) throw new BackendServer.ApiError(resp(400));
        }
    }
}

// Stands in for the app's REST backend: dashboard, agenda, news, offers and competition, shop and cart.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.Errors;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

import static backend.Store.bool;
import static backend.Store.empty;
import static backend.Store.lng;
import static backend.Store.str;

/** Dashboard, agenda, news, offers, competition, shop catalogue, cart and orders. */
class ContentApi {

    private final Store store;

    ContentApi(BackendServer s, Store store) {
        this.store = store;
        s.api("GET", "Dashboard", true, this::dashboard);

        s.api("GET", "Agenda", true, this::agenda);
        s.api("GET", "Agenda/Event/{id}", true, r -> Resp.ok(agendaItem(r, r.longParam("id"))));
        s.api("GET", "Agenda/Reminder", true, this::reminder);
        s.api("PUT", "Agenda/Reminder/{reminderId}/{carId}", true, this::updateReminder);
        s.api("PUT", "Agenda/Read", true, this::markRead);
        s.api("POST", "Agenda", true, r -> saveNote(r, null));
        s.api("PUT", "Agenda/{id}", true, r -> saveNote(r, editableNote(r)));
        s.api("DELETE", "Agenda/{id}", true, r -> {
            r.user.getAsJsonArray("agenda").remove(editableNote(r));
            return Resp.noContent();
        });

        s.api("GET", "News", true, r -> newsList(r, null, 0, 0));
        s.api("GET", "News/Archive", true, r -> newsList(r, r.q("groupID"), (int) num(r.q("pageSize"), 10), (int) num(r.q("pageNumber"), 1)));
        s.api("GET", "News/{id}", true, r -> {
            JsonObject n = item(store.arr("news"), r.longParam("id"));
            mark(r.user, "readNews", n);
            return Resp.ok(newsView(r, n));
        });
        s.api("POST", "News/Like/{id}", true, r -> {
            JsonObject n = item(store.arr("news"), r.longParam("id"));
            mark(r.user, "likedNews", n);
            return Resp.ok(newsView(r, n));
        });
        s.api("GET", "Promotions", true, this::offers);
        s.api("POST", "Promotions/Like/{id}", true, r -> {
            JsonObject o = item(store.arr("offers"), r.longParam("id"));
            mark(r.user, "likedOffers", o);
            return Resp.ok(offerView(r, o));
        });
        s.api("POST", "Promotions/Booking/{id}", true, this::bookOffer);
        s.api("GET", "Promotions/{id}", true, r -> {
            JsonObject o = item(store.arr("offers"), r.longParam("id"));
            mark(r.user, "readOffers", o);
            return Resp.ok(offerView(r, o));
        });
        s.api("PUT", "Promotions/{id}", true, this::participate);

        s.api("GET", "myshop/main", true, this::shopMain);
        s.api("GET", "myshop/categories", true, r -> Resp.ok(store.shop("categories")));
        s.api("GET", "myshop/models", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : Store.objects(store.arr("models"))) list.add(idName(lng(m, "id", 0), str(m, "name")));
            return Resp.ok(list);
        });
        s.api("GET", "myshop", true, this::shopSearch);
        s.api("GET", "MyShop/GetCart", true, r -> Resp.ok(cartView(r)));
        s.api("GET", "MyShop/QuantityProductsInCart", true, r -> {
            long count = 0;
            for (JsonObject i : Store.objects(cart(r).getAsJsonArray("items"))) count += lng(i, "quantity", 0);
            JsonObject o = new JsonObject();
            o.addProperty("numberOfProductsInCart", count);
            return Resp.ok(o);
        });
        s.api("POST", "MyShop/AddToCart", true, this::addToCart);
        s.api("DELETE", "MyShop/DeleteFromCart", true, r -> {
            long id = num(r.q("productId"), -1);
            JsonObject line = Store.find(cart(r).getAsJsonArray("items"), "productId", String.valueOf(id));
            if (line == null) return Resp.error(404, "not_found", "Product " + id + " is not in the cart.");
            cart(r).getAsJsonArray("items").remove(line);
            return Resp.ok(cartView(r));
        });
        s.api("POST", "MyShop/ApplyPromoCode", true, this::applyPromoCode);
        s.api("POST", "MyShop/SaveCart", true, this::placeOrder);
    }

    private static long num(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject idName(long id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonObject item(JsonArray list, long id) {
        JsonObject o = Store.find(list, "id", String.valueOf(id));
        if (o == null) throw new ApiError(Resp.error(404, "not_found", "Unknown id " + id));
        return o;
    }

    private static void mark(JsonObject user, String list, JsonObject item) {
        JsonArray ids = user.getAsJsonArray(list);
        if (!Store.contains(ids, item.get("id").getAsLong())) ids.add(item.get("id").getAsLong());
    }

    /** Seed count plus the users who did it. */
    private long count(JsonObject item, String seedKey, String userList) {
        long n = lng(item, seedKey, 0);
        for (JsonElement u : store.users) if (Store.contains(u.getAsJsonObject().getAsJsonArray(userList), item.get("id").getAsLong())) n++;
        return n;
    }

    static boolean isRunning(JsonObject item) {
        LocalDateTime now = LocalDateTime.now();
        String from = str(item, "dateFrom"), to = str(item, "dateTo");
        return (from == null || !LocalDateTime.parse(from).isAfter(now)) && (to == null || !LocalDateTime.parse(to).isBefore(now));
    }

    // ---- dashboard ----

    private Resp dashboard(Req r) {
        JsonObject d = new JsonObject();
        JsonObject latest = null;
        int unread = 0;
        for (JsonObject a : Store.objects(r.user.getAsJsonArray("agenda"))) {
            if (bool(a, "isRead")) continue;
            unread++;
            if (latest == null || str(a, "dateFromDateTime").compareTo(str(latest, "dateFromDateTime")) > 0) latest = a;
        }
        if (latest != null) {
            JsonObject view = agendaView(r, latest);
            JsonObject n = new JsonObject();
            n.add("id", view.get("id"));
            n.add("title", latest.get("title"));
            n.addProperty("carId", lng(latest, "carID", 0));
            // The dashboard shows the text as it is, without links: each placeholder {i} becomes link i's text.
            String text = str(latest, "notes");
            JsonArray links = latest.getAsJsonArray("links");
            for (int i = 0; text != null && links != null && i < links.size(); i++) {
                text = text.replace("{" + i + "}", str(links.get(i).getAsJsonObject(), "text"));
            }
            n.addProperty("text", text);
            n.add("type", latest.get("type"));
            n.add("isEditable", view.get("isEditable"));
            n.add("date", latest.get("dateFromDateTime"));
            d.add("notification", n);
        } else {
            d.add("notification", JsonNull.INSTANCE);
        }
        JsonArray banners = new JsonArray();
        int order = 0;
        for (JsonObject o : Store.objects(store.arr("offers"))) {
            if (isRunning(o) && o.getAsJsonArray("images").size() > 0) banners.add(banner(r, o, "P", (int) lng(o, "displayNumber", ++order)));
        }
        for (JsonObject n : Store.objects(store.arr("news"))) {
            if (isRunning(n) && n.getAsJsonArray("images").size() > 0) banners.add(banner(r, n, "N", 100 + (int) lng(n, "id", 0)));
        }
        d.add("promoImages", banners);
        d.addProperty("assistancePhoneNumber", str(store.config, "assistancePhoneNumber"));
        JsonArray shop = new JsonArray();
        for (JsonObject p : Store.objects(store.shop("products"))) {
            if (bool(p, "featured")) {
                JsonObject i = idName(lng(p, "id", 0), str(p, "name"));
                // the app takes the image name from the url and builds the address itself
                i.addProperty("url", str(p, "imageName"));
                shop.add(i);
            }
        }
        d.add("shopItems", shop);
        d.addProperty("newNotificationNumber", unread);
        return Resp.ok(d);
    }

    private JsonObject banner(Req r, JsonObject item, String type, int number) {
        JsonObject b = new JsonObject();
        b.add("id", item.get("id"));
        b.addProperty("url", Store.url(r.base(), item.getAsJsonArray("images").get(0).getAsString()));
        b.addProperty("displayNumber", number);
        b.addProperty("isCompetition", bool(item, "isCompetition"));
        b.addProperty("type", type);
        return b;
    }

    // ---- agenda ----

    /** A system agenda item of the user (not editable), dated today. */
    static JsonObject addAgenda(Store store, JsonObject user, String type, String title, String notes, long carId) {
        JsonObject a = new JsonObject();
        a.addProperty("id", store.nextUserScopedId("agenda", "agenda"));
        a.addProperty("type", type);
        a.addProperty("title", title);
        a.addProperty("notes", notes);
        a.add("links", new JsonArray());
        a.addProperty("dateFromDateTime", LocalDate.now().format(Store.DATE_T0));
        a.addProperty("alertID", 0);
        a.addProperty("carID", carId);
        a.addProperty("isEditable", false);
        a.addProperty("isRead", false);
        user.getAsJsonArray("agenda").add(a);
        return a;
    }

    private JsonObject agendaView(Req r, JsonObject a) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "notes", "dateFromDateTime", "alertID", "carID", "isEditable", "isRead"}) v.add(k, a.get(k));
        JsonArray links = new JsonArray();
        for (JsonObject l : Store.objects(a.getAsJsonArray("links"))) {
            JsonObject c = l.deepCopy();
            c.addProperty("url", Store.url(r.base(), str(l, "url")));
            links.add(c);
        }
        v.add("links", links);
        // A booking's item carries the booking's id (the app opens and edits the visit by it) and is editable while the visit is.
        JsonObject booking = Store.find(r.user.getAsJsonArray("bookings"), "id", str(a, "bookingId"));
        if (booking != null) {
            v.add("id", booking.get("id"));
            v.addProperty("isEditable", store.bookingStatus(booking) == 1);
        }
        return v;
    }

    private JsonObject agendaItem(Req r, long id) {
        return agendaView(r, item(r.user.getAsJsonArray("agenda"), id));
    }

    private Resp agenda(Req r) {
        LocalDate from = AccountApi.parseDate(r.q("dateFrom")), to = AccountApi.parseDate(r.q("dateTo"));
        List<JsonObject> items = Store.objects(r.user.getAsJsonArray("agenda"));
        items.sort(Comparator.comparing((JsonObject a) -> str(a, "dateFromDateTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : items) {
            LocalDate date = AccountApi.parseDate(str(a, "dateFromDateTime"));
            if ((from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))) list.add(agendaView(r, a));
        }
        return Resp.ok(list);
    }

    private Resp reminder(Req r) {
        for (JsonObject a : Store.objects(r.user.getAsJsonArray("agenda"))) {
            if ("REMINDER".equals(str(a, "type")) && lng(a, "id", -1) == num(r.q("reminderID"), -2) && lng(a, "carID", -1) == num(r.q("carID"), -2)) {
                return Resp.ok(agendaView(r, a));
            }
        }
        return Resp.error(404, "not_found", "No such reminder.");
    }

    private Resp updateReminder(Req r) {
        JsonObject reminder = item(r.user.getAsJsonArray("agenda"), r.longParam("reminderId"));
        JsonObject car = Store.find(r.user.getAsJsonArray("cars"), "id", r.param("carId"));
        if (!"REMINDER".equals(str(reminder, "type")) || car == null || lng(reminder, "carID", -1) != car.get("id").getAsLong()) {
            return Resp.error(404, "not_found", "No such reminder for this car.");
        }
        JsonObject b = r.json();
        LocalDate done = AccountApi.parseDate(str(b, "serviceDateTime"));
        if (done == null || done.isAfter(LocalDate.now())) return new Errors().add("serviceDateTime", "1701", "Enter a date that is not in the future.").resp(400);
        long mileage = lng(b, "lastServiceMileage", 0);
        if (mileage > lng(car, "mileage", 0)) {
            car.addProperty("mileage", mileage);
            car.addProperty("mileageUpdatedOn", LocalDate.now().format(Store.DATE));
        }
        car.addProperty("technicalControlDateDateTime", done.format(Store.DATE_T0));
        reminder.addProperty("dateFromDateTime", done.plusYears(1).format(Store.DATE_T0));
        reminder.addProperty("isRead", false);
        return Resp.noContent();
    }

    private Resp markRead(Req r) {
        JsonObject b = r.json();
        for (JsonObject a : Store.objects(r.user.getAsJsonArray("agenda"))) {
            if (lng(agendaView(r, a), "id", -1) == lng(b, "id", -2) && (str(b, "type") == null || str(b, "type").equalsIgnoreCase(str(a, "type")))) {
                a.addProperty("isRead", true);
                return Resp.noContent();
            }
        }
        return Resp.error(404, "not_found", "No such agenda item.");
    }

    private JsonObject editableNote(Req r) {
        JsonObject a = item(r.user.getAsJsonArray("agenda"), r.longParam("id"));
        if (!"EVENT".equals(str(a, "type")) || !bool(a, "isEditable")) {
            throw new ApiError(Resp.error(400, "not_editable", "Only your own notes can be changed."));
        }
        return a;
    }

    private Resp saveNote(Req r, JsonObject note) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        if (empty(str(b, "title"))) errors.add("title", "1801", "The title is required.");
        if (empty(str(b, "notes"))) errors.add("notes", "1802", "The note is required.");
        LocalDate date = AccountApi.parseDate(str(b, "dateFromDateTime"));
        if (date == null) errors.add("dateFromDateTime", "1803", "Choose a date.");
        if (store.dictionaryName("alerts", str(b, "alertID")) == null) errors.add("alertID", "1804", "Choose an alert.");
        errors.throwIfAny();
        if (note == null) {
            note = addAgenda(store, r.user, "EVENT", null, null, 0);
            note.addProperty("isEditable", true);
            note.addProperty("isRead", true);
        }
        note.addProperty("title", str(b, "title").trim());
        note.addProperty("notes", str(b, "notes").trim());
        note.addProperty("dateFromDateTime", noteTime(str(b, "dateFromDateTime"), date).format(Store.DATE_TIME));
        note.addProperty("alertID", lng(b, "alertID", 0));
        return Resp.noContent();
    }

    /** The note's date with the time the app sent ("yyyy-MM-dd HH:mm:ss" or with a 'T'); midnight when it sent none. */
    private static LocalDateTime noteTime(String sent, LocalDate date) {
        try {
            return LocalDateTime.parse(sent.trim().replace(' ', 'T'));
        } catch (RuntimeException e) {
            return date.atStartOfDay();
        }
    }

    // ---- news and offers ----

    private JsonObject newsView(Req r, JsonObject n) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "shortContent", "content", "dateFrom", "groups", "isBookable"}) v.add(k, n.get(k));
        JsonArray images = new JsonArray();
        for (JsonElement i : n.getAsJsonArray("images")) images.add(Store.url(r.base(), i.getAsString()));
        v.add("images", images);
        v.addProperty("likes", count(n, "likes", "likedNews"));
        v.addProperty("isLiked", Store.contains(r.user.getAsJsonArray("likedNews"), n.get("id").getAsLong()));
        v.addProperty("reads", count(n, "reads", "readNews"));
        v.addProperty("isRead", Store.contains(r.user.getAsJsonArray("readNews"), n.get("id").getAsLong()));
        return v;
    }

    private Resp newsList(Req r, String group, int pageSize, int pageNumber) {
        List<JsonObject> items = Store.objects(store.arr("news"));
        items.removeIf(n -> !isRunning(n) || (!empty(group) && !Store.contains(n.getAsJsonArray("groups"), num(group, -1))));
        items.sort(Comparator.comparing((JsonObject n) -> str(n, "dateFrom")).reversed());
        int total = items.size();
        if (pageSize > 0) {
            int from = Math.max(0, (pageNumber - 1) * pageSize);
            items = items.subList(Math.min(from, total), Math.min(from + pageSize, total));
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : items) list.add(newsView(r, n));
        JsonObject o = new JsonObject();
        o.add("news", list);
        o.addProperty("count", total);
        return Resp.ok(o);
    }

    /** The user's cars an offer applies to (all cars when the offer names no model). */
    private JsonArray offerCars(JsonObject user, JsonObject offer) {
        JsonArray cars = new JsonArray();
        JsonArray models = offer.has("modelIds") ? offer.getAsJsonArray("modelIds") : new JsonArray();
        for (JsonObject car : Store.objects(user.getAsJsonArray("cars"))) {
            if (models.size() == 0 || Store.contains(models, lng(car, "modelId", -1))) cars.add(car);
        }
        return cars;
    }

    private JsonObject offerView(Req r, JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "shortContent", "content", "dateFrom", "dateTo"}) v.add(k, o.get(k));
        JsonArray images = new JsonArray();
        for (JsonElement i : o.getAsJsonArray("images")) images.add(Store.url(r.base(), i.getAsString()));
        v.add("images", images);
        v.addProperty("printUrl", Store.url(r.base(), str(o, "printUrl")));
        v.addProperty("pdfUrl", Store.url(r.base(), str(o, "pdfUrl")));
        v.addProperty("isCompetition", bool(o, "isCompetition"));
        JsonObject data = null;
        if (o.has("competitionData")) {
            data = o.getAsJsonObject("competitionData").deepCopy();
            for (String k : new String[]{"rulesUrl", "promotionUrl"}) data.addProperty(k, Store.url(r.base(), str(data, k)));
        }
        v.add("competitionData", data == null ? JsonNull.INSTANCE : data);
        JsonObject booked = r.user.getAsJsonObject("bookedOffers");
        v.addProperty("isBooked", booked.has(str(o, "id")) && booked.getAsJsonArray(str(o, "id")).size() > 0);
        v.addProperty("isUsed", Store.contains(r.user.getAsJsonArray("competitions"), o.get("id").getAsLong()));
        v.addProperty("likes", count(o, "likes", "likedOffers"));
        v.addProperty("isLiked", Store.contains(r.user.getAsJsonArray("likedOffers"), o.get("id").getAsLong()));
        v.addProperty("reads", count(o, "reads", "readOffers"));
        v.addProperty("isRead", Store.contains(r.user.getAsJsonArray("readOffers"), o.get("id").getAsLong()));
        JsonArray cars = new JsonArray();
        for (JsonObject car : Store.objects(offerCars(r.user, o))) {
            JsonObject c = new JsonObject();
            c.add("id", car.get("id"));
            c.add("vin", car.get("vin"));
            c.addProperty("modelName", str(store.model(str(car, "modelId")), "name"));
            c.add("regNumber", car.get("registrationNumber"));
            cars.add(c);
        }
        v.add("cars", cars);
        return v;
    }

    private Resp offers(Req r) {
        long carId = num(r.q("carID"), 0);
        JsonObject car = null;
        if (carId != 0) {
            car = Store.find(r.user.getAsJsonArray("cars"), "id", String.valueOf(carId));
            if (car == null) return Resp.error(404, "not_found", "You have no car " + carId);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.objects(store.arr("offers"))) {
            if (!isRunning(o)) continue;
            if (car != null && !offerCars(r.user, o).contains(car)) continue;
            list.add(offerView(r, o));
        }
        return Resp.ok(list);
    }

    private Resp bookOffer(Req r) {
        JsonObject o = item(store.arr("offers"), r.longParam("id"));
        if (!isRunning(o)) return Resp.error(400, "finished", "This offer has ended.");
        JsonObject body = r.json();
        JsonArray ids = body.has("carIds") && body.get("carIds").isJsonArray() ? body.getAsJsonArray("carIds") : null;
        JsonArray eligible = offerCars(r.user, o);
        if (ids == null) {
            // Booking without a body (bookOffer): the offer for the user, with no car named; kept as car 0.
            ids = new JsonArray();
            ids.add(0L);
        } else if (ids.size() == 0) {
            return Resp.error(400, "no_cars", "Choose at least one car.");
        }
        for (JsonElement id : ids) {
            if (id.getAsLong() == 0 && ids.size() == 1 && !body.has("carIds")) continue;
            if (Store.find(eligible, "id", id.getAsString()) == null) return Resp.error(400, "invalid_car", "The offer does not apply to car " + id.getAsString() + ".");
        }
        JsonObject bookedOffers = r.user.getAsJsonObject("bookedOffers");
        if (!bookedOffers.has(str(o, "id"))) bookedOffers.add(str(o, "id"), new JsonArray());
        JsonArray booked = bookedOffers.getAsJsonArray(str(o, "id"));
        int added = 0;
        for (JsonElement id : ids) {
            if (!Store.contains(booked, id.getAsLong())) {
                booked.add(id.getAsLong());
                added++;
            }
        }
        if (added == 0) return new Resp(304, null, null);
        JsonObject dealer = store.dealer(str(r.user, "preferredDealer"));
        return Resp.ok("Your request for \"" + str(o, "title") + "\" has been sent" + (dealer == null ? "" : " to " + str(dealer, "name"))
                + (body.has("carIds") ? ". The dealer will contact you about " + added + (added == 1 ? " car." : " cars.") : ". The dealer will contact you."));
    }

    private Resp participate(Req r) {
        JsonObject o = item(store.arr("offers"), r.longParam("id"));
        if (!bool(o, "isCompetition")) return Resp.error(400, "not_competition", "This offer is not a competition.");
        if (!isRunning(o)) return Resp.error(400, "finished", "The competition has ended.");
        if (Store.contains(r.user.getAsJsonArray("competitions"), o.get("id").getAsLong())) {
            return Resp.error(400, "already_joined", "You have already joined this competition.");
        }
        r.user.getAsJsonArray("competitions").add(o.get("id").getAsLong());
        return Resp.noContent();
    }

    // ---- shop ----

    private static boolean discounted(JsonObject p) {
        return p.has("originalPrice") && !p.get("originalPrice").isJsonNull() && p.get("originalPrice").getAsDouble() > p.get("price").getAsDouble();
    }

    /** AccessoryWs */
    private static JsonObject productView(JsonObject p) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "name", "description", "shortDescription", "price", "currency", "imageName", "referenceNumber", "featured", "deliveryAvailable", "deliveryFree", "createdOn"}) {
            v.add(k, p.get(k));
        }
        v.add("originalPrice", discounted(p) ? p.get("originalPrice") : JsonNull.INSTANCE);
        v.addProperty("discount", discounted(p));
        return v;
    }

    /** AccessoryDetailsWS */
    private JsonObject detailsView(JsonObject p, int quantity) {
        JsonObject v = productView(p);
        v.remove("featured");
        v.remove("createdOn");
        v.add("saving", discounted(p) ? new JsonPrimitive(new BigDecimal(money(p.get("originalPrice").getAsBigDecimal().subtract(p.get("price").getAsBigDecimal())))) : JsonNull.INSTANCE);
        v.addProperty("quantity", quantity);
        v.addProperty("available", lng(p, "stock", 0) >= Math.max(1, quantity));
        JsonArray categories = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("categoryIds")) {
            JsonObject c = Store.find(store.shop("categories"), "id", id.getAsString());
            if (c == null) continue;
            JsonObject item = new JsonObject();
            item.add("name", c.get("name"));
            item.addProperty("parentId", lng(c, "parentId", 0));
            categories.add(item);
        }
        v.add("categories", categories);
        JsonArray models = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("modelIds")) {
            JsonObject m = store.model(id.getAsString());
            if (m != null) models.add(idName(lng(m, "id", 0), str(m, "name")));
        }
        v.add("models", models);
        JsonArray similar = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("similar")) {
            JsonObject s = store.product(id.getAsLong());
            if (s == null) continue;
            JsonObject item = idName(lng(s, "id", 0), str(s, "name"));
            item.add("imageName", s.get("imageName"));
            item.addProperty("discount", discounted(s));
            similar.add(item);
        }
        v.add("similarProducts", similar);
        return v;
    }

    private JsonObject products(List<JsonObject> list) {
        JsonArray products = new JsonArray();
        for (JsonObject p : list) products.add(productView(p));
        JsonObject o = new JsonObject();
        o.addProperty("count", products.size());
        o.add("products", products);
        return o;
    }

    /** featured: featured products; list: products for the user's car models (recommended ones when the user has no car). */
    private Resp shopMain(Req r) {
        List<JsonObject> featured = Store.objects(store.shop("products")), forCars = Store.objects(store.shop("products"));
        featured.removeIf(p -> !bool(p, "featured"));
        JsonArray cars = r.user.getAsJsonArray("cars");
        forCars.removeIf(p -> {
            if (cars.size() == 0) return !bool(p, "recommended");
            for (JsonObject car : Store.objects(cars)) if (Store.contains(p.getAsJsonArray("modelIds"), lng(car, "modelId", -1))) return false;
            return true;
        });
        JsonObject o = new JsonObject();
        o.add("featured", products(featured));
        o.add("list", products(forCars));
        return Resp.ok(o);
    }

    private Resp shopSearch(Req r) {
        if (r.q("id") != null) {
            JsonObject p = item(store.shop("products"), num(r.q("id"), -1));
            JsonObject line = Store.find(cart(r).getAsJsonArray("items"), "productId", str(p, "id"));
            return Resp.ok(detailsView(p, line == null ? 0 : (int) lng(line, "quantity", 0)));
        }
        List<JsonObject> list = Store.objects(store.shop("products"));
        String text = r.q("SearchText") == null ? null : r.q("SearchText").toLowerCase();
        long category = num(r.q("CategoryId"), -1), model = num(r.q("ModelId"), -1);
        list.removeIf(p -> (category >= 0 && !Store.contains(p.getAsJsonArray("categoryIds"), category))
                || (model >= 0 && !Store.contains(p.getAsJsonArray("modelIds"), model))
                || ("true".equalsIgnoreCase(r.q("Recommended")) && !bool(p, "recommended"))
                || ("true".equalsIgnoreCase(r.q("Discount")) && !discounted(p))
                || ("true".equalsIgnoreCase(r.q("Featured")) && !bool(p, "featured"))
                || ("true".equalsIgnoreCase(r.q("DeliveryFree")) && !bool(p, "deliveryFree"))
                || ("true".equalsIgnoreCase(r.q("DeliveryAvailable")) && !bool(p, "deliveryAvailable"))
                || (!empty(text) && !(str(p, "name") + " " + str(p, "shortDescription") + " " + str(p, "description") + " " + str(p, "referenceNumber")).toLowerCase().contains(text)));
        Comparator<JsonObject> order = "date".equalsIgnoreCase(r.q("Sort"))
                ? Comparator.comparing((JsonObject p) -> str(p, "createdOn")) : Comparator.comparing((JsonObject p) -> p.get("price").getAsBigDecimal());
        list.sort("desc".equalsIgnoreCase(r.q("SortType")) ? order.reversed() : order);
        long size = num(r.q("PageSize"), 0), index = num(r.q("PageIndex"), 0);
        if (size > 0) list = list.subList((int) Math.min(list.size(), index * size), (int) Math.min(list.size(), (index + 1) * size));
        JsonObject o = products(list);
        o.remove("count");
        return Resp.ok(o);
    }

    // ---- cart and orders ----

    private JsonObject cart(Req r) {
        return r.user.getAsJsonObject("cart");
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** ShopCartResponseWs: totals over the lines that are in stock; the promo code takes its percent off. */
    private JsonObject cartView(Req r) {
        JsonObject cart = cart(r);
        BigDecimal order = BigDecimal.ZERO, saving = BigDecimal.ZERO;
        JsonArray products = new JsonArray();
        String currency = null;
        for (JsonObject line : Store.objects(cart.getAsJsonArray("items"))) {
            JsonObject p = store.product(lng(line, "productId", -1));
            if (p == null) continue;
            int quantity = (int) lng(line, "quantity", 0);
            JsonObject v = detailsView(p, quantity);
            products.add(v);
            currency = str(p, "currency");
            if (!bool(v, "available")) continue;
            BigDecimal q = BigDecimal.valueOf(quantity);
            order = order.add(p.get("price").getAsBigDecimal().multiply(q));
            if (discounted(p)) saving = saving.add(p.get("originalPrice").getAsBigDecimal().subtract(p.get("price").getAsBigDecimal()).multiply(q));
        }
        JsonObject promo = Store.find(store.config.getAsJsonArray("promoCodes"), "code", str(cart, "promoCode"));
        BigDecimal discount = promo == null ? BigDecimal.ZERO : order.multiply(promo.get("percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        JsonObject v = new JsonObject();
        v.addProperty("currency", currency != null ? currency : "PLN");
        v.add("orderValue", new JsonPrimitive(new BigDecimal(money(order))));
        v.add("discountValue", new JsonPrimitive(new BigDecimal(money(discount))));
        v.add("finalValue", new JsonPrimitive(new BigDecimal(money(order.subtract(discount)))));
        v.add("saving", new JsonPrimitive(new BigDecimal(money(saving.add(discount)))));
        v.add("products", products);
        v.addProperty("promoCode", promo == null ? null : str(promo, "code"));
        v.addProperty("promoCodeName", promo == null ? null : str(promo, "name"));
        return v;
    }

    private Resp addToCart(Req r) {
        JsonObject b = r.json();
        JsonObject p = store.product(lng(b, "productId", -1));
        if (p == null) return Resp.error(404, "not_found", "Unknown product " + str(b, "productId"));
        long quantity = lng(b, "quantity", 0);
        if (quantity <= 0) return Resp.json(400, "The quantity must be at least 1.");
        JsonArray items = cart(r).getAsJsonArray("items");
        JsonObject line = Store.find(items, "productId", str(p, "id"));
        long total = bool(b, "override") || line == null ? quantity : lng(line, "quantity", 0) + quantity;
        long max = lng(store.config, "maxCartQuantity", 100);
        if (total > max) return Resp.json(400, "You can order at most " + max + " pieces of " + str(p, "name") + ".");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("productId", p.get("id").getAsLong());
            items.add(line);
        }
        line.addProperty("quantity", total);
        return Resp.ok(cartView(r));
    }

    private Resp applyPromoCode(Req r) {
        String code = str(r.json(), "code");
        if (empty(code)) {
            cart(r).add("promoCode", JsonNull.INSTANCE);
            return Resp.ok(cartView(r));
        }
        JsonObject promo = Store.find(store.config.getAsJsonArray("promoCodes"), "code", code.trim());
        if (promo == null) return Resp.error(400, "invalid_promo_code", "The promo code " + code.trim() + " is not valid.");
        cart(r).addProperty("promoCode", str(promo, "code"));
        return Resp.ok(cartView(r));
    }

    /** Orders the lines in stock, takes them from stock and out of the cart; lines out of stock stay. */
    private Resp placeOrder(Req r) {
        JsonObject b = r.json();
        JsonObject cart = cart(r);
        JsonObject view = cartView(r);
        JsonArray ordered = new JsonArray();
        for (JsonObject line : Store.objects(view.getAsJsonArray("products"))) if (bool(line, "available")) ordered.add(line);
        if (ordered.size() == 0) return Resp.error(400, "empty_cart", "There is nothing to order in the cart.");
        JsonObject order = new JsonObject();
        order.addProperty("id", store.nextUserScopedId("order", "orders"));
        order.addProperty("notes", str(b, "notes"));
        order.addProperty("source", str(b, "source"));
        order.addProperty("on", LocalDateTime.now().format(Store.DATE_TIME));
        order.add("products", ordered);
        for (String k : new String[]{"currency", "orderValue", "discountValue", "finalValue", "promoCode"}) order.add(k, view.get(k));
        r.user.getAsJsonArray("orders").add(order);
        for (JsonObject line : Store.objects(ordered)) {
            JsonObject p = store.product(lng(line, "id", -1));
            p.addProperty("stock", lng(p, "stock", 0) - lng(line, "quantity", 0));
            cart.getAsJsonArray("items").remove(Store.find(cart.getAsJsonArray("items"), "productId", str(line, "id")));
        }
        cart.add("promoCode", JsonNull.INSTANCE);
        addAgenda(store, r.user, "EVENT", "Order " + str(order, "id") + " placed", "Your order of " + ordered.size()
                + " products for " + str(order, "finalValue") + " " + str(order, "currency") + " has been sent to the dealer.", 0);
        return Resp.noContent();
    }
}

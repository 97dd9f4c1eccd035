// Stands in for the app's REST backend: cars, VINs, dealers, service requests, the booking calendar and service visits.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.Errors;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static backend.Store.bool;
import static backend.Store.empty;
import static backend.Store.lng;
import static backend.Store.str;
import static backend.Store.trimmed;

/** Cars, VIN look-up, dealers, service requests, calendar and slots, service visits. */
class CarsApi {

    private final Store store;

    CarsApi(BackendServer s, Store store) {
        this.store = store;
        s.api("GET", "Cars", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject car : Store.objects(r.user.getAsJsonArray("cars"))) list.add(store.carView(r.base(), r.user, car));
            return Resp.ok(list);
        });
        s.api("GET", "Cars/Services", true, this::carServices);
        s.api("POST", "Cars/VINDetails", false, this::vinDetails);
        s.api("POST", "Cars/SendDuplicate", true, this::sendDuplicate);
        s.api("POST", "Cars/MileageUpdate", true, this::mileageUpdate);
        s.api("POST", "Cars/UploadPhoto/{id}", true, this::uploadPhoto);
        s.api("DELETE", "Cars/DeletePhoto/{id}", true, r -> {
            JsonObject car = car(r, r.longParam("id"));
            car.add("imageUrl", JsonNull.INSTANCE);
            return Resp.ok(store.carView(r.base(), r.user, car).get("imageUrl").getAsString());
        });
        s.api("GET", "Cars/{id}", true, r -> Resp.ok(store.carView(r.base(), r.user, car(r, r.longParam("id")))));
        s.api("POST", "Cars", true, r -> saveCar(r, false));
        s.api("PUT", "Cars", true, r -> saveCar(r, true));
        s.api("DELETE", "Cars/{id}", true, this::deleteCar);

        s.api("GET", "Dealers", true, this::dealers);
        s.api("GET", "Dealers/Services", true, this::dealerServices);
        s.api("PUT", "Dealers/{id}", true, r -> {
            if (store.dealer(r.param("id")) == null) return Resp.error(404, "not_found", "Unknown dealer " + r.param("id"));
            r.user.addProperty("preferredDealer", store.dealer(r.param("id")).get("uniqueID").getAsString());
            return Resp.noContent();
        });

        s.api("POST", "Contact/ServiceBooking", true, this::serviceRequest);
        s.api("GET", "contact/IsCampaigne", true, this::campaign);

        s.api("GET", "ServiceBooking/Calendar", true, this::calendar);
        s.api("GET", "ServiceBooking/Slots", true, this::slots);
        s.api("GET", "ServiceBooking", true, this::visits);
        s.api("GET", "ServiceBooking/{id}", true, r -> Resp.ok(visitView(r, booking(r, r.longParam("id")))));
        s.api("POST", "ServiceBooking", true, this::book);
        s.api("PUT", "ServiceBooking", true, this::editBooking);
        s.api("DELETE", "ServiceBooking/{id}", true, this::cancelBooking);
        s.api("POST", "ServiceBooking/Rate", true, this::rate);
    }

    // ---- cars ----

    private JsonObject car(Req r, long id) {
        JsonObject car = Store.find(r.user.getAsJsonArray("cars"), "id", String.valueOf(id));
        if (car == null) throw new ApiError(Resp.error(404, "not_found", "You have no car " + id));
        return car;
    }

    /** A new car of the user for a VIN, with model, version and year from the VIN register. */
    static JsonObject newCar(Store store, JsonObject user, String vin) {
        JsonObject known = store.vin(vin);
        JsonObject car = new JsonObject();
        car.addProperty("id", store.nextUserScopedId("car", "cars"));
        car.addProperty("vin", vin);
        car.addProperty("modelId", str(known, "modelId"));
        car.addProperty("versionId", str(known, "versionId"));
        car.addProperty("yearOfProduction", lng(known, "yearOfProduction", 0));
        car.addProperty("mileage", 0);
        car.addProperty("annualMileage", 0);
        car.addProperty("isNewVehicle", false);
        car.addProperty("mileageUpdatedOn", LocalDate.now().format(Store.DATE));
        user.getAsJsonArray("cars").add(car);
        return car;
    }

    /** VIN check as the app reads it: 1201 registered already (by anyone else), 1202 unknown. */
    private Resp vinError(String vin, long ownCarId) {
        if (empty(vin) || vin.length() != 17) return vinError(1, "The VIN must be 17 characters long.");
        JsonObject[] holder = store.carByVin(vin);
        if (holder != null && holder[1].get("id").getAsLong() != ownCarId) return vinError(1201, "This VIN is already registered.");
        if (store.vin(vin) == null) return vinError(1202, "This VIN is not known.");
        return null;
    }

    private static Resp vinError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("status", false);
        return Resp.json(400, o);
    }

    private Resp vinDetails(Req r) {
        JsonObject b = r.json();
        String vin = trimmed(b, "vin") == null ? null : trimmed(b, "vin").toUpperCase();
        Resp error = vinError(vin, lng(b, "id", 0));
        if (error != null) return error;
        JsonObject known = store.vin(vin);
        JsonObject model = store.model(str(known, "modelId"));
        JsonObject version = store.version(model, str(known, "versionId"));
        JsonObject o = new JsonObject();
        o.addProperty("modelText", str(model, "name"));
        o.addProperty("versionText", str(version, "name"));
        o.addProperty("modelID", str(known, "modelId"));
        o.addProperty("versionID", str(known, "versionId"));
        o.addProperty("url", Store.url(r.base(), str(model, "image")));
        return Resp.ok(o);
    }

    private Resp sendDuplicate(Req r) {
        JsonObject b = r.json();
        String vin = trimmed(b, "vin");
        JsonObject report = new JsonObject();
        report.addProperty("vin", vin);
        report.addProperty("userId", r.user.get("id").getAsLong());
        report.addProperty("registeredByUser", bool(b, "vinRegisteredByUser"));
        report.addProperty("on", LocalDateTime.now().format(Store.DATE_TIME));
        r.user.getAsJsonArray("messages").add(report);
        return Resp.ok(store.carByVin(vin == null ? "" : vin.toUpperCase()) != null
                ? "We have received your report about VIN " + vin + ". Our team will check the registration and contact you."
                : "We have received VIN " + vin + ". Our team will add it to the register and contact you.");
    }

    private Resp saveCar(Req r, boolean update) {
        JsonObject b = r.json();
        JsonObject car = update ? car(r, lng(b, "id", -1)) : null;
        String vin = trimmed(b, "vin") == null ? null : trimmed(b, "vin").toUpperCase();
        Errors errors = new Errors();
        if (!update || !vin.equals(str(car, "vin"))) {
            Resp vinError = vinError(vin, update ? car.get("id").getAsLong() : 0);
            if (vinError != null) {
                JsonObject e = com.google.gson.JsonParser.parseString(new String(vinError.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                errors.add("VIN", e.get("code").getAsString(), e.get("message").getAsString());
            }
        }
        if (empty(str(b, "registrationNumber"))) errors.add("RegistrationNumber", "1601", "The registration number is required.");
        Long mileage = b.has("mileage") && !b.get("mileage").isJsonNull() ? b.get("mileage").getAsLong() : null;
        if (mileage == null || mileage < 0) errors.add("Mileage", "1602", "Enter the mileage.");
        Long annual = b.has("annualMileage") && !b.get("annualMileage").isJsonNull() ? b.get("annualMileage").getAsLong() : null;
        if (annual == null || annual < 0) errors.add("AnnualMileage", "1603", "Enter the annual mileage.");
        LocalDate registered = AccountApi.parseDate(str(b, "dateOfRegistrationDateTime"));
        if (registered == null || registered.isAfter(LocalDate.now())) errors.add("DateOfRegistrationDateTime", "1604", "Enter a date that is not in the future.");
        LocalDate inspection = AccountApi.parseDate(str(b, "technicalControlDateDateTime"));
        if (!empty(str(b, "technicalControlDateDateTime")) && inspection == null) errors.add("TechnicalControlDateDateTime", "1605", "The date is not valid.");
        errors.throwIfAny();
        if (car == null) car = newCar(store, r.user, vin);
        else if (!vin.equals(str(car, "vin"))) {
            JsonObject known = store.vin(vin);
            car.addProperty("vin", vin);
            car.addProperty("modelId", str(known, "modelId"));
            car.addProperty("versionId", str(known, "versionId"));
            car.addProperty("yearOfProduction", lng(known, "yearOfProduction", 0));
        }
        car.addProperty("registrationNumber", trimmed(b, "registrationNumber"));
        if (mileage != lng(car, "mileage", -1)) car.addProperty("mileageUpdatedOn", LocalDate.now().format(Store.DATE));
        car.addProperty("mileage", mileage);
        car.addProperty("annualMileage", annual);
        car.addProperty("dateOfRegistrationDateTime", registered.format(Store.DATE_T0));
        if (str(car, "dateOfPurchaseDateTime") == null) car.addProperty("dateOfPurchaseDateTime", registered.format(Store.DATE_T0));
        car.addProperty("technicalControlDateDateTime", inspection == null ? null : inspection.format(Store.DATE_T0));
        car.addProperty("isNewVehicle", bool(b, "isNewVehicle"));
        if (!update) ContentApi.addAgenda(store, r.user, "CAR", "Car added", "Your car " + trimmed(b, "registrationNumber") + " has been added. Keep its mileage up to date.", car.get("id").getAsLong());
        return Resp.ok(store.carView(r.base(), r.user, car));
    }

    private Resp deleteCar(Req r) {
        JsonObject car = car(r, r.longParam("id"));
        for (JsonObject b : Store.objects(r.user.getAsJsonArray("bookings"))) {
            if (lng(b, "carId", -1) == car.get("id").getAsLong() && store.bookingStatus(b) == 1) b.addProperty("cancelled", true);
        }
        r.user.getAsJsonArray("cars").remove(car);
        return Resp.noContent();
    }

    private Resp mileageUpdate(Req r) {
        JsonObject b = r.json();
        JsonObject car = car(r, lng(b, "carId", -1));
        long mileage = lng(b, "mileage", -1);
        if (mileage <= 0) return new Errors().add("Mileage", "1602", "Enter the mileage.").resp(400);
        if (mileage < lng(car, "mileage", 0)) return new Errors().add("Mileage", "1606", "The mileage cannot be lower than " + lng(car, "mileage", 0) + " km.").resp(400);
        car.addProperty("mileage", mileage);
        car.addProperty("mileageUpdatedOn", LocalDate.now().format(Store.DATE));
        return Resp.ok(store.carView(r.base(), r.user, car));
    }

    private Resp uploadPhoto(Req r) {
        JsonObject car = car(r, r.longParam("id"));
        String path = AccountApi.upload(store, r, "cars/" + car.get("id").getAsString());
        car.addProperty("imageUrl", path);
        return Resp.ok(Store.url(r.base(), path));
    }

    private Resp carServices(Req r) {
        if (!empty(r.q("id"))) {
            try {
                car(r, Long.parseLong(r.q("id")));
            } catch (NumberFormatException e) {
                return Resp.error(404, "not_found", "Unknown car " + r.q("id"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.arr("serviceCategories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "name", "description", "price", "currency", "services"}) v.add(k, c.get(k));
            list.add(v);
        }
        return Resp.ok(list);
    }

    // ---- dealers ----

    private Resp dealers(Req r) {
        if (r.q("region") == null) {
            JsonObject dealer = store.dealer(str(r.user, "preferredDealer"));
            return Resp.ok(dealer == null ? JsonNull.INSTANCE : store.dealerView(r.base(), dealer));
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : Store.objects(store.arr("dealers"))) {
            if (empty(r.q("region")) || r.q("region").equals(str(d, "regionID"))) list.add(store.dealerView(r.base(), d));
        }
        return Resp.ok(list);
    }

    private Resp dealerServices(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject s : Store.objects(store.arr("dealerServices"))) {
            boolean offered = false;
            for (JsonObject d : Store.objects(store.arr("dealers"))) {
                if ((empty(r.q("region")) || r.q("region").equals(str(d, "regionID"))) && d.getAsJsonArray("services").contains(s.get("id"))) offered = true;
            }
            if (offered) {
                JsonObject c = s.deepCopy();
                c.addProperty("url", Store.url(r.base(), str(s, "url")));
                list.add(c);
            }
        }
        return Resp.ok(list);
    }

    // ---- service requests (old flow) and campaign ----

    private Resp serviceRequest(Req r) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        if (empty(str(b, "firstName"))) errors.add("firstName", "2001", "The first name is required.");
        if (empty(str(b, "lastName"))) errors.add("lastName", "2002", "The last name is required.");
        if (empty(str(b, "email"))) errors.add("email", "2003", "The e-mail address is required.");
        if (empty(str(b, "phone"))) errors.add("phone", "2009", "The phone number is required.");
        String carId = str(b, "carID") != null ? str(b, "carID") : str(b, "carId");
        if (Store.find(r.user.getAsJsonArray("cars"), "id", carId) == null) errors.add("carId", "2017", "Choose one of your cars.");
        boolean atHome = !empty(str(b, "serviceBookingLocation"));
        if (!atHome && store.dealer(str(b, "dealer")) == null) errors.add("dealer", "2016", "Choose a dealer.");
        LocalDate proposed = AccountApi.parseDate(str(b, "ProposedServiceDateTime"));
        if (proposed != null && !proposed.isAfter(LocalDate.now())) errors.add("bestDateToContactDateTime", "2018", "Choose a date from tomorrow on.");
        errors.throwIfAny();
        b.addProperty("form", "ServiceBooking");
        b.addProperty("on", LocalDateTime.now().format(Store.DATE_TIME));
        r.user.getAsJsonArray("messages").add(b);
        return Resp.noContent();
    }

    private Resp campaign(Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("isCampaigne", false);
        for (JsonObject offer : Store.objects(store.arr("offers"))) {
            if (offer.has("serviceCampaign") && ContentApi.isRunning(offer)) {
                JsonObject sc = offer.getAsJsonObject("serviceCampaign");
                c.addProperty("isCampaigne", true);
                c.addProperty("regulationsUrl", Store.url(r.base(), str(sc, "regulationsUrl")));
                c.addProperty("thankYouPhotoUrl", Store.url(r.base(), str(sc, "thankYouPhotoUrl")));
                c.addProperty("thankYouText", str(sc, "thankYouText"));
                c.addProperty("btnInfoMessage", str(sc, "btnInfoMessage"));
                break;
            }
        }
        return Resp.ok(c);
    }

    // ---- calendar and slots ----

    private JsonObject calendarSeed() {
        return store.seed.getAsJsonObject("calendar");
    }

    private boolean workingDay(JsonObject dealer, LocalDate d) {
        int dow = Store.calendarDay(d.getDayOfWeek());
        return calendarSeed().getAsJsonArray("workingDays").contains(new com.google.gson.JsonPrimitive(dow))
                && dealer.getAsJsonObject("hours").getAsJsonArray(String.valueOf(dow)).size() > 0 && store.holiday(d) == null;
    }

    private LocalDate firstDay() {
        return LocalDate.now().plusDays(calendarSeed().get("leadDays").getAsLong());
    }

    private LocalDate lastDay() {
        return LocalDate.now().plusDays(calendarSeed().get("horizonDays").getAsLong());
    }

    /** Free slots of a dealer on a day; the booking being edited (ignoreId) does not take its own slot. */
    private List<String> freeSlots(JsonObject dealer, LocalDate d, long ignoreId) {
        List<String> free = new ArrayList<>();
        if (d.isBefore(firstDay()) || d.isAfter(lastDay()) || !workingDay(dealer, d)) return free;
        JsonArray ranges = dealer.getAsJsonObject("hours").getAsJsonArray(String.valueOf(Store.calendarDay(d.getDayOfWeek())));
        int capacity = (int) lng(dealer, "slotCapacity", 1);
        for (JsonElement s : calendarSeed().getAsJsonArray("slots")) {
            LocalTime t = LocalTime.parse(s.getAsString());
            boolean open = false;
            for (JsonElement range : ranges) {
                LocalTime from = LocalTime.parse(range.getAsJsonArray().get(0).getAsString()), to = LocalTime.parse(range.getAsJsonArray().get(1).getAsString());
                if (!t.isBefore(from) && t.isBefore(to)) open = true;
            }
            if (!open) continue;
            int taken = 0;
            for (JsonElement u : store.users) {
                for (JsonObject b : Store.objects(u.getAsJsonObject().getAsJsonArray("bookings"))) {
                    if (b.get("id").getAsLong() != ignoreId && str(dealer, "uniqueID").equals(str(b, "dealer")) && d.toString().equals(str(b, "date"))
                            && s.getAsString().equals(str(b, "slot")) && store.bookingStatus(b) != 2) taken++;
                }
            }
            if (taken < capacity) free.add(s.getAsString());
        }
        return free;
    }

    /** The dealer of the booking being edited, else the user's dealer. */
    private JsonObject bookingDealer(Req r, JsonObject editing) {
        JsonObject dealer = store.dealer(editing != null ? str(editing, "dealer") : str(r.user, "preferredDealer"));
        if (dealer == null) throw new ApiError(bookingError(400, "no_dealer", "Choose your dealer before booking a service."));
        return dealer;
    }

    private JsonObject editing(Req r) {
        String id = r.q("id");
        if (empty(id)) return null;
        try {
            return booking(r, Long.parseLong(id));
        } catch (NumberFormatException e) {
            throw new ApiError(Resp.error(404, "not_found", "Unknown booking " + id));
        }
    }

    private Resp calendar(Req r) {
        if (!empty(r.q("carId"))) {
            try {
                car(r, Long.parseLong(r.q("carId")));
            } catch (NumberFormatException e) {
                return Resp.error(404, "not_found", "Unknown car " + r.q("carId"));
            }
        }
        JsonObject editing = editing(r);
        JsonObject dealer = bookingDealer(r, editing);
        long ignore = editing == null ? -1 : editing.get("id").getAsLong();
        JsonArray workingDays = new JsonArray();
        for (JsonElement d : calendarSeed().getAsJsonArray("workingDays")) {
            if (dealer.getAsJsonObject("hours").getAsJsonArray(d.getAsString()).size() > 0) workingDays.add(d.getAsInt());
        }
        JsonArray days = new JsonArray();
        String first = null, last = null;
        for (LocalDate d = LocalDate.now(); !d.isAfter(lastDay()); d = d.plusDays(1)) {
            String holiday = store.holiday(d);
            boolean free = !freeSlots(dealer, d, ignore).isEmpty();
            if (holiday != null) days.add(day(d, "holiday", holiday));
            else if (!free && !d.isBefore(firstDay()) && workingDay(dealer, d)) days.add(day(d, "booking", "No free slots on this day."));
            if (free) {
                if (first == null) first = d.toString();
                last = d.toString();
            }
        }
        JsonObject c = new JsonObject();
        c.add("workingDays", workingDays);
        c.add("days", days);
        c.addProperty("firstAvailableDate", first);
        c.addProperty("lastAvailableDate", last);
        return Resp.ok(c);
    }

    private static JsonObject day(LocalDate d, String type, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("date", d.toString());
        o.addProperty("type", type);
        o.addProperty("description", description);
        return o;
    }

    private Resp slots(Req r) {
        LocalDate date = AccountApi.parseDate(r.q("date"));
        if (date == null) return Resp.error(400, "invalid_date", "The date must be yyyy-MM-dd.");
        JsonObject editing = editing(r);
        JsonObject dealer = bookingDealer(r, editing);
        long ignore = editing == null ? -1 : editing.get("id").getAsLong();
        JsonArray list = new JsonArray();
        for (LocalDate d = date.minusDays(1); !d.isBefore(firstDay()); d = d.minusDays(1)) {
            if (!freeSlots(dealer, d, ignore).isEmpty()) {
                list.add(daySlots(d, freeSlots(dealer, d, ignore)));
                break;
            }
        }
        list.add(daySlots(date, freeSlots(dealer, date, ignore)));
        for (LocalDate d = date.plusDays(1); !d.isAfter(lastDay()); d = d.plusDays(1)) {
            if (!freeSlots(dealer, d, ignore).isEmpty()) {
                list.add(daySlots(d, freeSlots(dealer, d, ignore)));
                break;
            }
        }
        return Resp.ok(list);
    }

    private static JsonObject daySlots(LocalDate d, List<String> free) {
        JsonObject o = new JsonObject();
        o.addProperty("day", d.toString());
        JsonArray slots = new JsonArray();
        for (String s : free) {
            JsonObject slot = new JsonObject();
            slot.addProperty("text", s);
            slot.addProperty("value", s);
            slots.add(slot);
        }
        o.add("slots", slots);
        return o;
    }

    // ---- service visits ----

    private static Resp bookingError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("errorDescription", description);
        return Resp.json(status, o);
    }

    private JsonObject booking(Req r, long id) {
        JsonObject b = Store.find(r.user.getAsJsonArray("bookings"), "id", String.valueOf(id));
        if (b == null) throw new ApiError(Resp.error(404, "not_found", "You have no service visit " + id));
        return b;
    }

    /** HistoricalServiceVisitsWs */
    private JsonObject visitView(Req r, JsonObject b) {
        JsonObject car = Store.find(r.user.getAsJsonArray("cars"), "id", str(b, "carId"));
        JsonObject model = car == null ? null : store.model(str(car, "modelId"));
        JsonObject dealer = store.dealer(str(b, "dealer"));
        JsonObject category = Store.find(store.arr("serviceCategories"), "id", str(b, "serviceCategoryId"));
        JsonObject type = category == null ? null : Store.find(category.getAsJsonArray("services"), "id", str(b, "serviceTypeId"));
        int status = store.bookingStatus(b);
        JsonObject v = new JsonObject();
        v.addProperty("id", b.get("id").getAsLong());
        v.addProperty("bookingId", String.format("SB-%06d", b.get("id").getAsLong()));
        v.addProperty("carId", lng(b, "carId", 0));
        v.addProperty("modelName", model == null ? str(b, "modelName") : str(model, "name"));
        v.addProperty("regNumber", car == null ? str(b, "regNumber") : str(car, "registrationNumber"));
        v.addProperty("imageUrl", car == null ? null : store.carView(r.base(), r.user, car).get("imageUrl").getAsString());
        v.addProperty("mileage", lng(b, "mileage", 0));
        boolean done = status == 5 && LocalDate.parse(str(b, "date")).isBefore(LocalDate.now());
        v.addProperty("status", str(store.seed.getAsJsonObject("bookingStatuses"), done ? "done" : String.valueOf(status)));
        v.addProperty("statusId", status);
        v.addProperty("serviceCategory", str(category, "name"));
        v.add("serviceCategoryId", b.get("serviceCategoryId"));
        v.addProperty("serviceType", str(type, "name"));
        v.add("serviceTypeId", b.get("serviceTypeId"));
        v.addProperty("serviceDate", str(b, "date") + "T" + str(b, "slot") + ":00");
        v.addProperty("slot", str(b, "slot"));
        v.addProperty("scopeOfServiceRequest", str(b, "scopeOfServiceRequest"));
        v.addProperty("waitInfo", bool(b, "waitInfo"));
        v.add("rate", b.has("rate") ? b.get("rate") : JsonNull.INSTANCE);
        v.addProperty("phone", str(dealer, "phone"));
        v.addProperty("email", str(dealer, "email"));
        v.add("dealerInfo", dealer == null ? JsonNull.INSTANCE : store.dealerView(r.base(), dealer));
        return v;
    }

    /** isActive=true: booked, received, in progress, or ready today; false: cancelled or finished on an earlier day. */
    private Resp visits(Req r) {
        boolean active = !"false".equalsIgnoreCase(r.q("isActive"));
        List<JsonObject> list = Store.objects(r.user.getAsJsonArray("bookings"));
        list.sort((a, b) -> (str(b, "date") + str(b, "slot")).compareTo(str(a, "date") + str(a, "slot")));
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            int status = store.bookingStatus(b);
            boolean current = status != 2 && (status != 5 || !LocalDate.parse(str(b, "date")).isBefore(LocalDate.now()));
            if (current == active) out.add(visitView(r, b));
        }
        return Resp.ok(out);
    }

    /** Checks dealer, service and slot of a new or edited booking, then writes them into the booking. */
    private void applySlot(Req r, JsonObject body, JsonObject b, long ignoreId) {
        Errors errors = new Errors();
        JsonObject dealer = store.dealer(str(body, "dealer"));
        if (dealer == null) errors.add("dealer", "2016", "Choose a dealer.");
        JsonObject category = null;
        if (body.has("serviceCategoryId") && !body.get("serviceCategoryId").isJsonNull()) {
            category = Store.find(store.arr("serviceCategories"), "id", str(body, "serviceCategoryId"));
            if (category == null) errors.add("serviceCategoryId", "2019", "Choose a service.");
        }
        if (category != null && category.getAsJsonArray("services").size() > 0
                && Store.find(category.getAsJsonArray("services"), "id", str(body, "serviceTypeId")) == null) {
            errors.add("serviceTypeId", "2020", "Choose the kind of service.");
        }
        errors.throwIfAny();
        LocalDate date = AccountApi.parseDate(str(body, "proposedServiceDateTime"));
        String slot = str(body, "proposedServiceTime");
        if (date == null || slot == null || !freeSlots(dealer, date, ignoreId).contains(slot)) {
            throw new ApiError(bookingError(400, "slot_unavailable", "The chosen time is no longer free. Choose another one."));
        }
        b.addProperty("dealer", str(dealer, "uniqueID"));
        b.addProperty("date", date.toString());
        b.addProperty("slot", slot);
        b.add("serviceCategoryId", category == null ? JsonNull.INSTANCE : category.get("id"));
        b.add("serviceTypeId", body.has("serviceTypeId") ? body.get("serviceTypeId") : JsonNull.INSTANCE);
        b.addProperty("scopeOfServiceRequest", str(body, "scopeOfServiceRequest"));
        b.addProperty("waitInfo", bool(body, "waitInfo"));
    }

    private Resp book(Req r) {
        JsonObject body = r.json();
        JsonObject car = Store.find(r.user.getAsJsonArray("cars"), "id", str(body, "carID"));
        if (car == null) return new Errors().add("carId", "2017", "Choose one of your cars.").resp(400);
        if (store.activeBooking(r.user, car.get("id").getAsLong()) != null) {
            return bookingError(400, "already_booked", "This car already has a booked service visit. Edit or cancel it first.");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", store.nextUserScopedId("booking", "bookings"));
        b.addProperty("carId", car.get("id").getAsLong());
        applySlot(r, body, b, -1);
        long mileage = lng(body, "mileage", lng(car, "mileage", 0));
        if (mileage > lng(car, "mileage", 0)) {
            car.addProperty("mileage", mileage);
            car.addProperty("mileageUpdatedOn", LocalDate.now().format(Store.DATE));
        }
        b.addProperty("mileage", mileage);
        for (String k : new String[]{"titleId", "firstName", "lastName", "email", "phone", "originType"}) b.add(k, body.has(k) ? body.get(k) : JsonNull.INSTANCE);
        b.addProperty("regulationsConsent", bool(body, "regulationsConsent"));
        b.addProperty("cancelled", false);
        b.add("rate", JsonNull.INSTANCE);
        r.user.getAsJsonArray("bookings").add(b);
        JsonObject agenda = ContentApi.addAgenda(store, r.user, "BOOKING", "Service visit booked",
                "Service visit at " + str(store.dealer(str(b, "dealer")), "name") + " on " + str(b, "date") + " at " + str(b, "slot") + ".", car.get("id").getAsLong());
        agenda.addProperty("dateFromDateTime", LocalDate.parse(str(b, "date")).format(Store.DATE_T0));
        agenda.addProperty("bookingId", b.get("id").getAsLong());
        return Resp.noContent();
    }

    private Resp editBooking(Req r) {
        JsonObject body = r.json();
        JsonObject b = booking(r, lng(body, "id", -1));
        if (store.bookingStatus(b) != 1) return bookingError(400, "not_editable", "Only a booked visit that has not started can be changed.");
        applySlot(r, body, b, b.get("id").getAsLong());
        return Resp.noContent();
    }

    private Resp cancelBooking(Req r) {
        JsonObject b = booking(r, r.longParam("id"));
        if (store.bookingStatus(b) != 1) return bookingError(400, "not_cancellable", "Only a booked visit that has not started can be cancelled.");
        b.addProperty("cancelled", true);
        return Resp.noContent();
    }

    private Resp rate(Req r) {
        JsonObject body = r.json();
        JsonObject b = booking(r, lng(body, "id", -1));
        int rate = (int) lng(body, "rate", 0);
        if (store.bookingStatus(b) != 5) return bookingError(400, "not_finished", "Only a finished visit can be rated.");
        if (b.has("rate") && !b.get("rate").isJsonNull()) return bookingError(400, "already_rated", "This visit has been rated already.");
        if (rate < 1 || rate > 5) return bookingError(400, "invalid_rate", "The rate must be 1 to 5.");
        b.addProperty("rate", rate);
        b.addProperty("rateComment", str(body, "optionalComment"));
        b.addProperty("rateContracted", bool(body, "contracted"));
        return Resp.noContent();
    }
}

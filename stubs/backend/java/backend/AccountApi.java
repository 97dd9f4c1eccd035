// Stands in for the app's REST backend: tokens, account, registration, dictionaries, configuration, contact forms, geocoding and images.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.Errors;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static backend.Store.bool;
import static backend.Store.empty;
import static backend.Store.str;
import static backend.Store.trimmed;

/** Login, account and profile, registration, dictionaries, configuration, contact forms, geocoding, images. */
class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^\\+\\d{1,4} ?\\d{6,12}$");

    private final Store store;

    AccountApi(BackendServer s, Store store) {
        this.store = store;
        s.raw("POST", "api/token", false, this::token);
        s.api("GET", "Account/ExternalLogin", false, this::externalLogin);
        s.api("GET", "Account", true, r -> Resp.ok(account(r, r.user)));
        s.api("PUT", "Account", true, this::updateAccount);
        s.api("DELETE", "Account", true, this::deleteAccount);
        s.api("POST", "Account/Validate", false, this::validate);
        s.api("POST", "Account/Register", false, this::register);
        s.api("POST", "Account/SendDuplicate", false, this::sendDuplicate);
        s.api("POST", "Account/Activation", false, this::activate);
        s.api("POST", "Account/SendActivationLink", false, this::resendActivation);
        s.api("POST", "Account/NewPassword", false, this::newPassword);
        s.api("GET", "Account/LogOff", true, r -> {
            store.revokeTokens(r.user.get("id").getAsLong());
            return Resp.noContent();
        });
        s.api("POST", "Account/UpdateClientID", false, this::updateClientId);
        s.api("POST", "Account/ChangePassword", true, this::changePassword);
        s.api("POST", "Account/UploadPhoto", true, r -> {
            String url = upload(store, r, "users/" + r.user.get("id").getAsString());
            r.user.addProperty("imageUrl", url);
            return Resp.ok(Store.url(r.base(), url));
        });
        s.api("DELETE", "Account/DeletePhoto", true, r -> {
            r.user.add("imageUrl", JsonNull.INSTANCE);
            return Resp.ok(Store.url(r.base(), str(store.config, "defaultUserImage")));
        });
        s.api("POST", "Contact/EditUserContactData", true, this::editContactData);

        s.api("GET", "Dictionary", false, this::dictionaries);
        s.api("GET", "Dictionary/Models", false, this::models);
        s.api("GET", "Dictionary/Models/{id}", false, r -> {
            JsonObject m = store.model(r.param("id"));
            if (m == null) return Resp.error(404, "not_found", "Unknown model " + r.param("id"));
            return Resp.ok(dictEntry(str(m, "id"), str(m, "name"), null));
        });
        s.api("GET", "Dictionary/GetCitiesList", false, this::regionsAndCities);
        s.api("GET", "Dictionary/Cities", false, this::cities);
        s.api("GET", "Dictionary/RecommendedModels", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.arr("models")) {
                JsonObject m = e.getAsJsonObject();
                if (bool(m, "recommended")) list.add(dictEntry(str(m, "id"), str(m, "name"), null));
            }
            return Resp.ok(list);
        });
        s.api("GET", "Configuration", false, this::configuration);
        s.api("POST", "Contact/ReferFriend", true, this::referFriend);
        for (String form : new String[]{"Accesories", "TechnicalSupport", "ContactForm", "CustomerFeedback", "RadioCode"}) {
            s.api("POST", "Contact/" + form, true, r -> contactDealer(r, form));
        }

        // The printed activation links, opened in a browser.
        s.raw("GET", "accountactivation/{token}", false, r -> page(activate(r.param("token"), "E")));
        s.raw("GET", "m/{token}", false, r -> page(activate(r.param("token"), "M")));
        s.raw("GET", "maps/api/geocode/json", false, this::geocode);
        // Facebook's Graph API (the host sends the SDK's Graph requests here): a profile by its access token.
        s.raw("GET", "graph/{version}/{node}", false, this::facebookNode);
        // Google's static map service draws a map at the size its size parameter asks for. This
        // stub ignores that parameter and returns a flat-coloured 640x320 PNG, labelled with the
        // text after the last slash of the path plus the center.
        s.raw("GET", "maps/staticmap", false, r -> image(r.path + "?" + r.q("center"), 640, 320));
        s.raw("GET", "photos/{a}", false, this::photo);
        s.raw("GET", "photos/{a}/{b}", false, this::photo);
        s.raw("GET", "photos/{a}/{b}/{c}", false, this::photo);
        s.raw("GET", "photos/{a}/{b}/{c}/{d}/{e}/{f}", false, this::photo);
        s.raw("GET", "images/{a}/{b}", false, this::photo);
        s.raw("GET", "files/{a}", false, this::file);
        s.raw("GET", "files/{a}/{b}", false, this::file);
    }

    // ---- tokens ----

    private Resp token(Req r) {
        Map<String, String> form = r.form();
        String grant = form.get("grant_type");
        String clientId = form.get("client_id");
        if ("password".equals(grant)) {
            JsonObject user = store.userByLogin(form.get("username"));
            if (user == null || !String.valueOf(form.get("password")).equals(str(user, "password"))) {
                return Resp.error(400, "invalid_login", "The user name or password is incorrect.");
            }
            if (!bool(user, "active")) {
                return Resp.error(400, "inactive", "The account is not active yet. Use the link sent after registration.");
            }
            return Resp.ok(store.issueToken(user, clientId, null));
        }
        if ("refresh_token".equals(grant)) {
            String refresh = String.valueOf(form.get("refresh_token"));
            Store.Session session = store.refreshTokens.get(refresh);
            if (session == null) return Resp.error(400, "invalid_grant", "The refresh token is unknown.");
            if (session.expiresAt < System.currentTimeMillis()) {
                store.refreshTokens.remove(refresh);
                return Resp.error(400, "expired", "The session has expired. Log in again.");
            }
            JsonObject user = store.userById(session.userId);
            if (user == null) return Resp.error(400, "invalid_grant", "The account no longer exists.");
            return Resp.ok(store.issueToken(user, clientId != null ? clientId : session.clientId, refresh));
        }
        return Resp.error(400, "unsupported_grant_type", "grant_type must be password or refresh_token.");
    }

    private Resp externalLogin(Req r) {
        String fbToken = r.q("token");
        if (empty(fbToken)) return Resp.error(400, "invalid_request", "The token is required.");
        for (JsonElement e : store.users) {
            JsonObject u = e.getAsJsonObject();
            if (fbToken.equals(str(u, "facebookToken"))) {
                if (!bool(u, "active")) return Resp.error(400, "inactive", "The account is not active yet.");
                return Resp.ok(store.issueToken(u, r.q("client_id"), null));
            }
        }
        return Resp.error(400, "invalid_fb_login", "No account is linked to this Facebook login. Register first.");
    }

    private Resp updateClientId(Req r) {
        JsonObject b = r.json();
        Store.Session session = store.refreshTokens.get(String.valueOf(str(b, "refreshToken")));
        JsonObject user = session != null ? store.userById(session.userId) : null;
        if (user == null) {
            for (JsonElement e : store.users) {
                String old = str(b, "clientID");
                if (old != null && old.equals(str(e.getAsJsonObject(), "clientId"))) user = e.getAsJsonObject();
            }
        }
        if (user == null) return Resp.error(400, "invalid_client", "Neither the refresh token nor the client id is known.");
        user.addProperty("clientId", str(b, "newClientID"));
        return Resp.noContent();
    }

    // ---- account ----

    /** AccountWS */
    JsonObject account(Req r, JsonObject u) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "email", "mobilePhone", "workPhone", "street", "streetNumber", "houseNumber", "postCode",
                "civilityCodeID", "genderID", "nationalityID", "preferredContactID", "contactLanguage", "birthDateDateTime", "vipCode", "preferredDealer", "communicationAgreement"}) {
            a.add(k, u.has(k) ? u.get(k) : JsonNull.INSTANCE);
        }
        JsonObject region = store.region(str(u, "region"));
        JsonObject city = store.city(str(u, "region"), str(u, "cityID"));
        a.addProperty("region", str(u, "region"));
        a.addProperty("regionCode", region == null ? null : str(region, "code"));
        a.addProperty("cityID", Store.lng(u, "cityID", 0));
        a.addProperty("city", city == null ? null : str(city, "name"));
        a.addProperty("civilityCodeID", Store.lng(u, "civilityCodeID", 0));
        a.addProperty("genderID", Store.lng(u, "genderID", 0));
        a.addProperty("imageUrl", Store.url(r.base(), str(u, "imageUrl") != null ? str(u, "imageUrl") : str(store.config, "defaultUserImage")));
        a.addProperty("isNewBookingAvailable", bool(store.config, "newBookingAvailable"));
        a.addProperty("isHomePickupBooking", bool(store.config, "homePickupBooking"));
        return a;
    }

    private Resp updateAccount(Req r) {
        JsonObject b = r.json();
        JsonObject u = r.user;
        Errors errors = new Errors();
        if (empty(str(b, "firstName"))) errors.add("FirstName", "2001", "The first name is required.");
        if (empty(str(b, "lastName"))) errors.add("LastName", "2002", "The last name is required.");
        String email = trimmed(b, "email");
        if (empty(email) || !EMAIL.matcher(email).matches()) errors.add("Email", "2003", "The e-mail address is not valid.");
        else {
            JsonObject other = store.userByLogin(email);
            if (other != null && other != u) errors.add("Email", "1001", "This e-mail address is already registered.");
        }
        if (b.has("civilityCodeID") && !b.get("civilityCodeID").isJsonNull() && store.dictionaryName("civilitycode", str(b, "civilityCodeID")) == null)
            errors.add("CivilityCodeID", "2004", "Choose a title.");
        if (b.has("genderID") && !b.get("genderID").isJsonNull() && store.dictionaryName("gender", str(b, "genderID")) == null)
            errors.add("GenderID", "2005", "Choose a gender.");
        if (store.region(str(b, "region")) == null) errors.add("Region", "2006", "Choose a region.");
        else if (store.city(str(b, "region"), str(b, "cityID")) == null) errors.add("CityID", "2007", "Choose a city of the region.");
        if (b.has("nationalityID") && !b.get("nationalityID").isJsonNull() && store.dictionaryName("nationality", str(b, "nationalityID")) == null)
            errors.add("NationalityID", "2008", "Choose a nationality.");
        String mobile = trimmed(b, "mobilePhone");
        if (!empty(mobile)) {
            if (!MOBILE.matcher(mobile).matches()) errors.add("MobilePhone", "2009", "The mobile number is not valid.");
            else {
                JsonObject other = store.userByLogin(mobile);
                if (other != null && other != u) errors.add("MobilePhone", "1301", "This mobile number is already registered.");
            }
        }
        String work = trimmed(b, "workPhone");
        if (!empty(work) && !work.matches("^\\+?[0-9 ]{6,20}$")) errors.add("workPhone", "2010", "The phone number is not valid.");
        if (empty(str(b, "contactLanguage")) || Store.find(store.dictionary("language"), "code", str(b, "contactLanguage")) == null)
            errors.add("ContactLanguage", "2011", "Choose a language.");
        if (b.has("preferredContactID") && !b.get("preferredContactID").isJsonNull() && store.dictionaryName("contacttype", str(b, "preferredContactID")) == null)
            errors.add("PreferredContactID", "2012", "Choose a contact method.");
        String birth = str(b, "birthDateDateTime");
        if (!empty(birth)) {
            LocalDate date = parseDate(birth);
            if (date == null || date.isAfter(LocalDate.now())) errors.add("BirthDateDateTime", "2013", "The birth date is not valid.");
        }
        errors.throwIfAny();
        for (String k : new String[]{"firstName", "lastName", "email", "street", "streetNumber", "houseNumber", "postCode", "workPhone", "contactLanguage", "region"}) {
            u.addProperty(k, trimmed(b, k));
        }
        u.addProperty("mobilePhone", mobile);
        for (String k : new String[]{"civilityCodeID", "genderID", "nationalityID", "preferredContactID", "cityID"}) {
            u.add(k, b.has(k) ? b.get(k) : JsonNull.INSTANCE);
        }
        u.addProperty("birthDateDateTime", empty(birth) ? null : parseDate(birth).format(Store.DATE_T0));
        u.addProperty("communicationAgreement", bool(b, "communicationAgreement"));
        return Resp.ok(account(r, u));
    }

    private Resp deleteAccount(Req r) {
        store.revokeTokens(r.user.get("id").getAsLong());
        store.users.remove(r.user);
        return Resp.noContent();
    }

    private Resp editContactData(Req r) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        if (empty(str(b, "firstName"))) errors.add("FirstName", "2001", "The first name is required.");
        if (empty(str(b, "lastName"))) errors.add("LastName", "2002", "The last name is required.");
        String email = trimmed(b, "email");
        if (empty(email) || !EMAIL.matcher(email).matches()) errors.add("Email", "2003", "The e-mail address is not valid.");
        String mobile = trimmed(b, "mobilePhone");
        if (empty(mobile) || !MOBILE.matcher(mobile).matches()) errors.add("MobilePhone", "2009", "The mobile number is not valid.");
        errors.throwIfAny();
        r.user.addProperty("firstName", trimmed(b, "firstName"));
        r.user.addProperty("lastName", trimmed(b, "lastName"));
        r.user.addProperty("email", email);
        r.user.addProperty("mobilePhone", mobile);
        if (b.has("civilityCodeID")) r.user.add("civilityCodeID", b.get("civilityCodeID"));
        return Resp.ok(account(r, r.user));
    }

    private Resp changePassword(Req r) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        if (!String.valueOf(str(b, "oldPassword")).equals(str(r.user, "password"))) errors.add("OldPassword", "1401", "The current password is not correct.");
        checkPassword(errors, str(b, "password"), str(b, "confirmPassword"));
        errors.throwIfAny();
        r.user.addProperty("password", str(b, "password"));
        return Resp.ok("Your password has been changed.");
    }

    private static void checkPassword(Errors errors, String password, String confirm) {
        if (password == null || password.length() < 8 || password.length() > 50) errors.add("password", "1002", "The password must be 8 to 50 characters long.");
        if (password == null || !password.equals(confirm)) errors.add("confirmPassword", "1003", "The passwords do not match.");
    }

    // ---- registration ----

    /** Checks the fields of one step (1 e-mail and password, 2 personal data, 3 VIN, 4 car data); Register checks all. */
    private void checkStep(Errors errors, JsonObject b, int step) {
        if (step == 1) {
            String email = trimmed(b, "email");
            if (empty(email) || !EMAIL.matcher(email).matches()) errors.add("email", "1000", "The e-mail address is not valid.");
            else if (store.userByLogin(email) != null) errors.add("email", "1001", "This e-mail address is already registered.");
            checkPassword(errors, str(b, "password"), str(b, "confirmPassword"));
            if (!bool(b, "legalInfo")) errors.add("legalInfo", "1004", "You must accept the terms of use.");
        } else if (step == 2) {
            if (!empty(str(b, "genderID")) && !"-1".equals(str(b, "genderID")) && store.dictionaryName("gender", str(b, "genderID")) == null)
                errors.add("CivilityCodeID", "1101", "Choose a title.");
            if (empty(str(b, "firstName"))) errors.add("FirstName", "1102", "The first name is required.");
            if (empty(str(b, "lastName"))) errors.add("LastName", "1103", "The last name is required.");
            if (store.region(str(b, "region")) == null) errors.add("Region", "1104", "Choose a region.");
            else if (store.city(str(b, "region"), str(b, "cityID")) == null) errors.add("CityID", "1105", "Choose a city of the region.");
            String mobile = trimmed(b, "mobilePhone");
            if (empty(mobile) || !MOBILE.matcher(mobile).matches()) errors.add("MobilePhone", "1106", "The mobile number is not valid.");
            else if (store.userByLogin(mobile) != null) errors.add("MobilePhone", "1301", "This mobile number is already registered.");
        } else if (step == 3) {
            String vin = trimmed(b, "vin");
            if (empty(vin) || vin.length() != 17) errors.add("VIN", "1200", "The VIN must be 17 characters long.");
            else if (store.carByVin(vin.toUpperCase()) != null) errors.add("VIN", "1201", "This VIN is already registered.");
            else if (store.vin(vin.toUpperCase()) == null) errors.add("VIN", "1202", "This VIN is not known.");
        } else if (step == 4) {
            LocalDate date = parseDate(str(b, "dateOfRegistrationDateTime"));
            if (date == null) errors.add("DateOfRegistrationDateTime", "1501", "The date of registration is required.");
            else if (date.isAfter(LocalDate.now())) errors.add("DateOfRegistrationDateTime", "1502", "The date of registration cannot be in the future.");
        }
    }

    private Resp validate(Req r) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        int step = (int) Store.lng(b, "step", 1);
        checkStep(errors, b, step);
        return errors.any() ? errors.resp(400) : Resp.ok(b);
    }

    private Resp register(Req r) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        for (int step = 1; step <= 4; step++) checkStep(errors, b, step);
        errors.throwIfAny();
        JsonObject u = new JsonObject();
        u.addProperty("id", store.nextId("user", store.users));
        u.addProperty("email", trimmed(b, "email"));
        u.addProperty("password", str(b, "password"));
        u.addProperty("active", false);
        String token = store.randomToken(16);
        u.addProperty("activationToken", token);
        String gender = str(b, "genderID");
        u.addProperty("genderID", empty(gender) || "-1".equals(gender) ? null : gender);
        u.addProperty("civilityCodeID", empty(gender) || "-1".equals(gender) ? null : gender);
        u.addProperty("firstName", trimmed(b, "firstName"));
        u.addProperty("lastName", trimmed(b, "lastName"));
        u.addProperty("mobilePhone", trimmed(b, "mobilePhone"));
        u.addProperty("region", str(b, "region"));
        u.addProperty("cityID", Store.lng(b, "cityID", 0));
        u.addProperty("communicationAgreement", bool(b, "communicationAgreements"));
        u.addProperty("contactLanguage", r.lang());
        u.addProperty("facebookToken", str(b, "facebookToken"));
        u.addProperty("recommendationCode", str(b, "recommendationCode"));
        Store.initUser(u);
        store.users.add(u);
        String vin = trimmed(b, "vin").toUpperCase();
        JsonObject car = CarsApi.newCar(store, u, vin);
        LocalDate date = parseDate(str(b, "dateOfRegistrationDateTime"));
        car.addProperty("dateOfRegistrationDateTime", date.format(Store.DATE_T0));
        car.addProperty("dateOfPurchaseDateTime", date.format(Store.DATE_T0));
        car.addProperty("isNewVehicle", bool(b, "newCar"));
        printActivation(r, u);
        return Resp.noContent();
    }

    /** Prints the e-mail and SMS activation links; the base is activationLinkBase from the seed, else this server. */
    private void printActivation(Req r, JsonObject u) {
        String base = empty(str(store.config, "activationLinkBase")) ? r.base() : str(store.config, "activationLinkBase");
        String token = str(u, "activationToken");
        System.out.println("[backend] activation for " + str(u, "email") + ": e-mail link " + base + "accountactivation/" + token
                + " , SMS link " + base + "m/" + token + " (token " + token + ")");
    }

    private Resp sendDuplicate(Req r) {
        JsonObject b = r.json();
        String vin = trimmed(b, "vin");
        String type = r.q("type");
        JsonObject message = new JsonObject();
        message.addProperty("kind", "1".equals(type) ? "vin_registered_by_other" : "vin_unknown");
        message.addProperty("vin", vin);
        message.addProperty("email", trimmed(b, "email"));
        message.addProperty("mobilePhone", trimmed(b, "mobilePhone"));
        message.addProperty("name", (str(b, "firstName") == null ? "" : str(b, "firstName")) + " " + (str(b, "lastName") == null ? "" : str(b, "lastName")));
        message.addProperty("on", java.time.LocalDateTime.now().format(Store.DATE_TIME));
        duplicateReports().add(message);
        return Resp.ok("1".equals(type)
                ? "Thank you. We have sent your request about VIN " + vin + ". Our team will contact you at " + trimmed(b, "email") + "."
                : "Thank you. We will check VIN " + vin + " and contact you at " + trimmed(b, "email") + ".");
    }

    private JsonArray duplicateReports() {
        if (!store.seed.has("duplicateReports")) store.seed.add("duplicateReports", new JsonArray());
        return store.seed.getAsJsonArray("duplicateReports");
    }

    private Resp activate(Req r) {
        JsonObject b = r.json();
        return activate(str(b, "activationToken"), str(b, "source"));
    }

    /** Activation by token; repeating it with the used token succeeds again. */
    private Resp activate(String token, String source) {
        for (JsonElement e : store.users) {
            JsonObject u = e.getAsJsonObject();
            if (token != null && (token.equals(str(u, "activationToken")) || token.equals(str(u, "usedActivationToken")))) {
                u.addProperty("active", true);
                u.addProperty("usedActivationToken", token);
                u.add("activationToken", JsonNull.INSTANCE);
                u.addProperty("activationSource", source);
                return Resp.noContent();
            }
        }
        return Resp.error(400, "invalid_token", "The activation link is not valid.");
    }

    private static Resp page(Resp result) {
        String text = result.status < 300 ? "Your account is active. You can log in in the app now." : "This activation link is not valid.";
        return new Resp(result.status < 300 ? 200 : 400, ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private Resp resendActivation(Req r) {
        JsonObject u = store.userByLogin(r.q("email"));
        if (u == null) return Resp.error(400, "invalid_login", "No account uses this e-mail address.");
        if (bool(u, "active")) return Resp.error(400, "active", "This account is already active.");
        u.addProperty("activationToken", store.randomToken(16));
        printActivation(r, u);
        return Resp.ok("We have sent a new activation link to " + str(u, "email") + ".");
    }

    private Resp newPassword(Req r) {
        String login = trimmed(r.json(), "forgotEmail");
        JsonObject u = store.userByLogin(login);
        if (u == null) return Resp.json(400, "No account uses " + login + ".");
        String password = store.randomToken(5);
        u.addProperty("password", password);
        System.out.println("[backend] new password for " + str(u, "email") + ": " + password);
        return Resp.ok(login.contains("@") ? "A new password has been sent to " + login + "." : "A new password has been sent by SMS to " + login + ".");
    }

    // ---- dictionaries and configuration ----

    private static JsonObject dictEntry(String id, String name, String code) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("name", name);
        d.addProperty("code", code);
        return d;
    }

    private Resp dictionaries(Req r) {
        JsonArray nodes = new JsonArray();
        for (JsonElement e : store.arr("dictionaries")) nodes.add(e);
        JsonArray regions = new JsonArray();
        for (JsonElement e : store.arr("regions")) {
            JsonObject reg = e.getAsJsonObject();
            regions.add(dictEntry(str(reg, "id"), str(reg, "name"), str(reg, "code")));
        }
        JsonObject node = new JsonObject();
        node.addProperty("name", "region");
        node.add("dictionaries", regions);
        nodes.add(node);
        return Resp.ok(nodes);
    }

    private Resp models(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.arr("models")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("id", str(m, "id"));
            v.addProperty("name", str(m, "name"));
            JsonArray files = new JsonArray();
            for (JsonElement f : m.getAsJsonArray("files")) files.add(Store.url(r.base(), f.getAsString()));
            v.add("files", files);
            v.addProperty("image", Store.url(r.base(), str(m, "image")));
            v.add("carVersions", m.get("carVersions"));
            list.add(v);
        }
        return Resp.ok(list);
    }

    private Resp regionsAndCities(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.arr("regions")) {
            JsonObject reg = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.add("id", reg.get("id"));
            v.add("name", reg.get("name"));
            v.add("citiesList", reg.get("cities"));
            list.add(v);
        }
        return Resp.ok(list);
    }

    private Resp cities(Req r) {
        JsonArray list = new JsonArray();
        String region = r.q("region");
        for (JsonElement e : store.arr("regions")) {
            JsonObject reg = e.getAsJsonObject();
            if (!empty(region) && !region.equals(str(reg, "id"))) continue;
            for (JsonElement c : reg.getAsJsonArray("cities")) {
                list.add(dictEntry(str(c.getAsJsonObject(), "id"), str(c.getAsJsonObject(), "name"), null));
            }
        }
        return Resp.ok(list);
    }

    /** One answer for both readers: ReferAFriendConfigWs (key=ReferAFriend) and PlacesConfigurationWs. */
    private Resp configuration(Req r) {
        JsonObject refer = store.config.getAsJsonObject("referAFriend");
        JsonObject c = new JsonObject();
        c.addProperty("isReferAFriendAvailable", bool(refer, "available"));
        c.addProperty("invitationDescription", str(refer, "description"));
        c.addProperty("homePickupBooking", bool(store.config, "homePickupBooking"));
        JsonObject map = store.config.getAsJsonObject("googleMapConfig").deepCopy();
        JsonArray places = new JsonArray();
        for (JsonElement e : store.config.getAsJsonArray("places")) {
            JsonObject p = new JsonObject();
            p.add("placeId", e.getAsJsonObject().get("placeId"));
            p.add("types", e.getAsJsonObject().get("types"));
            places.add(p);
        }
        map.add("googleMapPlaces", places);
        c.add("googleMapConfig", map);
        return Resp.ok(c);
    }

    // ---- contact ----

    private Resp referFriend(Req r) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        if (empty(str(b, "firstName"))) errors.add("FirstName", "2001", "The first name is required.");
        if (empty(str(b, "lastName"))) errors.add("LastName", "2002", "The last name is required.");
        String email = trimmed(b, "email");
        if (empty(email) || !EMAIL.matcher(email).matches()) errors.add("Email", "2003", "The e-mail address is not valid.");
        if (empty(str(b, "phone"))) errors.add("MobilePhone", "2009", "The mobile number is required.");
        if (!empty(str(b, "recommendedProductId")) && store.model(str(b, "recommendedProductId")) == null) errors.add("ModelID", "2014", "Choose a model.");
        errors.throwIfAny();
        b.addProperty("on", java.time.LocalDateTime.now().format(Store.DATE_TIME));
        r.user.getAsJsonArray("referrals").add(b);
        return Resp.noContent();
    }

    private Resp contactDealer(Req r, String form) {
        JsonObject b = r.json();
        Errors errors = new Errors();
        if (empty(str(b, "firstName"))) errors.add("firstName", "2001", "The first name is required.");
        if (empty(str(b, "lastName"))) errors.add("lastName", "2002", "The last name is required.");
        String email = trimmed(b, "email");
        if (empty(email) || !EMAIL.matcher(email).matches()) errors.add("email", "2003", "The e-mail address is not valid.");
        if (empty(str(b, "phone"))) errors.add("phone", "2009", "The phone number is required.");
        if (empty(str(b, "message"))) errors.add("message", "2015", "The message is required.");
        JsonObject dealer = store.dealer(str(b, "dealer"));
        if (dealer == null) errors.add("dealer", "2016", "Choose a dealer.");
        if (!empty(str(b, "carId")) && !"0".equals(str(b, "carId"))
                && Store.find(r.user.getAsJsonArray("cars"), "id", str(b, "carId")) == null) errors.add("carId", "2017", "Choose one of your cars.");
        errors.throwIfAny();
        b.addProperty("form", form);
        b.addProperty("on", java.time.LocalDateTime.now().format(Store.DATE_TIME));
        r.user.getAsJsonArray("messages").add(b);
        return Resp.ok(str(dealer, "name"));
    }

    // ---- geocoding and images ----

    /** Graph's "me" with the asked fields (and id) of the profile whose token the request carries; Graph's error shape else. */
    private Resp facebookNode(Req r) {
        JsonObject profile = Store.find(store.arr("facebookProfiles"), "accessToken", r.q("access_token"));
        if (profile == null) return graphError("Invalid OAuth access token.", "OAuthException", 190);
        // The Graph API serves many nodes by id, but this stub answers only me and rejects any
        // other node with error code 100.
        if (!"me".equals(r.param("node"))) return graphError("Unsupported get request.", "GraphMethodException", 100);
        JsonObject me = new JsonObject();
        me.add("id", profile.get("id"));
        for (String asked : (r.q("fields") == null ? "" : r.q("fields")).split(",")) {
            String field = asked.trim();
            // An asked field that the profile lacks is dropped without a word, whereas Graph
            // reports a nonexisting field as an error.
            if (profile.has(field) && !"accessToken".equals(field)) me.add(field, profile.get(field));
        }
        return Resp.ok(me);
    }

    private static Resp graphError(String message, String type, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        JsonObject o = new JsonObject();
        o.add("error", error);
        return Resp.json(400, o);
    }

    /**
     * Google's geocoding API on the configured areas. Reverse (latlng=): the point itself (its own
     * place id), then the areas that contain it, nearest first. Forward (address=): the areas whose
     * name the text holds, or that hold the text.
     */
    private Resp geocode(Req r) {
        // Only address and latlng are read, so the key parameter that Google's geocoding service
        // requires has no effect here.
        String address = r.q("address");
        JsonArray results = new JsonArray();
        if (address != null && !address.trim().isEmpty()) {
            String text = address.trim().toLowerCase(java.util.Locale.ROOT);
            for (JsonElement e : store.config.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                String name = str(p, "address").toLowerCase(java.util.Locale.ROOT);
                // Forward lookup is a substring match against the configured place addresses, not
                // Google's address search. For example, text that names no configured place yields
                // ZERO_RESULTS.
                if (text.contains(name.split(",")[0].trim()) || name.contains(text)) {
                    results.add(geocodeResult(str(p, "address"), str(p, "placeId"), "APPROXIMATE", p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
                }
            }
            return geocodeAnswer(results);
        }
        double lat, lng;
        try {
            String[] parts = r.q("latlng").split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.add("results", new JsonArray());
            o.addProperty("status", "INVALID_REQUEST");
            return Resp.json(400, o);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.config.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double km = distanceKm(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (km <= p.get("radiusKm").getAsDouble()) {
                JsonObject hit = p.deepCopy();
                hit.addProperty("km", km);
                hits.add(hit);
            }
        }
        hits.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        String point = String.format(java.util.Locale.US, "%.5f, %.5f", lat, lng);
        results.add(geocodeResult(hits.isEmpty() ? point : point + ", " + str(hits.get(0), "address"), "point-" + point.replace(", ", ","), "ROOFTOP", lat, lng));
        for (JsonObject p : hits) {
            results.add(geocodeResult(str(p, "address"), str(p, "placeId"), "APPROXIMATE", p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
        }
        return geocodeAnswer(results);
    }

    /**
     * Each result carries only formatted_address, place_id and geometry. Google's results also
     * include address_components and types, which this stub leaves out.
     */
    private static JsonObject geocodeResult(String formatted, String placeId, String locationType, double lat, double lng) {
        JsonObject res = new JsonObject();
        res.addProperty("formatted_address", formatted);
        res.addProperty("place_id", placeId);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("location_type", locationType);
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", lat);
        loc.addProperty("lng", lng);
        geometry.add("location", loc);
        res.add("geometry", geometry);
        return res;
    }

    private static Resp geocodeAnswer(JsonArray results) {
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return Resp.ok(o);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Stores an uploaded multipart image and returns its path relative to the server. */
    static String upload(Store store, Req r, String owner) {
        String type = r.header("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data") || !type.contains("boundary=")) {
            throw new ApiError(Resp.error(415, "unsupported_media_type", "A multipart/form-data body with one image part is expected."));
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] body = r.body;
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        int start = latin.indexOf("--" + boundary);
        while (start >= 0) {
            int headersEnd = latin.indexOf("\r\n\r\n", start);
            int next = latin.indexOf("\r\n--" + boundary, headersEnd + 4);
            if (headersEnd < 0 || next < 0) break;
            String headers = latin.substring(start, headersEnd).toLowerCase();
            if (headers.contains("content-type: image/")) {
                byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
                if (data.length == 0) break;
                String path = "photos/upload/" + owner.replace('/', '-') + "-" + store.randomToken(4) + ".jpg";
                store.uploads.put(path, data);
                return path;
            }
            start = latin.indexOf("--" + boundary, next + 2);
        }
        throw new ApiError(Resp.error(415, "unsupported_media_type", "No image part found in the request."));
    }

    /** Uploaded photos as stored; any other image path gets a generated picture (size from the path's w/h when present; a size of 0 follows the other in the normal 320x200 shape). */
    private Resp photo(Req r) throws IOException {
        byte[] data = store.uploads.get(r.path);
        if (data != null) return Resp.bytes(data, "image/jpeg");
        String[] seg = r.path.split("/");
        int w = 320, h = 200;
        if (seg.length >= 6) {
            try {
                int pw = Integer.parseInt(seg[seg.length - 3]), ph = Integer.parseInt(seg[seg.length - 2]);
                if (pw > 0 || ph > 0) {
                    w = Math.max(16, Math.min(1600, pw > 0 ? pw : ph * 320 / 200));
                    h = Math.max(16, Math.min(1600, ph > 0 ? ph : pw * 200 / 320));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return image(r.path, w, h);
    }

    /** A file that the seed names: a PDF (a page with the title made from its name) or, for a page, HTML; any other path is 404. */
    private Resp file(Req r) {
        if (!names(store.seed, r.path)) return Resp.error(404, "not_found", "No file at /" + r.path);
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String title = name.replaceAll("\\.[^.]*$", "").replace('-', ' ');
        if (!name.endsWith(".pdf")) return Resp.bytes(("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
        String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return Resp.bytes(pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }

    /** Whether the JSON holds the string as a value anywhere. */
    private static boolean names(JsonElement e, String value) {
        if (e.isJsonPrimitive()) return e.getAsString().equals(value);
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) if (names(c, value)) return true;
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) if (names(c.getValue(), value)) return true;
        return false;
    }

    private static Resp image(String key, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = key.hashCode();
        g.setColor(new Color(0x60 + (hash & 0x7f), 0x60 + ((hash >> 8) & 0x7f), 0x60 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        String label = key.substring(key.lastIndexOf('/') + 1);
        g.drawString(label, 8, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Resp.bytes(out.toByteArray(), "image/png");
    }

    static LocalDate parseDate(String s) {
        if (empty(s)) return null;
        try {
            return LocalDate.parse(s.trim().length() >= 10 ? s.trim().substring(0, 10) : s.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}

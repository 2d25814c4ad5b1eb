package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Json.csv;
import static backend.Json.m;
import static backend.Json.page;

/**
 * Stand-in backend for the tests and the README's start command: serves every path that the app's
 * Retrofit interfaces name (IRemoteApi under /api/v2/, IPaymentsApi's payments/..., IRatingApi's
 * user/ratings, IRemoteBankApi's bank/... at the bare host, ISpyApi at /spy, UpdateTokenApi's
 * itv/lifecheck, DiscoverServicesApi's discover and android-black-screen/devices, IUserMessagesApi's
 * user/messages, IIpApi's json, SupportInfoSender's smarttvupload, IAppcenterApi's v0.1/apps/...
 * releases and IPreviewVideoApi's ASSET/playlist.json and ASSET/IMAGE, a JPEG sprite), on
 * 127.0.0.1, from the in-memory {@link Store} (seed data listed there).
 *
 * Sessions: POST user/sessions checks login and password against the store's accounts and answers
 * SessionResponse {session_id, correct_session_state}; POST user/sessions/itv gives an anonymous (DEMO)
 * session for a device uid. Every other call carries the id in the "session_id" request header, as
 * api.interceptor.SessionIdInterceptor sets it. Errors are ErrorResponse bodies {error_code,
 * description, message, details} with these codes (the server's own; only 1000053 is one the app
 * names, in SessionAuthenticator/ConnectionRecoveryHandler, where it asks for a token update):
 * - 401 1000001 no session_id header; 401 1000053 unknown or ended session (OkHttp then runs the
 *   app's SessionAuthenticator); 403 1000010 anonymous session on an account-only path;
 * - 400 1000002 unknown login; 400 1000003 wrong password; 400 1000004 wrong PIN or SMS/e-mail code;
 *   400 1000005 bad request body or query; 404 1000006 no such item or path; 500 on a server fault;
 *   503 1000503 every call while the store is in maintenance (Store.maintenance); 451 1000451 every call
 *   from a client address outside the service's countries (Store.foreignAddresses).
 *
 * Start: {@code java -cp <classes and gson> backend.BackendServer [port]} (port 0 or none = any free
 * port; the chosen one is printed), or {@code new BackendServer(store).start(port)} / {@code stop()}
 * from a test, with {@link #baseUrl()} as the app's host.
 */
public final class BackendServer {

    /** A failed call: HTTP status and ErrorResponse code. */
    public static final class ApiError extends RuntimeException {
        final int status, code;
        Object details;   // ErrorResponse details: [{key, value}], or null
        ApiError(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    enum Auth { NONE, SESSION, ACCOUNT }

    interface Handler { Object handle(Call c); }

    record Route(String method, Pattern path, List<String> names, Auth auth, String request, String response, Handler handler) {}

    /** One request: its path parameters, query, parsed body and session. */
    public final class Call {
        final Map<String, String> path = new LinkedHashMap<>(), query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        Store.Session session;
        Store.Account acc;
        String header(String n) { return headers.getFirst(n); }
        com.sun.net.httpserver.Headers headers;

        String p(String n) { return path.get(n); }
        int pi(String n) { return num(path.get(n), n); }
        String q(String n) { return query.get(n); }
        Integer qi(String n) { String v = query.get(n); return v == null ? null : num(v, n); }
        boolean qb(String n) { return "true".equalsIgnoreCase(query.get(n)); }
        String s(String n) { JsonElement e = body.get(n); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        Integer i(String n) { JsonElement e = body.get(n); return e == null || e.isJsonNull() ? null : e.getAsInt(); }
        Map<String, Object> profile() {
            Map<String, Object> p = Store.find(acc.profiles, acc.currentProfileId);
            return p;
        }
    }

    static int num(String v, String n) {
        try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new ApiError(400, 1000005, "bad number for " + n + ": " + v); }
    }

    static ApiError notFound(String what) { return new ApiError(404, 1000006, what + " not found"); }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public BackendServer() { this(new Store()); }

    public BackendServer(Store store) { this.store = store; routes(); }

    public static void main(String[] args) throws IOException {
        BackendServer b = new BackendServer();
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + b.baseUrl() + " (API base " + b.baseUrl() + "api/v2/)");
    }

    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        server.start();
        return this;
    }

    public synchronized void stop() { if (server != null) { server.stop(0); server = null; } }

    public int port() { return server.getAddress().getPort(); }

    /** The host the app is pointed at ("http://127.0.0.1:PORT/"); IRemoteApi's base is this plus "api/v2/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            String p = ex.getRequestURI().getRawPath();
            p = p.replaceFirst("^/+", "").replaceFirst("^api/v2/", "").replaceFirst("/+$", "");
            Route route = null;
            Call c = new Call();
            boolean pathKnown = false;
            Matcher found = null;
            for (Route r : routes) { // of the routes that match, the one with the fewest parameters ("services/dictionary" before "services/{id}")
                Matcher mt = r.path.matcher(p);
                if (!mt.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod()) || (route != null && route.names.size() <= r.names.size())) continue;
                route = r;
                found = mt;
            }
            if (route != null) for (int i = 0; i < route.names.size(); i++)
                c.path.put(route.names.get(i), URLDecoder.decode(found.group(i + 1), StandardCharsets.UTF_8));
            if (route == null) throw pathKnown ? new ApiError(405, 1000006, "method not allowed") : notFound("path " + p);
            ApiError refused = refusal(ex);
            if (refused != null) throw refused;
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                c.query.merge(k, v, (a, b) -> a + "," + b); // repeated (list) queries joined like the csv ones
            }
            c.headers = ex.getRequestHeaders();
            if (route.auth != Auth.NONE) {
                String sid = ex.getRequestHeaders().getFirst("session_id");
                if (sid == null || sid.isEmpty()) throw new ApiError(401, 1000001, "session_id header missing");
                synchronized (store) { c.session = store.sessions.get(sid); }
                if (c.session == null) throw new ApiError(401, 1000053, "session unknown or ended");
                c.acc = c.session.account;
                if (route.auth == Auth.ACCOUNT && c.acc == null) throw new ApiError(403, 1000010, "sign in first");
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (p.startsWith("bank/")) body = bankNames(body, true); // the app's bank client names fields in camelCase
            try {
                c.body = Json.read(body, route.request);
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiError(400, 1000005, "bad request body: " + e.getMessage());
            }
            Object result;
            synchronized (store) { result = route.handler.handle(c); }
            if (result instanceof byte[] raw) { // an image: sent as is
                ex.getResponseHeaders().set("Content-Type", p.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : p.endsWith(".mpd") ? "application/dash+xml" : "image/jpeg");
                ex.sendResponseHeaders(200, raw.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(raw); }
                return;
            }
            out = Json.write(result, route.response);
            if (p.startsWith("bank/")) out = bankNames(out, false);
        } catch (ApiError e) {
            status = e.status;
            out = Json.GSON.toJson(m("error_code", e.code, "description", e.getMessage(), "message", e.getMessage(), "details", e.details));
        } catch (RuntimeException e) {
            status = 500;
            out = Json.GSON.toJson(m("error_code", 1000000, "description", String.valueOf(e), "message", "server fault", "details", null));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private void r(String method, String path, Auth auth, String request, String response, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher mt = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (mt.find()) names.add(mt.group(1));
        // literal parts quoted ("v0.1", "playlist.json"); parameters by position (group names allow no "_")
        String rx = Pattern.quote(path).replaceAll("\\{\\w+}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(rx), names, auth, request, response, h));
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> ok() { return m("success", true, "message", null); }
    static Map<String, Object> okNote() { return m("success", true, "notification", null); }
    static Map<String, Object> list(List<?> items, int total) { return m("items", items, "total_items", total); }
    static String key(Object type, Object id) { return type + ":" + id; }

    static <T> Map<String, Object> paged(List<Map<String, Object>> all, Predicate<Map<String, Object>> keep, Call c) {
        List<Map<String, Object>> kept = page(all, keep, null, null);
        return list(page(kept, null, c.qi("offset"), c.qi("limit")), kept.size());
    }

    boolean fav(Store.Account a, String type, Object id) {
        if (a == null) return false;
        for (Map<String, Object> f : a.favorites) if (f.get("content_type").equals(type) && String.valueOf(f.get("content_id")).equals(String.valueOf(id))) return true;
        return false;
    }

    boolean reminded(Store.Account a, Object epgId) {
        if (a == null) return false;
        for (Map<String, Object> f : a.reminders) if (String.valueOf(f.get("content_id")).equals(String.valueOf(epgId))) return true;
        return false;
    }

    /** A catalogue row as this account sees it: favourite flag, reminder flag, media position, usage (none while a paid item is not bought). */
    Map<String, Object> view(Store.Account a, String type, Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        v.put("is_favorite", fav(a, type, row.get("id")));
        if (type.equals("EPG")) v.put("has_reminder", reminded(a, row.get("id")));
        if (type.equals("MEDIA_ITEM") && a != null) v.put("media_position", a.positions.get(key(type, row.get("id"))));
        if (type.equals("MEDIA_ITEM") && row.get("ratings") != null) v.put("ratings", userRating(a, row));
        if (row.get("_price") != null) v.put("purchase_options", purchaseOptions(a, type, row));
        if (type.equals("MEDIA_ITEM") && !watchable(a, row)) v.put("usage_model", null); // salescr: a paid item not bought is not available to watch
        return v;
    }

    Map<String, Object> item(String type, Object id) {
        return switch (type) {
            case "MEDIA_ITEM" -> Store.find(store.mediaItems, id);
            case "CHANNEL" -> Store.find(store.channels, id);
            case "EPG" -> Store.find(store.epg, id);
            case "SERVICE" -> Store.find(store.services, id);
            default -> null;
        };
    }

    /** A BaseContentItem for a ContentData row: {type, media_item | channel | epg | service}. */
    Map<String, Object> content(Store.Account a, String type, Object id) {
        Map<String, Object> row = item(type, id);
        if (row == null) return null;
        String field = switch (type) { case "MEDIA_ITEM" -> "media_item"; case "CHANNEL" -> "channel"; case "EPG" -> "epg"; default -> "service"; };
        return m("type", type, field, type.equals("MEDIA_ITEM") ? Json.only(view(a, type, row), "MediaItem") : view(a, type, row)); // a MediaItem, without an episode's series ids
    }

    List<Map<String, Object>> contents(Store.Account a, List<Map<String, Object>> refs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : refs) {
            Map<String, Object> ci = content(a, String.valueOf(r.get("content_type")), r.get("content_id"));
            if (ci != null) out.add(ci);
        }
        return out;
    }

    Map<String, Object> contentData(Call c) {
        String type = c.s("content_type");
        Integer id = c.i("content_id");
        if (type == null || id == null) throw new ApiError(400, 1000005, "content_type and content_id are required");
        if (item(type, id) == null) throw notFound(type + " " + id);
        return m("content_type", type, "content_id", id);
    }

    static void removeRef(List<Map<String, Object>> refs, String type, String id) {
        if (!refs.removeIf(f -> f.get("content_type").equals(type) && String.valueOf(f.get("content_id")).equals(id)))
            throw notFound(type + " " + id);
    }

    void checkPin(Store.Account a, String pin) {
        if (pin == null || !pin.equals(a.pin)) throw new ApiError(400, 1000004, "wrong PIN");
    }

    Predicate<Map<String, Object>> mediaFilter(Call c) {
        Set<String> genres = csv(c.q("genres")), countries = csv(c.q("countries"));
        Integer from = c.qi("year_from"), to = c.qi("year_to"), cat = c.qi("category_id");
        return mi -> mi.get("_parent") == null
                && (genres.isEmpty() || genres.contains(mi.get("_genre")) || genres.contains(String.valueOf(genreId(mi.get("_genre")))))
                && (countries.isEmpty() || countries.contains(mi.get("_country")))
                && (from == null || (Integer) mi.get("_year") >= from)
                && (to == null || (Integer) mi.get("_year") <= to)
                && (cat == null || cat.equals(mi.get("_category")));
    }

    List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String by, String dir) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        if (by != null && !by.isEmpty()) {
            String k = sortKey(by);
            out.sort((x, y) -> String.valueOf(x.get(k)).compareTo(String.valueOf(y.get(k))));
            if ("DESC".equalsIgnoreCase(dir)) java.util.Collections.reverse(out);
        }
        return out;
    }

    List<Map<String, Object>> views(Store.Account a, String type, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(view(a, type, r));
        return out;
    }

    Map<String, Object> mediaView(int id, String name, Store.Account a) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> mi : store.mediaItems)
            if (mi.get("_parent") == null) items.add(m("type", "media_item", "media_item", view(a, "MEDIA_ITEM", mi)));
        return m("id", id, "name", name, "media_blocks", List.of(m("block_id", 1, "type", "content", "display_type", "LIST",
                "name", "Recommended", "items", items), newFilmsShelf(a), collectionShelf(2, a), kidsShelf(a)));
    }

    List<Map<String, Object>> serviceItems(Store.Account a, Map<String, Object> svc) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object k : (List<?>) svc.get("_items")) {
            String[] p = String.valueOf(k).split(":");
            Map<String, Object> ci = content(a, p[0], p[1]);
            if (ci != null) out.add(ci);
        }
        return out;
    }

    Map<String, Object> service(Call c, Map<String, Object> svc) {
        if (svc == null) throw notFound("service");
        List<?> items = (List<?>) svc.get("_items");
        return serviceRow(c.acc, svc, m("id", svc.get("id"), "name", svc.get("name"), "alias", svc.get("alias"), "description_short", svc.get("name") + " service",
                "media_items_count", (int) items.stream().filter(k -> String.valueOf(k).startsWith("MEDIA_ITEM:")).count(),
                "channels_count", (int) items.stream().filter(k -> String.valueOf(k).startsWith("CHANNEL:")).count()));
    }

    Map<String, Object> buy(Call c) {
        Integer id = c.i("content_id") != null ? c.i("content_id") : c.i("service_id");
        if (id == null) throw new ApiError(400, 1000005, "content_id or service_id is required");
        String type = c.i("service_id") != null && c.i("content_id") == null ? "SERVICE" : "MEDIA_ITEM";
        Map<String, Object> row = item(type, id);
        if (row == null) throw notFound(type + " " + id);
        if (c.i("bank_card_id") != null && Store.find(c.acc.bankCards, c.i("bank_card_id")) == null) throw notFound("bank card " + c.i("bank_card_id"));
        int price = row.get("_price") == null ? 9900 : (Integer) row.get("_price"), method = c.i("payment_method_id") == null ? 2 : c.i("payment_method_id");
        if (c.acc.purchasedKeys.contains(key(type, id))) throw new ApiError(400, 2000010, type + " " + id + " is already bought");
        if ("SERVICE".equals(type) && c.i("variant_id") != null) price = variantPrice(c.acc, row, c.i("variant_id")); // pursvc: the chosen subscription variant
        if (method == 1) payFromBalance(c.acc, price);
        String ticket = "T" + store.ids.incrementAndGet();
        if (method == 3) return storeOrder(c.acc, type, id, price, ticket);
        c.acc.purchasedKeys.add(key(type, id));
        c.acc.purchases.add(0, m("content_id", id, "content_type", type, "description", String.valueOf(row.get("name")),
                "text_amount", money(price), "status", "SUCCESS", "timestamp", new Date(),
                "payment_method", paymentMethod(method, c.acc),
                "_ticket", ticket));
        if (method != 1) store.orders.put("O" + ticket.substring(1), m("_kind", "payment", "_account", c.acc, "_amount", price)); // the bank may be asked to pay it
        return m("success", true, "ticket_id", ticket, "order_id", "O" + ticket.substring(1), "status", "SUCCESSFUL", "notification", null);
    }

    Map<String, Object> ticket(Call c) {
        String id = c.p("ticketId");
        for (Map<String, Object> p : c.acc.purchases) if (id.equals(p.get("_ticket"))) return m("status", "SUCCESSFUL", "ticket_id", id, "notification", null);
        if (store.refillTickets.contains(c.acc.login + ":" + id)) return refillTicket(id);
        if (store.cardTickets.contains(c.acc.login + ":" + id)) return cardTicket(id);
        throw notFound("ticket " + id);
    }

    /** A DISPLAY push shown as a popup (PushMessage / DisplayData). */
    static Map<String, Object> popup(String message) {
        return m("event", "DISPLAY", "display", m("display_type", "POPUP", "message", message, "is_cancellable", true, "duration", 0));
    }

    List<Map<String, Object>> search(Store.Account a, String query) {
        String ql = query == null ? "" : query.toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> mi : store.mediaItems)
            if (String.valueOf(mi.get("name")).toLowerCase().contains(ql)) out.add(m("type", "MEDIA_ITEM", "media_item", Json.only(view(a, "MEDIA_ITEM", mi), "MediaItem"))); // a MediaItem, without the full info's series ids
        for (Map<String, Object> ch : store.channels)
            if (String.valueOf(ch.get("name")).toLowerCase().contains(ql)) out.add(m("type", "CHANNEL", "channel", view(a, "CHANNEL", ch)));
        return out;
    }

    Map<String, Object> accountSettings(Store.Account a) {
        if (a == null) {
            // An anonymous device session: no account name, login or personal account.
            return m("account_name", "", "email", null, "phone", null, "is_email_added", false, "is_phone_added", false,
                    "is_use_ott_tv_code", false, "available_actions", List.of(), "auth_mode", null, "btb_type", null,
                    "btb_info", null, "is_personal_account", false, "is_account_blocked", false, "block_screen", null);
        }
        boolean email = a.login.contains("@");
        return m("account_name", a.san, "email", email ? a.login : null, "phone", phoneOf(a),
                "is_email_added", email, "is_phone_added", phoneOf(a) != null, "is_use_ott_tv_code", false,
                "available_actions", phoneOf(a) != null ? List.of("CHANGE_PHONE", "SET_LOCATION") : List.of("SET_LOCATION"),
                "auth_mode", null, "btb_type", null, "btb_info", null, "is_personal_account", true,
                "is_account_blocked", store.blockScreens.containsKey(a.login), "block_screen", store.blockScreens.get(a.login));
    }

    // ---------------------------------------------------------------- the handler table

    private void routes() {
        Auth N = Auth.NONE, S = Auth.SESSION, A = Auth.ACCOUNT;
        String D = "DELETE", G = "GET", P = "POST", U = "PUT";

        // sessions and tokens
        r(P, "user/sessions", N, "UserSessionRequest", "SessionResponse", c -> {
            Store.Account a = store.accounts.get(c.s("login"));
            if (a == null) throw new ApiError(400, 1000002, "unknown login");
            if (!a.password.equals(c.s("password")) && !smsCodeSent(a.login, c.s("password"))) throw new ApiError(400, 1000003, "wrong password");
            String sid = c.header("session_id");
            Store.Session old = sid == null ? null : store.sessions.get(sid);
            Store.Session session = store.newSession(a, old == null ? null : old.deviceUid);
            return m("session_id", session.id, "correct_session_state", signInDevice(a, session.deviceUid));
        });
        r(D, "user/sessions", S, null, "ServerResponse", c -> { store.sessions.remove(c.session.id); return ok(); });
        r(P, "user/sessions/itv", N, "ItvSessionRequest", "SessionResponse", c -> {
            if (c.s("uid") == null) throw new ApiError(400, 1000005, "uid is required");
            return m("session_id", store.newSession(null, c.s("uid")).id, "correct_session_state", "DEMO");
        });
        r(P, "user/devices/uid", N, "ItvDevicesRequest", "DeviceResponse", c -> m("uid", "dev-" + store.ids.incrementAndGet()));
        r(P, "user/update_token", N, "UpdateTokenRequest", "UpdateTokenResponse", c -> {
            Store.Session old = store.sessions.remove(String.valueOf(c.s("session_id")));
            if (old == null) throw new ApiError(401, 1000001, "session unknown");
            return m("session_id", store.newSession(old.account, old.deviceUid).id);
        });
        r(G, "itv/lifecheck", N, null, null, c -> m());
        r(G, "discover", N, null, "DiscoverServicesResponse", c ->
                m("api_server_url", baseUrl(), "spy_server_url", baseUrl() + "spy", "img_server_url", baseUrl() + "img"));
        r(P, "user/startup", S, "StartupRequest", "ServerResponse", c -> ok());
        r(P, "user/accounts", S, "UserSessionRequest", "RegisterAccountResponse", c -> {
            String login = c.s("login");
            if (login == null || c.s("password") == null) throw new ApiError(400, 1000005, "login and password are required");
            if (store.accounts.containsKey(login)) throw new ApiError(400, 1000007, "login taken");
            if (!login.contains("@") && !smsCodeSent(login, c.s("password"))) throw new ApiError(400, 1000004, "wrong code"); // a phone: the SMS code sent to it
            Store.Account a = new Store.Account(login, c.s("password"), String.valueOf(100000000 + store.ids.incrementAndGet()), "0000");
            int pid = store.ids.incrementAndGet();
            a.profiles.add(Store.profile(pid, "Main", "MASTER", false, 5));
            a.currentProfileId = pid;
            store.accounts.put(login, a);
            return m("san", a.san, "success", true);
        });
        r(G, "user/logins/check", N, null, "auth.CheckLoginResponse", c -> {
            // The mode answers the action asked about (LoginAction): signing in (AUTHORIZE a known
            // login, REGISTER a new one), adding or changing a login (ADD / CHANGE a free one, DENIED one in use).
            boolean known = store.accounts.containsKey(c.q("login"));
            String action = String.valueOf(c.q("action"));
            if (action.startsWith("CHANGE")) return m("login_mode", known ? "DENIED" : "CHANGE");
            if (action.startsWith("ADD")) return m("login_mode", known ? "DENIED" : "ADD");
            return m("login_mode", known ? "AUTHORIZE" : "REGISTER");
        });
        r(P, "user/sms_codes", S, "SendSmsCodeRequest", "SendSmsResponse", c -> sendSmsCode(c));
        r(P, "user/sms_codes/validate", S, "ValidateSmsCodeRequest", "ServerResponse", c -> code(c));
        r(P, "user/email_codes", S, "SendEmailCodeRequest", "SendEmailResponse", c -> m("success", true, "resend_after", 60));
        r(P, "user/email_codes/validate", S, "ValidateEmailRequest", "ServerResponse", c -> code(c));
        r(G, "user/account_settings", S, null, "AccountSettings", c -> accountSettings(c.acc));
        r(G, "system_info", S, null, "SystemInfo", c -> m("account_id", c.acc == null ? 0 : Integer.parseInt(c.acc.san) % 100000,
                "client_ip", "127.0.0.1", "cur_location", c.acc == null ? 1 : c.acc.locationId, "cur_sub_location", 0, "current_mrf", "center",
                "current_timezone", null, "home_mrf", "center", "is_test", true, "location", 1, "san", c.acc == null ? "" : c.acc.san,
                "sub_location", 0, "techsupport_info", store.techSupport, "time_utc", new Date(), "request_timeout", 30, "send_tv_media_positions_after", 60));
        r(G, "splash_screen", S, null, "SplashScreenInfo", c -> splashScreen());
        r(G, "advertising/settings", S, null, "AdvertisingSettings", c -> m("api_key", store.adApiKey, "api_url", baseUrl() + "ads"));
        r(G, "drm/settings", S, null, "DrmSettings", c -> m("license_server_urls", m("widevine", "")));
        r(G, "offer", S, null, null, c -> store.offer);
        r(P, "user/push_tokens", S, "PushToken", "ServerResponse", c -> ok());
        r(P, "push/messages/{messageId}/reports", S, "push.PostUserMessageReportBody", null, c -> m());
        r(G, "user/messages", A, null, "UserMessagesList", c -> userMessages(c));
        r(G, "user/messages/{id}", A, null, null, c -> userMessage(c));
        r(P, "user/messages/{id}/reports", A, null, "ServerResponse", c -> userMessageReport(c));
        r(G, "json", N, null, null, c -> m("query", "127.0.0.1", "country_code", "RU"));

        // credentials, PIN, promo codes
        r(U, "user/phone", A, "UpdatePhoneRequest", "NotificationResponse", c -> updatePhone(c));
        r(D, "user/phone", A, "DeleteCredentialRequest", "NotificationResponse", c -> okNote());
        r(U, "user/email", A, "UpdateEmailRequest", "NotificationResponse", c -> {
            // The account's e-mail login becomes the new address, confirmed by the account's password.
            String email = c.s("email");
            if (email == null || !email.contains("@")) throw new ApiError(400, 1000005, "e-mail is required");
            if (c.s("password") != null && !c.acc.password.equals(c.s("password"))) throw new ApiError(400, 1000003, "wrong password");
            if (store.accounts.containsKey(email)) throw new ApiError(400, 1000005, "e-mail in use");
            store.accounts.remove(c.acc.login);
            c.acc.login = email;
            store.accounts.put(email, c.acc);
            return okNote();
        });
        r(D, "user/email", A, "DeleteCredentialRequest", "NotificationResponse", c -> okNote());
        r(U, "user/password", A, "ChangePasswordRequest", "ServerResponse", c -> {
            String cur = c.s("current_password") != null ? c.s("current_password") : c.s("old_password");
            if (cur != null && !cur.equals(c.acc.password)) throw new ApiError(400, 1000003, "wrong password");
            String nw = c.s("new_password") != null ? c.s("new_password") : c.s("password");
            if (nw == null) throw new ApiError(400, 1000005, "new password is required");
            c.acc.password = nw;
            return ok();
        });
        r(P, "user/password/reset", S, "ResetPasswordRequest", "ServerResponse", c -> ok());
        r(P, "user/password/validate", A, "ValidatePasswordRequest", "ServerResponse", c -> {
            if (!c.acc.password.equals(c.s("password"))) throw new ApiError(400, 1000003, "wrong password");
            return ok();
        });
        r(P, "user/ott_tv/activate", A, "OttTvCodeRequest", "NotificationResponse", c -> okNote());
        r(P, "user/promo_codes", A, "PromoCodeRequest", "NotificationResponse", this::activatePromoCode);
        r(U, "user/pin", A, "ChangePinCodeParams", "ServerResponse", c -> {
            // The app sends {"pin": current, "new_pin": new} (ChangePinCodeParams).
            String old = c.s("old_pin") != null ? c.s("old_pin") : c.s("current_pin") != null ? c.s("current_pin") : c.s("new_pin") != null ? c.s("pin") : null;
            if (old != null) checkPin(c.acc, old);
            String nw = c.s("new_pin") != null ? c.s("new_pin") : c.s("pin");
            if (nw == null) throw new ApiError(400, 1000005, "new PIN is required");
            c.acc.pin = nw;
            return ok();
        });
        r(P, "user/pin/validate", A, "ValidatePinCodeParams", "ValidatePinCodeResponse", c -> m("is_valid", c.acc.pin.equals(c.s("pin"))));
        r(P, "user/pin/reset", A, "ResetPinRequest", "ServerResponse", c -> {
            // The account's password (an e-mail account) or the SMS code sent to its phone confirms the reset.
            String confirm = c.s("password");
            if (!c.acc.password.equals(confirm) && !"1234".equals(confirm)) throw new ApiError(400, 1000003, "wrong password");
            c.acc.pin = "0000";
            return ok();
        });

        // profiles
        // An anonymous device session has one guest profile (the app asks for the profiles at every start).
        r(G, "user/profiles", S, null, "ProfileListResponse", c -> c.acc == null
                ? m("items", List.of(Store.profile(100, "Guest", "MASTER", false, 5)), "current_profile_id", 100)
                : m("items", c.acc.profiles, "current_profile_id", c.acc.currentProfileId));
        r(G, "user/profiles/{id}", A, null, "Profile", c -> {
            Map<String, Object> p = Store.find(c.acc.profiles, c.pi("id"));
            if (p == null) throw notFound("profile " + c.p("id"));
            return p;
        });
        r(P, "user/profiles", A, "CreateProfileParams", "CreateProfileResponse", c -> {
            if (c.s("name") == null || c.s("name").isBlank()) throw new ApiError(400, 1000005, "name is required");
            int id = store.ids.incrementAndGet();
            c.acc.profiles.add(Store.profile(id, c.s("name"), "ADD", true, 3));
            return m("id", id);
        });
        r(D, "user/profiles/{id}", A, "DeleteProfileByIDParams", "ServerResponse", c -> {
            Map<String, Object> p = Store.find(c.acc.profiles, c.pi("id"));
            if (p == null) throw notFound("profile " + c.p("id"));
            if (!(Boolean) p.get("is_removable")) throw new ApiError(400, 1000008, "profile cannot be deleted");
            c.acc.profiles.remove(p);
            if (c.acc.currentProfileId == c.pi("id")) c.acc.currentProfileId = (Integer) c.acc.profiles.get(0).get("id");
            return ok();
        });
        r(U, "user/profiles/{id}", A, "ProfilePatch", "ServerResponse", c -> {
            Map<String, Object> p = Store.find(c.acc.profiles, c.pi("id"));
            if (p == null) throw notFound("profile " + c.p("id"));
            if (c.s("name") != null) p.put("name", c.s("name"));
            for (String k : List.of("is_erotic_allowed")) if (c.body.has(k)) p.put(k, c.body.get(k).getAsBoolean());
            for (String k : List.of("default_age_limit_id", "max_age_limit_id")) if (c.body.has(k)) p.put(k, c.body.get(k).getAsInt());
            return ok();
        });
        r(U, "user/profiles/current", A, "SwitchCurrentProfileParams", "NotificationResponse", c -> {
            Map<String, Object> p = Store.find(c.acc.profiles, c.i("profile_id"));
            if (p == null) throw notFound("profile " + c.i("profile_id"));
            Map<String, Object> cur = c.profile();
            if (cur != null && "CHILD".equals(cur.get("type")) && !"CHILD".equals(p.get("type"))) checkPin(c.acc, c.s("pin"));
            c.acc.currentProfileId = (Integer) p.get("id");
            return okNote();
        });
        r(G, "age_levels", S, null, "AgeLevelList", c -> m("items", store.ageLevels));

        // devices and location
        r(G, "user/devices", A, null, "DevicesListResponse", c -> m("items", c.acc.devices, "limits", devicesLimits(c)));
        r(D, "user/devices", A, "DeviceBody", "ServerResponse", c -> {
            if (!c.acc.devices.removeIf(d -> d.get("uid").equals(c.s("uid")))) throw notFound("device " + c.s("uid"));
            return ok();
        });
        r(U, "user/devices/{id}", A, "RenameDeviceBody", "ServerResponse", c -> {
            Map<String, Object> d = Store.find(c.acc.devices, c.pi("id"));
            if (d == null) throw notFound("device " + c.p("id"));
            if (c.s("terminal_name") == null) throw new ApiError(400, 1000005, "terminal_name is required");
            d.put("terminal_name", c.s("terminal_name"));
            return ok();
        });
        r(G, "user/location", A, null, "CurrentLocationResponse", c ->
                m("current_location_id", c.acc.locationId, "current_location_name", Store.find(store.locations, c.acc.locationId).get("name")));
        r(G, "locations", S, null, "Locations", c -> m("items", store.locations));
        r(U, "user/location/{id}", A, null, "ServerResponse", c -> {
            if (Store.find(store.locations, c.p("id")) == null) throw notFound("location " + c.p("id"));
            c.acc.locationId = c.pi("id");
            return ok();
        });

        // catalogue
        r(G, "menu", S, null, "RawMenuResponse", c -> m("items", store.menu, "default", 1));
        r(G, "media_views/{id}", S, null, "mediaview.MediaView", c -> c.pi("id") == 1 ? mediaView(c.pi("id"), "Main", c.acc) : pageView(c.pi("id"), c.acc));
        r(G, "media_views/by_name/{name}", S, null, "mediaview.MediaView", c -> mediaView(c.qi("id") == null ? 1 : c.qi("id"), c.p("name"), c.acc));
        r(G, "media_items/{id}/media_view", S, null, "mediaview.MediaView", c -> mediaView(c.pi("id"), "Item", c.acc));
        r(G, "categories/{id}/media_view", S, null, "mediaview.MediaView", c -> categoryView(c.pi("id"), c.acc));
        r(G, "media_items/{id}", S, null, "MediaItemFullInfo", c -> {
            Map<String, Object> mi = Store.find(store.mediaItems, c.pi("id"));
            if (mi == null) throw notFound("media item " + c.p("id"));
            Map<String, Object> v = view(c.acc, "MEDIA_ITEM", mi);
            v.remove("number_of_episodes_in_series"); // MediaItem's counts, not MediaItemFullInfo's
            v.remove("number_of_series_in_series");
            List<?> genres = (List<?>) mi.getOrDefault("_genres", java.util.Collections.singletonList(mi.get("_genre"))); // "_genres": names, for more than one
            v.put("genres", genres.stream().map(g -> m("id", genreId(g), "name", g, "default_category_id", 1)).toList());
            v.put("persons", List.of()); // the store keeps no cast or crew
            vodCredits(mi, v);
            String stream = baseUrl() + "stream/" + mi.get("_asset") + (mi.get("_dash") != null ? "/manifest.mpd" : ".m3u8");
            v.put("assets", m("content_assets", List.of(m("id", c.pi("id") * 10, "asset_name", mi.get("_asset"), "url", stream,
                    "stream_url", stream, "quality", "QUALITY_HD", "is_purchased", "FREE".equals(mi.get("usage_model"))
                    || (c.acc != null && c.acc.purchasedKeys.contains(key("MEDIA_ITEM", mi.get("id")))), "available_until", null,
                    "is_crypted", false)), "preview_assets", previewAssets(mi)));
            return v;
        });
        r(G, "media_items", S, null, "MediaItemList", c -> {
            List<Map<String, Object>> rows = views(c.acc, "MEDIA_ITEM", sorted(store.mediaItems, c.q("sort_by"), c.q("sort_dir")));
            return paged(rows, mediaFilter(c), c);
        });
        r(G, "media_items/{id}/seasons", S, null, "SeasonList", c -> {
            Map<String, Object> l = paged(views(c.acc, "MEDIA_ITEM", store.mediaItems), mi -> Integer.valueOf(c.pi("id")).equals(mi.get("_parent")), c);
            List<Map<String, Object>> seasons = new ArrayList<>();
            for (Object o : (List<?>) l.get("items")) { // a Season carries fewer fields than a MediaItem
                Map<String, Object> sn = Json.only((Map<?, ?>) o, "Season");
                sn.put("series_id", c.pi("id"));
                seasons.add(sn);
            }
            l.put("items", seasons);
            return l;
        });
        r(G, "seasons/{id}/episodes", S, null, "EpisodeList", c -> {
            Map<String, Object> season = Store.find(store.mediaItems, c.pi("id"));
            List<Map<String, Object>> eps = new ArrayList<>();
            for (Map<String, Object> mi : page(views(c.acc, "MEDIA_ITEM", store.mediaItems), mi -> Integer.valueOf(c.pi("id")).equals(mi.get("_parent")),
                    c.qi("offset"), c.qi("limit"))) {
                Map<String, Object> e = Json.only(mi, "Episode");  // an Episode carries fewer fields than a MediaItem
                e.put("season_id", c.pi("id"));
                e.put("series_id", season == null ? null : season.get("_parent"));
                eps.add(e);
            }
            return m("items", eps);
        });
        r(G, "collections/{id}", S, null, "CollectionResponse", c -> {
            Map<String, Object> col = Store.find(store.collections, c.pi("id"));
            if (col == null) throw notFound("collection " + c.p("id"));
            List<?> ids = (List<?>) col.get("_items");
            Set<String> genres = csv(c.q("genres")), years = csv(c.q("years")), countries = csv(c.q("countries"));
            Map<String, Object> l = paged(views(c.acc, "MEDIA_ITEM", store.mediaItems), mi -> ids.contains(mi.get("id"))
                    && (c.q("type") == null || c.q("type").equalsIgnoreCase(String.valueOf(mi.get("type"))))
                    && (genres.isEmpty() || genres.contains(mi.get("_genre")) || genres.contains(String.valueOf(genreId(mi.get("_genre")))))
                    && (years.isEmpty() || years.contains(String.valueOf(mi.get("_year"))))
                    && (countries.isEmpty() || countries.contains(mi.get("_country"))), c);
            return m("name", col.get("name"), "description", col.get("description"), "logo", null, "total_items", l.get("total_items"), "items", l.get("items"));
        });
        r(G, "collections/{id}/dictionaries", S, null, "CollectionDictionariesResponse", c -> collectionDictionaries(c.pi("id")));
        r(G, "categories/{id}/dictionaries", S, null, "VodDictionary", c -> {
            List<Map<String, Object>> genres = new ArrayList<>();
            List<String> countries = new ArrayList<>(), years = new ArrayList<>();
            for (Map<String, Object> mi : store.mediaItems) if (mi.get("_parent") == null) {
                String g = (String) mi.get("_genre");
                if (genres.stream().noneMatch(x -> x.get("name").equals(g))) genres.add(m("id", genres.size() + 1, "name", g));
                if (!countries.contains(mi.get("_country"))) countries.add((String) mi.get("_country"));
                if (!years.contains(String.valueOf(mi.get("_year")))) years.add(String.valueOf(mi.get("_year")));
            }
            return m("vod_genres", genres, "countries", countries, "years", years, "sorts", sorts());
        });
        r(P, "media_views/{id}/exchange", A, "ExchangeContentRequest", "NotificationResponse", this::exchange);
        r(G, "user/playlist", A, null, "Playlist", c -> m("items", views(c.acc, "MEDIA_ITEM",
                page(store.mediaItems, mi -> c.acc.positions.containsKey(key("MEDIA_ITEM", mi.get("id"))), null, null)).stream().map(v -> Json.only(v, "MediaItem")).toList()));
        r(G, "karaoke_items/{id}", S, null, "KaraokeItem", this::karaokeItem);
        r(G, "content/{contentType}/{id}/availability", S, null, "ContentAvailability", c -> {
            Map<String, Object> row = item(c.p("contentType"), c.pi("id"));
            if (row == null) throw notFound(c.p("contentType") + " " + c.p("id"));
            boolean free = "FREE".equals(row.get("usage_model"));
            return m("is_purchased", free || (c.acc != null && c.acc.purchasedKeys.contains(key(c.p("contentType"), c.p("id")))), "purchase_check_timeout", null);
        });

        // favourites, reminders, media positions
        r(P, "user/favorites", A, "ContentData", "ContentData", c -> {
            Map<String, Object> cd = contentData(c);
            if (!fav(c.acc, (String) cd.get("content_type"), cd.get("content_id"))) c.acc.favorites.add(0, cd);
            return cd;
        });
        r(D, "user/favorites/{contentType}/{id}", A, null, "ServerResponse", c -> { removeRef(c.acc.favorites, c.p("contentType"), c.p("id")); return ok(); });
        r(G, "user/reminders", A, null, "RemindersList", c -> paged(contents(c.acc, c.acc.reminders),
                ci -> c.q("content_type") == null || c.q("content_type").equals(ci.get("type")), c));
        r(G, "user/reminders/dictionary", A, null, "RemindersDictionary", c -> m("items", List.of(m("name", "TV programmes", "type", "EPG", "total_count", c.acc.reminders.size()))));
        r(P, "user/reminders", A, "ContentData", "ContentData", c -> {
            Map<String, Object> cd = contentData(c);
            if (!reminded(c.acc, cd.get("content_id"))) c.acc.reminders.add(cd);
            return cd;
        });
        r(D, "user/reminders/{contentType}/{id}", A, null, "ServerResponse", c -> { removeRef(c.acc.reminders, c.p("contentType"), c.p("id")); return ok(); });
        r(G, "user/media_positions", A, null, "MediaPositionsResponse", c -> {
            Set<String> ids = csv(c.q("ids"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : c.acc.positions.entrySet()) {
                String[] k = e.getKey().split(":");
                Map<String, Object> row = item(k[0], k[1]);
                if (row == null) continue;
                Map<String, Object> v = view(c.acc, k[0], row);
                rows.add(m("id", Integer.parseInt(k[1]), "type", k[0], "name", row.get("name"), "image", row.get("logo"), "data", e.getValue(),
                        "media_item", k[0].equals("MEDIA_ITEM") ? Json.only(v, "MediaItem") : null, "epg", k[0].equals("EPG") ? v : null, "channel", k[0].equals("CHANNEL") ? v : null,
                        "_ts", e.getValue().get("timestamp")));
            }
            rows.sort((x, y) -> ((Date) y.get("_ts")).compareTo((Date) x.get("_ts"))); // newest first
            if ("ASC".equalsIgnoreCase(c.q("sort_dir"))) java.util.Collections.reverse(rows);
            String type = c.q("type");
            return paged(rows, r -> (type == null || type.isEmpty() || type.equalsIgnoreCase(String.valueOf(r.get("type")))
                    || (type.equalsIgnoreCase("media_item") && "MEDIA_ITEM".equals(r.get("type"))))
                    && (ids.isEmpty() || ids.contains(String.valueOf(r.get("id")))), c);
        });
        r(G, "user/media_positions/{contentType}/{id}", A, null, "MediaPositionData", c -> {
            Map<String, Object> d = c.acc.positions.get(key(c.p("contentType"), c.p("id")));
            if (d == null) throw notFound("media position " + c.p("contentType") + " " + c.p("id"));
            return d;
        });
        r(P, "user/media_positions", A, "MediaPositionRequest", "CreateMediaPositionResponse", c -> {
            String type = c.s("content_type");
            Integer id = c.i("content_id"), tp = c.i("timepoint");
            if (type == null || id == null || tp == null) throw new ApiError(400, 1000005, "content_type, content_id and timepoint are required");
            Map<String, Object> row = item(type, id);
            if (row == null) throw notFound(type + " " + id);
            Object dur = row.get("duration");
            boolean viewed = dur instanceof Number n && tp >= n.intValue() * 0.95;
            Map<String, Object> dev = c.acc.devices.isEmpty() ? null : c.acc.devices.get(0);
            c.acc.positions.remove(key(type, id));
            c.acc.positions.put(key(type, id), m("timepoint", tp, "is_viewed", viewed, "timestamp", new Date(), "device_id", dev == null ? 0 : dev.get("id")));
            return positionSaved(c.acc, type, id, tp);
        });
        r(D, "user/media_positions/{contentType}/{id}", A, null, "ServerResponse", c -> {
            if (c.acc.positions.remove(key(c.p("contentType"), c.p("id"))) == null) throw notFound("media position");
            return ok();
        });
        r(D, "user/media_positions", A, null, "ServerResponse", c -> { c.acc.positions.clear(); return ok(); });
        r(G, "user/media_positions/dictionary", A, null, "MediaPositionDictionary", c -> {
            long films = c.acc.positions.keySet().stream().filter(k -> k.startsWith("MEDIA_ITEM:")).count();
            return m("items", List.of(m("name", "All", "total_count", c.acc.positions.size(), "type", null),
                    m("name", "Films and series", "total_count", (int) films, "type", "media_item")));
        });
        r(G, "user/my_collection", A, null, "ServiceItemsResponse", c -> {
            // favourites, newest first; "type" and "filter" each narrow by content type ("media_item", "channel", ...)
            List<String> ts = java.util.Arrays.asList(c.q("type"), c.q("filter"));
            return paged(sortedContents(contents(c.acc, c.acc.favorites), c.q("sort_by"), c.q("sort_dir")), ci -> ts.stream().allMatch(t -> t == null || t.isEmpty()
                    || t.equalsIgnoreCase("all") || t.equalsIgnoreCase(String.valueOf(ci.get("type")))), c);
        });
        r(G, "user/my_collection/dictionary", A, null, "MyCollectionDictionary", c -> m("items", List.of(m("type", "all", "name", "Favourites",
                "filters", List.of(m("name", "All", "filter", "all"), m("name", "Films and series", "filter", "media_item"),
                        m("name", "Channels", "filter", "channel"), m("name", "TV programmes", "filter", "epg")))), "sorts", myCollectionSorts()));

        // services and purchases
        r(G, "services/tabs", S, null, "ServiceTabsListResponse", c -> serviceTabs());
        r(G, "services/{id}", S, null, "Service", c -> service(c, Store.find(store.services, c.pi("id"))));
        r(G, "services/by_alias/{alias}", S, null, "Service", c -> {
            for (Map<String, Object> s : store.services) if (s.get("alias").equals(c.p("alias"))) return service(c, s);
            throw notFound("service " + c.p("alias"));
        });
        r(G, "services/{id}/items", S, null, "GetServiceItemsResponse", c -> {
            Map<String, Object> svc = Store.find(store.services, c.pi("id"));
            if (svc == null) throw notFound("service " + c.p("id"));
            String t = c.q("type");
            return paged(serviceItems(c.acc, svc), ci -> t == null || t.equalsIgnoreCase(String.valueOf(ci.get("type"))), c);
        });
        r(G, "services/dictionary", S, null, "ServicesDictionaryResponse", c -> m());
        r(G, "services/{id}/dictionary", S, null, "ServiceDictionary", c -> serviceDictionary(Store.find(store.services, c.pi("id"))));
        r(G, "services/{id}/transformer_components", S, null, "ServiceComponentsResponse", c -> m("items", components(null, c.pi("id"), true))); // pursvc
        r(U, "user/service_transformers/{id}/components", A, "UpdateServiceComponentsRequest", "ServerResponse", this::chooseComponents); // pursvc
        for (String pre : List.of("", "payments/")) {
            r(P, pre + "purchases", A, "BuyContentRequest", "BuyContentResponse", this::buy);
            r(P, pre + "purchases/tickets/{ticketId}/confirm", A, null, "TicketResponse", this::ticket);
            r(P, pre + "tickets/{ticketId}/confirm", A, null, "TicketResponse", this::ticket);
        }
        r(G, "user/purchases/history", A, null, "PurchaseHistoryResponse", c -> m("items", page(c.acc.purchases, null, c.qi("offset"), c.qi("limit"))));

        // search
        r(G, "search", S, null, "SearchResponse", c -> {
            Set<String> types = csv(c.q("content_types"));
            Map<String, Object> l = paged(search(c.acc, c.q("query")), ci -> types.isEmpty() || types.contains(ci.get("type")), c);
            int off = c.qi("offset") == null ? 0 : c.qi("offset");
            return m("items", l.get("items"), "has_next", off + ((List<?>) l.get("items")).size() < (Integer) l.get("total_items"), "total_items", l.get("total_items"));
        });
        r(G, "search/recommendations", S, null, "SearchResponse", c -> {
            Map<String, Object> l = paged(search(c.acc, ""), null, c);
            return m("items", l.get("items"), "has_next", false, "total_items", l.get("total_items"));
        });
        r(G, "search/groups", S, null, "SearchGroupResponse", c -> {
            List<Map<String, Object>> all = search(c.acc, c.q("query"));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String t : List.of("MEDIA_ITEM", "CHANNEL")) {
                List<Map<String, Object>> g = page(all, ci -> t.equals(ci.get("type")), c.qi("offset"), c.qi("limit"));
                if (!g.isEmpty()) groups.add(m("content_items", g, "content_types", List.of(t), "media_item_types", List.of(),
                        "has_next", false, "is_child", false, "title", t.equals("CHANNEL") ? "Channels" : "Films and series"));
            }
            return list(groups, groups.size());
        });

        // TV
        r(G, "channels", S, null, "ChannelList", c -> {
            boolean onlyFav = c.qb("is_favorite");
            return paged(views(c.acc, "CHANNEL", store.channels), ch -> !onlyFav || (Boolean) ch.get("is_favorite"), c);
        });
        r(G, "tv/dictionary", S, null, "TvDictionary", c -> m("epg_genres", List.of(m("id", 1, "name", "News"), m("id", 2, "name", "Films"), m("id", 3, "name", "Kids")),
                "channels_themes", List.of(m("id", 1, "name", "News"), m("id", 2, "name", "Kids"), m("id", 3, "name", "Movies"))));
        r(G, "epg", S, null, "EpgResponse", c -> {
            Set<String> chIds = csv(c.q("channel_ids"));
            // a bound or limit of 0 is not given (the app sends 0 to leave the period to the server)
            long from = c.q("start_time") == null || Long.parseLong(c.q("start_time")) == 0 ? Long.MIN_VALUE : Long.parseLong(c.q("start_time")) * 1000L;
            long to = c.q("end_time") == null || Long.parseLong(c.q("end_time")) == 0 ? Long.MAX_VALUE : Long.parseLong(c.q("end_time")) * 1000L;
            Integer limit = c.qi("limit") == null || c.qi("limit") == 0 ? null : c.qi("limit");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ch : store.channels) {
                if (!chIds.isEmpty() && !chIds.contains(String.valueOf(ch.get("id")))) continue;
                List<Map<String, Object>> progs = page(views(c.acc, "EPG", store.epg), e -> e.get("channel_id").equals(ch.get("id"))
                        && ((Date) e.get("end_time")).getTime() > from && ((Date) e.get("start_time")).getTime() < to, 0, limit);
                out.add(m("channel_id", ch.get("id"), "channel_programs", progs));
            }
            return m("items", out);
        });
        r(G, "channels/{id}/preview_duration", S, null, "PreviewDuration", c -> m());
        r(P, "channels/preview_viewed", S, "PreviewViewedData", "PreviewViewedResponse", c -> m());

        // payments (IPaymentsApi), bank (IRemoteBankApi), rating, spy
        // Cancelling asks first: an unconfirmed request changes nothing and answers with the text to
        // confirm; only is_confirmed=true ends the subscription. A service not subscribed fails.
        r(P, "payments/subscriptions/cancel", A, "CancelSubscriptionBody", "CancelSubscriptionResponse", c -> {
            Integer sid = c.i("service_id");
            if (sid == null) throw new ApiError(400, 1000005, "service_id is required");
            if (!c.acc.purchasedKeys.contains(key("SERVICE", sid)))
                return m("success", false, "notification", popup("Service " + sid + " is not subscribed"));
            if (!"true".equals(c.s("is_confirmed")))
                return m("success", true, "notification", popup("Cancel the subscription to service " + sid + "?"));
            c.acc.purchasedKeys.remove(key("SERVICE", sid));
            return m("success", true, "notification", null);
        });
        r(G, "payments/account_summary", A, null, "pay:AccountSummary", c ->
                m("oss_balance", c.acc.balance, "oss_refill_amount", 100, "oss_account_number", c.acc.san));
        r(P, "payments/account/refill", A, "pay:AccountRefillBody", "pay:AccountRefillResponse", c -> {
            Integer amount = c.i("amount");
            if (amount == null || amount <= 0) throw new ApiError(400, 1000005, "a positive amount is required");
            if (c.i("bank_card_id") != null && Store.find(c.acc.bankCards, c.i("bank_card_id")) == null) throw notFound("bank card " + c.i("bank_card_id"));
            String ticket = "T" + store.ids.incrementAndGet();
            if (c.i("bank_card_id") != null) c.acc.balance += amount; // a linked card: the bank charges it at once
            else store.orders.put("O" + ticket.substring(1), m("_kind", "refill", "_account", c.acc, "_amount", amount)); // credited when the bank pays it
            store.refillTickets.add(c.acc.login + ":" + ticket);
            return m("success", true, "order_id", "O" + ticket.substring(1), "ticket_id", ticket, "notification", null);
        });
        r(G, "payments/bank_cards", A, null, "pay:GetBankCardsResponse", c -> m("items", c.acc.bankCards));
        r(D, "payments/bank_cards/{id}", A, null, "pay:DeleteBankCardResponse", c -> {
            if (!c.acc.bankCards.removeIf(b -> String.valueOf(b.get("id")).equals(c.p("id")))) throw notFound("bank card " + c.p("id"));
            return m("success", true);
        });
        // Binding a card: this opens a 1-unit authorisation order; the card is bound when the bank
        // (bank/cards/validate, below) accepts its number for that order.
        r(P, "payments/bank_cards/binding", A, null, "pay:AddBankCardResponse", c -> {
            int n = store.ids.incrementAndGet();
            store.orders.put("O" + n, m("_kind", "binding", "_account", c.acc, "_amount", 1, "_req", "R" + n));
            store.cardTickets.add(c.acc.login + ":T" + n);
            return m("order_id", "O" + n, "pay_amount", 1, "req_id", "R" + n, "ticket_id", "T" + n, "notification", null);
        });
        r(G, "payments/methods/{type}", A, null, "PaymentMethodsResponse", c -> paymentMethods(c.p("type"), c.acc));
        r(G, "payments/methods", A, null, "ListPaymentMethodsResponse", c ->
                m("payment_types", List.of(paymentMethods("purchase", c.acc), paymentMethods("account_refill", c.acc))));
        // The bank answers with its own statuses: req_status 0 = handled, else req_user_msg says why;
        // pay_status 1 = paid, register_status 1 = card bound (as the app's payment flow reads them).
        r(P, "bank/payments", N, "pay:CreatePaymentRequest", "pay:CreatePaymentResponse", c -> {
            Map<String, Object> order = store.orders.get(c.s("order_id"));
            if (order == null || !List.of("payment", "refill").contains(order.get("_kind"))) return m("req_status", 3, "pay_status", null, "req_user_msg", "unknown order");
            String bad = cardProblem(c.s("pan"), c.i("exp_month"), c.i("exp_year"));
            if (bad != null) return m("req_status", 2, "pay_status", 0, "req_user_msg", bad);
            store.orders.remove(c.s("order_id"));
            if ("refill".equals(order.get("_kind"))) ((Store.Account) order.get("_account")).balance += (Integer) order.get("_amount");
            if (Integer.valueOf(1).equals(c.i("save_card"))) bindCard((Store.Account) order.get("_account"), c.s("pan"));
            return m("req_status", 0, "pay_status", 1, "req_user_msg", null);
        });
        r(P, "bank/cards/validate", N, "pay:BankCardValidationRequest", "pay:BankCardValidationResponse", c -> {
            JsonElement auth = c.body.get("auth_pay");
            String orderId = auth == null || !auth.isJsonObject() || !auth.getAsJsonObject().has("order_id") ? null : auth.getAsJsonObject().get("order_id").getAsString();
            Map<String, Object> order = orderId == null ? null : store.orders.get(orderId);
            if (order == null || !"binding".equals(order.get("_kind"))) return m("req_status", 3, "register_status", 0, "req_user_msg", "unknown order");
            String bad = cardProblem(c.s("pan"), c.i("exp_month"), c.i("exp_year"));
            if (bad != null) return m("req_status", 2, "register_status", 0, "req_user_msg", bad);
            store.orders.remove(orderId);
            bindCard((Store.Account) order.get("_account"), c.s("pan"));
            return m("req_status", 0, "register_status", 1, "req_user_msg", null);
        });
        r(P, "user/ratings", A, "rating.SendRatingRequest", "rating.SendRatingResponse", c -> {
            Integer id = c.i("content_id"), rating = c.i("rating");
            Map<String, Object> mi = id == null ? null : Store.find(store.mediaItems, id);
            if (mi == null) throw notFound("media item " + id);
            if (rating != null) store.userRatings.computeIfAbsent(c.acc.login, k -> new LinkedHashMap<>()).put(id, rating);
            return m("success", true);
        });
        r(P, "spy", N, "ru.rt.video.app.analytic.api.data.SendSpyEventRequest", null, c -> m());

        // outside the API base: DiscoverServicesApi's black-screen device list, SupportInfoSender's
        // upload, IAppcenterApi's release browser and IPreviewVideoApi's previews (last: its paths
        // start with a parameter)
        r(G, "android-black-screen/devices", N, null, null, c -> store.blackScreenDevices);
        r(P, "smarttvupload", N, null, null, c -> {
            // DiagnosticSendInfo goes out through a default Gson: its keys are the field names as written
            for (String k : List.of("uid", "date", "app_version"))
                if (c.s(k) == null || c.s(k).isBlank()) throw new ApiError(400, 1000005, k + " is required");
            Map<String, Object> report = new LinkedHashMap<>();
            c.body.entrySet().forEach(e -> report.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            report.put("_received", new Date());
            store.supportReports.add(report);
            return m();
        });
        r(G, "v0.1/apps/{owner_name}/{app_name}/releases", N, null, "app.release.AppReleaseShortInfo[]", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : releases(c)) out.add(0, m("id", b.get("id"), "short_version", b.get("short_version"),
                    "version", b.get("version"), "uploaded_at", releaseDate(b))); // newest first
            return out;
        });
        r(G, "v0.1/apps/{owner_name}/{app_name}/releases/{release_id}", N, null, "app.release.AppReleaseInfo", c -> {
            Map<String, Object> b = Store.find(releases(c), c.pi("release_id"));
            if (b == null) throw notFound("release " + c.p("release_id"));
            Map<String, Object> out = new LinkedHashMap<>(b);
            out.put("uploaded_at", releaseDate(b));
            return out;
        });
        r(G, "{assetName}/playlist.json", N, null, "app.video.preview.VideoImagePreview", c -> {
            Map<String, Object> mi = asset(c.p("assetName"));
            int[] size = thumbSize(c.q("profile"));
            int every = 600, n = Math.max(1, ((Number) mi.get("duration")).intValue() / every), cols = (int) Math.ceil(Math.sqrt(n));
            List<Map<String, Object>> thumbs = new ArrayList<>();
            for (int i = 0; i < n; i++)
                thumbs.add(m("timestamp", i * every, "region", m("left", i % cols * size[0], "top", i / cols * size[1]), "image_id", 1));
            int rows = (n + cols - 1) / cols;
            return m("thumbs", thumbs, "images", List.of(m("thumb_size", m("width", size[0], "height", size[1]),
                    "height", rows * size[1], "width", cols * size[0], "id", 1, "url", "sprite-" + c.q("profile") + "-" + n + ".jpg")));
        });
        // posters, channel logos, menu and device icons; a stored path asked as it is (the programme details' logo): the same
        for (String path : List.of("img/{profile}/{kind}/{name}", "img/{kind}/{name}")) r(G, path, N, null, null, c -> {
            if (!List.of("media", "ch", "icons").contains(c.p("kind"))) throw notFound("image " + c.p("kind") + "/" + c.p("name"));
            return solidImage(c.p("kind"), c.p("name"));
        });
        r(G, "{assetName}/{previewImageName}", N, null, null, c -> {
            asset(c.p("assetName"));
            Matcher mt = Pattern.compile("sprite-(\\w+)-(\\d+)\\.jpg").matcher(c.p("previewImageName"));
            if (!mt.matches()) throw notFound("preview image " + c.p("previewImageName"));
            int[] size = thumbSize(mt.group(1));
            int n = num(mt.group(2), "thumbs"), cols = (int) Math.ceil(Math.sqrt(n)), rows = (n + cols - 1) / cols;
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(cols * size[0], rows * size[1], java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < n; i++) { // one shade a thumb
                int grey = 40 + 200 * i / Math.max(1, n - 1), rgb = grey << 16 | grey << 8 | grey;
                for (int y = 0; y < size[1]; y++) for (int x = 0; x < size[0]; x++) img.setRGB(i % cols * size[0] + x, i / cols * size[1] + y, rgb);
            }
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try { javax.imageio.ImageIO.write(img, "jpg", bytes); } catch (IOException e) { throw new IllegalStateException(e); }
            return bytes.toByteArray();
        });

        // --- vod part ---
        r(G, "stream/{assetName}.m3u8", N, null, null, c -> hlsStream(vodAsset(c.p("assetName"))));
        r(G, "stream/{assetName}/{rendition}.m3u8", N, null, null, c -> hlsRendition(vodAsset(c.p("assetName")), c.p("rendition")));
        r(G, "stream/{assetName}/manifest.mpd", N, null, null, c -> dashManifest(vodAsset(c.p("assetName"))));
        // --- purchase part ---
        // the services screen's tab (services/tabs) is this media view: one block of the services as cards
        r(G, "media_views/by_name/services", S, null, "mediaview.MediaView", c -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> svc : store.services) cards.add(m("type", "service", "service", service(c, svc)));
            return m("id", 20, "name", "Services", "media_blocks", List.of(m("block_id", 20, "type", "service", "display_type", "LIST",
                    "name", "Services", "items", cards)));
        });
        // --- vodprev part ---
        // the Remote Config server's fetch (the Firebase stand-in's FirebaseRemoteConfig.server): the project's template
        r(P, "v1/projects/{project}/namespaces/{namespace}:fetch", N, null, null, c -> {
            store.remoteConfigFetches.add(c.p("project") + "/" + c.p("namespace"));
            if (!"firebase".equals(c.p("namespace"))) return m("state", "NO_TEMPLATE");
            return m("entries", store.remoteConfig, "state", store.remoteConfig.isEmpty() ? "EMPTY_CONFIG" : "UPDATE");
        });
        // --- catexch part ---
        // an exchange selection's media view: the films the account may take instead of the one it rented
        for (String alias : store.exchangeSelections.keySet())
            r(G, "media_views/by_name/" + alias, A, null, "mediaview.MediaView", c -> m("id", 30, "name", "Exchange", "media_blocks", List.of(
                    m("block_id", 30, "type", "content", "display_type", "LIST", "name", "Choose another film", "items", exchangeChoices(c.acc, alias, c.qi("id"))))));
    }

    /** An image-server picture (img/PROFILE/KIND/NAME, as the app's Glide loader asks for the stored
     *  relative paths): a plain JPEG of one colour, taken from the path so that each item differs. */
    static byte[] solidImage(String kind, String name) {
        int h = (kind + "/" + name.replaceFirst("\\.\\w+$", "")).hashCode() * 0x9E3779B1;
        java.awt.Color c = java.awt.Color.getHSBColor((h >>> 8 & 0xFFFF) / 65536f, 0.6f, kind.equals("icons") ? 0.95f : 0.75f);
        int w = kind.equals("media") ? 320 : 64, ht = kind.equals("media") ? 180 : 64;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, ht, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < ht; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, c.getRGB());
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "jpg", bytes); } catch (IOException e) { throw new IllegalStateException(e); }
        return bytes.toByteArray();
    }

    /** The releases of the app named in the path; the App Center token header is required. */
    List<Map<String, Object>> releases(Call c) {
        String token = c.header("X-API-Token");
        if (token == null || token.isBlank()) throw new ApiError(401, 1000001, "X-API-Token header missing");
        List<Map<String, Object>> builds = store.releases.get(c.p("owner_name") + "/" + c.p("app_name"));
        if (builds == null) throw notFound("app " + c.p("owner_name") + "/" + c.p("app_name"));
        return builds;
    }

    /** The release browser's Gson reads dates as text ("yyyy-MM-dd'T'HH:mm:ss.SSS'z'"), not epoch seconds. */
    static String releaseDate(Map<String, Object> build) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'z'", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format((Date) build.get("uploaded_at"));
    }

    /** The media item whose video asset has this name. */
    Map<String, Object> asset(String name) {
        for (Map<String, Object> mi : store.mediaItems) if (name.equals(mi.get("_asset"))) return mi;
        throw notFound("path or preview asset " + name);
    }

    /** Thumb width and height for a PreviewQuality name. */
    static int[] thumbSize(String profile) {
        return switch (profile == null ? "" : profile) {
            case "SD" -> new int[] {160, 90};
            case "HD" -> new int[] {240, 135};
            case "FHD" -> new int[] {320, 180};
            default -> throw new ApiError(400, 1000005, "profile must be SD, HD or FHD: " + profile);
        };
    }

    /** Why the bank refuses a card (number fails the Luhn check, expiry passed), or null. */
    static String cardProblem(String pan, Integer month, Integer year) {
        String digits = pan == null ? "" : pan.replaceAll("\\s", "");
        if (!digits.matches("\\d{12,19}")) return "card number must have 12 to 19 digits";
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        if (sum % 10 != 0) return "card number is not valid";
        if (month == null || year == null || month < 1 || month > 12) return "expiry date is required";
        java.time.YearMonth now = java.time.YearMonth.now(), exp = java.time.YearMonth.of(year < 100 ? 2000 + year : year, month);
        return exp.isBefore(now) ? "card expired" : null;
    }

    /** Adds a card to the account's bank cards, its number masked and its bank and type (by its prefix) as the seed card's. */
    void bindCard(Store.Account a, String pan) {
        String d = pan.replaceAll("\\s", "");
        String[] issuer = store.issuer(d);
        a.bankCards.add(m("id", store.ids.incrementAndGet(), "card_number", d.substring(0, 4) + " " + d.substring(4, 6) + "** **** " + d.substring(d.length() - 4),
                "is_default", a.bankCards.isEmpty(), "bank_name", issuer[0], "type", issuer[1]));
    }

    /**
     * The methods of a payment type: a purchase is paid from the balance (1), by bank card (2) or in the app
     * store (3); a refill by card; both by one of its linked cards (4, LINKED_CARD) where the account holds cards.
     */
    Map<String, Object> paymentMethods(String type, Store.Account a) {
        Map<String, Object> card = m("id", 2, "name", "ANY_CARD", "description", "Bank card", "priority", 2,
                "payment_urls", m("card_binding", baseUrl(), "card_payment", baseUrl())); // the bank's API base (bank/...)
        List<Map<String, Object>> cards = a == null || a.bankCards.isEmpty() ? List.of(card) : List.of(linkedCard(card, a), card);
        if (!"purchase".equals(type))
            return m("name", type, "items", cards, "current_payment_method_id", 2, "is_default_selected", true,
                    "is_account_refill_available", true, "is_card_link_available", true, "refill_amount_min", 100, "refill_amount_max", 1500000);
        List<Map<String, Object>> items = new ArrayList<>(cards);
        items.add(0, m("id", 1, "name", "ACCOUNT_CREDIT", "description", "Personal account", "priority", 1));
        items.add(storeMethod());
        return m("name", type, "items", items,
                "current_payment_method_id", 1, "is_default_selected", false, "is_account_refill_available", true, "is_card_link_available", true,
                "refill_amount_min", 100, "refill_amount_max", 1500000);
    }

    int genreId(Object genre) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> mi : store.mediaItems) if (mi.get("_parent") == null && !names.contains(mi.get("_genre"))) names.add(mi.get("_genre"));
        return names.indexOf(genre) + 1; // as categories/{id}/dictionaries numbers them
    }

    Object code(Call c) {
        String code = c.s("code");
        if (code == null || !code.equals("1234")) throw new ApiError(400, 1000004, "wrong code");
        return ok();
    }

    // --- purchase part ---

    /** An amount in kopecks as the app shows prices ("149.00 ₽"). */
    static String money(int kopecks) { return String.format(java.util.Locale.ROOT, "%d.%02d \u20bd", kopecks / 100, kopecks % 100); }

    /**
     * The purchase options of a paid item for this account: one 48-hour rent (TVOD) at its "_price",
     * in one variant payable from the balance (1, ACCOUNT_CREDIT), by bank card (2, ANY_CARD) or, where the
     * account holds cards, by its linked card (4, LINKED_CARD);
     * is_purchased once the account has bought it. A row's "_options" (short descriptions) make it one
     * such option each, with seq_id 1, 2, ... (as a row's "purchase_groups" name them).
     */
    List<Map<String, Object>> purchaseOptions(Store.Account a, String type, Map<String, Object> row) {
        int price = (Integer) row.get("_price"), id = (Integer) row.get("id");
        String amount = money(price);
        if ("SERVICE".equals(type)) return subscription(a, purchaseOptions(a, "MEDIA_ITEM", row).get(0), type, amount); // a month's subscription
        List<Map<String, Object>> methods = new ArrayList<>(List.of(
                m("id", 1, "is_card_linked", false, "currency", "RUB", "balance", a == null ? null : a.balance / 100.0, "type", "ACCOUNT_CREDIT",
                        "amount", price / 100.0, "text_amount", amount),
                m("id", 2, "is_card_linked", a != null && !a.bankCards.isEmpty(), "currency", "RUB", "type", "ANY_CARD",
                        "amount", price / 100.0, "text_amount", amount)));
        if (a != null && !a.bankCards.isEmpty()) methods.add(m("id", 4, "is_card_linked", true, "currency", "RUB", "type", "LINKED_CARD", "amount", price / 100.0, "text_amount", amount));
        Map<String, Object> rent = m("id", id * 10 + 1, "package_id", id * 10 + 1, "amount", price, "currency", "RUB", "android_id", row.getOrDefault("_sku", ""), "icon", "",
                "content_id", id, "content_name", row.get("name"), "content_type", type, "media_item_type", row.get("type"),
                "asset_id", "MEDIA_ITEM".equals(type) ? id * 10 : null, "period", 48, "usage_model", row.get("usage_model"),
                "action", "SUBSCRIBE", "is_quick_purchase", false, "is_trial", false, "is_intro_price", false,
                "is_purchased", a != null && a.purchasedKeys.contains(key(type, id)), "price_desc", "Rent for 48 hours",
                "purchase_info", m("title", "Rent", "short_description", "Rent for 48 hours", "full_description", "Watch " + row.get("name") + " for 48 hours",
                        "by_period", "for 48 hours", "duration", "48 hours", "status", null, "action_placeholder", "Rent for " + amount,
                        "text_amount", amount, "full_amount", amount, "trial_amount", null),
                "variants", List.of(m("id", id * 10 + 1, "price", amount, "payment_methods", withStoreMethod(row, methods, price, amount), "tag", null)));
        if (!row.containsKey("_options")) return List.of(rent);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object title : (List<?>) row.get("_options")) {
            @SuppressWarnings("unchecked") Map<String, Object> o = new LinkedHashMap<>(rent), info = new LinkedHashMap<>((Map<String, Object>) rent.get("purchase_info"));
            info.put("short_description", title);
            o.putAll(m("id", id * 10 + 1 + out.size(), "seq_id", out.size() + 1, "purchase_info", info));
            out.add(o);
        }
        return out;
    }

    /** The services screen's tabs: one, "All services", whose media view (media_views/by_name/services) lists the services. */
    Map<String, Object> serviceTabs() {
        return m("items", List.of(m("name", "All services", "target", m("type", "media_view", "link", m("alias", "services", "name", "services")))));
    }

    /**
     * A service as the app reads it (Service): the row's counts plus its texts, images, active flag
     * (bought by this account) and, for a paid one ("_price"), its subscription's purchase options.
     */
    Map<String, Object> serviceRow(Store.Account a, Map<String, Object> svc, Map<String, Object> out) {
        String name = String.valueOf(svc.get("name"));
        out.putAll(m("active", a != null && a.purchasedKeys.contains(key("SERVICE", svc.get("id"))), "category_id", 0, "description", name + ": films and channels in one subscription",
                "icon", "/icons/service" + svc.get("id") + ".png", "image", "/media/service" + svc.get("id") + ".jpg", "is_base", false,
                "is_invisible", false, "location_id", 0, "motto", name + " for the whole family", "product_offer_id", 0, "real_id", svc.get("id"), "terminal_type", 0,
                "type", svc.get("_type"), "subservices", components(a, (Integer) svc.get("id"), false), "components_subscribe_limit", store.componentLimits.get(svc.get("id")))); // pursvc: components
        if (svc.get("_price") != null) out.put("purchase_options", purchaseOptions(a, "SERVICE", svc));
        return out;
    }

    /** A service's filters (ServiceDictionary): the genres of its films (FILMS_GENRES); none when it has no films. */
    Map<String, Object> serviceDictionary(Map<String, Object> svc) {
        if (svc == null) throw notFound("service");
        List<Map<String, Object>> genres = new ArrayList<>();
        for (Object k : (List<?>) svc.get("_items")) {
            String[] p = String.valueOf(k).split(":");
            Map<String, Object> mi = "MEDIA_ITEM".equals(p[0]) ? Store.find(store.mediaItems, Integer.valueOf(p[1])) : null;
            if (mi != null && mi.get("genre") != null && genres.stream().noneMatch(g -> g.get("name").equals(mi.get("genre"))))
                genres.add(m("id", genres.size() + 1, "name", mi.get("genre"), "default_category_id", 0));
        }
        return m("items", genres.isEmpty() ? List.of() : List.of(m("name", "Films", "type", "FILMS_GENRES", "items", genres)));
    }

    /** A service's option: the rent's option turned into a 30-day subscription of the service. */
    List<Map<String, Object>> subscription(Store.Account a, Map<String, Object> rent, String type, String amount) {
        Map<String, Object> o = new LinkedHashMap<>(rent);
        o.putAll(m("content_type", type, "asset_id", null, "is_purchased", a != null && a.purchasedKeys.contains(key(type, rent.get("content_id"))), "period", 720, "usage_model", "SVOD", "price_desc", "Subscription for 30 days",
                "purchase_info", m("title", "Subscribe", "short_description", "Subscription for 30 days", "full_description", "Everything in " + rent.get("content_name") + " for 30 days",
                        "by_period", "for 30 days", "duration", "30 days", "status", null, "action_placeholder", "Subscribe for " + amount,
                        "text_amount", amount, "full_amount", amount, "trial_amount", null)));
        o.put("variants", subscriptionVariants(o)); // pursvc: 30 or 90 days
        return List.of(o);
    }

    /** A payment method as the methods list names it (PaymentMethod: id, name, description, priority). */
    Map<String, Object> paymentMethod(int id, Store.Account a) {
        for (Object method : (List<?>) paymentMethods("purchase", a).get("items")) if (((Map<?, ?>) method).get("id").equals(id)) return (Map<String, Object>) method;
        throw notFound("payment method " + id);
    }

    /**
     * The bank's API (IRemoteBankApi) is called through a Gson without the API's snake_case naming:
     * its flat bodies come and go in camelCase ("orderId", "reqStatus"). Renames the top-level names
     * of a JSON object to snake_case (toSnake) or back.
     */
    static String bankNames(String json, boolean toSnake) {
        if (json == null || json.isBlank()) return json;
        JsonElement e = com.google.gson.JsonParser.parseString(json);
        if (!e.isJsonObject()) return json;
        com.google.gson.JsonObject out = new com.google.gson.JsonObject();
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
            String k = kv.getKey();
            out.add(toSnake ? k.replaceAll("([A-Z])", "_$1").toLowerCase(java.util.Locale.ROOT)
                    : java.util.regex.Pattern.compile("_([a-z])").matcher(k).replaceAll(mr -> mr.group(1).toUpperCase(java.util.Locale.ROOT)),
                    kv.getValue().isJsonObject() ? com.google.gson.JsonParser.parseString(bankNames(kv.getValue().toString(), toSnake)) : kv.getValue()); // nested too (a card check's auth_pay)
        }
        return out.toString();
    }

    /** A refill's ticket: successful once the bank has paid its order, rejected while the order is unpaid. */
    Map<String, Object> refillTicket(String id) {
        boolean paid = !store.orders.containsKey("O" + id.substring(1));
        return m("status", paid ? "SUCCESSFUL" : "REJECTED", "ticket_id", id, "notification", paid ? null : popup("The bank has not paid the top-up"));
    }

    /** Takes a price from the balance; a balance short of it fails with 2000034 and how much to pay in (the app's refill-needed error). */
    static void payFromBalance(Store.Account a, int price) {
        if (a.balance < price) {
            ApiError e = new ApiError(400, 2000034, "not enough money on the personal account");
            e.details = List.of(m("key", "balance", "value", String.valueOf(a.balance)), m("key", "refill_amount", "value", String.valueOf(price - a.balance)));
            throw e;
        }
        a.balance -= price;
    }

    /** A promo code: unknown or empty fails (400 2000050), a used one too; a valid one adds to the balance or gives the item. */
    Object activatePromoCode(Call c) {
        String code = c.s("code") == null ? "" : c.s("code").trim().toUpperCase(java.util.Locale.ROOT);
        Map<String, Object> promo = store.promoCodes.get(code);
        if (promo == null) throw new ApiError(400, 2000050, code.isEmpty() ? "enter a promo code" : "promo code " + code + " is not valid");
        if (store.usedPromoCodes.contains(c.acc.login + ":" + code)) throw new ApiError(400, 2000051, "promo code " + code + " is already used");
        store.usedPromoCodes.add(c.acc.login + ":" + code);
        if (promo.get("_balance") != null) c.acc.balance += (Integer) promo.get("_balance");
        if (promo.get("_item") != null) c.acc.purchasedKeys.add(String.valueOf(promo.get("_item")));
        return m("success", true, "notification", popup(String.valueOf(promo.get("message"))));
    }

    // --- rest part ---

    /**
     * The refusal of any call, before its route runs: 451 to a client address outside the service's
     * countries, 503 (service temporarily unavailable) while the store is in maintenance; null otherwise.
     */
    private ApiError refusal(HttpExchange ex) {
        if (store.foreignAddresses.contains(ex.getRemoteAddress().getAddress().getHostAddress()))
            return new ApiError(451, 1000451, "the service is not available in your country");
        return store.maintenance == null ? null : new ApiError(503, 1000503, store.maintenance);
    }

    /** The account's user messages of the asked types ("types", one or comma-joined), newest first, paged; unread_count over the kept ones. */
    private Map<String, Object> userMessages(Call c) {
        Set<String> types = csv(c.q("types"));
        List<Map<String, Object>> all = store.userMessages.getOrDefault(c.acc.login, new ArrayList<>());
        Predicate<Map<String, Object>> keep = msg -> types.isEmpty() || types.contains(String.valueOf(msg.get("_type")));
        List<Map<String, Object>> kept = page(all, keep, null, null);
        long unread = kept.stream().filter(msg -> !Boolean.TRUE.equals(msg.get("is_read"))).count();
        Map<String, Object> out = list(page(kept, null, c.qi("offset"), c.qi("limit")), kept.size());
        out.put("unread_count", (int) unread);
        return out;
    }

    private Map<String, Object> userMessage(Call c) {
        for (Map<String, Object> msg : store.userMessages.getOrDefault(c.acc.login, new ArrayList<>())) {
            if (c.p("id").equals(msg.get("id"))) return msg;
        }
        throw notFound("message " + c.p("id"));
    }

    /** A status report ({"status": ["read", ...]}): "read" marks the message read. */
    private Map<String, Object> userMessageReport(Call c) {
        Map<String, Object> msg = userMessage(c);
        JsonElement status = c.body.get("status");
        if (status != null && status.isJsonArray()) {
            for (JsonElement e : status.getAsJsonArray()) if ("read".equals(e.getAsString())) msg.put("is_read", true);
        }
        return ok();
    }

    // --- details part ---

    /** An item's ratings as the account sees them: "user" is the account's own rating of it (null when none or signed out). */
    Map<String, Object> userRating(Store.Account a, Map<String, Object> row) {
        Map<String, Object> ratings = new LinkedHashMap<>((Map<String, Object>) row.get("ratings"));
        Map<Integer, Integer> mine = a == null ? null : store.userRatings.get(a.login);
        ratings.put("user", mine == null ? null : mine.get(((Number) row.get("id")).intValue()));
        return ratings;
    }

    // --- account part ---

    /** Sends the confirmation code to the phone (SendSmsCodeRequest): the store keeps it as sent. */
    private Map<String, Object> sendSmsCode(Call c) {
        if (c.s("phone") == null || c.s("action") == null) throw new ApiError(400, 1000005, "phone and action are required");
        store.smsCodes.add(m("phone", c.s("phone"), "action", c.s("action"), "code", "1234"));
        return m("success", true, "resend_after", 60);
    }

    /** True when the code is the one last sent to this phone (signing in by phone with an SMS code). */
    boolean smsCodeSent(String phone, String code) {
        for (int i = store.smsCodes.size() - 1; i >= 0; i--) {
            Map<String, Object> sms = store.smsCodes.get(i);
            if (sms.get("phone").equals(phone)) return sms.get("code").equals(code);
        }
        return false;
    }

    /** The account's phone: its login when it signs in by phone, else the phone added to it (or null). */
    String phoneOf(Store.Account a) {
        return a.login.contains("@") ? store.phones.get(a.san) : a.login;
    }

    /**
     * Adds or changes the account's phone (UpdatePhoneRequest: the SMS code sent to the new phone comes
     * as customer_id; password is the account's password or, for a change, the code sent to the old
     * phone). The new phone becomes a login of the account.
     */
    private Map<String, Object> updatePhone(Call c) {
        String phone = c.s("phone"), old = phoneOf(c.acc);
        if (phone == null) throw new ApiError(400, 1000005, "phone is required");
        if (!smsCodeSent(phone, c.s("customer_id"))) throw new ApiError(400, 1000004, "wrong code");
        if (!c.acc.password.equals(c.s("password")) && !(old != null && smsCodeSent(old, c.s("password")))) throw new ApiError(400, 1000003, "wrong password");
        if (store.accounts.containsKey(phone)) throw new ApiError(400, 1000005, "phone in use");
        if (old != null) store.accounts.remove(old);
        if (c.acc.login.equals(old)) c.acc.login = phone;
        else store.phones.put(c.acc.san, phone);
        store.accounts.put(phone, c.acc);
        return okNote();
    }

    /** How many devices an account may have. */
    static final int DEVICE_LIMIT = 5;

    /**
     * The session state of a sign-in on this device: NORMAL on one of the account's devices or on a new
     * one, which becomes the account's device (as the app says: "Device added to account"); RESTRICTED
     * on a new device when the account has its limit of devices (the app then offers to remove one).
     */
    String signInDevice(Store.Account a, String uid) {
        if (uid == null || a.devices.stream().anyMatch(d -> uid.equals(d.get("uid")))) return "NORMAL";
        if (a.devices.size() >= DEVICE_LIMIT) return "RESTRICTED";
        a.devices.add(Store.device(store.ids.incrementAndGet(), uid, "Android TV", "stb"));
        return "NORMAL";
    }

    /** DevicesLimit: the limit, and how many devices must go before this session's device fits in. */
    Map<String, Object> devicesLimits(Call c) {
        String uid = c.session.deviceUid;
        boolean known = uid == null || c.acc.devices.stream().anyMatch(d -> uid.equals(d.get("uid")));
        return m("device_limit", DEVICE_LIMIT, "over_limit", Math.max(0, c.acc.devices.size() + (known ? 0 : 1) - DEVICE_LIMIT));
    }

    // --- catalogue part ---
    /** A row of the three newest films, closed by a card to the whole catalogue (category 1) on the item list screen. */
    Map<String, Object> newFilmsShelf(Store.Account a) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> mi : page(sorted(store.mediaItems, "year", "DESC"), mi -> "FILM".equals(mi.get("type")), 0, 3))
            items.add(m("type", "media_item", "media_item", view(a, "MEDIA_ITEM", mi)));
        return m("block_id", 2, "type", "content", "display_type", "BLOCK", "name", "New films", "items", items,
                "target", m("type", "media_items", "title", "All films and series", "link", m("category_id", 1)));
    }

    /** A row of a collection's first three items, closed by a card to the whole collection. */
    Map<String, Object> collectionShelf(int id, Store.Account a) {
        Map<String, Object> col = Store.find(store.collections, id);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object itemId : ((List<?>) col.get("_items")).subList(0, 3))
            items.add(m("type", "media_item", "media_item", view(a, "MEDIA_ITEM", Store.find(store.mediaItems, itemId))));
        return m("block_id", 10 + id, "type", "content", "display_type", "BLOCK", "name", col.get("name"), "items", items,
                "target", m("type", "collection", "title", "All of " + col.get("name"), "link", m("id", id)));
    }

    /** A collection's filter tabs (CollectionDictionaryItem rows): one for each type of item it holds, with their genres, countries and years. */
    List<Map<String, Object>> collectionTabs(int id) {
        Map<String, Object> col = Store.find(store.collections, id);
        if (col == null) throw notFound("collection " + id);
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Object itemId : (List<?>) col.get("_items")) {
            Map<String, Object> mi = Store.find(store.mediaItems, itemId);
            String type = String.valueOf(mi.get("type")).toLowerCase();
            Map<String, Object> tab = null;
            for (Map<String, Object> t : tabs) if (t.get("type").equals(type)) tab = t;
            if (tab == null) {
                tab = m("name", type.equals("film") ? "Films" : "Series", "type", type, "genres", new ArrayList<>(), "countries", new ArrayList<>(), "years", new ArrayList<>());
                tabs.add(tab);
            }
            List<Map<String, Object>> genres = (List<Map<String, Object>>) tab.get("genres");
            if (genres.stream().noneMatch(g -> g.get("name").equals(mi.get("_genre"))))
                genres.add(m("id", genreId(mi.get("_genre")), "name", mi.get("_genre")));
            List<String> countries = (List<String>) tab.get("countries"), years = (List<String>) tab.get("years");
            if (!countries.contains(mi.get("_country"))) countries.add((String) mi.get("_country"));
            if (!years.contains(String.valueOf(mi.get("_year")))) years.add(String.valueOf(mi.get("_year")));
        }
        return tabs;
    }

    Map<String, Object> collectionDictionaries(int id) {
        return m("items", collectionTabs(id));
    }

    /** Home's row of the items for the youngest (0+), closed by a card to the kids' page (media view 2). */
    Map<String, Object> kidsShelf(Store.Account a) {
        return m("block_id", 20, "type", "content", "display_type", "BLOCK", "name", "Kids", "items", byAge(0, a),
                "target", m("type", "media_view", "title", "Kids' page", "link", m("id", 2)));
    }

    /** The catalogue's items (no seasons or episodes) for the age level, as media view items. */
    List<Map<String, Object>> byAge(int age, Store.Account a) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> mi : store.mediaItems)
            if (mi.get("_parent") == null && ((Integer) ((Map<?, ?>) mi.get("age_level")).get("age")) == age)
                items.add(m("type", "media_item", "media_item", view(a, "MEDIA_ITEM", mi)));
        return items;
    }

    /** Media views other than Home: 2, the kids' page, a tabs block with a tab for each age up to 6+. */
    Map<String, Object> pageView(int id, Store.Account a) {
        if (id != 2) throw notFound("media view " + id);
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (int age : new int[] {0, 6})
            tabs.add(m("active_name", age + "+", "inactive_name", age + "+", "items", byAge(age, a)));
        return m("id", id, "name", "Kids", "media_blocks", List.of(m("block_id", 21, "type", "tabs", "name", "By age", "tabs", tabs)));
    }

    /** My collection's sort choices (SortItem rows): as added (newest first), or by title. The app turns a
     *  sort's direction over on every pick, so each is given the other way round. */
    static List<Map<String, Object>> myCollectionSorts() {
        return List.of(m("name", "Recently added", "sort_by", "added", "sort_dir", "ASC"),
                m("name", "By title", "sort_by", "name", "sort_dir", "DESC"));
    }

    /** BaseContentItem rows in the order sort_by names: "name" by the content's name; otherwise as kept (newest first), reversed for ASC. */
    static List<Map<String, Object>> sortedContents(List<Map<String, Object>> rows, String by, String dir) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        if ("name".equals(by)) {
            out.sort((x, y) -> contentName(x).compareToIgnoreCase(contentName(y)));
            if ("DESC".equalsIgnoreCase(dir)) java.util.Collections.reverse(out);
        } else if ("ASC".equalsIgnoreCase(dir)) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    static String contentName(Map<String, Object> content) {
        for (Object v : content.values()) if (v instanceof Map && ((Map<?, ?>) v).get("name") != null) return String.valueOf(((Map<?, ?>) v).get("name"));
        return "";
    }

    /** A category's own page: a row of its items for each genre (in the order genreId numbers them). */
    Map<String, Object> categoryView(int id, Store.Account a) {
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (Map<String, Object> mi : store.mediaItems) {
            if (mi.get("_parent") != null || !Integer.valueOf(id).equals(mi.get("_category"))) continue;
            int genre = genreId(mi.get("_genre"));
            Map<String, Object> block = null;
            for (Map<String, Object> b : blocks) if (b.get("block_id").equals(genre)) block = b;
            if (block == null) {
                block = m("block_id", genre, "type", "content", "display_type", "BLOCK", "name", mi.get("_genre"), "items", new ArrayList<>());
                blocks.add(block);
            }
            ((List<Map<String, Object>>) block.get("items")).add(m("type", "media_item", "media_item", view(a, "MEDIA_ITEM", mi)));
        }
        blocks.sort((x, y) -> Integer.compare((Integer) x.get("block_id"), (Integer) y.get("block_id")));
        return m("id", id, "name", "Films and series", "media_blocks", blocks);
    }

    /** The item field a list's sort_by names: the app's default START_DATE and "year" sort by the year. */
    static String sortKey(String by) {
        return by.equalsIgnoreCase("year") || by.equalsIgnoreCase("start_date") ? "_year" : by;
    }

    /** The sort choices the item list's sort tab offers (SortItem rows), given the other way round as myCollectionSorts. */
    static List<Map<String, Object>> sorts() {
        return List.of(m("name", "Newest first", "sort_by", "year", "sort_dir", "ASC"),
                m("name", "By title", "sort_by", "name", "sort_dir", "DESC"));
    }

    // --- vod part ---

    /** A film's ad breaks and credits (MediaItemFullInfo only): where they start (seconds) and the media view shown over them. */
    static void vodCredits(Map<String, Object> mi, Map<String, Object> full) {
        if (mi.get("_mid_rolls") != null) full.put("advertising_mid_rolls", mi.get("_mid_rolls")); // a list row (MediaItem) has no ad breaks
        if (mi.get("_credits_start") == null) return;
        full.put("movie_credits_start_time", mi.get("_credits_start"));
        full.put("movie_credits_media_view", mi.get("_credits_view"));
    }

    /** The media item, karaoke item or splash video whose video asset has this name. */
    Map<String, Object> vodAsset(String name) {
        for (Map<String, Object> k : store.karaokeItems) if (name.equals(k.get("_asset"))) return k;
        if (store.splashScreen != null && name.equals(store.splashScreen.get("_asset"))) return store.splashScreen; // vodprev: the splash video
        for (Map<String, Object> t : store.trailers) if (name.equals(t.get("_asset"))) return t; // salescr: a trailer
        return asset(name);
    }

    /** A karaoke item with its video asset (the backend's own stream); free ones are watchable. */
    Object karaokeItem(Call c) {
        Map<String, Object> k = Store.find(store.karaokeItems, c.pi("id"));
        if (k == null) throw notFound("karaoke item " + c.p("id"));
        Map<String, Object> v = new LinkedHashMap<>(k);
        String stream = baseUrl() + "stream/" + k.get("_asset") + ".m3u8";
        v.put("assets", m("content_assets", List.of(m("id", c.pi("id") * 10, "asset_name", k.get("_asset"), "url", stream,
                "stream_url", stream, "quality", "QUALITY_HD", "is_purchased", "FREE".equals(k.get("usage_model")), "available_until", null,
                "is_crypted", false)), "preview_assets", List.of()));
        return v;
    }

    /**
     * A video asset's stream: a media item's is an HLS master playlist of its variants (the store's
     * video heights, 16:9) with its audio tracks and subtitles (EXT-X-MEDIA renditions, by language,
     * the first the default); a karaoke item's the media playlist itself.
     */
    static byte[] hlsStream(Map<String, Object> mi) {
        if (mi.get("_variants") == null) return hlsPlaylist(mi);
        StringBuilder out = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n");
        String asset = (String) mi.get("_asset");
        for (String type : List.of("AUDIO", "SUBTITLES")) {
            @SuppressWarnings("unchecked")
            List<List<String>> tracks = (List<List<String>>) mi.get(type.equals("AUDIO") ? "_audio" : "_subtitles");
            for (int i = 0; tracks != null && i < tracks.size(); i++)
                out.append("#EXT-X-MEDIA:TYPE=").append(type).append(",GROUP-ID=\"").append(type.toLowerCase()).append("\",LANGUAGE=\"")
                        .append(tracks.get(i).get(0)).append("\",NAME=\"").append(tracks.get(i).get(1)).append("\",DEFAULT=")
                        .append(i == 0 && type.equals("AUDIO") ? "YES" : "NO").append(",AUTOSELECT=YES,URI=\"").append(asset).append("/")
                        .append(type.toLowerCase()).append("-").append(tracks.get(i).get(0)).append(".m3u8\"\n");
        }
        for (Object height : (List<?>) mi.get("_variants")) {
            int h = ((Number) height).intValue();
            out.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * 4000).append(",RESOLUTION=").append(h * 16 / 9).append("x").append(h)
                    .append(mi.get("_audio") != null ? ",AUDIO=\"audio\"" : "").append(mi.get("_subtitles") != null ? ",SUBTITLES=\"subtitles\"" : "")
                    .append("\n").append(asset).append("/").append(h).append("p.m3u8\n");
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A DASH stream's manifest (MPD, static, its length the item's): a video adaptation set of the
     * item's variants, an audio set per audio track and a text set per subtitles language (by
     * language; a subtitles representation's BaseURL is its language code, which the app's subtitle
     * list reads as the track's code).
     */
    static byte[] dashManifest(Map<String, Object> mi) {
        if (mi.get("_dash") == null) throw notFound("DASH stream " + mi.get("_asset"));
        int duration = ((Number) mi.get("duration")).intValue();
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" "
                + "profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\" minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT" + duration + "S\">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n  <AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\">\n");
        for (Object height : (List<?>) mi.get("_variants")) {
            int h = ((Number) height).intValue();
            out.append("   <Representation id=\"video-").append(h).append("\" codecs=\"avc1.640028\" bandwidth=\"").append(h * 4000).append("\" width=\"")
                    .append(h * 16 / 9).append("\" height=\"").append(h).append("\"><BaseURL>video-").append(h).append(".mp4</BaseURL></Representation>\n");
        }
        out.append("  </AdaptationSet>\n");
        int id = 1;
        for (String type : List.of("audio", "text")) {
            @SuppressWarnings("unchecked")
            List<List<String>> tracks = (List<List<String>>) mi.get(type.equals("audio") ? "_audio" : "_subtitles");
            for (int i = 0; tracks != null && i < tracks.size(); i++, id++) {
                String lang = tracks.get(i).get(0);
                out.append("  <AdaptationSet id=\"").append(id).append("\" contentType=\"").append(type).append("\" mimeType=\"")
                        .append(type.equals("audio") ? "audio/mp4" : "text/vtt").append("\" lang=\"").append(lang).append("\" label=\"")
                        .append(tracks.get(i).get(1)).append("\">\n   <Representation id=\"").append(type).append("-").append(lang)
                        .append(type.equals("audio") ? "\" codecs=\"mp4a.40.2\" bandwidth=\"128000\"><BaseURL>audio-" + lang + ".mp4" : "\" bandwidth=\"1000\"><BaseURL>" + lang)
                        .append("</BaseURL></Representation>\n  </AdaptationSet>\n");
            }
        }
        return out.append(" </Period>\n</MPD>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One of a media item's variants or renditions (its master playlist names them): a media playlist over its length. */
    static byte[] hlsRendition(Map<String, Object> mi, String rendition) {
        if (mi.get("_variants") == null || !new String(hlsStream(mi), StandardCharsets.UTF_8).contains(mi.get("_asset") + "/" + rendition + ".m3u8"))
            throw notFound("rendition " + rendition);
        return hlsPlaylist(mi);
    }

    /** A video asset's stream: an HLS VOD media playlist of 10-second segments over the item's duration (seconds). */
    static byte[] hlsPlaylist(Map<String, Object> mi) {
        int duration = ((Number) (mi.containsKey("duration") ? mi.get("duration") : mi.get("_duration"))).intValue(); // a karaoke item's is kept on the server
        StringBuilder out = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int at = 0, n = 0; at < duration; at += 10, n++)
            out.append("#EXTINF:").append(Math.min(10, duration - at)).append(".0,\n").append(mi.get("_asset")).append("-").append(n).append(".ts\n");
        return out.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    // --- vodprev part ---

    /** The splash screen (SplashScreenInfo) shown before the content: a video's files are this server's streams of its asset. */
    Map<String, Object> splashScreen() {
        Map<String, Object> sp = store.splashScreen;
        if (sp == null) return m("id", 0, "type", null, "url", null, "duration", null, "media_files", List.of());
        String stream = baseUrl() + "stream/" + sp.get("_asset") + ".m3u8";
        return m("id", sp.get("id"), "type", sp.get("type"), "url", "IMAGE".equals(sp.get("type")) ? baseUrl() + "img/1920x1080/media/" + sp.get("_asset") + ".jpg" : null,
                "duration", sp.get("_duration"), "media_files", "VIDEO".equals(sp.get("type"))
                        ? List.of(m("url", stream, "format", "TS", "width", sp.get("_width"), "height", sp.get("_height"))) : List.of());
    }

    // --- pursvc part ---

    /**
     * A service subscription's variants (Variant): 30 days at the option's price (the variant id is
     * the option's) and 90 days at three times it less 100.00 (option id + 1), each payable as the option is (its
     * payment methods with that variant's amount and its cost a month).
     */
    List<Map<String, Object>> subscriptionVariants(Map<String, Object> option) {
        int price = ((Number) option.get("amount")).intValue(), id = (Integer) option.get("id");
        List<?> methods = (List<?>) ((Map<?, ?>) ((List<?>) option.get("variants")).get(0)).get("payment_methods");
        List<Map<String, Object>> variants = new ArrayList<>();
        for (int months : new int[] {1, 3}) {
            int total = months == 1 ? price : price * 3 - 10000;
            List<Map<String, Object>> payable = new ArrayList<>();
            for (Object method : methods) {
                Map<String, Object> pm = new LinkedHashMap<>((Map<String, Object>) method);
                pm.putAll(m("amount", total / 100.0, "text_amount", money(total), "monthly", money(total / months) + " a month"));
                payable.add(pm);
            }
            variants.add(m("id", months == 1 ? id : id + 1, "price", money(total), "payment_methods", payable, "tag", null,
                    "duration", months * 30 + " days"));
        }
        return variants;
    }

    /** The price (kopecks) of a service's subscription variant for this account; 404 for a variant it does not offer. */
    int variantPrice(Store.Account a, Map<String, Object> svc, int variantId) {
        for (Object v : (List<?>) purchaseOptions(a, "SERVICE", svc).get(0).get("variants")) {
            Map<?, ?> variant = (Map<?, ?>) v;
            if (variant.get("id").equals(variantId)) return (int) Math.round((Double) ((Map<?, ?>) ((List<?>) variant.get("payment_methods")).get(0)).get("amount") * 100);
        }
        throw notFound("variant " + variantId);
    }

    /**
     * A transformer's components as the app reads them (ServiceComplexOption, its selection state in
     * "component", SubServiceComponent): selected are the account's chosen ones, or the default
     * composition while it has chosen none; onlyDefault: just the default composition (what the
     * service's transformer_components answers). None for a service without components.
     */
    List<Map<String, Object>> components(Store.Account a, int serviceId, boolean onlyDefault) {
        List<Integer> chosen = a == null ? null : store.chosenComponents.get(a.login + ":" + serviceId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.serviceComponents.getOrDefault(serviceId, List.of())) {
            boolean isDefault = (Boolean) row.get("_default"), selected = chosen == null ? isDefault : chosen.contains(row.get("id"));
            if (onlyDefault && !isDefault) continue;
            out.add(m("id", row.get("id"), "name", row.get("name"), "motto", row.get("motto"), "description_short", row.get("description_short"),
                    "image", "/icons/component" + row.get("id") + ".png", "component", m("is_default", isDefault, "is_hidden", false,
                            "is_optional", row.get("_optional"), "is_selected", selected)));
        }
        return out;
    }

    // --- purcard part ---
    /** A card binding's ticket: successful once the bank has checked the card (its order closed), rejected before. */
    Map<String, Object> cardTicket(String id) {
        boolean bound = !store.orders.containsKey("O" + id.substring(1));
        return m("status", bound ? "SUCCESSFUL" : "REJECTED", "ticket_id", id, "notification", bound ? null : popup("The bank has not checked the card"));
    }

    /** Payment method 3: the app store (EXTERNAL), for items the store sells (a "_sku", the option's android_id). */
    static Map<String, Object> storeMethod() {
        return m("id", 3, "name", "EXTERNAL", "description", "App store", "priority", 3);
    }

    /** A variant's payment methods, with the store method when the store sells the item. */
    static List<Map<String, Object>> withStoreMethod(Map<String, Object> row, List<Map<String, Object>> methods, int price, String amount) {
        if (row.get("_sku") == null) return methods;
        List<Map<String, Object>> out = new ArrayList<>(methods);
        out.add(m("id", 3, "is_card_linked", false, "currency", "RUB", "type", "EXTERNAL", "amount", price / 100.0, "text_amount", amount));
        return out;
    }

    /**
     * PUT user/service_transformers/{id}/components: the account's new composition of the service
     * (UpdateServiceComponentsRequest components) plus its mandatory components; 400 for a component
     * the service lacks or more than its limit.
     */
    Map<String, Object> chooseComponents(Call c) {
        int id = c.pi("id");
        List<Map<String, Object>> rows = store.serviceComponents.get(id);
        if (rows == null) throw notFound("transformer " + id);
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray("components")) chosen.add(e.getAsInt());
        for (Map<String, Object> row : rows) if (!(Boolean) row.get("_optional") && !chosen.contains(row.get("id"))) chosen.add((Integer) row.get("id"));
        for (Integer k : chosen) if (Store.find(rows, k) == null) throw new ApiError(400, 1000005, "component " + k + " is not part of service " + id);
        if (chosen.size() > store.componentLimits.get(id)) throw new ApiError(400, 1000005, "service " + id + " holds at most " + store.componentLimits.get(id) + " components");
        store.chosenComponents.put(c.acc.login + ":" + id, chosen);
        return ok();
    }

    // --- catexch part ---

    /** The answer to a saved position: the exchange offer while the account may still swap the rented film (Store catexch part). */
    Map<String, Object> positionSaved(Store.Account a, String type, int id, int timepoint) {
        String alias = exchangeSelection(a, type, id);
        boolean can = alias != null && timepoint < store.exchangeLimitSec && !exchangeChoices(a, alias, id).isEmpty();
        return m("content_type", type, "content_id", id, "can_exchange", can, "exchange_content", can ? m("media_view_alias", alias) : null);
    }

    /** The exchange selection of a film the account rented and has not taken by an exchange, or null. */
    String exchangeSelection(Store.Account a, String type, int id) {
        if (!"MEDIA_ITEM".equals(type) || !a.purchasedKeys.contains(key(type, id)) || store.exchangedRentals.contains(a.login + ":" + key(type, id))) return null;
        for (Map.Entry<String, List<Integer>> e : store.exchangeSelections.entrySet()) if (e.getValue().contains(id)) return e.getKey();
        return null;
    }

    /** The selection's films, as media view items, that the account has not bought (other than film id, if given). */
    List<Map<String, Object>> exchangeChoices(Store.Account a, String alias, Integer id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Integer f : store.exchangeSelections.get(alias))
            if (!f.equals(id) && !a.purchasedKeys.contains(key("MEDIA_ITEM", f)))
                out.add(m("type", "media_item", "media_item", view(a, "MEDIA_ITEM", Store.find(store.mediaItems, f))));
        return out;
    }

    /**
     * POST media_views/{id}/exchange {view_id}: the rental of film {id} becomes one of film view_id (the
     * purchase row names the new film), if the film may still be exchanged (watched less than the limit)
     * and view_id is one of its selection's choices; else 400 3000039, the code the app shows as its
     * exchange error.
     */
    Map<String, Object> exchange(Call c) {
        int id = c.pi("id");
        Integer to = c.i("view_id");
        if (to == null) throw new ApiError(400, 1000005, "view_id is required");
        String alias = exchangeSelection(c.acc, "MEDIA_ITEM", id);
        Map<String, Object> pos = c.acc.positions.get(key("MEDIA_ITEM", id));
        boolean watchedLittle = pos == null || ((Number) pos.get("timepoint")).intValue() < store.exchangeLimitSec;
        if (alias == null || !watchedLittle || exchangeChoices(c.acc, alias, id).stream().noneMatch(ch -> to.equals(((Map<?, ?>) ch.get("media_item")).get("id"))))
            throw new ApiError(400, 3000039, "media item " + id + " can't be exchanged for " + to);
        Map<String, Object> film = item("MEDIA_ITEM", to);
        c.acc.purchasedKeys.remove(key("MEDIA_ITEM", id));
        c.acc.purchasedKeys.add(key("MEDIA_ITEM", to));
        store.exchangedRentals.add(c.acc.login + ":" + key("MEDIA_ITEM", to));
        for (Map<String, Object> p : c.acc.purchases)
            if ("MEDIA_ITEM".equals(p.get("content_type")) && Integer.valueOf(id).equals(p.get("content_id"))) {
                p.put("content_id", to);
                p.put("description", String.valueOf(film.get("name")));
            }
        return okNote();
    }

    /**
     * A purchase paid through the app store: the order waits for the store's receipt (the app confirms
     * the ticket with it); until then nothing is bought.
     */
    Map<String, Object> storeOrder(Store.Account a, String type, int id, int price, String ticket) {
        store.orders.put("O" + ticket.substring(1), m("_kind", "store", "_account", a, "_amount", price, "_key", key(type, id)));
        return m("success", true, "ticket_id", ticket, "order_id", "O" + ticket.substring(1), "status", null, "notification", null);
    }

    // --- salescr part ---

    /** Whether the account may watch the media item: free of charge (no price) or bought. */
    boolean watchable(Store.Account a, Map<String, Object> mi) {
        return mi.get("_price") == null || (a != null && a.purchasedKeys.contains(key("MEDIA_ITEM", mi.get("id"))));
    }

    /** A media item's trailers as its preview assets (free to watch: streams of this server). */
    List<Object> previewAssets(Map<String, Object> mi) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : store.trailers) {
            if (!mi.get("id").equals(t.get("_item"))) continue;
            String stream = baseUrl() + "stream/" + t.get("_asset") + ".m3u8";
            out.add(m("id", t.get("id"), "asset_name", t.get("_asset"), "url", stream, "stream_url", stream, "quality", "QUALITY_HD",
                    "is_purchased", true, "available_until", null, "is_crypted", false));
        }
        return out;
    }

    // --- purchase part: linked card ---

    /**
     * The linked-card method (4, LINKED_CARD) of a top-up or a purchase: the bank charges a card among the account's,
     * for a top-up the one the user chooses; it names the default card (the first), which a purchase by it is paid with.
     */
    static Map<String, Object> linkedCard(Map<String, Object> anyCard, Store.Account a) {
        return m("id", 4, "name", "LINKED_CARD", "description", "Linked bank card", "priority", 1, "payment_urls", anyCard.get("payment_urls"),
                "card_number", a.bankCards.get(0).get("card_number"), "bank_name", a.bankCards.get(0).get("bank_name"));
    }
}

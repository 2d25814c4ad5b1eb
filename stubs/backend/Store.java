package backend;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.Json.m;

/**
 * The stand-in backend's data, in memory: the catalogue every session sees (channels, EPG, media
 * items, menu, services, age levels, locations) and, per account, what the user's calls change
 * (profiles, devices, favourites, reminders, media positions, bank cards, purchases, PIN, password).
 * Rows are maps keyed by the app's JSON names (see Json); keys starting with "_" stay on the server.
 *
 * Seed (built by {@link #seed()}):
 * - accounts: "user@example.com" / "secret" (SAN 100000001; profiles "Main" MASTER id 1, "Kids"
 *   CHILD id 2; PIN "1111"; devices 1 "Living room TV" and 2 "Phone"; bank card 1 "4111 11** **** 1111")
 *   and "+70000000000" / "12345" (SAN 100000002; one profile "Owner" id 3; PIN "0000"); "blocked@example.com"
 *   / "secret" is a blocked account (see the rest part);
 * - age levels 0+, 6+, 12+, 16+, 18+ (ids 1..5);
 * - channels 1..4 ("First", "News 24", "Kids Club", "Movie HD"), themes 1 news / 2 kids / 3 movies,
 *   each with 6 one-hour EPG programmes starting at the hour before the server started (ids
 *   channelId*100 + n);
 * - media items 11..16: four films (genres, years, countries set) and a series 15 with season 150 and
 *   episodes 1501, 1502, and its season 151 with episodes 1511..1513; category 1 holds all, collection 1
 *   the films, collection 2 those up to 6+;
 * - services 21 "Cinema" and 22 "Kids" (alias "cinema", "kids"), holding items 11,12 and channel 3;
 * - menu: 2 items (main media view 1, TV); media view 1 with four rows: Recommended (all),
 *   New films (closed by a card to category 1's item list), For the family (collection 2) and Kids (closed
 *   by a card to media view 2, a tabs block by age); category 1's page: a row for each genre;
 * - locations 1 "Moscow", 2 "Saint Petersburg";
 * - one video asset per media item, named "asset-ID" (its preview playlist and sprite are served under
 *   that name), and three device models on the black-screen list;
 * - release builds of "qa" / "tv" for the QA versions browser: 101 "1.0.0" and 102 "1.1.0";
 * - support reports: none until the app sends one.
 */
public final class Store {
    public final Map<String, Account> accounts = new LinkedHashMap<>();   // by login
    public final Map<String, Session> sessions = new LinkedHashMap<>();   // by session id
    public final List<Map<String, Object>> ageLevels = new ArrayList<>();
    public final List<Map<String, Object>> channels = new ArrayList<>();
    public final List<Map<String, Object>> epg = new ArrayList<>();
    public final List<Map<String, Object>> mediaItems = new ArrayList<>();
    public final List<Map<String, Object>> services = new ArrayList<>();
    public final List<Map<String, Object>> menu = new ArrayList<>();
    public final List<Map<String, Object>> locations = new ArrayList<>();
    public final List<String> blackScreenDevices = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> releases = new LinkedHashMap<>();   // "owner/app" -> AppReleaseInfo rows
    public final List<Map<String, Object>> supportReports = new ArrayList<>();              // DiagnosticSendInfo bodies
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();   // open bank orders by order id: card bindings, purchases and refills
    public final AtomicInteger ids = new AtomicInteger(1000);
    public final long startedAt = System.currentTimeMillis();

    public static final class Account {
        public String login;
        public final String san;
        public String password, pin;
        public int currentProfileId, locationId = 1, balance;
        public final List<Map<String, Object>> profiles = new ArrayList<>();
        public final List<Map<String, Object>> devices = new ArrayList<>();
        public final List<Map<String, Object>> favorites = new ArrayList<>();   // ContentData rows
        public final List<Map<String, Object>> reminders = new ArrayList<>();   // ContentData rows
        public final Map<String, Map<String, Object>> positions = new LinkedHashMap<>(); // "TYPE:id" -> MediaPositionData
        public final List<Map<String, Object>> bankCards = new ArrayList<>();
        public final List<Map<String, Object>> purchases = new ArrayList<>();
        public final List<String> purchasedKeys = new ArrayList<>();             // "TYPE:id"
        Account(String login, String password, String san, String pin) {
            this.login = login; this.password = password; this.san = san; this.pin = pin;
        }
    }

    public static final class Session {
        public final String id;
        public final Account account;       // null: anonymous (itv) session
        public final String deviceUid;
        Session(String id, Account account, String deviceUid) { this.id = id; this.account = account; this.deviceUid = deviceUid; }
    }

    public Store() { seed(); seedPurchases(); vodSeed(); catalogueSeed(); detailsSeed(); tvSeed(); restSeed(); exchangeSeed(); purcardSeed(); }

    public synchronized Session newSession(Account account, String deviceUid) {
        Session s = new Session(UUID.randomUUID().toString(), account, deviceUid);
        sessions.put(s.id, s);
        return s;
    }

    public Map<String, Object> ageLevel(int id) {
        for (Map<String, Object> a : ageLevels) if (((Integer) a.get("id")) == id) return a;
        return ageLevels.get(0);
    }

    public static Map<String, Object> find(List<Map<String, Object>> rows, Object id) {
        for (Map<String, Object> r : rows) if (String.valueOf(r.get("id")).equals(String.valueOf(id))) return r;
        return null;
    }

    static Map<String, Object> profile(int id, String name, String type, boolean removable, int maxAge) {
        return m("id", id, "name", name, "is_erotic_allowed", false, "default_age_limit_id", maxAge,
                "max_age_limit_id", maxAge, "is_removable", removable, "purchase_limits", null, "type", type,
                "icon", null, "age_limit", null);
    }

    static Map<String, Object> device(int id, String uid, String name, String type) {
        return m("id", id, "uid", uid, "terminal_name", name, "title", "mobile".equals(type) ? "Smartphone" : "Smart TV", "is_deletable", true,
                "device_type", type, "device_type_icon", "/icons/" + type + ".png");
    }

    Map<String, Object> mediaItem(int id, String name, String type, int year, String genre, String country, int ageId) {
        return m("id", id, "name", name, "type", type, "duration", 5400, "short_description", name + ", a " + genre + " " + type.toLowerCase(),
                "order_number", id, "countries", List.of(country), "age_level", ageLevel(ageId), "year", String.valueOf(year),
                "logo", "/media/" + id + ".jpg", "background", "/media/" + id + "-bg.jpg",
                "ratings", m("average", 7.5, "kinopoisk", 7.4, "imdb", 7.6, "tordaria", null, "wink", null, "user", null),
                "children_amount", 0, "purchase_options", null, "purchase_groups", null, "usage_model", "FREE",
                "media_position", null, "is_favorite", false, "number_of_episodes_in_series", 0, "number_of_series_in_series", 0,
                "is_coming_soon", false, "_asset", "asset-" + id, "_genre", genre, "_year", year, "_country", country, "_category", 1);
    }

    private void seed() {
        String[][] ages = {{"0", "0+"}, {"6", "6+"}, {"12", "12+"}, {"16", "16+"}, {"18", "18+"}};
        for (int i = 0; i < ages.length; i++) ageLevels.add(m("id", i + 1, "age", Integer.parseInt(ages[i][0]), "name", ages[i][1]));

        String[] chNames = {"First", "News 24", "Kids Club", "Movie HD"};
        int[] chTheme = {1, 1, 2, 3};
        long hour = 3600_000L, base = startedAt / hour * hour - hour;
        for (int c = 1; c <= chNames.length; c++) {
            channels.add(m("id", c, "name", chNames[c - 1], "number", c, "description", chNames[c - 1] + " channel",
                    "logo", "/ch/" + c + ".png", "full_logo", "/ch/" + c + "-full.png", "age_level", ageLevel(c == 3 ? 1 : 3),
                    "stream_uri", "https://127.0.0.1/stream/" + c + ".m3u8", "usage_model", "FREE", "purchase_options", null,
                    "tstv_options_channel", null, "themes", List.of(chTheme[c - 1]), "is_blocked", false, "is_tstv_allowed", true,
                    "is_catch_up_enable", true, "is_pause_live_enable", true, "is_auth_required", false, "is_favorite", false));
            for (int n = 0; n < 6; n++) {
                Date start = new Date(base + n * hour), end = new Date(base + (n + 1) * hour);
                epg.add(m("id", c * 100 + n, "original_id", c * 100 + n, "channel_id", c, "genre", 1 + n % 3,
                        "age_level", ageLevel(c == 3 ? 1 : 3), "name", chNames[c - 1] + " programme " + (n + 1),
                        "start_time", start, "end_time", end, "duration", 3600, "is_tstv_allowed", true,
                        "description", "Programme " + (n + 1), "logo", null, "is_fake", false, "is_favorite", false, "has_reminder", false));
            }
        }

        mediaItems.add(mediaItem(11, "The Long Road", "FILM", 2019, "drama", "Russia", 3));
        mediaItems.add(mediaItem(12, "Laughing Matters", "FILM", 2021, "comedy", "France", 2));
        mediaItems.add(mediaItem(13, "Night Watchers", "FILM", 2015, "thriller", "USA", 4));
        mediaItems.add(mediaItem(14, "Little Fox", "FILM", 2022, "cartoon", "Russia", 1));
        Map<String, Object> series = mediaItem(15, "Harbour Town", "SERIES", 2020, "drama", "Russia", 3);
        series.put("number_of_episodes_in_series", 5); series.put("number_of_series_in_series", 2); series.put("children_amount", 2);
        mediaItems.add(series);
        Map<String, Object> season = mediaItem(150, "Harbour Town, season 1", "SEASON", 2020, "drama", "Russia", 3);
        season.put("_parent", 15); season.put("children_amount", 2); season.put("_category", 0);
        mediaItems.add(season);
        for (int e = 1; e <= 2; e++) {
            Map<String, Object> ep = mediaItem(1500 + e, "Harbour Town, episode " + e, "EPISODE", 2020, "drama", "Russia", 3);
            ep.put("_parent", 150); ep.put("_category", 0); ep.put("order_number", e);
            mediaItems.add(ep);
        }
        // --- seasons part ---
        // The series' second season 151 with three episodes 1511..1513 (the seasons row gets a second tab).
        Map<String, Object> season2 = mediaItem(151, "Harbour Town, season 2", "SEASON", 2021, "drama", "Russia", 3);
        season2.put("_parent", 15); season2.put("children_amount", 3); season2.put("_category", 0);
        mediaItems.add(season2);
        for (int e = 1; e <= 3; e++) {
            Map<String, Object> ep = mediaItem(1510 + e, "Harbour Town, season 2, episode " + e, "EPISODE", 2021, "drama", "Russia", 3);
            ep.put("_parent", 151); ep.put("_category", 0); ep.put("order_number", e);
            mediaItems.add(ep);
        }
        mediaItems.add(mediaItem(16, "Old Songs", "FILM", 2008, "music", "Italy", 1));

        services.add(m("id", 21, "name", "Cinema", "alias", "cinema", "_items", List.of("MEDIA_ITEM:11", "MEDIA_ITEM:12")));
        services.add(m("id", 22, "name", "Kids", "alias", "kids", "_items", List.of("MEDIA_ITEM:14", "CHANNEL:3")));

        menu.add(m("id", 1, "icon", "/icons/home.png", "title", "Home", "target", m("type", "media_view", "link", m("id", 1))));
        menu.add(m("id", 2, "icon", "/icons/tv.png", "title", "TV", "target", m("type", "tv", "link", m())));

        locations.add(m("id", 1, "name", "Moscow"));
        locations.add(m("id", 2, "name", "Saint Petersburg"));

        blackScreenDevices.addAll(List.of("TVBOX-A1", "TVBOX-B2", "STICK-4K"));
        List<Map<String, Object>> builds = new ArrayList<>();
        builds.add(m("id", 101, "version", "100", "short_version", "1.0.0", "size", 31_000_000, "uploaded_at", new Date(startedAt - 86_400_000L),
                "download_url", "https://127.0.0.1/releases/101.apk"));
        builds.add(m("id", 102, "version", "110", "short_version", "1.1.0", "size", 32_000_000, "uploaded_at", new Date(startedAt),
                "download_url", "https://127.0.0.1/releases/102.apk"));
        releases.put("qa/tv", builds);

        Account a = new Account("user@example.com", "secret", "100000001", "1111");
        a.profiles.add(profile(1, "Main", "MASTER", false, 5));
        a.profiles.add(profile(2, "Kids", "CHILD", true, 1));
        a.currentProfileId = 1;
        a.devices.add(device(1, "tv-0001", "Living room TV", "stb"));
        a.devices.add(device(2, "phone-0001", "Phone", "mobile"));
        a.bankCards.add(m("id", 1, "card_number", "4111 11** **** 1111", "is_default", true));
        accounts.put(a.login, a);

        Account b = new Account("+70000000000", "12345", "100000002", "0000");
        b.profiles.add(profile(3, "Owner", "MASTER", false, 5));
        b.currentProfileId = 3;
        accounts.put(b.login, b);

        // --- rest part ---
        // The user's own screen (account, settings, messages, help) as the menu's last entry.
        menu.add(m("id", 4, "icon", "/icons/user.png", "title", "My", "target", m("type", "screen", "link", m("screen_name", "MY"))));
        // The first account's user messages (UserMessageItem rows, newest first; "_type" is the server's message type).
        long now = startedAt / 1000;
        userMessages.put(a.login, new ArrayList<>(List.of(
                m("id", "um-3", "title", "New season of Harbour Town", "text", "Episodes of the new season are out.", "created_at", now - 3_600,
                        "is_read", false, "target", m("type", "media_item", "link", m("id", 15)), "_type", "user_message"),
                m("id", "um-2", "title", "Spring offers", "text", "Cinema for half the price.", "created_at", now - 7_200, "is_read", false, "_type", "banner"),
                m("id", "um-1", "title", "Welcome", "text", "Your account is ready.", "created_at", now - 86_400, "is_read", true, "_type", "user_message"))));
    }

    // --- purchase part ---
    // Paid content and promo codes. A film with a "_price" (kopecks) is rented (TVOD, 48 hours) for
    // that price: BackendServer offers it as a purchase option payable from the account's balance
    // (payment method 1, ACCOUNT_CREDIT) or by bank card (2, ANY_CARD) until the account buys it.
    // Seed: film 17 "Premiere Night" for 149.00; promo codes "WELCOME100" (adds 100.00 to the
    // balance) and "GIFTFILM" (gives film 17), each usable once per account.
    public final Map<String, Map<String, Object>> promoCodes = new LinkedHashMap<>();   // by code
    public final List<String> usedPromoCodes = new ArrayList<>();                       // "login:CODE"
    public final List<String> refillTickets = new ArrayList<>();                        // "login:ticket" of balance top-ups

    private void seedPurchases() {
        Map<String, Object> paid = mediaItem(17, "Premiere Night", "FILM", 2024, "drama", "Russia", 3);
        paid.put("usage_model", "TVOD");
        paid.put("_price", 14900);
        mediaItems.add(paid);
        promoCodes.put("WELCOME100", m("_balance", 10000, "message", "100.00 added to your balance"));
        promoCodes.put("GIFTFILM", m("_item", "MEDIA_ITEM:17", "message", "\"Premiere Night\" is yours"));
        // The bank and payment system of the first account's card (BankCard bank_name, type).
        Map<String, Object> card = accounts.get("user@example.com").bankCards.get(0);
        card.put("bank_name", "Northern Bank");
        card.put("type", "VISA");
        // service 21 "Cinema" is a paid subscription (299.00), service 22 "Kids" is free and all-inclusive
        // (the app opens it as a transformer: a service made of components)
        find(services, 21).put("_price", 29900);
        find(services, 22).put("_type", "ALLINCLUSIVE");
    }
    // --- rest part ---
    public final Map<String, List<Map<String, Object>>> userMessages = new LinkedHashMap<>();   // by login: UserMessageItem rows
    // Blocked accounts: by login, the BlockScreen the account settings carry (an account with one is blocked).
    // Seed: "blocked@example.com" / "secret" (SAN 100000005; one profile "Main" id 6), blocked for an unpaid bill.
    public final Map<String, Map<String, Object>> blockScreens = new LinkedHashMap<>();
    // Maintenance: while set (the message), every API call answers 503 (the service is temporarily unavailable).
    public volatile String maintenance;
    // Client addresses outside the service's countries: every API call from one answers 451 (unavailable for legal reasons).
    public final java.util.Set<String> foreignAddresses = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private void restSeed() {
        Account blocked = new Account("blocked@example.com", "secret", "100000005", "0000");
        blocked.profiles.add(profile(6, "Main", "MASTER", false, 5));
        blocked.currentProfileId = 6;
        accounts.put(blocked.login, blocked);
        blockScreens.put(blocked.login, m("title", "Your account is blocked", "subtitle", "Pay the bill to use the service again",
                "image", null, "targets", List.of(), "has_logout_button", true, "logout_button_title", null));
    }
    // --- vod part ---

    /** Karaoke items (KaraokeItem rows): 31 "Harbour Lights" (3:30, free), each with its video asset "karaoke-ID". */
    public final List<Map<String, Object>> karaokeItems = new ArrayList<>(List.of(
            m("id", 31, "name", "Harbour Lights", "logo", "/media/k31.jpg", "screenshots", "/media/k31-bg.jpg", "usage_model", "FREE",
                    "is_favorite", false, "purchase_options", null, "_duration", 210, "_asset", "karaoke-31")));

    /** The series' tree as the app reads it on a media item: parent_id (season of an episode, series of a season) and grand_parent_id (series of an episode). */
    private void vodSeed() {
        for (Map<String, Object> mi : mediaItems) {
            Object parent = mi.get("_parent");
            if (parent == null) continue;
            mi.put("parent_id", List.of(parent));
            Map<String, Object> up = find(mediaItems, parent);
            if (up != null && up.get("_parent") != null) mi.put("grand_parent_id", List.of(up.get("_parent")));
        }
        // Film 11's credits roll over its last minute; the app shows the "movie_credits" media view over them.
        Map<String, Object> film = find(mediaItems, 11);
        film.put("_credits_start", ((Number) film.get("duration")).intValue() - 60);
        film.put("_credits_view", "movie_credits");
        // Film 18 is ad-supported (AVOD): free to watch, with an ad break half-way through.
        Map<String, Object> avod = mediaItem(18, "Open Air", "FILM", 2023, "comedy", "Spain", 2);
        avod.put("usage_model", "AVOD");
        avod.put("_mid_rolls", List.of(2700L)); // MediaItemFullInfo only (see BackendServer.vodCredits)
        mediaItems.add(avod);
        // The films' streams (HLS): variants by video height (HD assets: up to 1080p); film 11 is dubbed and subtitled.
        for (Map<String, Object> mi : mediaItems) if (!"SERIES".equals(mi.get("type")) && !"SEASON".equals(mi.get("type"))) mi.put("_variants", List.of(480, 720, 1080));
        film.put("_audio", List.of(List.of("ru", "Russian"), List.of("en", "English (original)")));
        film.put("_subtitles", List.of(List.of("ru", "Russian"), List.of("en", "English")));
        // Film 16 (Italian) streams as DASH: original Italian audio, Russian dub, Russian and English subtitles.
        Map<String, Object> dash = find(mediaItems, 16);
        dash.put("_dash", true);
        dash.put("_audio", List.of(List.of("it", "Italian (original)"), List.of("ru", "Russian")));
        dash.put("_subtitles", List.of(List.of("ru", "Russian"), List.of("en", "English")));
    }
    // --- details part ---
    public final Map<String, Map<Integer, Integer>> userRatings = new LinkedHashMap<>();   // by login: media item id -> the user's rating (1..10)

    /**
     * A series' numbering as its items carry it: a season's order_number counts the seasons of its
     * series (1, 2, ...), an episode names its season and series (season_id, series_id), as the
     * app reads them on an episode's full info to find its series' seasons, and its screenshot (its cards' picture).
     */
    private void detailsSeed() {
        Map<Object, Integer> seasonsOfSeries = new LinkedHashMap<>();
        for (Map<String, Object> mi : mediaItems) {
            if ("SEASON".equals(mi.get("type")) && mi.get("_parent") != null) {
                mi.put("order_number", seasonsOfSeries.merge(mi.get("_parent"), 1, Integer::sum));
            } else if ("EPISODE".equals(mi.get("type")) && mi.get("_parent") != null) {
                Map<String, Object> season = find(mediaItems, mi.get("_parent"));
                mi.put("season_id", mi.get("_parent"));
                mi.put("series_id", season == null ? null : season.get("_parent"));
                mi.put("screenshots", "/media/" + mi.get("id") + "-shot.jpg");
            }
        }
    }

    // --- account part ---
    // A phone account: "79123456789" / "secret2" (SAN 100000003; profile "Home" MASTER id 4; PIN "1111"),
    // signed in by its password or by the SMS code sent to it. smsCodes: the SMS codes sent
    // (SendSmsCodeRequest {phone, action} and the code, "1234" as every confirmation code here), in order.
    public final List<Map<String, Object>> smsCodes = new ArrayList<>();
    public final Map<String, String> phones = new LinkedHashMap<>();   // phones added to e-mail accounts, by SAN (also logins in accounts)
    {
        Account phone = new Account("79123456789", "secret2", "100000003", "1111");
        phone.profiles.add(profile(4, "Home", "MASTER", false, 5));
        phone.currentProfileId = 4;
        accounts.put(phone.login, phone);
        // An account with its limit of devices (5): "full@example.com" / "secret" (SAN 100000004; profile "Main" id 5).
        Account full = new Account("full@example.com", "secret", "100000004", "1111");
        full.profiles.add(profile(5, "Main", "MASTER", false, 5));
        full.currentProfileId = 5;
        for (int d = 1; d <= 5; d++) full.devices.add(device(10 + d, "full-000" + d, "TV " + d, "stb"));
        accounts.put(full.login, full);
    }

    // --- tv part ---

    /**
     * The channels' time-shift options: pause-live and catch-up allowed and included, programmes kept for
     * three days (tstv_depth in minutes), as a channel with an archive describes them.
     */
    private void tvSeed() {
        for (Map<String, Object> ch : channels) {
            ch.put("tstv_options_channel", m("is_pltv_allowed", true, "is_pltv_purchased", true, "pltv_max_duration", 7200,
                    "is_catchup_allowed", true, "is_catchup_purchased", true, "tstv_depth", 3 * 24 * 60));
        }
    }

    // --- catalogue part ---
    public final List<Map<String, Object>> collections = new ArrayList<>();   // "_items": media item ids, in the collection's order

    /** Collections: 1 "Films" (every film), 2 "For the family" (the films for ages up to 6+). */
    private void catalogueSeed() {
        List<Integer> films = new ArrayList<>(), family = new ArrayList<>();
        for (Map<String, Object> mi : mediaItems) {
            if (!"FILM".equals(mi.get("type"))) continue;
            films.add((Integer) mi.get("id"));
            if ((Integer) ((Map<?, ?>) mi.get("age_level")).get("age") <= 6) family.add((Integer) mi.get("id"));
        }
        collections.add(m("id", 1, "name", "Films", "description", "Every film of the catalogue", "_items", films));
        collections.add(m("id", 2, "name", "For the family", "description", "Films for all ages", "_items", family));
    }

    /** The ad server's key (AdvertisingSettings.api_key); the ad server is the backend's "ads" path. */
    public final String adApiKey = "test-ad-key";

    /** The terms text (the "offer" path's HTML), shown by the settings' terms screen and an OFFER menu page. */
    public String offer = "<p>Terms of service of the test backend.</p>";

    /** The help screen's support contacts (SystemInfo.techsupport_info): footer, e-mail and a QR code picture of the image server. */
    public final Map<String, Object> techSupport = m("footer", "Support: 8 800 000-00-00, around the clock", "email", "support@example.com", "qrcode", "/icons/support-qr.png");

    // --- vodprev part ---

    /**
     * The Remote Config template of the app's project (parameter -> value), answered to the Firebase stand-in's fetch:
     * "use_video_image_preview_tv" on (the players' seek previews).
     */
    public final Map<String, String> remoteConfig = new LinkedHashMap<>(Map.of("use_video_image_preview_tv", "true"));
    public final List<String> remoteConfigFetches = new ArrayList<>();   // "project/namespace" of each fetch

    /** The splash screen shown before the content (SplashScreenInfo): 1, a 5-second video (asset "splash-1", 1920x1080); null: none. */
    public Map<String, Object> splashScreen = m("id", 1, "type", "VIDEO", "_duration", 5, "_asset", "splash-1", "_width", 1920, "_height", 1080);

    // --- pursvc part ---
    // A transformer (a service made of components) lists its components (ServiceComplexOption:
    // id, name, motto, description_short, image; "_optional": the subscriber may leave it out,
    // "_default": in the composition a new subscription gets) and "_limit", how many it may hold.
    // Seed: service 22 "Kids" (all-inclusive), up to 2 of: 221 "Cartoons" (mandatory), 222 "Fairy
    // tales" (optional, default), 223 "Learning" (optional). An account's chosen components, by
    // "login:service id", replace the default composition once it changes them.
    public final Map<Integer, List<Map<String, Object>>> serviceComponents = new LinkedHashMap<>(Map.of(22, List.of(
            m("id", 221, "name", "Cartoons", "motto", "Cartoons every day", "description_short", "Cartoon series and films", "_optional", false, "_default", true),
            m("id", 222, "name", "Fairy tales", "motto", "Stories before bed", "description_short", "Fairy tale films", "_optional", true, "_default", true),
            m("id", 223, "name", "Learning", "motto", "Learn while watching", "description_short", "Programmes for school years", "_optional", true, "_default", false))));
    public final Map<Integer, Integer> componentLimits = new LinkedHashMap<>(Map.of(22, 2));
    public final Map<String, List<Integer>> chosenComponents = new LinkedHashMap<>();   // "login:service id" -> component ids

    // --- catexch part ---
    // Exchange of content: a film rented from an exchange selection can be swapped once for another
    // film of the selection that the account has not bought, while less than exchangeLimitSec of it
    // has been watched. The position saved on leaving the player then answers can_exchange with the
    // selection's media view (exchange_content.media_view_alias, served as media_views/by_name/ALIAS).
    // Seed: selection "premiere_exchange" of films 17 and 41 "Cold Trail" (TVOD, 149.00).
    public final Map<String, List<Integer>> exchangeSelections = new LinkedHashMap<>();   // media view alias -> film ids
    public final int exchangeLimitSec = 600;
    public final List<String> exchangedRentals = new ArrayList<>();   // "login:MEDIA_ITEM:id" of films taken by an exchange (not exchanged again)

    private void exchangeSeed() {
        Map<String, Object> film = mediaItem(41, "Cold Trail", "FILM", 2012, "thriller", "USA", 4);
        film.put("usage_model", "TVOD");
        film.put("_price", 14900);
        mediaItems.add(film);
        exchangeSelections.put("premiere_exchange", List.of(17, 41));
    }

    // --- purcard part ---
    public final List<String> cardTickets = new ArrayList<>();   // "login:ticket" of card bindings

    /** The app store sells film 17 too (its product id, the purchase option's android_id). */
    private void purcardSeed() {
        find(mediaItems, 17).put("_sku", "media.item.17");
    }

    // --- purchase part: card issuers ---
    // A card's bank and payment system (BankCard bank_name, type) by its number's prefix, as the seed
    // card 4111 11** carries them (Northern Bank's VISA): a bound card takes the longest prefix listed.
    public final Map<String, String[]> issuers = Map.of(
            "4", new String[] {"Northern Bank", "VISA"},
            "5", new String[] {"Eastern Bank", "MASTERCARD"},
            "6", new String[] {"Western Bank", "MAESTRO"},
            "220", new String[] {"Southern Bank", "MIR"},
            "", new String[] {"Other bank", "UNKNOWN"});

    /** The bank and payment system of a card number (digits only). */
    public String[] issuer(String number) {
        for (int n = Math.min(6, number.length()); ; n--)
            if (issuers.containsKey(number.substring(0, n))) return issuers.get(number.substring(0, n));
    }

    // --- salescr part ---
    // Trailers (a media item's preview assets, MediaItemFullInfo.assets.preview_assets): "_item" the
    // film, "_asset" the stream's name (served as stream/ASSET.m3u8), "_duration" its length in seconds.
    // Seed: film 17 "Premiere Night" has a 20-second trailer.
    public final List<Map<String, Object>> trailers = new ArrayList<>(List.of(
            m("id", 1701, "_item", 17, "_asset", "premiere-night-trailer", "_duration", 20)));
}

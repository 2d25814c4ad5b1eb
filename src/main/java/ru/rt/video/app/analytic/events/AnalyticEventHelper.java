/*
 * Turns app data objects into AnalyticEvent maps ready to send. Each public instance method starts
 * loadAddressData and maps its result through a static builder. Most builders call newEvent for
 * the shared parameters, then add their own keys through param, so null values drop out. newEvent
 * takes session, profile, region, time and network type from the injected store and connectivity
 * manager, then withProfile appends the IP lookup and system info fields. The returned Single does
 * nothing until it is subscribed.
 */
package ru.rt.video.app.analytic.events;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ButtonClickData;
import app.analytic.data.ItemClickData;
import app.analytic.data.PageAnalyticData;
import app.analytic.data.ScreenAnalyticData;
import app.analytic.data.SearchAnalyticData;
import app.analytics.HlsStartAnalyticData;
import app.analytics.HlsStatusAnalyticData;
import app.analytics.HlsStopAnalyticData;
import app.analytics.SystemBootAnalyticData;
import app.storage.AppSessionStore;
import app.util4.Empty;
import app.util4.Optional;
import app.util4.ResourceResolver;
import app.util4.Some;

import app.util4.SignatureCheck;
import tv.ConfigProvider;

import io.reactivex.Single;

import kotlin.Pair;

import schedulers.RxSchedulers;

import ru.rt.video.app.networkdata.data.SystemInfo;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.networkdata.ipapi.IpData;

import sysinfo.IpApiInteractor;
import systeminfo.SystemInfoLoader;

/**
 * Builds analytic events. Every event carries the action, the session, profile and region of the
 * session store, the time, the network type and what is known of the device's address (the
 * ip-api answer and the backend's system info); that last part is loaded per event, and a failed
 * load leaves it out rather than failing the event.
 *
 * The static methods are the mapping steps of the instance methods: each takes the loaded
 * address data as an Optional of Pair(IpData or null, SystemInfo or null).
 */
public final class AnalyticEventHelper {
    public final IpApiInteractor ipApiInteractor;
    public final SystemInfoLoader systemInfoLoader;
    public final AppSessionStore sessionStore;
    /**
     * May be null; networkType then reports no network type.
     */
    public final ConnectivityManager connectivityManager;
    public final SignatureCheck appSignatureInspector;
    public final ConfigProvider configProvider;
    public final ResourceResolver resourceResolver;
    /**
     * Supplies the io scheduler that loadAddressData subscribes on.
     */
    public final RxSchedulers rxSchedulers;

    public AnalyticEventHelper(IpApiInteractor ipApiInteractor, SystemInfoLoader systemInfoLoader, AppSessionStore sessionStore, ConnectivityManager connectivityManager, SignatureCheck appSignatureInspector, ConfigProvider configProvider, ResourceResolver resourceResolver, RxSchedulers rxSchedulers) {
        this.ipApiInteractor = ipApiInteractor;
        this.systemInfoLoader = systemInfoLoader;
        this.sessionStore = sessionStore;
        this.connectivityManager = connectivityManager;
        this.appSignatureInspector = appSignatureInspector;
        this.configProvider = configProvider;
        this.resourceResolver = resourceResolver;
        this.rxSchedulers = rxSchedulers;
    }

    // --- loading of the address data ---

    /** The address data for one event: ip-api answer and system info, each empty on failure. */
    public final Single<Optional> loadAddressData() {
        // getIpData's result is wrapped by a, and any error is turned into the empty value by D. A
        // failed lookup therefore cannot fail the event.
        Single<Optional> ipData = ipApiInteractor.getIpData().map(AnalyticEventHelper::a).onErrorReturn(AnalyticEventHelper::D);
        // The system info gets the same treatment independently, so either source may be missing
        // while the other is still used.
        Single<Optional> systemInfo = systemInfoLoader.loadSystemInfo().map(AnalyticEventHelper::h).onErrorReturn(AnalyticEventHelper::D);
        // zip waits for both results and pairs them through combineOptionals. subscribeOn moves
        // the two loads onto the io scheduler, so they do not run on the subscribing thread.
        return Single.zip(ipData, systemInfo, AnalyticEventHelper::combineOptionals).subscribeOn(rxSchedulers.io());
    }

    /**
     * Wraps a loaded answer as a present value for the zip in loadAddressData; h does the same for
     * system info.
     */
    public static Optional a(IpData ipData) {
        return new Some<>(ipData);
    }

    public static Optional h(SystemInfo systemInfo) {
        return new Some<>(systemInfo);
    }

    /** A failed load counts as no data. */
    public static Optional D(Throwable error) {
        // Returns the shared empty value whatever the error, so the error itself is dropped.
        return Empty.EMPTY;
    }

    public static Optional combineOptionals(Optional ipData, Optional systemInfo) {
        // Puts both inputs' values into one Pair: first the IP answer, second the system info.
        // withProfile relies on that order and checks each side's type before using it.
        return new Some<>(new Pair<>(ipData.getValue(), systemInfo.getValue()));
    }

    // --- common parameters ---

    private AnalyticEvent newEvent(String action, Optional addressData) {
        // The action is put first, through the constructor. All later keys come from param, so a
        // null session id, profile id or region id is left out rather than sent as null.
        AnalyticEvent event = new AnalyticEvent(action);
        event.param("session_id", sessionStore.getSessionId());
        event.param("profile_id", sessionStore.getProfileId());
        event.param("region_id", sessionStore.getRegionId());
        // This is the time the event is built, in epoch milliseconds. It runs inside map, so it is
        // taken once the address data has arrived, not when the caller asked for the event.
        event.param("timestamp", System.currentTimeMillis());
        event.param("network_type", networkType());
        // Address fields are added last. Their keys do not overlap the ones above, so the order
        // does not change the result.
        return withProfile(event, addressData);
    }

    /** A profile switch: the new profile's age level name, whether its pin is empty, and its id. */
    public final Single<AnalyticEvent> createProfileChangedEvent(String ageLevel, boolean emptyPin, int profileId) {
        // ageLevel, emptyPin and profileId are captured by the lambda. The two primitives are
        // boxed and so always present, while a null ageLevel is dropped.
        return loadAddressData().map(data -> {
            AnalyticEvent event = newEvent("profile_change", data);
            event.param("age_level", ageLevel);
            event.param("is_pin_empty", emptyPin);
            event.param("changed_profile_id", profileId);
            return event;
        });
    }

    /**
     * Overload for the enum that sends its wire string; for example, COMPLETE_LOGIN gives the
     * action af_login.
     */
    private AnalyticEvent newEvent(AnalyticActions action, Optional addressData) {
        return newEvent(action.getAction(), addressData);
    }

    private String networkType() {
        // Null-safe at both steps: with no manager, or with no active network, the result is null
        // and param leaves out network_type.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    /** Adds the address data, when there is any, to the event. */
    public static AnalyticEvent withProfile(AnalyticEvent event, Optional addressData) {
        // A null Optional is treated like an empty one, so callers that pass no address data still
        // get a usable event.
        Object value = addressData == null ? null : addressData.getValue();
        // Anything other than a Pair, such as the empty value, adds nothing.
        if (value instanceof Pair) {
            Pair pair = (Pair) value;
            // instanceof also rejects null. A failed IP lookup therefore skips these four keys,
            // while the system info part below may still be added.
            if (pair.getFirst() instanceof IpData) {
                IpData ipData = (IpData) pair.getFirst();
                event.param("ip", ipData.getQuery());
                event.param("country", ipData.getCountryCode());
                event.param("city", ipData.getCity());
                event.param("isp", ipData.getIsp());
            }
            if (pair.getSecond() instanceof SystemInfo) {
                SystemInfo systemInfo = (SystemInfo) pair.getSecond();
                event.param("client_ip", systemInfo.getClientIp());
                event.param("account_id", systemInfo.getAccountId());
                event.param("san", systemInfo.getSan());
                event.param("location", systemInfo.getLocation());
                event.param("current_mrf", systemInfo.getCurrentMrf());
            }
        }
        return event;
    }

    private static void putScreen(AnalyticEvent event, ScreenAnalyticData.ScreenData screenData) {
        // A null screen leaves out all three screen keys. A present screen with a null label
        // leaves out only screen_type.
        if (screenData != null) {
            event.param("screen_type", screenData.getLabel() == null ? null : screenData.getLabel().getLabel());
            event.param("screen_name", screenData.getTitle());
            event.param("screen_path", screenData.getPath());
        }
    }

    /**
     * Fills a separate map that callers nest under their own key. Every key here also goes through
     * param, so absent fields vanish.
     */
    private static void putPurchaseOption(AnalyticEvent event, PurchaseOptionAnalyticData option) {
        event.param("service_id", option.getServiceId());
        event.param("content_id", option.getContentId());
        event.param("currency", option.getCurrency());
        event.param("amount", option.getAmount());
        // Sends the enum constant's name.
        event.param("usage_model", option.getUsageModel() == null ? null : option.getUsageModel().name());
        event.param("package_id", option.getPackageId());
        event.param("is_trial", option.isTrial());
        // The qualities are joined with commas; for example, a list of HD and SD becomes "HD,SD".
        // The result of join is never null, so this key is always present.
        event.param("qualities", String.join(",", option.getQualities()));
        event.param("purchase_group_id", option.getPurchaseGroupId());
    }

    // --- events built with the address data ---

    public final Single<AnalyticEvent> createEvent(AnalyticActions action) {
        // A generic event carrying only the common parameters, for actions that need no extra
        // data.
        return loadAddressData().map(data -> createActionEvent(this, action, data));
    }

    /**
     * The static step behind createEvent; createNamedEvent below does the same for a raw action
     * string.
     */
    public static AnalyticEvent createActionEvent(AnalyticEventHelper helper, AnalyticActions action, Optional data) {
        return helper.newEvent(action, data);
    }

    public static AnalyticEvent createNamedEvent(AnalyticEventHelper helper, String action, Optional data) {
        return helper.newEvent(action, data);
    }

    /** The geo location event: the common parameters alone. */
    public final Single<AnalyticEvent> createGeoLocationEvent() {
        // createEvent(this, data) resolves to the two-argument static overload, which always uses
        // GEO_LOCATION. It is not the instance method that takes an action.
        return loadAddressData().map(data -> createEvent(this, data));
    }

    public static AnalyticEvent createEvent(AnalyticEventHelper helper, Optional data) {
        return helper.newEvent(AnalyticActions.GEO_LOCATION, data);
    }

    public final Single<AnalyticEvent> createGeoRestrictionEvent() {
        return loadAddressData().map(data -> buildEvent(this, data));
    }

    public static AnalyticEvent buildEvent(AnalyticEventHelper helper, Optional data) {
        return helper.newEvent(AnalyticActions.GEO_RESTRICTION, data);
    }

    public final Single<AnalyticEvent> createOpenScreenEvent(ScreenAnalyticData.ScreenData screenData) {
        // The screen's label, title and path are read inside the lambda, after the address data
        // has loaded. screenData must not be null.
        return loadAddressData().map(data -> createScreenEvent(this, screenData.getLabel(), screenData.getTitle(), screenData.getPath(), data));
    }

    public static AnalyticEvent createScreenEvent(AnalyticEventHelper helper, AnalyticScreenLabelTypes label, String title, String path, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.OPEN_SCREEN, data);
        // A null path becomes an empty string, so screen_path is always sent for an open screen
        // event.
        putScreen(event, new ScreenAnalyticData.ScreenData(label, title, path == null ? "" : path));
        return event;
    }

    public final Single<AnalyticEvent> createBannerImpressionEvent(PageAnalyticData pageData, int bannerId, int position) {
        return loadAddressData().map(data -> {
            AnalyticEvent event = newEvent(AnalyticActions.BANNER_IMPRESSION, data);
            // page_id, title and path are read straight from the page data's fields. bannerId and
            // position are ints, so they are always present.
            event.param("page_id", pageData.pageId);
            event.param("screen_name", pageData.title);
            event.param("screen_path", pageData.path);
            event.param("banner_id", bannerId);
            event.param("banner_position", position);
            return event;
        });
    }

    public final Single<AnalyticEvent> createBlockFocusEvent(BlockFocusRequestData blockFocusData) {
        // The block's screen is fetched now. Its path is read again from blockFocusData inside the
        // builder, once the data arrives.
        ScreenAnalyticData.ScreenData screen = blockFocusData.blockData;
        return loadAddressData().map(data -> createBlockFocusEvent(this, screen.getLabel(), screen.getTitle(), blockFocusData, data));
    }

    public static AnalyticEvent createBlockFocusEvent(AnalyticEventHelper helper, AnalyticScreenLabelTypes label, String title, BlockFocusRequestData blockFocusData, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.BLOCK_FOCUS, data);
        putScreen(event, new ScreenAnalyticData.ScreenData(label, title, blockFocusData.blockData.getPath()));
        // Without a request, only the screen keys are added; the four block keys need the request.
        if (blockFocusData.request != null) {
            event.param("block_name", blockFocusData.request.getBlockName());
            event.param("block_type", blockFocusData.request.getBlockType());
            event.param("block_position", blockFocusData.request.getBlockPosition());
            event.param("block_visibility", blockFocusData.request.getBlockVisibility());
        }
        return event;
    }

    public final Single<AnalyticEvent> createButtonEventClick(ButtonClickData buttonClickData) {
        return loadAddressData().map(data -> createButtonClickEvent(this, buttonClickData, data));
    }

    public static AnalyticEvent createButtonClickEvent(AnalyticEventHelper helper, ButtonClickData click, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.BUTTON_CLICK, data);
        putScreen(event, click.screenData);
        // content_id is filled from the click's position field.
        event.param("content_id", click.position);
        event.param("block_name", click.blockName);
        event.param("content_type", click.contentType);
        event.param("button_name", click.buttonName);
        return event;
    }

    public final Single<AnalyticEvent> createElementClickEvent(ItemClickData itemClickData) {
        return loadAddressData().map(data -> buildItemClickEvent(this, itemClickData, data));
    }

    public static AnalyticEvent buildItemClickEvent(AnalyticEventHelper helper, ItemClickData click, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.ELEMENT_CLICK, data);
        putScreen(event, click.screenData);
        // The element type is sent as its wire string; for example, BANNER gives banner. Block
        // type and target are sent through String.valueOf, that is, as their toString.
        event.param("element_type", click.itemType == null ? null : click.itemType.getType());
        event.param("element_position", click.itemPosition);
        event.param("block_name", click.blockName);
        event.param("block_type", click.blockType == null ? null : String.valueOf(click.blockType));
        event.param("block_position", click.blockPosition);
        event.param("target", click.target == null ? null : String.valueOf(click.target));
        return event;
    }

    public final Single<AnalyticEvent> createSearchAnalyticEvent(SearchAnalyticData searchData) {
        return loadAddressData().map(data -> buildSearchEvent(this, searchData, data));
    }

    public static AnalyticEvent buildSearchEvent(AnalyticEventHelper helper, SearchAnalyticData search, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.SEARCH_REQUEST, data);
        event.param("query", search.query);
        event.param("total_items", search.totalItems);
        return event;
    }

    public final Single<AnalyticEvent> createAppStartedEvent(StartApplicationEvent startEvent) {
        return loadAddressData().map(data -> createStartApplicationEvent(this, startEvent, data));
    }

    public static AnalyticEvent createStartApplicationEvent(AnalyticEventHelper helper, StartApplicationEvent start, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.START_APPLICATION, data);
        // getLaunchType is dereferenced, so a start event must carry a launch type.
        event.param("launch_type", start.getLaunchType().getType());
        event.param("locale", start.getLocale());
        return event;
    }

    public final Single<AnalyticEvent> createAppClosedEvent(AnalyticExitTypes exitType) {
        return loadAddressData().map(data -> buildExitEvent(this, exitType, data));
    }

    public static AnalyticEvent buildExitEvent(AnalyticEventHelper helper, AnalyticExitTypes exitType, Optional data) {
        // param returns the event, so the exit type is added in the same expression.
        return helper.newEvent(AnalyticActions.EXIT_APPLICATION, data).param("exit_type", exitType.getType());
    }

    public final Single<AnalyticEvent> createAuthorizationEvent(LoginType loginType, LoginMode loginMode, String btbType, String loginName) {
        return loadAddressData().map(data -> createLoginEvent(this, loginMode, loginType, btbType, loginName, data));
    }

    public static AnalyticEvent createLoginEvent(AnalyticEventHelper helper, LoginMode loginMode, LoginType loginType, String btbType, String loginName, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.AUTHORIZATION, data);
        // Login type and mode are sent as their toString and left out when null.
        event.param("login_type", loginType == null ? null : String.valueOf(loginType));
        event.param("login_mode", loginMode == null ? null : String.valueOf(loginMode));
        event.param("btb_type", btbType);
        event.param("login", loginName);
        return event;
    }

    /** COMPLETE_LOGIN or COMPLETE_REGISTRATION after a successful authorization. */
    public final Single<AnalyticEvent> createAuthSuccessEvent(AnalyticActions action) {
        // Shares createEvent, so only the common parameters are sent with the given action.
        return createEvent(action);
    }

    public final Single<AnalyticEvent> createVodContentEvent(AnalyticActions action, VodContentEvent vodEvent) {
        return loadAddressData().map(data -> createVodContentEvent(this, action, vodEvent, data));
    }

    public static AnalyticEvent createVodContentEvent(AnalyticEventHelper helper, AnalyticActions action, VodContentEvent vod, Optional data) {
        AnalyticEvent event = helper.newEvent(action, data);
        event.param("content_name", vod.getName());
        event.param("media_item_id", vod.getMediaItemId());
        // The content type is dereferenced and must be set. The other optional parts below are
        // checked for null first.
        event.param("content_type", vod.getContentType().getType());
        event.param("asset_id", vod.getAssetId());
        // The genre is a Pair of id and name, split into two keys. With no genre, neither key is
        // sent.
        if (vod.getGenre() != null) {
            event.param("genre_id", vod.getGenre().getFirst());
            event.param("genre", vod.getGenre().getSecond());
        }
        event.param("season_number", vod.getSeasonNumber());
        event.param("episode_number", vod.getEpisodeNumber());
        event.param("usage_model", vod.getUsageModel() == null ? null : vod.getUsageModel().name());
        event.param("offset", vod.getOffset());
        // Format and status are sent as their wire strings, each left out when absent.
        event.param("video_format", vod.getVideoFormat() == null ? null : vod.getVideoFormat().getFormat());
        event.param("status", vod.getStatus() == null ? null : vod.getStatus().getStatus());
        return event;
    }

    public final Single<AnalyticEvent> createTvContentEvent(AnalyticActions action, TvContentEvent tvEvent) {
        return loadAddressData().map(data -> createTvContentEvent(this, action, tvEvent, data));
    }

    /** The status tick of a watched programme; the same event as start and stop with its status. */
    public final Single<AnalyticEvent> createTvContentStatusEvent(AnalyticActions action, TvContentEvent tvEvent) {
        // Uses mapTvContentEvent, which adds status on top of createTvContentEvent.
        return loadAddressData().map(data -> mapTvContentEvent(this, action, tvEvent, data));
    }

    public static AnalyticEvent createTvContentEvent(AnalyticEventHelper helper, AnalyticActions action, TvContentEvent tv, Optional data) {
        AnalyticEvent event = helper.newEvent(action, data);
        event.param("content_name", tv.getTitle());
        // The watching type is dereferenced, so it must be set.
        event.param("watching_type", tv.getWatchingType().getType());
        event.param("start_time", tv.getStartTime());
        event.param("watching_duration", tv.getWatchingDuration());
        event.param("epg_id", tv.getEpgId());
        event.param("channel_id", tv.getChannelId());
        event.param("channel_name", tv.getChannelName());
        event.param("genre", tv.getGenre());
        event.param("usage_model", tv.getUsageModel() == null ? null : tv.getUsageModel().name());
        return event;
    }

    public static AnalyticEvent mapTvContentEvent(AnalyticEventHelper helper, AnalyticActions action, TvContentEvent tv, Optional data) {
        AnalyticEvent event = createTvContentEvent(helper, action, tv, data);
        // Status is added after the shared fields. With a null status, the event has the same keys
        // as a start or stop event and differs only in its action.
        event.param("status", tv.getStatus() == null ? null : tv.getStatus().getStatus());
        return event;
    }

    public final Single<AnalyticEvent> createPurchaseRequestEvent(AnalyticActions action, PurchaseRequestEvent request, String purchaseParams) {
        return loadAddressData().map(data -> createPurchaseRequestEvent(this, action, purchaseParams, request, data));
    }

    /** purchaseParams is the key the purchase option goes under. */
    public static AnalyticEvent createPurchaseRequestEvent(AnalyticEventHelper helper, AnalyticActions action, String purchaseParams, PurchaseRequestEvent request, Optional data) {
        AnalyticEvent event = helper.newEvent(action, data);
        event.param("trigger_id", request.getTriggerId());
        event.param("trigger_content_type", request.getTriggerContentType() == null ? null : String.valueOf(request.getTriggerContentType()));
        // The option map is built without an action, so it holds only the purchase keys.
        AnalyticEvent option = new AnalyticEvent();
        putPurchaseOption(option, request.getPurchaseOption());
        // The option is nested under purchaseParams. For example, a key of purchase_option gives
        // an entry whose value is itself a map holding service_id and the other option keys.
        event.param(purchaseParams, option);
        return event;
    }

    public final Single<AnalyticEvent> createPurchaseResultEvent(AnalyticActions action, PurchaseResultEvent result, String purchaseParams) {
        return loadAddressData().map(data -> createPurchaseResultEvent(this, action, purchaseParams, result, data));
    }

    public static AnalyticEvent createPurchaseResultEvent(AnalyticEventHelper helper, AnalyticActions action, String purchaseParams, PurchaseResultEvent result, Optional data) {
        AnalyticEvent event = helper.newEvent(action, data);
        AnalyticEvent option = new AnalyticEvent();
        putPurchaseOption(option, result.getPurchaseOption());
        event.param(purchaseParams, option);
        event.param("payment_method", result.getPaymentMethodName());
        event.param("payment_method_id", result.getPaymentMethodId());
        event.param("link_card", result.isShouldLinkCard());
        event.param("result_code", result.getResultCode());
        return event;
    }

    public final Single<AnalyticEvent> createPurchaseUnsubscribeEvent(AnalyticActions action, PurchaseUnsubscribeEvent unsubscribe) {
        return loadAddressData().map(data -> createPurchaseUnsubscribeEvent(this, action, unsubscribe, data));
    }

    public static AnalyticEvent createPurchaseUnsubscribeEvent(AnalyticEventHelper helper, AnalyticActions action, PurchaseUnsubscribeEvent unsubscribe, Optional data) {
        AnalyticEvent event = helper.newEvent(action, data);
        event.param("service_id", unsubscribe.getServiceId());
        event.param("reason", unsubscribe.getReason());
        event.param("result_code", unsubscribe.getResultCode());
        return event;
    }

    public final Single<AnalyticEvent> createPurchaseServiceComponents(PurchaseServiceComponents components) {
        return loadAddressData().map(data -> buildPurchaseServiceEvent(this, components, data));
    }

    public static AnalyticEvent buildPurchaseServiceEvent(AnalyticEventHelper helper, PurchaseServiceComponents components, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.PURCHASE_SERVICE_COMPONENTS, data);
        event.param("service_id", components.getServiceId());
        // The components are copied into a new ArrayList. Later changes to the caller's collection
        // do not reach the event, and the value is an ArrayList whatever collection type
        // getComponents returns.
        event.param("components", new java.util.ArrayList<>(components.getComponents()));
        return event;
    }

    /** The purchase for AppsFlyer, under AppsFlyer's own event keys. */
    public final Single<AnalyticEvent> createAppsFlyerPurchaseEvent(AnalyticActions action, PurchaseAppsFlyerEvent purchase) {
        return loadAddressData().map(data -> createPurchaseEvent(this, action, purchase, data));
    }

    public static AnalyticEvent createPurchaseEvent(AnalyticEventHelper helper, AnalyticActions action, PurchaseAppsFlyerEvent purchase, Optional data) {
        // Starts from the bare action rather than newEvent. Of the common parameters, only
        // session_id is sent, added last, and the event carries no address fields.
        AnalyticEvent event = new AnalyticEvent(action.getAction());
        event.param("af_content", purchase.getServiceTitle());
        event.param("af_content_id", purchase.getContentId());
        // The content type falls back to the usage model's name. For example, a null content type
        // with a usage model set sends that constant's name; with both null, the key is left out.
        event.param("af_content_type", purchase.getContentType() != null ? purchase.getContentType()
                : purchase.getUsageModel() == null ? null : purchase.getUsageModel().name());
        event.param("af_description", purchase.getContentTitle());
        // af_price and af_revenue both carry the same price.
        event.param("af_price", purchase.getPrice());
        event.param("af_revenue", purchase.getPrice());
        event.param("af_currency", purchase.getCurrency());
        event.param("af_quantity", purchase.getQuantity());
        event.param("af_order_id", purchase.getOrderId());
        event.param("period", purchase.getPeriod());
        event.param("by_period", purchase.getByPeriod());
        event.param("video_format", purchase.getVideoFormat() == null ? null : purchase.getVideoFormat().getFormat());
        event.param("content_name", purchase.getContentName());
        event.param("session_id", helper.sessionStore.getSessionId());
        return event;
    }

    /** A pair of (action, purchase) as some callers hold them. */
    public static AnalyticEvent mapPurchaseEvent(AnalyticActions action, AnalyticEventHelper helper, PurchaseAppsFlyerEvent purchase, Pair pair) {
        return createPurchaseEvent(helper, action, purchase, new Some<>(pair));
    }

    /** A pair of (action, address data). */
    public static AnalyticEvent createPairEvent(AnalyticEventHelper helper, Pair pair) {
        // The pair's first element must be an AnalyticActions and its second an Optional, or the
        // casts throw ClassCastException.
        return helper.newEvent((AnalyticActions) pair.getFirst(), (Optional) pair.getSecond());
    }

    /** A pair of (event, address data): the event with the common parameters added. */
    public static AnalyticEvent mapPairEvent(AnalyticEventHelper helper, Pair pair) {
        // The event is copied first, so the caller's map is not changed.
        AnalyticEvent event = new AnalyticEvent((AnalyticEvent) pair.getFirst());
        AnalyticEvent common = helper.newEvent(event.getAction(), (Optional) pair.getSecond());
        // The event's own keys are copied last, so they win over the common ones. For example, an
        // event that already holds a timestamp keeps it instead of the new time.
        common.putAll(event);
        return common;
    }

    /** A profile change: the action, whether it succeeded and the profile's position. */
    public static AnalyticEvent createProfileEvent(AnalyticEventHelper helper, String action, boolean success, int position, Optional data) {
        // Takes a raw action string, so actions outside AnalyticActions can be sent.
        AnalyticEvent event = helper.newEvent(action, data);
        event.param("is_success", success);
        // Both values are primitives and so always present.
        event.param("position", position);
        return event;
    }

    public final Single<AnalyticEvent> createSystemBootEvent(SystemBootAnalyticData bootData) {
        return loadAddressData().map(data -> buildSystemBootEvent(this, bootData, data));
    }

    public static AnalyticEvent buildSystemBootEvent(AnalyticEventHelper helper, SystemBootAnalyticData boot, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.SYSTEM_BOOT, data);
        event.param("serial_number", boot.serialNumber);
        event.param("firmware_version", boot.firmwareVersion);
        event.param("app_version", boot.winkVersion);
        event.param("system_load_time", boot.systemLoadTime);
        // Hardware, CPU, Wi-Fi and interface details are sent as their toString, each left out
        // when null.
        event.param("hw", boot.hwInfo == null ? null : boot.hwInfo.toString());
        event.param("cpu", boot.cpuInfo == null ? null : boot.cpuInfo.toString());
        event.param("wifi", boot.wifiInfo == null ? null : boot.wifiInfo.toString());
        event.param("network_interfaces", boot.networkInterfaces == null ? null : boot.networkInterfaces.toString());
        return event;
    }

    public final Single<AnalyticEvent> createHlsStartEvent(HlsStartAnalyticData hlsData) {
        return loadAddressData().map(data -> createHlsStartEvent(this, hlsData, data));
    }

    public static AnalyticEvent createHlsStartEvent(AnalyticEventHelper helper, HlsStartAnalyticData hls, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.HLS_START, data);
        // The address and interfaces go as strings and are left out when absent.
        event.param("hls_address", hls.hlsAddress == null ? null : hls.hlsAddress.toString());
        event.param("network_interfaces", hls.networkInterfaces == null ? null : hls.networkInterfaces.toString());
        return event;
    }

    public final Single<AnalyticEvent> createHlsStatusEvent(HlsStatusAnalyticData hlsData) {
        return loadAddressData().map(data -> createHlsStatusEvent(this, hlsData, data));
    }

    public static AnalyticEvent createHlsStatusEvent(AnalyticEventHelper helper, HlsStatusAnalyticData hls, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.HLS_STATUS, data);
        // Buffering data is sent as its toString too. The stop event below sends the same three
        // keys under its own action.
        event.param("buffering", hls.buffering == null ? null : hls.buffering.toString());
        event.param("hls_address", hls.hlsAddress == null ? null : hls.hlsAddress.toString());
        event.param("network_interfaces", hls.networkInterfaces == null ? null : hls.networkInterfaces.toString());
        return event;
    }

    public final Single<AnalyticEvent> createHlsStopEvent(HlsStopAnalyticData hlsData) {
        return loadAddressData().map(data -> buildHlsStopEvent(this, hlsData, data));
    }

    public static AnalyticEvent buildHlsStopEvent(AnalyticEventHelper helper, HlsStopAnalyticData hls, Optional data) {
        AnalyticEvent event = helper.newEvent(AnalyticActions.HLS_STOP, data);
        event.param("buffering", hls.buffering == null ? null : hls.buffering.toString());
        event.param("hls_address", hls.hlsAddress == null ? null : hls.hlsAddress.toString());
        event.param("network_interfaces", hls.networkInterfaces == null ? null : hls.networkInterfaces.toString());
        return event;
    }
}

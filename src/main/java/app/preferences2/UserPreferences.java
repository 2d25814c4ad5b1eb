/*
 * Keeps the user's session, device, push, menu, reminder, PIN and purchase state in one
 * SharedPreferences instance. The constructor builds one preference wrapper per fixed key.
 * Interface methods map onto these wrappers, and the key a method touches often differs from the
 * method's name. For example, showLoading writes is_test_user and setPinEnabled writes
 * is_user_blocked, so any change must follow the key, not the method name. Most writes use
 * putAsync, while setUserLogin and setPinEnabled use put. QA push messages are both persisted and
 * emitted on a subject, and reminders are re-read, migrated and written back on every getReminders
 * call.
 */
package app.preferences2;

import android.content.SharedPreferences;

import app.api.ApiPreferences;
import app.core.CorePreferences;
import serialization.ObjectSerializer;
import app.itemlist.ItemsProvider;
import app.preferences.BooleanPreference;
import app.preferences.EnumPreference;
import app.preferences.IntPreference;
import app.preferences.Preference;
import app.preferences.SerializablePreference;
import app.preferences.StringPreference;
import app.profile.ProfilePreferences;
import app.purchase.PurchasePreferences;
import app.push.PushPreferences;

import billing.PurchaseData;

import io.reactivex.internal.operators.observable.ObservableHide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import pin.PinData;

import push2.PushMessageInfo;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Triple;

import ru.rt.video.app.networkdata.data.AuthMode;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MenuItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.SessionState;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.DisplayData;

/**
 * Declared abstract, so it is used only through a subclass.
 */
public abstract class UserPreferences implements ApiPreferences, ItemsProvider, CorePreferences, ProfilePreferences, PushPreferences, PurchasePreferences, menu.MenuView {

    /**
     * Every wrapper is built on this instance. getReminders also reads the reminders string from
     * it directly.
     */
    public final SharedPreferences preferences;

    public final SerializablePreference<DiscoverServicesResponse> apiUrls;
    /**
     * The device_uid key is shared by setUserLogin, setDeviceId, getUserAgent and getDeviceId, so
     * the login, user agent and device id are one stored value.
     */
    public SerializablePreference<String> deviceUid;
    public final SerializablePreference<String> sessionId;
    /**
     * Written by setToken and read by both getSessionState and getProfileId.
     */
    public final SerializablePreference<String> sessionState;
    public final SerializablePreference<String> accountName;
    public final SerializablePreference<String> expiredSessionAccountName;
    public final SerializablePreference<String> discoveryServerUrl;
    /**
     * Holds an AuthMode constant's name string, which getLanguage returns unchanged.
     */
    public final SerializablePreference<String> authMode;
    /**
     * Written by setRememberMe and read by isSessionExpired.
     */
    public final SerializablePreference<Boolean> personalAccount;
    /**
     * Written by setBiometricEnabled and read by both isSignedIn and isLoggedIn.
     */
    public final SerializablePreference<Boolean> loggedIn;
    /**
     * Written by showLoading and read by isTestUser and getTestUserFlag.
     */
    public final SerializablePreference<Boolean> testUser;
    public final SerializablePreference<PinData> pinData;
    /**
     * Written only by setPinEnabled in this class, which uses put rather than putAsync.
     */
    public final SerializablePreference<Boolean> userBlocked;
    /**
     * Written by setNeedPinForBuy, read by isGuest and cleared by refreshSession.
     */
    public final SerializablePreference<Boolean> needPinForBuy;
    /**
     * Each getReminders call overwrites the value held here with a freshly read, migrated set.
     */
    public SerializablePreference<LinkedHashSet<Pair<Epg, Target<?>>>> reminders;
    public final SerializablePreference<Triple<String, String, DisplayData>> lastSavedPush;
    public final BooleanPreference logHttpRequestBody;
    public final EnumPreference tvPlayerAspectRatio;
    public final EnumPreference vodPlayerAspectRatio;
    /**
     * Built with an empty-string default, unlike lastPushToken, which gets no default.
     */
    public final StringPreference untreatedPushToken;
    public final StringPreference lastPushToken;
    /** The last push not yet shown (the push store's last saved push): its id, title and display data; the main screen shows it on resume. */
    public final SerializablePreference<kotlin.Triple<String, String, ru.rt.video.app.networkdata.data.push.DisplayData>> unhandledLastPush;
    public final BooleanPreference notificationsAllowed;
    public final SerializablePreference<ArrayList<MenuItem>> menuItems;
    public final SerializablePreference<Integer> defaultMenuItem;
    public final SerializablePreference<Integer> currentProfileId;
    public final BooleanPreference offlineMode;
    public final IntPreference tvPlayerVideoHeight;
    public final IntPreference vodPlayerVideoHeight;
    public final SerializablePreference<ArrayList<PushMessageInfo>> pushNotifications;
    public final SerializablePreference<ArrayList<PurchaseData>> notConfirmedPurchases;
    /**
     * A PublishSubject gives a subscriber only the messages added after it subscribes. Earlier
     * ones are available from getQaPushMessages.
     */
    public final PublishSubject<PushMessageInfo> pushMessages;

    /**
     * Each wrapper is bound to a fixed key string, and renaming a key leaves the values already
     * stored under the old key unread.
     */
    public UserPreferences(SharedPreferences prefs) {
        preferences = prefs;

        // настраиваем сериализуемые настройки
        logHttpRequestBody = new BooleanPreference(prefs, "log_http_request_body");
        // Uses ApiUrlsPreference, so the isSet check also requires the three URLs to be non-empty.
        apiUrls = new ApiUrlsPreference(prefs);
        deviceUid = new SerializablePreference(prefs, "device_uid");
        sessionId = new SerializablePreference(prefs, "session_id");
        sessionState = new SerializablePreference(prefs, "session_state");
        accountName = new SerializablePreference(prefs, "account_name");
        expiredSessionAccountName = new SerializablePreference(prefs, "expired_session_account_name");
        discoveryServerUrl = new SerializablePreference(prefs, "discovery_server_url");
        loggedIn = new SerializablePreference(prefs, "is_logged_in");
        testUser = new SerializablePreference(prefs, "is_test_user");
        userBlocked = new SerializablePreference(prefs, "is_user_blocked");
        needPinForBuy = new SerializablePreference(prefs, "is_need_pin_for_buy");
        pinData = new SerializablePreference<>(prefs, "pin_data");
        reminders = new SerializablePreference<>(prefs, "reminders");
        lastSavedPush = new SerializablePreference<>(prefs, "last_saved_push");
        tvPlayerAspectRatio = new EnumPreference(prefs, "tv_player_aspect_ratio");
        vodPlayerAspectRatio = new EnumPreference(prefs, "vod_player_aspect_ratio");
        defaultMenuItem = new SerializablePreference<>(prefs, "default_menu_item");
        currentProfileId = new SerializablePreference<>(prefs, "current_profile_id");
        personalAccount = new SerializablePreference<>(prefs, "is_personal_account");
        authMode = new SerializablePreference<>(prefs, "auth_mode");
        untreatedPushToken = new StringPreference(prefs, "untreated_push_token", "");
        lastPushToken = new StringPreference(prefs, "last_push_token");
        // The same object as lastSavedPush, so saveLastSavedPush and clearLastSavedPush affect
        // both fields.
        unhandledLastPush = lastSavedPush;
        // Given a default of true.
        notificationsAllowed = new BooleanPreference(prefs, "notifications_allowed", true);
        menuItems = new SerializablePreference<>(prefs, "menu_items");
        offlineMode = new BooleanPreference(prefs, "is_offline_mode", false);
        // Both video heights are given a default of -1.
        tvPlayerVideoHeight = new IntPreference(prefs, "tv_player_video_height", -1);
        vodPlayerVideoHeight = new IntPreference(prefs, "vod_player_video_height", -1);
        pushNotifications = new SerializablePreference<>(prefs, "push_notifications");
        notConfirmedPurchases = new SerializablePreference<>(prefs, "not_confirmed_purchases_info");

        // Created once per instance, so every subscriber from getPushMessages shares this one
        // stream.
        pushMessages = PublishSubject.create();

    }

    @Override
    public boolean isApiUrlsSet() {
        // Delegates to ApiUrlsPreference.isSet, which also checks that the stored URLs are
        // non-empty.
        return apiUrls.isSet();
    }

    @Override
    public void setUserLogin(String deviceUid) {
        // Writes the same key as setDeviceId, but with put where setDeviceId uses putAsync.
        this.deviceUid.put(deviceUid);
    }

    @Override
    public void setSessionId(String newSessionId) {
        sessionId.putAsync(newSessionId);
    }

    @Override
    public void setToken(String newSessionState) {
        sessionState.putAsync(newSessionState);
    }

    @Override
    public void setUntreatedPushToken(String token) {
        untreatedPushToken.setValue(token);
    }

    @Override
    public void setLastPushToken(String token) {
        lastPushToken.setValue(token);
    }

    @Override
    public String getUntreatedPushToken() {
        return untreatedPushToken.getValue();
    }

    @Override
    public String getLastPushToken() {
        return lastPushToken.getValue();
    }

    @Override
    public boolean isNotificationsAllowed() {
        return notificationsAllowed.getValue();
    }

    @Override
    public void showLoading(boolean isActive) {
        // The flag lands in is_test_user, so isTestUser and getTestUserFlag report it afterwards.
        testUser.putAsync(isActive);
    }

    @Override
    public void showSelectedItem(int selectedId) {
        // Stored under default_menu_item, which refreshSession clears.
        defaultMenuItem.putAsync(selectedId);
    }

    @Override
    public void clearLastSavedPush() {
        // Clears only when a value is stored, passing the single preference to clearFields.
        if (lastSavedPush.isSet()) {
            clearFields(lastSavedPush);
        }
    }

    @Override
    public void saveLastSavedPush(String eventCode, String messageId, DisplayData displayData) {
        // The triple is ordered as event code, message id, then display data, and readers of
        // either push field must unpack it in that order.
        lastSavedPush.putAsync(new Triple<>(eventCode, messageId, displayData));
    }

    @Override
    public void showMenu(List<MenuItem> items) {
        // The cast requires an ArrayList. Any other List implementation throws ClassCastException
        // here.
        menuItems.putAsync((ArrayList<MenuItem>) items);
    }

    @Override
    public void setProfileId(Integer personalId) {
        currentProfileId.putAsync(personalId);
    }

    @Override
    public void setAuthMode(AuthMode mode) {
        // A null mode is stored as the ANONYMOUS name, so setAuthMode(null) followed by
        // getLanguage returns "ANONYMOUS".
        authMode.putAsync(mode != null ? mode.name() : AuthMode.ANONYMOUS.name());
    }

    @Override
    public void setRememberMe(boolean value) {
        personalAccount.putAsync(value);
    }

    @Override
    public void setNeedPinForBuy(boolean value) {
        needPinForBuy.putAsync(value);
    }

    @Override
    public void setBiometricEnabled(boolean value) {
        loggedIn.putAsync(value);
    }

    @Override
    public void setPinEnabled(boolean value) {
        // Synchronous put, unlike the putAsync used by the neighbouring setters.
        userBlocked.put(value);
    }

    @Override
    public void release() {
        // Removes the pin_data key directly through the wrapper's own key and SharedPreferences
        // with apply(), leaving every other key in place.
        String key = this.pinData.key;
        SharedPreferences sharedPreferences = this.pinData.preferences;
        sharedPreferences.edit().remove(key).apply();
    }

    @Override
    public String getUserAgent() {
        // Returns the stored device_uid value, or an empty string when nothing is stored.
        return deviceUid.getOrDefault("");
    }

    public final String getTestUserFlag() {
        Boolean value = testUser.getValue();
        // Maps three states to strings: unset gives "-1", true gives "1" and false gives "0".
        return value == null ? "-1" : (value ? "1" : "0");
    }

    @Override
    public String getDeviceId() {
        return deviceUid.getOrDefault("");
    }

    @Override
    public void setDeviceId(String str) {
        deviceUid.putAsync(str);
    }

    @Override
    public String getSessionId() {
        return sessionId.getOrDefault("");
    }

    @Override
    public String getProfileId() {
        // Returns the session state string, not a numeric id. When nothing is stored it returns
        // "UNAUTHORIZED".
        return sessionState.getOrDefault(SessionState.UNAUTHORIZED.name());
    }

    @Override
    public String getSessionState() {
        return sessionState.getOrDefault(SessionState.UNAUTHORIZED.name());
    }

    @Override
    public Integer getSelectedProfileId() {
        // Returns the boxed value last written by setProfileId.
        return currentProfileId.getValue();
    }

    public String getLanguage() {
        return authMode.getValue();
    }

    @Override
    public void refreshSession() {
        // Clears menu items, default menu item, reminders, PIN data, profile id and the
        // PIN-for-buy flag. The session id, session state, device uid and login flags are kept.
        // The getReminders() argument runs first, so its re-read and write-back happen before the
        // clears.
        clearFields(menuItems, defaultMenuItem, getReminders(), pinData, currentProfileId, needPinForBuy);
    }

    @Override
    public boolean isSignedIn() {
        return loggedIn.getOrDefault(false);
    }

    @Override
    public boolean isTestUser() {
        return testUser.getOrDefault(false);
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn.getOrDefault(false);
    }

    @Override
    public boolean isHttpLoggingEnabled() {
        return logHttpRequestBody.getValue();
    }

    @Override
    public boolean isSessionExpired() {
        // Reads the flag written by setRememberMe.
        return personalAccount.getOrDefault(false);
    }

    @Override
    public boolean isGuest() {
        // Reads the flag written by setNeedPinForBuy.
        return needPinForBuy.getOrDefault(false);
    }

    @Override
    public PinData getHandler() {
        return pinData.getValue();
    }

    @Override
    public List<PushMessageInfo> getQaPushMessages() {
        // When nothing is stored, a new empty list is returned, and adding to that list does not
        // persist anything.
        return pushNotifications.getOrDefault(new ArrayList<>());
    }

    @Override
    public void addQaPushMessage(PushMessageInfo pushMessageInfo) {
        // Read-modify-write: the stored list is fetched (or a new one when absent), the message is
        // appended and the whole list is written back.
        ArrayList<PushMessageInfo> arrayList = pushNotifications.getOrDefault(new ArrayList<>());
        arrayList.add(pushMessageInfo);
        pushNotifications.putAsync(arrayList);
        PublishSubject<PushMessageInfo> behaviorValue = this.pushMessages;
        // Emitted after the list is queued for storage, so a subscriber reacting to it sees the
        // message in getQaPushMessages.
        behaviorValue.onNext(pushMessageInfo);
    }

    @Override
    public io.reactivex.Observable<PushMessageInfo> getPushMessages() {
        PublishSubject<PushMessageInfo> behaviorValue = this.pushMessages;
        // ObservableHide, as used by RxJava's hide(), stops callers from casting back to the
        // subject and emitting into it.
        return new ObservableHide<>(behaviorValue);
    }

    @Override
    public List<PurchaseData> getItems() {
        return notConfirmedPurchases.getOrDefault(new ArrayList<>());
    }

    @Override
    public void setItems(List<PurchaseData> items) {
        // Delegates to setNotConfirmedPurchases, so both setters store the same copied list.
        setNotConfirmedPurchases(items);
    }

    @Override
    public void setNotConfirmedPurchases(List<PurchaseData> purchases) {
        // Copies into a new ArrayList, so later changes to the caller's list are not stored.
        notConfirmedPurchases.putAsync(new ArrayList<>(purchases));
    }

    @Override
    public boolean addReminder(Epg epg, Target<?> target) {
        // getReminders re-reads and migrates the stored set, so bare Epg entries are already pairs
        // here.
        LinkedHashSet linkedHashSet = (LinkedHashSet) getReminders().getValue();
        if (linkedHashSet == null) {
            linkedHashSet = new LinkedHashSet();
        }
        // Returns false when an equal pair is already present. In that case the set is stored
        // unchanged.
        boolean add = linkedHashSet.add(new Pair(epg, target));
        getReminders().putAsync(linkedHashSet);
        return add;
    }

    public SerializablePreference<LinkedHashSet<Pair<Epg, Target<?>>>> getReminders() {
        Object obj;
        Object obj2;
        Serializable deserialized;
        // Reads the raw string under the same key the reminders wrapper uses, defaulting to an
        // empty string.
        String string = this.preferences.getString("reminders", "");
        LinkedHashSet linkedHashSet2 = null;
        // A null or empty string skips deserialization and is treated as no reminders.
        if (!(string == null || string.length() == 0)) {
            try {
                deserialized = (Serializable) ObjectSerializer.deserialize(string);
            } catch (Exception e) {
                // A deserialization failure is logged and handled like an empty store, so the null
                // result is written back below.
                timber.log.Timber.Forest.e(e, "deserialization error", new Object[0]);
                deserialized = null;
            }
            obj = deserialized;
        } else {
            obj = null;
        }
        // A stored object of a type other than LinkedHashSet throws ClassCastException here, which
        // is not caught.
        LinkedHashSet linkedHashSet3 = (LinkedHashSet) obj;
        if (linkedHashSet3 == null) {
            obj2 = null;
        } else {
            // старые записи хранили только Epg без цели
            LinkedHashSet linkedHashSet4 = new LinkedHashSet();
            // LinkedHashSet keeps insertion order. For example, a stored set {epgA, Pair(epgB, t)}
            // becomes {Pair(epgA, null), Pair(epgB, t)} in that order.
            for (Object next : linkedHashSet3) {
                if (next instanceof Epg) {
                    Epg it = (Epg) next;
                    Pair pair = new Pair(it, null);
                    linkedHashSet4.add(pair);
                } else {
                    // Any element that is not an Epg is assumed to be a Pair and cast directly.
                    linkedHashSet4.add((Pair) next);
                }
            }
            obj2 = linkedHashSet4;
        }
        // obj2 is either null or the LinkedHashSet built above, so this check only passes the
        // non-null case through.
        if (obj2 instanceof LinkedHashSet) {
            linkedHashSet2 = (LinkedHashSet) obj2;
        }
        // The migrated set, or null, is written back on every call, so storage holds the pair-only
        // form after the first read.
        this.reminders.putAsync(linkedHashSet2);
        return this.reminders;
    }

    /**
     * Calls clear on each preference in array order, and an empty array does nothing.
     */
    public final void clearFields(Preference... preferenceArr) {
        int length = preferenceArr.length;
        for (int i = 0; i < length; i++) {
            preferenceArr[i].clear();
        }
    }

    /**
     * Picks the description in priority order. An intro price with a non-null by-period text wins.
     * Next comes a trial with a non-null trial text. Otherwise getTextAmountOrEmpty is used.
     */
    public String getPurchaseDescription(PurchaseOption purchaseOption) {
        // Boolean.TRUE.equals treats a null flag as false, and the same holds for isTrial below.
        if (Boolean.TRUE.equals(purchaseOption.isIntroPrice())) {
            String byPeriod = purchaseOption.getPurchaseInfo().getByPeriod();
            if (byPeriod != null) {
                return byPeriod;
            }
        }
        String trialTextAmount = purchaseOption.getPurchaseInfo().getTrialTextAmount();
        // For example, if isIntroPrice is true, byPeriod is null, isTrial is true and the trial
        // text is "X", the result is "X".
        return (!Boolean.TRUE.equals(purchaseOption.isTrial()) || trialTextAmount == null) ? purchaseOption.getTextAmountOrEmpty() : trialTextAmount;
    }
}

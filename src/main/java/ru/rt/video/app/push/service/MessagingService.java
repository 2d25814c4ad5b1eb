/*
 * Receives Firebase push messages and token refreshes. onCreate injects the public fields from a
 * PushComponent, so every later callback depends on that injection having run; reading a field
 * that was not injected throws UninitializedPropertyAccessException. A received message becomes a
 * PushMessageInfo record that may be saved through the preferences object. Its data is then
 * converted into a PushMessage and passed to PushNotificationManager for display. A new token goes
 * either to a SelectionListener or to preferences, and in both cases to AppsFlyer.
 */
package ru.rt.video.app.push.service;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import kotlin.collections.MapsKt;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;

import tv.ConfigProvider;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.push.di.PushComponent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import app.selection.SelectionListener;

import javax.inject.Provider;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.lifecycle.ComponentCleanupHolder;

import logging.Logger2;

import com.google.firebase.messaging.RemoteMessage;

import app.push3.PushNotificationManager;

import push.MediaViewRouter;

import com.google.gson.internal.Primitives;

import push2.PushMessageInfo;

import ru.rt.video.app.networkdata.data.push.PopupNotification;
import ru.rt.video.app.networkdata.data.push.PushMessage;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class MessagingService extends FirebaseMessagingService {

    public Provider<SelectionListener> firebaseInteractorProvider;

    public MediaViewRouter preferences;

    public ConfigProvider configProvider;

    public Gson gson;

    public PushNotificationManager pushNotificationManager;

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when onCreate has not
     * injected the field yet.
     */
    public final MediaViewRouter getPreferences() {
            MediaViewRouter mediaViewRouter = this.preferences;
            if (mediaViewRouter != null) {
                return mediaViewRouter;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The holder is searched with ComponentFilter; the cast and the injection assume it
            // returns a PushComponent.
            PushComponent pushComponent = (PushComponent) ComponentCleanupHolder.instance.findComponent(new ComponentFilter());
            pushComponent.injectMessagingService(this);
        }

        @Override
        public void onMessageReceived(RemoteMessage message) {
            Intrinsics.checkNotNullParameter(message, "message");
            super.onMessageReceived(message);
            // With push disabled in preferences, the message is dropped entirely: it is neither
            // saved nor shown.
            if (!getPreferences().isPushEnabled()) {
                return;
            }
            // The id is taken from "google.message_id", or from "message_id" when the first key is
            // absent; if both are missing it stays null.
            String string = message.bundle.getString("google.message_id");
            if (string == null) {
                string = message.bundle.getString("message_id");
            }
            Object obj = message.bundle.get("google.sent_time");
            // The sent time may arrive as a Long or as a numeric String. Anything else, or an
            // unparsable string such as "abc", leaves 0, so sendTime becomes the epoch.
            long sentTimeMillis = 0;
            if (obj instanceof Long) {
                sentTimeMillis = ((Long) obj).longValue();
            } else if (obj instanceof String) {
                try {
                    sentTimeMillis = Long.parseLong((String) obj);
                } catch (NumberFormatException unused) {
                    Log.w("FirebaseMessaging", "Invalid sent time: " + obj);
                }
            }
            Date sendTime = new Date(sentTimeMillis);
            Map<String, String> data = message.getData();
            HashMap<String, String> dataCopy = new HashMap<>(data);
            Pair[] pairArr = new Pair[2];
            RemoteMessage.Notification notification = message.getNotification();
            pairArr[0] = new Pair<>("notificationTitle", notification == null ? null : notification.title);
            RemoteMessage.Notification notification2 = message.getNotification();
            pairArr[1] = new Pair<>("notificationBody", notification2 == null ? null : notification2.body);
            // This map holds only the notification title and body; each is null when the message
            // has no notification part.
            HashMap<String, String> data2 = new HashMap<>(MapsKt.mapCapacity(2));
            MapsKt.putAll(data2, pairArr);
            String string2 = message.bundle.getString("google.delivered_priority");
            int priority;
            // "google.delivered_priority" wins when present. Otherwise "google.priority_reduced"
            // equal to "1" gives 2 at once, and failing that "google.priority" is used. The chosen
            // string maps "high" to 1, "normal" to 2, and anything else, including null, to 0.
            // Example: no delivered priority, reduced "0" and priority "high" give 1.
            priorityCheck:
            {
                if (string2 == null) {
                    if ("1".equals(message.bundle.getString("google.priority_reduced"))) {
                        priority = 2;
                        break priorityCheck;
                    }
                    string2 = message.bundle.getString("google.priority");
                }
                if ("high".equals(string2)) {
                    priority = 1;
                } else if ("normal".equals(string2)) {
                    priority = 2;
                } else {
                    priority = 0;
                }
            }
            PushMessageInfo savedPushMessage = new PushMessageInfo(string, sendTime, dataCopy, data2, priority);
            Logger2.instance.info("Push received: " + savedPushMessage);
            ConfigProvider configProvider = this.configProvider;
            if (configProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("configProvider");
                throw null;
            }
            // Saving comes before parsing, so a message is stored even if it fails to parse later.
            // When the config enables push, the message is saved. Otherwise it is saved only when
            // the config allows push or the inbox is enabled.
            if (configProvider.isPushEnabledByConfig()) {
                getPreferences().savePushMessage(savedPushMessage);
            } else {
                ConfigProvider configProvider2 = this.configProvider;
                if (configProvider2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("configProvider");
                    throw null;
                }
                if (configProvider2.isPushAllowedByConfig() || getPreferences().isInboxEnabled()) {
                    getPreferences().savePushMessage(savedPushMessage);
                }
            }
            try {
                Object parsedMessage;
                // With data present, every entry becomes a field of one JsonObject that Gson maps
                // to PushMessage. Without data, only a notification part can yield a PushMessage.
                if (!message.getData().entrySet().isEmpty()) {
                    JsonObject object = new JsonObject();
                    for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                        String str = entry.getKey();
                        String str2 = entry.getValue();
                        try {
                            StringReader reader = new StringReader(str2);
                            JsonElement other;
                            try {
                                JsonReader jsonReader = new JsonReader(reader);
                                // Each value must parse as exactly one JSON element. Unless that
                                // element is JsonNull, leftover content throws, so "{"id":5}"
                                // becomes a nested object and "42" a number, while a value with
                                // trailing text lands in the catch below.
                                other = JsonParser.parseReader(jsonReader);
                                Objects.requireNonNull(other);
                                if (!(other instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                    throw new JsonSyntaxException("Did not consume the entire document.");
                                }
                            } catch (MalformedJsonException malformedException) {
                                throw new JsonSyntaxException(malformedException);
                            } catch (IOException ioException) {
                                throw new JsonIOException(ioException);
                            } catch (NumberFormatException numberException) {
                                throw new JsonSyntaxException(numberException);
                            }
                            object.add(str, other);
                        } catch (Exception parseException) {
                            // Values that are not valid JSON are kept as plain strings
                            JsonElement fallback = str2 == null ? JsonNull.INSTANCE : new JsonPrimitive(str2);
                            object.add(str, fallback);
                        }
                    }
                    Gson gson = this.gson;
                    if (gson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gson");
                        throw null;
                    }
                    Object parsed = gson.fromJson(object, PushMessage.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this cast only
                    // checks the type of Gson's result.
                    parsedMessage = Primitives.wrap(PushMessage.class).cast(parsed);
                } else {
                    RemoteMessage.Notification notification3 = message.getNotification();
                    if (notification3 == null) {
                        parsedMessage = null;
                    } else {
                        // A notification-only message yields a PushMessage holding just a
                        // PopupNotification built from the body and title; every other field is
                        // null.
                        PopupNotification popupNotification = new PopupNotification(notification3.body, null, notification3.title);
                        parsedMessage = new PushMessage(null, null, null, null, null, null, popupNotification, null, null, null, null);
                    }
                }
                PushMessage pushMessage = (PushMessage) parsedMessage;
                // A message with neither data nor notification gives null, and nothing is shown.
                if (pushMessage != null) {
                    PushNotificationManager pushNotificationManager = this.pushNotificationManager;
                    if (pushNotificationManager != null) {
                        pushNotificationManager.show(pushMessage);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pushNotificationManager");
                        throw null;
                    }
                }
            } catch (Exception parseError) {
                // Any failure in parsing or showing is logged with the raw data and not rethrown;
                // this includes an uninjected gson or manager.
                Logger2.instance.error(parseError, Intrinsics.stringPlus("Error while parsing push message. Data = ", message.getData()));
            }
        }

        @Override
        public void onNewToken(String pushToken) {
            Intrinsics.checkNotNullParameter(pushToken, "pushToken");
            Logger2.instance.info(Intrinsics.stringPlus("onNewToken ", pushToken));
            // With push enabled, the token goes to a SelectionListener fetched from the provider
            // on each call. Otherwise it is only handed to preferences.saveToken.
            if (getPreferences().isPushEnabled()) {
                Provider<SelectionListener> provider = this.firebaseInteractorProvider;
                if (provider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseInteractor");
                    throw null;
                }
                provider.get().onSelected(pushToken);
            } else {
                getPreferences().saveToken(pushToken);
            }
            // AppsFlyer receives the token in both branches, using the application context.
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), pushToken);
        }
}

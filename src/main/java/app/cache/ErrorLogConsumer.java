/*
 * One Consumer class serves many RxJava callbacks: each shared instance carries an integer kind,
 * and accept switches on it to decide whether to ignore the value, log it as an error, log it with
 * a fixed message, or write it at debug or info level. Kinds 0, 5 and 16 do nothing with the
 * value. Most branches cast the value to Throwable, while kind 9 expects a SendRatingResponse
 * instead, so each instance must be attached only where its expected type arrives.
 */
package app.cache;

import app.logs.LogFragment;
import app.tracking.MediascopeTracker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import logging.Logger2;
import rating.SendRatingResponse;
import java.util.Map;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer IGNORE_ERROR = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer LOG_SUBJECT_FAILURE = new ErrorLogConsumer(1);
    public static final ErrorLogConsumer LOG_ERROR_PLAIN = new ErrorLogConsumer(2);
    public static final ErrorLogConsumer LOG_ERROR_SECOND = new ErrorLogConsumer(3);
    public static final ErrorLogConsumer LOG_EPG_LOAD_ERROR = new ErrorLogConsumer(4);
    public static final ErrorLogConsumer IGNORE_MEDIA_POSITION = new ErrorLogConsumer(5);
    public static final ErrorLogConsumer LOG_ERROR_THIRD = new ErrorLogConsumer(6);
    public static final ErrorLogConsumer LOG_ERROR_FOURTH = new ErrorLogConsumer(7);
    public static final ErrorLogConsumer LOG_PROFILE_ERROR = new ErrorLogConsumer(8);
    public static final ErrorLogConsumer LOG_OBJECT_VALUE = new ErrorLogConsumer(9);
    public static final ErrorLogConsumer LOG_ERROR_FIFTH = new ErrorLogConsumer(10);
    public static final ErrorLogConsumer LOG_ERROR_SIXTH = new ErrorLogConsumer(11);
    public static final ErrorLogConsumer LOG_ERROR_SEVENTH = new ErrorLogConsumer(12);
    public static final ErrorLogConsumer LOG_ERROR_EIGHTH = new ErrorLogConsumer(13);
    public static final ErrorLogConsumer LOG_CONTROLS_ERROR = new ErrorLogConsumer(14);
    public static final ErrorLogConsumer LOG_PRECACHE_ERROR = new ErrorLogConsumer(15);
    public static final ErrorLogConsumer IGNORE_SERVER_RESPONSE = new ErrorLogConsumer(16);
    public static final ErrorLogConsumer LOG_LAST_CHANNEL_ERROR = new ErrorLogConsumer(17);
    public static final ErrorLogConsumer LOG_SERVICE_ERROR = new ErrorLogConsumer(18);
    public static final ErrorLogConsumer LOG_REQUEST_ERROR = new ErrorLogConsumer(19);
    public static final ErrorLogConsumer LOG_ERROR_NINTH = new ErrorLogConsumer(20);
    public static final ErrorLogConsumer LOG_ERROR_DEFAULT = new ErrorLogConsumer(21);
    /**
     * Selects the branch in accept; the constants use 0 through 21, and any other value built
     * through the public constructor falls to the default branch, which logs the value as a
     * Throwable.
     */
    public final int kind;

    public ErrorLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            // Kinds 0, 5 and 16 return without using the value, so they accept any type.
            case 0:
                return;
            // Kind 1 ignores the value and writes only a fixed debug message.
            case 1:
                int flags = LogFragment.DEFAULT_FLAGS;
                Logger2.instance.debug("ApiLogChange subject fail!");
                return;
            case 2:
                Logger2.instance.error((Throwable) value);
                return;
            case 3:
                Logger2.instance.error((Throwable) value);
                return;
            case 4:
                Throwable error = (Throwable) value;
                Logger2.Tree logger2 = Logger2.instance;
                // Kind 4 logs at info level rather than as an error, with the throwable's string
                // form appended to a fixed prefix by stringPlus.
                logger2.info(Intrinsics.stringPlus("loadCurrentEpgForChannelIfNeed error = ", error));
                return;
            case 5:
                return;
            case 6:
                Logger2.instance.error((Throwable) value);
                return;
            case 7:
                Logger2.instance.error((Throwable) value);
                return;
            case 8:
                // errorWithMessage pairs the throwable with a fixed description; kinds 8, 14, 17,
                // 18 and 19 use it.
                Logger2.instance.errorWithMessage((Throwable) value, "problem to get current profile");
                return;
            case 9:
                // Kind 9 logs a SendRatingResponse's string form at info level; String.valueOf
                // yields "null" for a null value rather than throwing.
                Logger2.instance.info(String.valueOf((SendRatingResponse) value));
                return;
            case 10:
                Logger2.instance.error((Throwable) value);
                return;
            case 11:
                Logger2.instance.error((Throwable) value);
                return;
            case 12:
                Logger2.instance.error((Throwable) value);
                return;
            case 13:
                Logger2.instance.error((Throwable) value);
                return;
            case 14:
                Logger2.instance.errorWithMessage((Throwable) value, "Error while updating player controls");
                return;
            case 15:
                // Kind 15 writes the failure as text appended to a prefix at debug level instead
                // of passing the Throwable to an error method.
                Logger2.instance.debug(Intrinsics.stringPlus("Error pre-caching channels: ", (Throwable) value));
                return;
            case 16:
                return;
            case 17:
                Logger2.instance.errorWithMessage((Throwable) value, "Error while saving last seen channel Id");
                return;
            case 18:
                Logger2.instance.errorWithMessage((Throwable) value, "Not loaded service");
                return;
            case 19:
                Map<Integer, String> aliases = MediascopeTracker.channelAliases;
                Logger2.instance.errorWithMessage((Throwable) value, "request error");
                return;
            case 20:
                Logger2.instance.error((Throwable) value);
                return;
            default:
                // Kind 21 and any kind outside 0 to 20 land here.
                Logger2.instance.error((Throwable) value);
                return;
        }
    }
}

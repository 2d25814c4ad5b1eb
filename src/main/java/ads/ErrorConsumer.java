/*
 * Supplies seventeen shared RxJava consumers, one per kind from 0 to 16, whose accept method
 * switches on the kind to log the received value through Timber or to drop it. Each kind expects
 * its own value type: most cast it to Throwable, kind 0 to String and kind 8 to Optional, so a
 * value of the wrong type throws ClassCastException inside accept. Kinds 4, 5, 7, 14 and 16, and
 * any kind outside 0 to 16, do nothing with the value. The only state is the final kind, so one
 * instance can be shared across subscriptions.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import app.mediaitemdetails.PlayerFragment;

import app.util4.Optional;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer LOG_STRING = new ErrorConsumer(0);
    public static final ErrorConsumer LOG_ERROR = new ErrorConsumer(1);
    public static final ErrorConsumer HIDE_CONTROLS_ERROR = new ErrorConsumer(2);
    public static final ErrorConsumer LOG_ERROR_WITH_TAG = new ErrorConsumer(3);
    public static final ErrorConsumer IGNORE_SERVER_RESPONSE = new ErrorConsumer(4);
    public static final ErrorConsumer IGNORE_SERVER_RESPONSE_2 = new ErrorConsumer(5);
    public static final ErrorConsumer POST_MEDIA_POSITION_ERROR = new ErrorConsumer(6);
    public static final ErrorConsumer IGNORE_SERVER_RESPONSE_3 = new ErrorConsumer(7);
    public static final ErrorConsumer LOG_TICKET_ID = new ErrorConsumer(8);
    public static final ErrorConsumer LOG_ERROR_ACCOUNT = new ErrorConsumer(9);
    public static final ErrorConsumer LOG_ERROR_EMPTY = new ErrorConsumer(10);
    public static final ErrorConsumer LOG_ERROR_AGAIN = new ErrorConsumer(11);
    public static final ErrorConsumer TIME_SYNC_ERROR = new ErrorConsumer(12);
    public static final ErrorConsumer PUSH_TOKEN_ERROR = new ErrorConsumer(13);
    public static final ErrorConsumer IGNORE_ERROR = new ErrorConsumer(14);
    public static final ErrorConsumer ACCOUNT_SETTINGS_ERROR = new ErrorConsumer(15);
    public static final ErrorConsumer IGNORE_SERVER_RESPONSE_4 = new ErrorConsumer(16);
    /**
     * Fixed at construction and selects the branch in accept; a kind outside 0 to 16 falls through
     * to the default branch and the value is ignored.
     */
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.kind) {
            case 0: {
                // A value that is not a String fails the cast here instead of being logged.
                timber.log.Timber.Forest.d(((String)obj));
                return;
            }
            case 1: {
                timber.log.Timber.Forest.e(((Throwable)obj));
                return;
            }
            case 2: {
                int controlsMode = 0;
                // Logs a fixed message and never casts or reads the received value, so any type is
                // accepted.
                timber.log.Timber.Forest.d("Error hideControlsOverlay");
                return;
            }
            case 3: {
                timber.log.Timber.Forest.e(((Throwable)obj));
                return;
            }
            case 4: {
                // Kinds 4 and 5 discard the value without logging it.
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                timber.log.Timber.Forest.e(((Throwable)obj), "error on posting media position");
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                // A null from get() is logged as "ticketId " followed by an empty string, because
                // the null check below turns it into "".
                String ticketId = (String) ((Optional)obj).get();
                timber.log.Timber.Forest.d(Intrinsics.stringPlus("ticketId ", ticketId != null ? ticketId : ""));
                return;
            }
            case 9: {
                timber.log.Timber.Forest.e(((Throwable)obj));
                return;
            }
            case 10: {
                // The Throwable is logged at error level with an empty message string.
                timber.log.Timber.Forest.e(((Throwable)obj), "");
                return;
            }
            case 11: {
                timber.log.Timber.Forest.e(((Throwable)obj));
                return;
            }
            case 12: {
                // Logged at warning level, unlike the error-level kinds.
                timber.log.Timber.Forest.w(((Throwable)obj), "Time sync failed, delta is not updated");
                return;
            }
            case 13: {
                // Logged at info level, with the message after the Throwable.
                timber.log.Timber.Forest.i(((Throwable)obj), "push token error ");
                return;
            }
            case 14: {
                return;
            }
            case 15: {
                // Only the fixed message is logged; the received value is not cast or included.
                timber.log.Timber.Forest.e("Handling account settings updated event failed");
                return;
            }
            case 16: {
                return;
            }
            default: {
                return;
            }
        }
    }
}

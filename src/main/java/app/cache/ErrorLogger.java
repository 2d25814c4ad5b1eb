/*
 * Serves as an Rx Consumer, with one static instance for each call site. Most instances receive a
 * Throwable from a failed stream and log it, log a fixed message in its place, or hand it to the
 * thread's uncaught-exception handler. The IGNORE instances and NOOP drop what they are given.
 * Variant 23 (LOG_ERROR_EIGHT) has no case of its own and takes the default branch, which logs the
 * throwable.
 */
package app.cache;

import app.login.DeviceAddedStepFragment;
import app.startup3.AppBase;
import app.tracking.ChannelListTracker;
import logging.Logger2;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import ui.notification.NotificationDialog;

import java.util.List;

import ru.rt.video.app.networkdata.data.ContentData;

public final class ErrorLogger implements Consumer {

    /**
     * NOOP returns at once and never casts its input, so it accepts a value of any type.
     */
    public final static ErrorLogger NOOP = new ErrorLogger(0);
    /**
     * UNDELIVERABLE_LOG logs UndeliverableException causes and passes any other error on to the
     * thread's handler.
     */
    public final static ErrorLogger UNDELIVERABLE_LOG = new ErrorLogger(1);
    public final static ErrorLogger LOG_ERROR = new ErrorLogger(2);
    public final static ErrorLogger REDIRECT_ERROR_LOG = new ErrorLogger(3);
    /**
     * IGNORE_CONTENT, IGNORE_CONTENT_TWO, IGNORE_CONTENT_THREE and IGNORE_LIST cast their input to
     * the expected type and then discard it, so only a value of another type causes a failure.
     */
    public final static ErrorLogger IGNORE_CONTENT = new ErrorLogger(4);
    public final static ErrorLogger SERVICE_ERROR_LOG = new ErrorLogger(5);
    public final static ErrorLogger LOG_ERROR_TWO = new ErrorLogger(6);
    public final static ErrorLogger LOG_ERROR_THREE = new ErrorLogger(7);
    public final static ErrorLogger IGNORE_CONTENT_TWO = new ErrorLogger(8);
    public final static ErrorLogger LOG_ERROR_FOUR = new ErrorLogger(9);
    public final static ErrorLogger PROFILE_PATH_ERROR = new ErrorLogger(10);
    public final static ErrorLogger TIMER_ERROR = new ErrorLogger(11);
    public final static ErrorLogger LOG_ERROR_FIVE = new ErrorLogger(12);
    public final static ErrorLogger LOG_ERROR_SIX = new ErrorLogger(13);
    public final static ErrorLogger IGNORE_LIST = new ErrorLogger(14);
    public final static ErrorLogger IGNORE_CONTENT_THREE = new ErrorLogger(15);
    public final static ErrorLogger LOG_ERROR_SEVEN = new ErrorLogger(16);
    public final static ErrorLogger MEDIASCOPE_ERROR_LOG = new ErrorLogger(17);
    public final static ErrorLogger ANALYTIC_SEND_ERROR_LOG = new ErrorLogger(18);
    public final static ErrorLogger LIFECHECK_ERROR_LOG = new ErrorLogger(19);
    public final static ErrorLogger PUSH_ANALYTIC_ERROR_LOG = new ErrorLogger(20);
    public final static ErrorLogger PROFILE_UPDATED_ERROR_LOG = new ErrorLogger(21);
    public final static ErrorLogger PROFILE_DELETED_ERROR_LOG = new ErrorLogger(22);
    public final static ErrorLogger LOG_ERROR_EIGHT = new ErrorLogger(23);
    /**
     * Chooses the branch in accept, so the input passed in must be of the type that branch casts
     * to.
     */
    public final int variant;

    public ErrorLogger(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(Object input) {
        // Java matches cases by value, not by the order they appear in, so default placed first is
        // reached only by variants with no case label, such as 23.
        switch (this.variant) {
            case 0:
                return;
            default: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logError(error);
                return;
            }
            case 1: {
                final Throwable error = (Throwable) input;
                final int defaultState = AppBase.DEFAULT_STATE;
                // For an UndeliverableException, only its cause is logged, together with the
                // message, and the stream carries on without a crash.
                if (error instanceof UndeliverableException) {
                    Logger2.INSTANCE.logErrorWithMessage(error.getCause(), "not handled undeliverable exception caught by global rx error handler");
                    return;
                }
                // Any other error is logged first, because the handler call that follows normally
                // ends the process on Android.
                Logger2.INSTANCE.logErrorWithMessage(error, "Everyone buckle up and get ready for a crash");
                final Thread currentThread = Thread.currentThread();
                // The error goes to the current thread's uncaught-exception handler, the same
                // route an uncaught throw would take.
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
                return;
            }
            case 2: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logError(error);
                return;
            }
            case 3: {
                final Throwable error = (Throwable) input;
                final int defaultPosition = DeviceAddedStepFragment.DEFAULT_POSITION;
                Logger2.INSTANCE.logErrorWithMessage(error, "error on redirect");
                return;
            }
            // The ContentData value is accepted and not used.
            case 4: {
                final ContentData data = (ContentData) input;
                return;
            }
            case 5: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logErrorWithMessage(error, "Not loaded service");
                return;
            }
            case 6: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logError(error);
                return;
            }
            case 7: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logError(error);
                return;
            }
            case 8: {
                final ContentData data = (ContentData) input;
                return;
            }
            case 9: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logError(error);
                return;
            }
            case 10: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logErrorWithMessage(error, "not update profile path");
                return;
            }
            case 11: {
                final Throwable error = (Throwable) input;
                final int defaultAnimationMode = NotificationDialog.DEFAULT_ANIMATION_MODE;
                Logger2.INSTANCE.logError(error);
                return;
            }
            case 12: {
                final Throwable error = (Throwable) input;
                // Only the fixed text is logged here; the throwable is not passed to the logger.
                Logger2.INSTANCE.logErrorMessage("Error work timer");
                return;
            }
            case 13: {
                final Throwable error = (Throwable) input;
                // This branch uses logThrowable, whereas the other logging branches call logError
                // or logErrorWithMessage.
                Logger2.INSTANCE.logThrowable(error);
                return;
            }
            case 14: {
                final List list = (List) input;
                return;
            }
            case 15: {
                final ContentData data = (ContentData) input;
                return;
            }
            case 16: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logError(error);
                return;
            }
            case 17: {
                final Throwable error = (Throwable) input;
                final List<Integer> allowedChannelIds = ChannelListTracker.allowedChannelIds;
                Logger2.INSTANCE.logErrorWithMessage(error, "mediascope request failed");
                return;
            }
            case 18: {
                final Throwable error = (Throwable) input;
                Logger2.INSTANCE.logErrorWithMessage(error, "Error while sending analytic event");
                return;
            }
            case 19: {
                final Throwable error = (Throwable) input;
                // This branch logs through logMessage instead of an error call, and the throwable
                // is left out.
                Logger2.INSTANCE.logMessage("Lifecheck failed");
                return;
            }
            case 20: {
                final Throwable error = (Throwable) input;
                // The error enters the message through string concatenation, as its toString text,
                // and is not passed as a throwable.
                Logger2.INSTANCE.logErrorMessage("Push analytic error " + error);
                return;
            }
            case 21: {
                final Throwable error = (Throwable) input;
                // Only a fixed message is written; the throwable's details are not logged.
                Logger2.INSTANCE.logErrorMessage("Handling profile updated event failed");
                return;
            }
            case 22: {
                final Throwable error = (Throwable) input;
                // As with variant 21, only fixed text is logged, this time for the profile-deleted
                // event.
                Logger2.INSTANCE.logErrorMessage("Handling profile deleted event failed!");
                return;
            }
        }
    }
}

/*
 * Shared RxJava consumers, one static instance per kind, that send a Throwable to the Logger2
 * singleton or drop it. The kind fixed at construction picks the branch in accept. Kind 0 and
 * anything outside 1 to 13 do nothing, kind 1 calls logThrowable, kinds 2, 10, 11 and 13 log with
 * a fixed message, and the remaining kinds call logError. The instances hold no state beyond kind,
 * so one instance can serve many subscriptions.
 */
package epg.details;

import logging.Logger2;

public final class EpgDetailsErrorLogger implements io.reactivex.functions.Consumer {
    /**
     * ignoreContent is passed as a success consumer, so the value it receives is discarded
     * whatever its type.
     */
    public static final EpgDetailsErrorLogger ignoreContent = new EpgDetailsErrorLogger(0);
    public static final EpgDetailsErrorLogger logError = new EpgDetailsErrorLogger(1);
    public static final EpgDetailsErrorLogger logNotLoadedService = new EpgDetailsErrorLogger(2);
    public static final EpgDetailsErrorLogger logErrorAlt1 = new EpgDetailsErrorLogger(3);
    public static final EpgDetailsErrorLogger logErrorAlt2 = new EpgDetailsErrorLogger(4);
    public static final EpgDetailsErrorLogger logErrorAlt3 = new EpgDetailsErrorLogger(5);
    public static final EpgDetailsErrorLogger logErrorAlt4 = new EpgDetailsErrorLogger(6);
    public static final EpgDetailsErrorLogger logErrorAlt5 = new EpgDetailsErrorLogger(7);
    public static final EpgDetailsErrorLogger logErrorAlt6 = new EpgDetailsErrorLogger(8);
    public static final EpgDetailsErrorLogger logErrorAlt7 = new EpgDetailsErrorLogger(9);
    public static final EpgDetailsErrorLogger logSyncPreview = new EpgDetailsErrorLogger(10);
    public static final EpgDetailsErrorLogger logSwitchChannelError = new EpgDetailsErrorLogger(11);
    public static final EpgDetailsErrorLogger logErrorAlt8 = new EpgDetailsErrorLogger(12);
    public static final EpgDetailsErrorLogger logNotLoadedServiceAlt = new EpgDetailsErrorLogger(13);
    public static final EpgDetailsErrorLogger ignoreContentAlt = new EpgDetailsErrorLogger(14);
    /**
     * This is set once in the constructor, and it alone decides what accept does.
     */
    public final int kind;

    public EpgDetailsErrorLogger(int i) {
        this.kind = i;
    }

    /**
     * Every logging branch casts the argument to Throwable, so those kinds must be attached only
     * to error paths, and any other type throws ClassCastException. Kinds 0 and 14 never touch the
     * argument.
     */
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                Logger2.instance.logThrowable((Throwable) obj);
                return;
            // Kinds 2 and 13 log the same "Not loaded service" message.
            case 2:
                Logger2.instance.logErrorWithMessage((Throwable) obj, "Not loaded service");
                return;
            // Kinds 3 through 9 and kind 12 behave identically, and each calls logError with no
            // extra message.
            case 3:
                Logger2.instance.logError((Throwable) obj);
                return;
            case 4:
                Logger2.instance.logError((Throwable) obj);
                return;
            case 5:
                Logger2.instance.logError((Throwable) obj);
                return;
            case 6:
                Logger2.instance.logError((Throwable) obj);
                return;
            case 7:
                Logger2.instance.logError((Throwable) obj);
                return;
            case 8:
                Logger2.instance.logError((Throwable) obj);
                return;
            case 9:
                Logger2.instance.logError((Throwable) obj);
                return;
            // Kinds 10 and 11 attach their own message text to the logged error.
            case 10:
                Logger2.instance.logErrorWithMessage((Throwable) obj, "problem to sync channel preview");
                return;
            case 11:
                Logger2.instance.logErrorWithMessage((Throwable) obj, "Error while try to switch channel");
                return;
            case 12:
                Logger2.instance.logError((Throwable) obj);
                return;
            case 13:
                Logger2.instance.logErrorWithMessage((Throwable) obj, "Not loaded service");
                return;
            // This branch is reached by kind 14 (ignoreContentAlt) and by any unlisted value, and
            // it returns without logging, just like kind 0.
            default:
                return;
        }
    }
}

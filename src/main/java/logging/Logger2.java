/*
 * Sends log calls to Timber with a priority fixed by each method's name, and keeps no state of its
 * own. The static methods do the work. The nested LogTree repeats each of them as an instance
 * method that forwards to the static of the same name and parameters. Tree, Delegate and Companion
 * extend LogTree in a chain and add nothing, so the Companion held by all twelve static fields
 * answers every instance call through that forwarding. Timber formats the message with its args
 * and hands the entry to the planted trees; with no tree planted, a call writes nothing.
 */
package logging;

import android.util.Log;

import timber.log.Timber;

/**
 * The app's logger: every call goes to Timber at the priority its name says (d/debug/log/logMessage/
 * appLog debug, i/info info, w/warn/warning warn, e/error and the log*Error* names error), so the trees
 * planted at start-up (console, file) receive it. The decompiled callers reach it both through static
 * calls ({@code Logger2.e(th)}) and through a shared instance under several field names
 * ({@code Logger2.instance}, {@code Logger2.log}, {@code Logger2.INSTANCE}, ...) typed with several nested
 * names ({@code LogTree}, {@code Tree}, {@code Delegate}, {@code Companion}); all of these are one logger.
 */
public final class Logger2 {

    /**
     * Created once, when the class is initialized. The eleven fields that follow copy this
     * reference, so all twelve name the same object and == between any two of them is true.
     */
    public static final Companion INSTANCE = new Companion();
    /**
     * Each alias reads INSTANCE in its initializer, so it must stay declared below INSTANCE. Java
     * rejects a simple-name forward reference in a field initializer, and a qualified
     * Logger2.INSTANCE read that early would give null during class initialization.
     */
    public static final Companion Companion = INSTANCE;
    public static final Companion instance = INSTANCE;
    /**
     * A field may share its name with methods, as log does here and appLog does below.
     * Logger2.log.e(t) reads this field and calls the instance method, while Logger2.log("x")
     * calls the static method, which writes at DEBUG.
     */
    public static final Companion log = INSTANCE;
    public static final Companion tree = INSTANCE;
    public static final Companion logTree = INSTANCE;
    public static final Companion appLog = INSTANCE;
    public static final Companion appLogInstance = INSTANCE;
    public static final Companion AppLogInstance = INSTANCE;
    public static final Companion LOG = INSTANCE;
    public static final Companion DELEGATE = INSTANCE;
    public static final Companion DEFAULT = INSTANCE;

    /**
     * Logger2 itself is never instantiated. The shared object is a Companion, which inherits from
     * LogTree and not from Logger2, so instance calls on it resolve to LogTree's methods.
     */
    private Logger2() {
    }

    /**
     * Timber puts args into message with String.format only when args is non-empty. So d("loaded
     * %d items", 5) writes "loaded 5 items", while d("100%") is written unchanged. A placeholder
     * with no matching argument makes String.format throw. Passing (Object[]) null as args takes
     * the no-args path.
     */
    public static void d(String message, Object... args) {
        Timber.log(Log.DEBUG, message, args);
    }

    /**
     * With only a throwable, Timber writes its stack trace as the message. A call written d(null)
     * lands here rather than on d(String, Object...), because Java tries overloads without varargs
     * first and this one already accepts null. The same holds for every Throwable-only overload
     * below.
     */
    public static void d(Throwable t) {
        Timber.log(Log.DEBUG, t);
    }

    /**
     * Timber writes the formatted message followed by the throwable's stack trace, as one entry at
     * DEBUG.
     */
    public static void d(Throwable t, String message, Object... args) {
        Timber.log(Log.DEBUG, t, message, args);
    }

    /**
     * Same three overloads and the same priority as d. The same is true of log, logMessage and
     * appLog below, so switching a call among these five names changes nothing in the output.
     */
    public static void debug(String message, Object... args) {
        Timber.log(Log.DEBUG, message, args);
    }

    public static void debug(Throwable t) {
        Timber.log(Log.DEBUG, t);
    }

    public static void debug(Throwable t, String message, Object... args) {
        Timber.log(Log.DEBUG, t, message, args);
    }

    public static void log(String message, Object... args) {
        Timber.log(Log.DEBUG, message, args);
    }

    public static void log(Throwable t) {
        Timber.log(Log.DEBUG, t);
    }

    public static void log(Throwable t, String message, Object... args) {
        Timber.log(Log.DEBUG, t, message, args);
    }

    public static void logMessage(String message, Object... args) {
        Timber.log(Log.DEBUG, message, args);
    }

    public static void logMessage(Throwable t) {
        Timber.log(Log.DEBUG, t);
    }

    public static void logMessage(Throwable t, String message, Object... args) {
        Timber.log(Log.DEBUG, t, message, args);
    }

    public static void appLog(String message, Object... args) {
        Timber.log(Log.DEBUG, message, args);
    }

    public static void appLog(Throwable t) {
        Timber.log(Log.DEBUG, t);
    }

    public static void appLog(Throwable t, String message, Object... args) {
        Timber.log(Log.DEBUG, t, message, args);
    }

    /**
     * Each planted Timber tree decides from the priority whether to write. Moving a call from d to
     * i therefore matters wherever DEBUG entries are dropped but INFO entries are kept.
     */
    public static void i(String message, Object... args) {
        Timber.log(Log.INFO, message, args);
    }

    public static void i(Throwable t) {
        Timber.log(Log.INFO, t);
    }

    public static void i(Throwable t, String message, Object... args) {
        Timber.log(Log.INFO, t, message, args);
    }

    public static void info(String message, Object... args) {
        Timber.log(Log.INFO, message, args);
    }

    public static void info(Throwable t) {
        Timber.log(Log.INFO, t);
    }

    public static void info(Throwable t, String message, Object... args) {
        Timber.log(Log.INFO, t, message, args);
    }

    public static void w(String message, Object... args) {
        Timber.log(Log.WARN, message, args);
    }

    public static void w(Throwable t) {
        Timber.log(Log.WARN, t);
    }

    public static void w(Throwable t, String message, Object... args) {
        Timber.log(Log.WARN, t, message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.log(Log.WARN, message, args);
    }

    public static void warn(Throwable t) {
        Timber.log(Log.WARN, t);
    }

    public static void warn(Throwable t, String message, Object... args) {
        Timber.log(Log.WARN, t, message, args);
    }

    public static void warning(String message, Object... args) {
        Timber.log(Log.WARN, message, args);
    }

    public static void warning(Throwable t) {
        Timber.log(Log.WARN, t);
    }

    public static void warning(Throwable t, String message, Object... args) {
        Timber.log(Log.WARN, t, message, args);
    }

    /**
     * ERROR holds for e and for every static from here to reportError, whatever the name.
     * logThrowable and logFailure called with only a String still log at ERROR, and none of these
     * methods rethrows anything.
     */
    public static void e(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    /**
     * The stack trace alone makes the entry. With a null throwable and no message, Timber has
     * nothing to write and returns.
     */
    public static void e(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void error(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    /**
     * logError and the methods below it are the e overloads under further names, with the same
     * priority and formatting.
     */
    public static void logError(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void logError(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void logError(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    public static void logErrorMessage(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void logErrorMessage(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void logErrorMessage(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    public static void logErrorWithMessage(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void logErrorWithMessage(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void logErrorWithMessage(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    public static void errorWithMessage(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void errorWithMessage(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void errorWithMessage(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    /**
     * logThrowable(String, ...) takes no throwable. Only the overloads with a Throwable parameter
     * put a stack trace in the entry.
     */
    public static void logThrowable(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void logThrowable(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void logThrowable(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    public static void logThrowableWithMessage(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void logThrowableWithMessage(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void logThrowableWithMessage(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    public static void logFailure(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void logFailure(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void logFailure(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    /**
     * reportError goes only to Timber at ERROR, exactly as e does.
     */
    public static void reportError(String message, Object... args) {
        Timber.log(Log.ERROR, message, args);
    }

    public static void reportError(Throwable t) {
        Timber.log(Log.ERROR, t);
    }

    public static void reportError(Throwable t, String message, Object... args) {
        Timber.log(Log.ERROR, t, message, args);
    }

    /** The shared logger instance; each call is the static call of the same name. */
    public static class LogTree {

        /**
         * Each forwarder names Logger2 explicitly. An unqualified d(message, args) inside LogTree
         * would resolve to this instance method, the innermost one in scope, and call itself until
         * the stack overflows. Keep the qualifier when adding or editing a forwarder.
         */
        public void d(String message, Object... args) {
            // args is passed on as the same array. Passing an Object[] to a varargs parameter does
            // not wrap it a second time, so Timber sees the caller's arguments one by one.
            Logger2.d(message, args);
        }

        public void d(Throwable t) {
            Logger2.d(t);
        }

        public void d(Throwable t, String message, Object... args) {
            Logger2.d(t, message, args);
        }

        public void debug(String message, Object... args) {
            Logger2.debug(message, args);
        }

        public void debug(Throwable t) {
            Logger2.debug(t);
        }

        public void debug(Throwable t, String message, Object... args) {
            Logger2.debug(t, message, args);
        }

        /**
         * The instance log forwards to the static log, which writes at DEBUG like d. So
         * Logger2.log.log("x") and Logger2.log("x") write the same entry.
         */
        public void log(String message, Object... args) {
            Logger2.log(message, args);
        }

        public void log(Throwable t) {
            Logger2.log(t);
        }

        public void log(Throwable t, String message, Object... args) {
            Logger2.log(t, message, args);
        }

        public void logMessage(String message, Object... args) {
            Logger2.logMessage(message, args);
        }

        public void logMessage(Throwable t) {
            Logger2.logMessage(t);
        }

        public void logMessage(Throwable t, String message, Object... args) {
            Logger2.logMessage(t, message, args);
        }

        public void appLog(String message, Object... args) {
            Logger2.appLog(message, args);
        }

        public void appLog(Throwable t) {
            Logger2.appLog(t);
        }

        public void appLog(Throwable t, String message, Object... args) {
            Logger2.appLog(t, message, args);
        }

        public void i(String message, Object... args) {
            Logger2.i(message, args);
        }

        public void i(Throwable t) {
            Logger2.i(t);
        }

        public void i(Throwable t, String message, Object... args) {
            Logger2.i(t, message, args);
        }

        public void info(String message, Object... args) {
            Logger2.info(message, args);
        }

        public void info(Throwable t) {
            Logger2.info(t);
        }

        public void info(Throwable t, String message, Object... args) {
            Logger2.info(t, message, args);
        }

        public void w(String message, Object... args) {
            Logger2.w(message, args);
        }

        public void w(Throwable t) {
            Logger2.w(t);
        }

        public void w(Throwable t, String message, Object... args) {
            Logger2.w(t, message, args);
        }

        public void warn(String message, Object... args) {
            Logger2.warn(message, args);
        }

        public void warn(Throwable t) {
            Logger2.warn(t);
        }

        public void warn(Throwable t, String message, Object... args) {
            Logger2.warn(t, message, args);
        }

        public void warning(String message, Object... args) {
            Logger2.warning(message, args);
        }

        public void warning(Throwable t) {
            Logger2.warning(t);
        }

        public void warning(Throwable t, String message, Object... args) {
            Logger2.warning(t, message, args);
        }

        /**
         * From here to the end of LogTree, every forwarder reaches an ERROR static and matches it
         * exactly in name and parameters.
         */
        public void e(String message, Object... args) {
            Logger2.e(message, args);
        }

        public void e(Throwable t) {
            Logger2.e(t);
        }

        public void e(Throwable t, String message, Object... args) {
            Logger2.e(t, message, args);
        }

        public void error(String message, Object... args) {
            Logger2.error(message, args);
        }

        public void error(Throwable t) {
            Logger2.error(t);
        }

        public void error(Throwable t, String message, Object... args) {
            Logger2.error(t, message, args);
        }

        public void logError(String message, Object... args) {
            Logger2.logError(message, args);
        }

        public void logError(Throwable t) {
            Logger2.logError(t);
        }

        public void logError(Throwable t, String message, Object... args) {
            Logger2.logError(t, message, args);
        }

        public void logErrorMessage(String message, Object... args) {
            Logger2.logErrorMessage(message, args);
        }

        public void logErrorMessage(Throwable t) {
            Logger2.logErrorMessage(t);
        }

        public void logErrorMessage(Throwable t, String message, Object... args) {
            Logger2.logErrorMessage(t, message, args);
        }

        public void logErrorWithMessage(String message, Object... args) {
            Logger2.logErrorWithMessage(message, args);
        }

        public void logErrorWithMessage(Throwable t) {
            Logger2.logErrorWithMessage(t);
        }

        public void logErrorWithMessage(Throwable t, String message, Object... args) {
            Logger2.logErrorWithMessage(t, message, args);
        }

        public void errorWithMessage(String message, Object... args) {
            Logger2.errorWithMessage(message, args);
        }

        public void errorWithMessage(Throwable t) {
            Logger2.errorWithMessage(t);
        }

        public void errorWithMessage(Throwable t, String message, Object... args) {
            Logger2.errorWithMessage(t, message, args);
        }

        public void logThrowable(String message, Object... args) {
            Logger2.logThrowable(message, args);
        }

        public void logThrowable(Throwable t) {
            Logger2.logThrowable(t);
        }

        public void logThrowable(Throwable t, String message, Object... args) {
            Logger2.logThrowable(t, message, args);
        }

        public void logThrowableWithMessage(String message, Object... args) {
            Logger2.logThrowableWithMessage(message, args);
        }

        public void logThrowableWithMessage(Throwable t) {
            Logger2.logThrowableWithMessage(t);
        }

        public void logThrowableWithMessage(Throwable t, String message, Object... args) {
            Logger2.logThrowableWithMessage(t, message, args);
        }

        public void logFailure(String message, Object... args) {
            Logger2.logFailure(message, args);
        }

        public void logFailure(Throwable t) {
            Logger2.logFailure(t);
        }

        public void logFailure(Throwable t, String message, Object... args) {
            Logger2.logFailure(t, message, args);
        }

        public void reportError(String message, Object... args) {
            Logger2.reportError(message, args);
        }

        public void reportError(Throwable t) {
            Logger2.reportError(t);
        }

        /**
         * This is the last forwarder. A new static name needs its own forwarder in LogTree before
         * the shared instance can call it.
         */
        public void reportError(Throwable t, String message, Object... args) {
            Logger2.reportError(t, message, args);
        }
    }

    /**
     * Declares nothing. It lets a variable or parameter typed Tree hold the shared Companion, with
     * every call inherited from LogTree.
     */
    public static class Tree extends LogTree {
    }

    /**
     * Declares nothing either; it is the same pass-through, one level further down the chain.
     */
    public static class Delegate extends Tree {
    }

    /**
     * Final end of the chain and the type of all twelve static fields. It adds no behaviour to
     * what LogTree defines.
     */
    public static final class Companion extends Delegate {
    }
}

/*
 * Sends Timber log calls to a size-limited log file through log4j. The constructor builds the
 * log4j logger once from the directory, file name and size limits. log() then drops VERBOSE
 * entries, prefixes the tag and forwards the text at the matching log4j level. If configuration
 * throws, the logger stays null and every later message is dropped without error.
 */
package app.logging2;

import android.util.Log;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import timber.log.Timber;

public final class FileLogTree extends Timber.Tree {

    public final File logDirectory;
    public final String fileName;
    public final int maxBackupSize;
    public final long maxFileSize;

    /**
     * Null when createLogger failed; log() checks it in every branch instead of throwing.
     */
    public Logger logger;

    public FileLogTree(
            File logDirectory,
            String fileName,
            int maxBackupSize,
            long maxFileSize) {
        this.logDirectory = logDirectory;
        this.fileName = fileName;
        this.maxBackupSize = maxBackupSize;
        this.maxFileSize = maxFileSize;
        // createLogger reads the four fields above, so it has to run after they are assigned.
        logger = createLogger();
    }

    /**
     * priority:
     * DEBUG = 3;
     * ERROR = 6
     * WARN: = 5
     * INFO = 4
     * VERBOSE = 2
     */

    @Override
    public void log(
            int priority,
            String tag,
            String message,
            Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // VERBOSE is discarded, and priorities with no case below, such as ASSERT, fall through
        // the switch unwritten; the Throwable t is not written either.
        if (priority != Log.VERBOSE) {
            // For tag "Net" and message "timeout" this gives "Net: timeout"; a null tag becomes
            // "null: timeout" through string concatenation.
            String newMessage = tag + ": " + message;

            switch (priority) {
                case Log.ERROR:
                    if (logger != null) {
                        logger.error(newMessage);
                    }
                    break;
                case Log.WARN:
                    if (logger != null) {
                        logger.warn(newMessage);
                    }
                    break;
                case Log.INFO:
                    if (logger != null) {
                        logger.info(newMessage);
                    }
                    break;
                case Log.DEBUG:
                    if (logger != null) {
                        logger.debug(newMessage);
                    }
                    break;
            }
        }
    }

    public final Logger createLogger() {
        Logger logger;
        String fileName;
        try {
            LogConfigurator logConfigurator = new LogConfigurator();
            fileName = new File(logDirectory, this.fileName).getAbsolutePath();
            Timber.Forest.i("LogConfigurator() - logDirectory isExist = " + logDirectory.exists() + " and path to file.log = " + fileName);
            logConfigurator.setFileName(fileName);
            // Level ALL on this class's logger lets DEBUG entries reach the file; VERBOSE is
            // filtered only in log().
            logConfigurator.setLevel(FileLogTree.class.getName(), Level.ALL);
            logConfigurator.setUseFileAppender(true);
            logConfigurator.setFilePattern("%d{HH:mm:ss} %-5p -t %m%n");
            logConfigurator.setMaxFileSize(maxFileSize);
            logConfigurator.setImmediateFlush(true);
            // With the logcat appender off, entries go only to the file.
            logConfigurator.setUseLogCatAppender(false);
            logConfigurator.setMaxBackupSize(maxBackupSize);
            logConfigurator.configure();
            logger = Logger.getLogger(FileLogTree.class);
        } catch (Exception e) {
            logger = null;
        }

        return logger;
    }
}

/*
 * Owns the app's log directory under the files dir. Constructing it deletes and recreates that
 * directory, so earlier logs are lost. It then creates the FileLogTree that writes file.log there
 * with one backup and a 50 MiB limit.
 */
package app.logging2;

import android.content.Context;

import java.io.File;

import kotlin.io.FilesKt;

import timber.log.Timber;

public final class LogManager {
    public final File logDirectory;
    public final FileLogTree fileTree;

    public LogManager(Context context) {
        logDirectory = new File(context.getFilesDir(), "logs");

        clearLogs();

        // 50 * 1024 * 1024 = 52,428,800 bytes; the int product fits and is widened to long.
        fileTree = new FileLogTree(
                logDirectory,
                "file.log",
                1,
                50 * 1024 * 1024);
    }

    public final void clearLogs() {
        String[] files = logDirectory.list();
        Timber.Forest.i("before clearLogs() - logDirectory isExist = " + logDirectory.exists() + " and files size = " + (files == null ? 0 : files.length));
        FilesKt.deleteRecursively(logDirectory);
        logDirectory.mkdir();
        Timber.Forest.i("after clearLogs() - logDirectory isExist = " + logDirectory.exists());
    }
}

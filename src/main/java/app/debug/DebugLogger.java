/*
 * Resets a debug log when the class loads and again on every construction: the constructor deletes
 * Debug.log, creates the folder and file anew and writes one timestamped start line. getStorageDir
 * resolves the base path from the cached value, the external storage root when it is writable, or
 * otherwise the public Documents directory. If the file cannot be created, enabled becomes false
 * for that instance and no start line is written.
 */
package app.debug;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes to Debug.log inside a Quadenex folder under external storage. Each new instance starts
 * that file over.
 */
public class DebugLogger {
    /**
     * When non-null, getStorageDir returns this path without checking storage at all.
     */
    public static String storageDirCache;
    public boolean enabled = true;
    /**
     * Millisecond precision with a numeric zone offset such as +0300.
     */
    public SimpleDateFormat dateFormat;

    // Resets the log file as soon as the class is loaded.
    static {
        new DebugLogger();
    }

    {
        // Instance initializer runs before the constructor body, so dateFormat is ready when the
        // start line is written.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
    }

    public DebugLogger() {
        // The old file is deleted only if the folder already exists; the folder itself is kept.
        synchronized (this) {
            File file = new File(getStorageDir() + "/Quadenex");
            if (file.exists()) {
                File extFile = new File(file, "Debug.log");
                if (extFile.exists()) {
                    extFile.delete();
                }
            }
        }
        String tag = DebugLogger.class.getName();
        synchronized (this) {
            if (this.enabled) {
                File file = new File(getStorageDir() + "/Quadenex");
                if (!file.exists()) {
                    // The mkdir result is not checked; if it fails, createNewFile below throws and
                    // enabled is cleared.
                    file.mkdir();
                }
                File extFile = new File(file, "Debug.log");
                // True only when this call created the file, so if the earlier delete failed and
                // the file still exists, no start line is written.
                boolean created = false;
                if (!extFile.exists()) {
                    try {
                        created = extFile.createNewFile();
                    } catch (IOException e) {
                        Log.d("DebugLogger", "Error: " + e);
                        enabled = false;
                    }
                }
                if (this.enabled && created) {
                    try {
                        // Opened in append mode and closed in the finally block even if writing
                        // throws.
                        BufferedWriter write = new BufferedWriter(new FileWriter(extFile, true));
                        try {
                            write.append(dateFormat.format(new Date())).append(": ").append(tag).append(": ").append("---------------- Start logging ------------------");
                            write.newLine();
                        } finally {
                            write.close();
                        }
                    } catch (IOException e) {
                        Log.d("DebugLogger", "Error: " + e);
                    }
                }
            }
        }
    }

    public String getStorageDir() {
        if (storageDirCache != null) return storageDirCache;
        File file = Environment.getExternalStorageDirectory();
        // The root path is used only when writable; otherwise the fallback below is returned.
        if (file.canWrite()) return file.getAbsolutePath();
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }
}

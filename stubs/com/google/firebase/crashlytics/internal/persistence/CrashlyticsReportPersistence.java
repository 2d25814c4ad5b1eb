// Stand-in for Crashlytics' CrashlyticsReportPersistence: the directories finalized reports wait in.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CrashlyticsReportPersistence {
    public final File reportsDirectory;
    public final File priorityReportsDirectory;
    public final File nativeReportsDirectory;

    public CrashlyticsReportPersistence(File reportsDirectory, File priorityReportsDirectory, File nativeReportsDirectory) {
        this.reportsDirectory = reportsDirectory;
        this.priorityReportsDirectory = priorityReportsDirectory;
        this.nativeReportsDirectory = nativeReportsDirectory;
    }

    /** The files of the directory the filter accepts; none when the directory cannot be listed. */
    public static List<File> getFilesInDirectory(File directory, FilenameFilter filter) {
        if (!directory.isDirectory()) {
            return Collections.emptyList();
        }
        File[] files = filter == null ? directory.listFiles() : directory.listFiles(filter);
        return files != null ? Arrays.asList(files) : Collections.emptyList();
    }

    /** The lists one after another in one list. */
    @SafeVarargs
    public static List<File> combineReportFiles(List<File>... reports) {
        ArrayList<File> all = new ArrayList<>();
        for (List<File> report : reports) {
            all.addAll(report);
        }
        return all;
    }
}

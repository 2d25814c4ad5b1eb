// Stand-in for the crash reporter's report model: the files attached to a report.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    /** The files sent with a report. */
    public abstract static class FilesPayload {
        /** One named file and its bytes. */
        public static final class File {
            private final String filename;
            private final byte[] contents;

            public File(String filename, byte[] contents) {
                this.filename = filename;
                this.contents = contents;
            }

            public String getFilename() {
                return filename;
            }

            public byte[] getContents() {
                return contents;
            }
        }
    }
}

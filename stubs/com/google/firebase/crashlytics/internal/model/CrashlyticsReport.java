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

    /** A session of the app with its events. */
    public abstract static class Session {
        /** The user a session belongs to. */
        public abstract static class User {
            public abstract String getIdentifier();
        }

        /** The operating system a session ran on. */
        public abstract static class OperatingSystem {
            public abstract int getPlatform();

            public abstract String getVersion();

            public abstract String getBuildVersion();

            public abstract boolean isJailbroken();
        }

        /** One event of a session. */
        public abstract static class Event {
            /** The app's state at the event. */
            public abstract static class Application {
                /** The execution state: its threads. */
                public abstract static class Execution {
                    /** One thread: its name, importance and stack frames. */
                    public static final class Thread {
                        private final String name;
                        private final int importance;
                        private final java.util.List<?> frames;

                        public Thread(String name, int importance, java.util.List<?> frames) {
                            this.name = name;
                            this.importance = importance;
                            this.frames = frames;
                        }

                        public String getName() {
                            return name;
                        }

                        public int getImportance() {
                            return importance;
                        }

                        public java.util.List<?> getFrames() {
                            return frames;
                        }
                    }
                }
            }
        }
    }
}

// Stand-in for the crash reporter's static session data: the device's operating system.
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {
    /** Release, code name and root state of the device's operating system. */
    public abstract static class OsData {
        public abstract String osRelease();

        public abstract String osCodeName();

        public abstract boolean isRooted();
    }
}

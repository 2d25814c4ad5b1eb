// Stand-in for Crashlytics' SessionReportingCoordinator: only the persistence that keeps the session reports.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

public final class SessionReportingCoordinator {
    public final CrashlyticsReportPersistence reportPersistence;

    public SessionReportingCoordinator(CrashlyticsReportPersistence reportPersistence) {
        this.reportPersistence = reportPersistence;
    }
}

/*
 * Declares two asynchronous lookups: one release by its numeric id, and the list of short release
 * summaries.
 */
package app.appcenter;

import java.util.List;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;
import io.reactivex.Single;

public interface AppcenterReleaseSource {
    Single<AppReleaseInfo> getRelease(int intExtra);

    Single<List<AppReleaseShortInfo>> getReleases();
}

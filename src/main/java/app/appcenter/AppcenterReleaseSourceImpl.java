/*
 * Implements the release source by forwarding each call to the injected API, adding the owner
 * name, app name and token fixed at construction. Both methods return the API's Single as is, so
 * any error or scheduling comes from the API.
 */
package app.appcenter;

import java.util.List;

import ru.rt.video.app.qa_versions_browser.repository.IAppcenterApi;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;
import io.reactivex.Single;

public final class AppcenterReleaseSourceImpl implements AppcenterReleaseSource {

    public final IAppcenterApi api;
    public final String ownerName;
    public final String appName;
    public final String token;

    public AppcenterReleaseSourceImpl(IAppcenterApi api, final String ownerName, final String appName, String token) {
        this.api = api;
        this.ownerName = ownerName;
        this.appName = appName;
        this.token = token;
    }


    @Override
    public Single<AppReleaseInfo> getRelease(int releaseId) {
        // The argument order is owner, app, release id, token; the interface's int parameter is
        // this release id.
        return api.getReleaseInfo(ownerName, appName, releaseId, token);
    }

    @Override
    public Single<List<AppReleaseShortInfo>> getReleases() {
        return api.getReleases(ownerName, appName, token);
    }
}

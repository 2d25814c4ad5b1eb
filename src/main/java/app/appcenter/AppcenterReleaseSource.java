package app.appcenter;

import java.util.List;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;
import vk.p_2;

/**
 * Gives release info for one id, or the short info of all releases.
 */
public interface AppcenterReleaseSource {
    p_2<AppReleaseInfo> getRelease(int intExtra);

    p_2<List<AppReleaseShortInfo>> getReleases();
}

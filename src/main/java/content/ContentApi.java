package content;

import listener.ProfileRefreshListener;
import profile.AccountSettingsSaver;
import profile.ProfileApi;

/**
 * Content-side bindings a component takes from its parent graph.
 */
public interface ContentApi {
    AccountSettingsSaver getDownloads();

    ProfileApi getQueue();

    ProfileRefreshListener getSession();
}

// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: nothing is fetched; values are the (empty) activated and default configs.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Executor;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

public class FirebaseRemoteConfig {

    /** Reads parameter values: activated first, then defaults. */
    public final ConfigGetParameterHandler h;

    /** Fetch settings (timeout, minimum fetch interval) kept in preferences. */
    public final ConfigMetadataClient i;

    /** Runs the steps that follow a fetch or an activation. */
    public final Executor c;

    /** The activated configs, the ones the values are read from. */
    public final ConfigCacheClient e;

    /** The in-app default configs, read when a key has no activated value. */
    public final ConfigCacheClient defaultConfigsCache;

    public final Context context;

    FirebaseRemoteConfig(Context context, String namespace) {
        this.c = TaskExecutors.MAIN_THREAD;
        this.context = context;
        this.e = new ConfigCacheClient();
        this.defaultConfigsCache = new ConfigCacheClient();
        this.h = new ConfigGetParameterHandler(e, defaultConfigsCache);
        this.i = new ConfigMetadataClient(context.getSharedPreferences("frc_" + namespace + "_settings", Context.MODE_PRIVATE));
    }

    /** Whether putting the fetched configs into the activated ones succeeded. */
    public Boolean processActivatePutTask(Task<ConfigContainer> putTask) {
        return putTask.isSuccessful();
    }

    /** Nothing is fetched: the task completes at once with false, as when no newer configs were activated. */
    public Task<Boolean> fetchAndActivate() {
        return com.google.android.gms.tasks.Tasks.forResult(Boolean.FALSE);
    }
}

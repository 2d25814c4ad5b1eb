// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: values are the activated and default configs; a fetch asks the
// Remote Config server set in `server` (none set: nothing is fetched, as on a device that reaches no server).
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
        this.namespace = namespace;
        this.e = new ConfigCacheClient();
        this.defaultConfigsCache = new ConfigCacheClient();
        this.h = new ConfigGetParameterHandler(e, defaultConfigsCache);
        this.i = new ConfigMetadataClient(context.getSharedPreferences("frc_" + namespace + "_settings", Context.MODE_PRIVATE));
    }

    /** Whether putting the fetched configs into the activated ones succeeded. */
    public Boolean processActivatePutTask(Task<ConfigContainer> putTask) {
        return putTask.isSuccessful();
    }

    /**
     * The Remote Config server ("http://HOST:PORT/") the fetch goes to, standing for the library's own host; null when
     * the device reaches none.
     */
    public static volatile String server;

    private final String namespace;

    /**
     * Fetches the project's template from the Remote Config server (POST v1/projects/PROJECT/namespaces/NAMESPACE:fetch,
     * the project being the app's package) and activates its entries. The task completes with true when fetched
     * values were activated, false when the server has no newer ones (state NO_CHANGE / NO_TEMPLATE) or no server is
     * set; it fails when the server cannot be reached or answers an error. The fetch runs on the calling thread.
     */
    public Task<Boolean> fetchAndActivate() {
        String base = server;
        if (base == null) {
            return com.google.android.gms.tasks.Tasks.forResult(Boolean.FALSE);
        }
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(base + "v1/projects/"
                    + context.getPackageName() + "/namespaces/" + namespace + ":fetch").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            org.json.JSONObject request = new org.json.JSONObject();
            request.put("packageName", context.getPackageName());
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new java.io.IOException("Remote Config server answered " + status);
            }
            String body;
            try (java.io.InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            org.json.JSONObject response = new org.json.JSONObject(body);
            String state = response.optString("state");
            if (state.equals("UPDATE") || state.equals("EMPTY_CONFIG")) {
                org.json.JSONObject entries = response.optJSONObject("entries");
                ConfigContainer fetched = new ConfigContainer(entries == null ? new org.json.JSONObject() : entries,
                        new java.util.Date(), new org.json.JSONArray(), new org.json.JSONObject());
                return com.google.android.gms.tasks.Tasks.forResult(processActivatePutTask(e.put(fetched)));
            }
            return com.google.android.gms.tasks.Tasks.forResult(Boolean.FALSE);
        } catch (java.io.IOException | org.json.JSONException ex) {
            return com.google.android.gms.tasks.Tasks.forException(ex);
        }
    }
}

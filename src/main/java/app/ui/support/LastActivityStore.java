/*
 * Saves the last shown activity in SharedPreferences and rebuilds an Intent for it.
 * saveLastActivity writes the component class name, plus the extras as JSON from the Bundle-aware
 * Gson. createIntent reads both back, loads the class by name and attaches the decoded extras.
 * Without a loadable class it returns the main screen intent. Any other exception also clears both
 * saved keys before returning the main screen.
 */
package app.ui.support;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.preferences.SerializablePreference;
import com.tordaria.zabava.ui.MainActivity;
import com.google.gson.Gson;
import home.screen.HomeScreenChannelsData;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import ui.card2.IntentProvider;

public final class LastActivityStore implements IntentProvider {
    public final SharedPreferences preferences;
    public final SerializablePreference<HomeScreenChannelsData> savedHomeScreenChannel;
    public final Gson gson;
    public final Context context;

    public LastActivityStore(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;
        this.gson = new BundleGsonHolder().gson.create();
        savedHomeScreenChannel = new SerializablePreference<>(preferences, "SAVED_HOME_SCREEN_CHANNEL_DATA");
    }

    @Override
    public Intent createIntent() {
        try {
            // keeps the catch of the checked exception below valid
            if (false) {
                throw (BundleGsonHolder.IntentRestoreException) null;
            }
            // A class name that cannot be loaded is logged and leaves cls null, which leads to the
            // main screen intent without clearing the saved keys.
            String str = this.preferences.getString("SAVED_LAST_ACTIVITY_CLASS", "");
            Class<?> cls = null;
            if (str != null) {
                try {
                    cls = Class.forName(str);
                } catch (ClassNotFoundException e) {
                    Logger2.instance.error(e, Intrinsics.stringPlus("Could not restore saved activity class: ", str));
                }
            }
            if (cls != null) {
                Intent intent = new Intent(this.context, cls);
                String string = this.preferences.getString("SAVED_LAST_ACTIVITY_EXTRAS", "");
                // Extras are decoded by the Bundle adapters from BundleGsonHolder; malformed JSON
                // or an adapter failure reaches the generic catch below.
                Bundle bundle = string != null ? this.gson.fromJson(string, Bundle.class) : null;
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                return intent;
            }
            return createMainIntent();
        } catch (BundleGsonHolder.IntentRestoreException e) {
            Logger2.instance.info("Intent is broken, show main screen");
            return createMainIntent();
        } catch (Exception e2) {
            Logger2.instance.debug(String.valueOf(e2));
            // Clearing the keys stops the same broken data from failing on every later launch.
            clearSaved();
            return createMainIntent();
        }
    }

    public final Intent createMainIntent() {
        return MainActivity.Companion.createIntent(this.context, false);
    }

    public final void clearSaved() {
        this.preferences.edit().remove("SAVED_LAST_ACTIVITY_CLASS").remove("SAVED_LAST_ACTIVITY_EXTRAS").apply();
    }

    @SuppressLint("ApplySharedPref")
    public void saveLastActivity(Intent intent) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // An Intent without extras passes null here, which Gson writes as the JSON text null.
        edit.putString("SAVED_LAST_ACTIVITY_EXTRAS", this.gson.toJson((Object) intent.getExtras(), Bundle.class));
        ComponentName component = intent.getComponent();
        // Without a component the class entry is written as null.
        edit.putString("SAVED_LAST_ACTIVITY_CLASS", component == null ? null : component.getClassName()).commit();
    }
}

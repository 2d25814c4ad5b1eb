// Stand-in for Firebase's FirebaseApp: the default app, holding the application context and the components (remote config).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context context;

    /** The app's components, looked up by class (ComponentRuntime.a). */
    public final ComponentRuntime d;

    private FirebaseApp(Context context) {
        this.context = context;
        this.d = new ComponentRuntime(this);
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** Checks that the app is usable (a stand-in app is never deleted). */
    public void a() {
    }
}

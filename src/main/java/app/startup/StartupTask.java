/*
 * Startup callback whose run step only calls FirebaseInitializer.initialize.
 */
package app.startup;

public final class StartupTask implements lifecycle.Startup.Callback {
    @Override
    public void run() {
        FirebaseInitializer.initialize();
    }

}

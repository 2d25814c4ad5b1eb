package modules;

/**
 * The stateless Dagger modules of the app, merged into one class: each instance only carries the
 * id of the module it stands for (callers build it as {@code new AppModule(19)} and hand it to
 * the provider factories, which never read its state).
 */
public final class AppModule {
    public final int classId;

    public AppModule() {
        this(0);
    }

    public AppModule(int classId) {
        this.classId = classId;
    }
}

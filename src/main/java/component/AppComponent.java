package component;

/**
 * Stateless Dagger modules merged into one class (like modules.AppModule): an instance carries
 * only the id of the module it stands for; the factories that take it never read its state.
 */
public final class AppComponent {
    public final int classId;

    public AppComponent(int classId) {
        this.classId = classId;
    }
}

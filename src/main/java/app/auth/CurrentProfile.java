package app.auth;

/** The profile a session runs under, by id; the id is -1 while no profile is chosen. */
public final class CurrentProfile {

    public static final int NO_PROFILE = -1;

    private final int id;

    public CurrentProfile(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}

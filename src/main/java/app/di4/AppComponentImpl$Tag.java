package app.di4;

/**
 * The tag parameter of AppComponentImpl's constructor, which tells it apart from other
 * constructors of the same arguments; callers pass null.
 */
public final class AppComponentImpl$Tag {
    private AppComponentImpl$Tag() {
    }
}

package app.di4;

/**
 * The tag parameter of AppSubcomponentImpl's constructor, which tells it apart from other
 * constructors of the same arguments; callers pass null.
 */
public final class AppSubcomponentImpl$Tag {
    private AppSubcomponentImpl$Tag() {
    }
}

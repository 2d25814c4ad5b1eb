/*
 * Predicate over arbitrary objects that returns true only for MediaItemComponent instances.
 */
package app.mediaitemdetails;

import kotlin.jvm.functions.Function1;

import app.mediadetails.MediaItemComponent;

/**
 * Matches {@link MediaItemComponent} instances.
 */
public final class PlayerComponentFilter implements Function1<Object, Boolean> {

    public PlayerComponentFilter() {}

    @Override
    public String toString() {
        // Describes the filter by the simple name of the class it matches.
        return MediaItemComponent.class.getSimpleName();
    }

    @Override
    public Boolean invoke(Object component) {
        // A null argument gives false, because instanceof is false for null.
        return component instanceof MediaItemComponent;
    }
}

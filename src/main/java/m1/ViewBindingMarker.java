package m1;

/**
 * Marks the app's hand-written view bindings and view holders (ru.MediaItemCardBinding and the
 * like); it declares no members, each binding exposing its own root.
 */
public interface ViewBindingMarker {
}

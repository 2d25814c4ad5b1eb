package app.mediaitem.di;

/**
 * Dagger module of the media item details component. Stateless; the delegate and
 * view-model factories of this package keep it only to mark which module they belong to.
 */
public final class MediaItemDetailsModule {
}

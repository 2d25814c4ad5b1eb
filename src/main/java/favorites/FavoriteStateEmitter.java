/*
 * Success callback that turns a finished favorites request into a FavoriteItemState and pushes it
 * onto the owning repository's favoritesSubject.
 */
package favorites;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.FavoriteItemState;

public final class FavoriteStateEmitter implements Consumer {
    public final ContentType contentType;
    public final int contentId;
    public final FavoritesRepository owner;
    /**
     * Fixed per instance: FavoritesRepository passes 1 after creating a favorite and 0 after
     * deleting one.
     */
    public final int mode;

    public FavoriteStateEmitter(FavoritesRepository favoritesRepository, ContentType contentType, int contentId, int mode) {
        this.mode = mode;
        this.owner = favoritesRepository;
        this.contentType = contentType;
        this.contentId = contentId;
    }

    // Mode 0 publishes the item as removed from favorites, any other mode as added.
    @Override
    public final void accept(Object obj) {
        // The emitted value obj is ignored. Only the content type and id captured at construction
        // go into the new state.
        switch (this.mode) {
            case 0: {
                FavoriteItemState state = new FavoriteItemState(this.contentType, this.contentId, false);
                this.owner.favoritesSubject.onNext(state);
                return;
            }
            default: {
                FavoriteItemState state = new FavoriteItemState(this.contentType, this.contentId, true);
                this.owner.favoritesSubject.onNext(state);
                return;
            }
        }
    }
}

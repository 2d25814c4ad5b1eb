/*
 * Adds and removes favorites through the remote API and republishes each successful change as a
 * FavoriteItemState. Each load method attaches a FavoriteStateEmitter that pushes onto
 * favoritesSubject only after the server call succeeds, and getFavoriteItems lets observers follow
 * those pushes.
 */
package favorites;

import app.favorites.ContentApi;

import observables.SubjectObservable;

import io.reactivex.Observable;
import io.reactivex.Single;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.FavoriteItemState;
import ru.rt.video.app.networkdata.data.ServerResponse;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleResumeNext;

import subjects.BehaviorValue;

import app.rx.tvcard.TvCardPresenterMapper;

public final class FavoritesRepository implements ContentApi {

    public final BehaviorValue<FavoriteItemState> favoritesSubject;
    public final IRemoteApi remoteApi;

    public FavoritesRepository(IRemoteApi remoteApi) {
        this.remoteApi = remoteApi;
        this.favoritesSubject = new BehaviorValue<>();
    }

    @Override // app.favorites.ContentApi
    public Observable<FavoriteItemState> getFavoriteItems() {
        // Wraps the shared favoritesSubject, so subscribers see states produced by both load
        // methods.
        return new SubjectObservable<>(this.favoritesSubject);
    }

    @Override // app.favorites.ContentApi
    public Single<ContentData> loadContentData(ContentType contentType, int contentId) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Single created = this.remoteApi.createFavorite(new ContentData(contentType, contentId));
        FavoriteStateEmitter stateEmitter = new FavoriteStateEmitter(this, contentType, contentId, 1);
        // doOnSuccess runs the emitter before the result reaches the subscriber, so observers
        // learn of the addition first. A failed create emits nothing.
        SingleDoOnSuccess withStateUpdate = new SingleDoOnSuccess<>(created, stateEmitter);
        TvCardPresenterMapper tvCardPresenterMapper = new TvCardPresenterMapper(contentType, contentId);
        // Errors from the create call go to the TvCardPresenterMapper built from the same type and
        // id, which supplies the replacement Single.
        return new SingleResumeNext(withStateUpdate, tvCardPresenterMapper);
    }

    @Override // app.favorites.ContentApi
    public Single<ServerResponse> loadContentResponse(ContentType contentType, int contentId) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Single deleted = this.remoteApi.deleteFavorite(contentType, contentId);
        FavoriteStateEmitter stateEmitter = new FavoriteStateEmitter(this, contentType, contentId, 0);
        // Unlike the create path, errors from deleteFavorite reach the caller unchanged.
        return new SingleDoOnSuccess<>(deleted, stateEmitter);
    }
}

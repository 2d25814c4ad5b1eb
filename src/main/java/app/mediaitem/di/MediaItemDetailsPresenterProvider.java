/*
 * Turns twelve providers into a MediaItemDetailsPresenter each time get() is called.
 * MediaItemDetailsComponent builds one from its own provider fields and wraps it with
 * dagger.internal.DoubleCheck, so within that component the presenter is created once and then
 * reused.
 */
package app.mediaitem.di;

import java.util.Objects;

import javax.inject.Provider;

import app.analytic.AnalyticEventSender;
import app.api.ChannelApi;
import app.favorites.ContentApi;
import app.mediadetails.MediaItemView;
import app.mediaposition2.MediaPositionApi;
import app.ui.support.ErrorMessageResolver;
import app.util4.ResourceResolver;
import billing.AnalyticsSender;
import content.ContentRepository;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;
import schedulers.RxSchedulers;
import search.SearchApi;
import session.SessionStore;

/**
 * Builds the media item screen's presenter from the component's providers; each get() reads every
 * provider again and makes a new presenter. The providers come in the component's order, which
 * differs from the presenter's parameter order.
 */
public final class MediaItemDetailsPresenterProvider implements Provider<MediaItemDetailsPresenter> {
    /**
     * Read only by the null check in get(); a null module is accepted here but makes every later
     * get() throw.
     */
    public final MediaItemDetailsModule module;
    public final Provider<ContentRepository> contentRepositoryProvider;
    /**
     * Second in the constructor but fourth in the presenter call, while contentApiProvider moves
     * the opposite way, so these two swap places.
     */
    public final Provider<SearchApi> searchApiProvider;
    public final Provider<MediaPositionApi> mediaPositionApiProvider;
    public final Provider<ContentApi> contentApiProvider;
    public final Provider<AnalyticsSender> analyticsSenderProvider;
    public final Provider<RxSchedulers> schedulersProvider;
    public final Provider<ResourceResolver> resourceResolverProvider;
    public final Provider<ErrorMessageResolver> errorMessageResolverProvider;
    public final Provider<AnalyticEventSender> analyticEventSenderProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    /**
     * The component passes its playbackStateProvider here, which yields the MediaItemView from
     * getMediaItemRouter; it is stored before channelApiProvider but passed after it, as the last
     * argument.
     */
    public final Provider<MediaItemView> routerProvider;
    public final Provider<ChannelApi> channelApiProvider;

    /**
     * Stores references without checking them, so a null provider fails with NullPointerException
     * only when get() reaches it.
     */
    public MediaItemDetailsPresenterProvider(MediaItemDetailsModule module, Provider<ContentRepository> contentRepositoryProvider,
                                     Provider<SearchApi> searchApiProvider, Provider<MediaPositionApi> mediaPositionApiProvider,
                                     Provider<ContentApi> contentApiProvider, Provider<AnalyticsSender> analyticsSenderProvider,
                                     Provider<RxSchedulers> schedulersProvider, Provider<ResourceResolver> resourceResolverProvider,
                                     Provider<ErrorMessageResolver> errorMessageResolverProvider,
                                     Provider<AnalyticEventSender> analyticEventSenderProvider,
                                     Provider<SessionStore> sessionStoreProvider, Provider<MediaItemView> routerProvider,
                                     Provider<ChannelApi> channelApiProvider) {
        this.module = module;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.searchApiProvider = searchApiProvider;
        this.mediaPositionApiProvider = mediaPositionApiProvider;
        this.contentApiProvider = contentApiProvider;
        this.analyticsSenderProvider = analyticsSenderProvider;
        this.schedulersProvider = schedulersProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.analyticEventSenderProvider = analyticEventSenderProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.routerProvider = routerProvider;
        this.channelApiProvider = channelApiProvider;
    }

    @Override
    public MediaItemDetailsPresenter get() {
        // Runs before any provider is touched, so a null module fails without calling any
        // component getter.
        Objects.requireNonNull(module);
        // Arguments are evaluated left to right: content repository, content API, media position,
        // search API, and so on. If one provider throws, the providers after it are never called
        // and no presenter is made.
        return new MediaItemDetailsPresenter(contentRepositoryProvider.get(), contentApiProvider.get(),
                mediaPositionApiProvider.get(), searchApiProvider.get(), analyticsSenderProvider.get(),
                schedulersProvider.get(), resourceResolverProvider.get(), errorMessageResolverProvider.get(),
                analyticEventSenderProvider.get(), sessionStoreProvider.get(), channelApiProvider.get(),
                routerProvider.get());
    }
}

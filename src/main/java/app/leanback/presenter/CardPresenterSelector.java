package app.leanback.presenter;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.HashMap;
import java.util.Map;

import app.cards.BannerCardPresenter;
import app.cards.BannerPresenter;
import app.cards.ChannelCardPresenter;
import app.cards.ColorBannerPresenter;
import app.cards.EpgCardPresenter;
import app.cards.EpisodeCardPresenter;
import app.cards.MediaItemCardPresenter;
import app.cards.MediaItemDetail;
import app.cards.MediaServiceCardPresenter;
import app.cards.MultiCardPresenter;
import app.cards.MultiCardPresenter2;
import app.cards.SmallBannerPresenter;
import app.cards.TextPresenter;
import app.cards2.CollectionCardPresenter;
import app.mediaitem.filter.FilterItem;
import app.search.SearchNextGroupItem;
import app.tabs.card.TabsModel;
import app.util3.SharedUtilsKt;
import device.DeviceActionPresenter;
import exchange.ProfilePresenter;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util4.ResourceResolver;
import ui.card2.LayoutCalculator;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Collection;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.networkdata.data.mediaview.BannerSize;
import ru.rt.video.app.networkdata.data.mediaview.Tab;
import ru.rt.video.app.networkdata.data.mediaview.TargetChannelTheme;
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItem;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.networkdata.data.mediaview.TargetService;
import ru.rt.video.app.networkdata.data.mediaview.TargetTv;
import ru.rt.video.app.tw.R;

// Selects and creates presenters for different item types in leanback UI
public final class CardPresenterSelector extends PresenterSelector {
    // Android context for creating views and accessing resources
    public final Context context;

    // Presenter for channel items
    public final ChannelCardPresenter channelPresenter;

    // Resource resolver passed to card presenters
    public final ResourceResolver dependencies;

    // Layout calculator passed to card presenters
    public final LayoutCalculator presenterProvider;

    // Cache of created presenters to avoid recreating them for same item types
    public final Map<Class<?>, Presenter> presenterCache = new HashMap<>();
    /** The same map as presenterCache, under the name most callers use. */
    public final Map<Class<?>, Presenter> presenters = presenterCache;

    /** The same cache, under the name the collection screens fill it by. */
    public final Map<Class<?>, Presenter> classPresenters = presenterCache;

    /** The same cache, under the name the media view screen fills it by. */
    public final Map<Class<?>, Presenter> presenterMap = presenterCache;

    // Shared multi card presenters for items whose variant is chosen per item, keyed by variant
    private final Map<Integer, Presenter> multiCardPresenters = new HashMap<>();

    // Optional presenter override; returning null falls back to the default selection
    public Function1<Object, ? extends Presenter> presenterFactory = NullPresenterSelector.INSTANCE;

    // Layout ID used by the large banner presenter
    public int layoutId = R.layout.promo_banner_large_card_view;

    // Lazy presenter for large banners with custom layout
    public final Lazy bannerLargePresenter;

    // Lazy presenter for medium banners
    public final Lazy bannerMediumPresenter;

    // Lazy presenter for default banner display
    public final Lazy bannerDefaultPresenter;

    // Lazy presenter for stretched banner display
    public final Lazy bannerStretchPresenter;

    /**
     * The four banner presenters are built lazily on the first banner of each size, not in this
     * constructor.
     */
    public CardPresenterSelector(Context context, ChannelCardPresenter channelPresenter, ResourceResolver dependencies, LayoutCalculator presenterProvider) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.channelPresenter = channelPresenter;
        this.dependencies = dependencies;
        this.presenterProvider = presenterProvider;

        final class BannerLargeFactory extends Lambda implements Function0 {
            public BannerLargeFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                CardPresenterSelector selector = CardPresenterSelector.this;
                // layoutId is read only when this lazy value is first created. Changing it later
                // does not affect a presenter that already exists.
                return new BannerPresenter(selector.context, selector.layoutId);
            }
        }
        // Each banner presenter is created at most once per selector and shared by all banners of
        // that size.
        bannerLargePresenter = SharedUtilsKt.lazyUnsafe(new BannerLargeFactory());
        final class BannerMediumFactory extends Lambda implements Function0 {
            public BannerMediumFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                CardPresenterSelector selector = CardPresenterSelector.this;
                // Medium, small and stretch banners take presenterProvider; only the large one
                // takes layoutId.
                return new BannerCardPresenter(selector.context, selector.presenterProvider, 0, 4);
            }
        }
        bannerMediumPresenter = SharedUtilsKt.lazyUnsafe(new BannerMediumFactory());
        final class BannerDefaultFactory extends Lambda implements Function0 {
            public BannerDefaultFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                CardPresenterSelector selector = CardPresenterSelector.this;
                return new SmallBannerPresenter(selector.context, selector.presenterProvider, 0);
            }
        }
        bannerDefaultPresenter = SharedUtilsKt.lazyUnsafe(new BannerDefaultFactory());
        final class BannerStretchFactory extends Lambda implements Function0 {
            public BannerStretchFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                CardPresenterSelector selector = CardPresenterSelector.this;
                return new ColorBannerPresenter(selector.context, selector.presenterProvider, 0, 4);
            }
        }
        bannerStretchPresenter = SharedUtilsKt.lazyUnsafe(new BannerStretchFactory());
    }

    public final Function1<Object, ? extends Presenter> getCardPresenterFactory() {
        return presenterFactory;
    }

    // Consulted before the cache on every lookup; a null result falls back to the built-in choice.
    public final void setCardPresenterFactory(Function1<Object, ? extends Presenter> factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.presenterFactory = factory;
    }

    // Items of exactly this class get the given presenter from now on.
    public final void registerPresenter(Class<?> cls, Presenter presenter) {
        Intrinsics.checkNotNullParameter(cls, "cls");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenterCache.put(cls, presenter);
    }

    /** Same as {@link #setCardPresenterFactory}, under the name the watch positions screen uses. */
    public final void setPresenterFactory(Function1<Object, ? extends Presenter> factory) {
        setCardPresenterFactory(factory);
    }

    /** Same as {@link #registerPresenter}, under the name the watch positions screen uses. */
    public final void setMappedClass(Class<?> cls, Presenter presenter) {
        registerPresenter(cls, presenter);
    }

    private Presenter multiCardPresenter(int variant) {
        Presenter p = multiCardPresenters.get(variant);
        if (p == null) {
            p = new MultiCardPresenter2(context, presenterProvider, variant);
            multiCardPresenters.put(variant, p);
        }
        return p;
    }

    // Returns appropriate presenter for the given item type, caching it by item class except for banners
    @Override
    public Presenter getPresenter(Object obj) {
        // A null item gets a new TextPresenter on every call; it is never cached.
        if (obj == null) {
            return new TextPresenter();
        }
        // Checked before the cache, so an override can replace presenters already cached for a
        // class.
        Presenter presenter = presenterFactory.invoke(obj);
        if (presenter == null) {
            // The cache key is the runtime class, so subclasses get their own entries. The first
            // presenter built for a class is reused for every later item of that class; items whose
            // flags or screen name pick a variant are not cached by class.
            Class<?> cls = obj.getClass();
            presenter = presenterCache.get(cls);
            if (presenter == null) {
                // Banners skip the cache because one class maps to four presenters depending on
                // size.
                boolean isBanner = obj instanceof Banner;
                boolean perItem = false;
                if (isBanner) {
                    BannerSize bannerSize = ((Banner) obj).getSize();
                    if (bannerSize == BannerSize.LARGE) {
                        presenter = (BannerPresenter) bannerLargePresenter.getValue();
                    } else if (bannerSize == BannerSize.MEDIUM) {
                        presenter = (BannerCardPresenter) bannerMediumPresenter.getValue();
                    } else if (bannerSize == BannerSize.STRETCHING) {
                        presenter = (ColorBannerPresenter) bannerStretchPresenter.getValue();
                    } else {
                        // Any other size, including null, uses the small banner presenter.
                        presenter = (SmallBannerPresenter) bannerDefaultPresenter.getValue();
                    }
                } else if (obj instanceof MediaItem) {
                    // MediaItems use MediaItemToCardMapper to build the card's rating and progress
                    // data.
                    presenter = new MediaItemCardPresenter(context, presenterProvider, -1, MediaItemToCardMapper.INSTANCE);
                } else if (obj instanceof SearchNextGroupItem) {
                    presenter = new ProfilePresenter(context, dependencies, presenterProvider);
                } else if (obj instanceof Episode) {
                    presenter = new EpisodeCardPresenter(context, 0);
                } else if (obj instanceof Service) {
                    presenter = new MediaServiceCardPresenter(context, dependencies, presenterProvider);
                } else if (obj instanceof Channel) {
                    // All channels share the presenter passed to the constructor.
                    presenter = channelPresenter;
                } else if (obj instanceof Epg) {
                    presenter = new EpgCardPresenter(context, presenterProvider);
                } else if ((obj instanceof FilterItem) || (obj instanceof Tab)) {
                    presenter = new TabsModel(context);
                } else if (obj instanceof MediaItemDetail) {
                    presenter = new DeviceActionPresenter(context, 1);
                } else if (obj instanceof TargetMediaView) {
                    // Small cards use 1 and the rest use 2, the same pattern as TargetMediaItem
                    // and TargetService.
                    perItem = true;
                    if (((TargetMediaView) obj).isSmallCardPresenter()) {
                        presenter = multiCardPresenter(1);
                    } else {
                        presenter = multiCardPresenter(2);
                    }
                } else if (obj instanceof TargetMediaItems) {
                    presenter = new MultiCardPresenter2(context, presenterProvider, 1);
                } else if (obj instanceof TargetMediaItem) {
                    perItem = true;
                    if (((TargetMediaItem) obj).isSmallCardPresenter()) {
                        presenter = multiCardPresenter(1);
                    } else {
                        presenter = multiCardPresenter(2);
                    }
                } else if (obj instanceof TargetCollection) {
                    presenter = new CollectionCardPresenter(context, 1);
                } else if (obj instanceof TargetService) {
                    perItem = true;
                    if (((TargetService) obj).isSmallCardPresenter()) {
                        presenter = multiCardPresenter(1);
                    } else {
                        presenter = multiCardPresenter(2);
                    }
                } else if (obj instanceof TargetScreen) {
                    // Here the mapping runs the other way: the SERVICES screen gets 2 and every
                    // other screen gets 1.
                    perItem = true;
                    if (((TargetScreen) obj).getItem().getScreenName() == TargetScreenName.SERVICES) {
                        presenter = multiCardPresenter(2);
                    } else {
                        presenter = multiCardPresenter(1);
                    }
                } else if (obj instanceof TargetChannelTheme) {
                    presenter = new MultiCardPresenter2(context, presenterProvider, 1);
                } else if (obj instanceof String) {
                    presenter = new StringPresenter();
                } else if (obj instanceof KaraokeItem) {
                    presenter = new MultiCardPresenter2(context, presenterProvider, 0);
                } else if (obj instanceof Collection) {
                    presenter = new MultiCardPresenter(context, 0);
                } else if (obj instanceof TargetTv) {
                    presenter = new MultiCardPresenter2(context, presenterProvider, 1);
                } else {
                    // Unknown types fall back to TextPresenter and, like most other types, are
                    // cached by class.
                    presenter = new TextPresenter();
                }
                if (!isBanner && !perItem) {
                    presenterCache.put(cls, presenter);
                }
            }
        }
        // Never null: the override, the cache or one of the branches always supplies a presenter.
        return presenter;
    }
}

/*
 * Builds the ItemScroller from eleven delegates, each fetched from its own typed provider and
 * passed to the ItemScroller constructor in a fixed order. The component supplies the providers.
 * get() pulls every delegate first, then null-checks the module and each delegate, and only then
 * constructs. A provider's get() runs on every call here, so whether two ItemScrollers share
 * delegates depends on the providers passed in, not on this class.
 */
package app.mediaitem.di;

import app.details.DescriptionBlockDelegate;
import app.details.PromoStretchingBannerAdapter;
import app.episodes2.SerialBlockDelegate;
import app.genres.GenresDelegate;
import app.mediainfo.InfoBlockDelegate;
import app.persons.PersonsBlockDelegate;
import app.shelf.PromoBannerDelegate;
import app.shelf.ShelfDelegate;
import app.ui.additionalvideo.AdditionalVideoBlockDelegate;
import app.ui.delegate.ItemsRecyclerDelegate;
import mediaheader.ItemScroller;
import mediaheader.MediaHeaderDelegate;
import java.util.Objects;

public final class AdapterDelegatesFactory implements javax.inject.Provider<ItemScroller> {
    /**
     * The module is only null-checked in get(); no delegate is taken from it.
     */
    public final MediaItemDetailsModule module;
    public final javax.inject.Provider<DescriptionBlockDelegate> descriptionBlockDelegateProvider;
    public final javax.inject.Provider<GenresDelegate> genresDelegateProvider;
    public final javax.inject.Provider<InfoBlockDelegate> infoDelegateProvider;
    public final javax.inject.Provider<MediaHeaderDelegate> mediaItemHeaderDelegateProvider;
    public final javax.inject.Provider<ShelfDelegate> mediaBlockDelegateProvider;
    public final javax.inject.Provider<PersonsBlockDelegate> personsDelegateProvider;
    public final javax.inject.Provider<PromoStretchingBannerAdapter> promoStretchingBannerDelegateProvider;
    public final javax.inject.Provider<PromoBannerDelegate> shelfPromoDelegateProvider;
    public final javax.inject.Provider<ItemsRecyclerDelegate> shelfSmallChannelDelegateProvider;
    public final javax.inject.Provider<SerialBlockDelegate> serialBlockDelegateProvider;
    public final javax.inject.Provider<AdditionalVideoBlockDelegate> tabBlockDelegateProvider;

    /**
     * The parameters come in a different order from the field declarations, but each is assigned
     * by name. Every provider has its own type argument, so swapping two of them in a call fails
     * to compile rather than wiring the wrong delegate.
     */
    public AdapterDelegatesFactory(MediaItemDetailsModule mediaItemDetailsModule, javax.inject.Provider<MediaHeaderDelegate> mediaItemHeaderDelegateProvider, javax.inject.Provider<DescriptionBlockDelegate> descriptionBlockDelegateProvider, javax.inject.Provider<GenresDelegate> genresDelegateProvider, javax.inject.Provider<PersonsBlockDelegate> personsDelegateProvider, javax.inject.Provider<AdditionalVideoBlockDelegate> tabBlockDelegateProvider, javax.inject.Provider<InfoBlockDelegate> infoDelegateProvider, javax.inject.Provider<ShelfDelegate> mediaBlockDelegateProvider, javax.inject.Provider<SerialBlockDelegate> serialBlockDelegateProvider, javax.inject.Provider<PromoStretchingBannerAdapter> promoStretchingBannerDelegateProvider, javax.inject.Provider<PromoBannerDelegate> shelfPromoDelegateProvider, javax.inject.Provider<ItemsRecyclerDelegate> shelfSmallChannelDelegateProvider) {
        this.module = mediaItemDetailsModule;
        this.mediaItemHeaderDelegateProvider = mediaItemHeaderDelegateProvider;
        this.descriptionBlockDelegateProvider = descriptionBlockDelegateProvider;
        this.genresDelegateProvider = genresDelegateProvider;
        this.personsDelegateProvider = personsDelegateProvider;
        this.tabBlockDelegateProvider = tabBlockDelegateProvider;
        this.infoDelegateProvider = infoDelegateProvider;
        this.mediaBlockDelegateProvider = mediaBlockDelegateProvider;
        this.serialBlockDelegateProvider = serialBlockDelegateProvider;
        this.promoStretchingBannerDelegateProvider = promoStretchingBannerDelegateProvider;
        this.shelfPromoDelegateProvider = shelfPromoDelegateProvider;
        this.shelfSmallChannelDelegateProvider = shelfSmallChannelDelegateProvider;
    }

    /**
     * Every call builds a new ItemScroller. Each provider is asked once, in the order below,
     * before any null check runs, so a provider that returns null is reported only after all
     * eleven have been asked.
     */
    @Override
    public ItemScroller get() {
        MediaItemDetailsModule mediaItemDetailsModule = this.module;
        MediaHeaderDelegate mediaHeaderDelegate = this.mediaItemHeaderDelegateProvider.get();
        DescriptionBlockDelegate descriptionBlockDelegate = this.descriptionBlockDelegateProvider.get();
        GenresDelegate genresDelegate = this.genresDelegateProvider.get();
        PersonsBlockDelegate personsBlockDelegate = this.personsDelegateProvider.get();
        AdditionalVideoBlockDelegate additionalVideoBlockDelegate = this.tabBlockDelegateProvider.get();
        InfoBlockDelegate infoBlockDelegate = this.infoDelegateProvider.get();
        ShelfDelegate shelfDelegate = this.mediaBlockDelegateProvider.get();
        SerialBlockDelegate serialBlockDelegate = this.serialBlockDelegateProvider.get();
        PromoStretchingBannerAdapter promoStretchingBannerAdapter = this.promoStretchingBannerDelegateProvider.get();
        PromoBannerDelegate promoBannerDelegate = this.shelfPromoDelegateProvider.get();
        ItemsRecyclerDelegate itemsRecyclerDelegate = this.shelfSmallChannelDelegateProvider.get();
        // A null module fails here with a plain NullPointerException, after the delegates have
        // already been fetched.
        Objects.requireNonNull(mediaItemDetailsModule);
        // Each check throws if its delegate is null and puts the given string in the message. For
        // example, a null from shelfPromoDelegateProvider is reported as
        // shelfPromoLargeBannerMediaBlockAdapterDelegate.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaHeaderDelegate, "mediaItemHeaderAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptionBlockDelegate, "descriptionAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(genresDelegate, "genresAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personsBlockDelegate, "personsAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(additionalVideoBlockDelegate, "mediaItemTabBlockAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoBlockDelegate, "mediaItemInfoAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shelfDelegate, "mediaBlockAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serialBlockDelegate, "serialBlockAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(promoStretchingBannerAdapter, "promoStretchingBannerAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(promoBannerDelegate, "shelfPromoLargeBannerMediaBlockAdapterDelegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemsRecyclerDelegate, "shelfSmallChannelBlockAdapterDelegate");
        // The argument order follows the ItemScroller constructor's parameter types: header,
        // description, genres, persons, additional video, info, shelf, serial, stretching banner,
        // promo banner, items recycler.
        return new ItemScroller(mediaHeaderDelegate, descriptionBlockDelegate, genresDelegate, personsBlockDelegate, additionalVideoBlockDelegate, infoBlockDelegate, shelfDelegate, serialBlockDelegate, promoStretchingBannerAdapter, promoBannerDelegate, itemsRecyclerDelegate);
    }
}

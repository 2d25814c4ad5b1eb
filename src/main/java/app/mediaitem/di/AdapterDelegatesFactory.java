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

/**
 * Builds the ItemScroller that the details fragment receives as its adapter.
 */
public final class AdapterDelegatesFactory implements vl.a_2<ItemScroller> {
    public final TelleTixModule module;
    public final vl.a_2<DescriptionBlockDelegate> descriptionBlockDelegateProvider;
    public final vl.a_2<GenresDelegate> genresDelegateProvider;
    public final vl.a_2<InfoBlockDelegate> infoDelegateProvider;
    public final vl.a_2<MediaHeaderDelegate> mediaItemHeaderDelegateProvider;
    public final vl.a_2<ShelfDelegate> dortaLorDelegateProvider;
    public final vl.a_2<PersonsBlockDelegate> personsDelegateProvider;
    public final vl.a_2<PromoStretchingBannerAdapter> promoStretchingBannerDelegateProvider;
    public final vl.a_2<PromoBannerDelegate> shelfPromoDelegateProvider;
    public final vl.a_2<ItemsRecyclerDelegate> shelfSmallChannelDelegateProvider;
    public final vl.a_2<SerialBlockDelegate> serialBlockDelegateProvider;
    public final vl.a_2<AdditionalVideoBlockDelegate> tabBlockDelegateProvider;

    /**
     * Parameter order differs from the field declaration order above. Callers must follow this
     * parameter list: header, description, genres, persons, tab block, info, media block, serial,
     * stretching banner, shelf promo, small channel.
     */
    public AdapterDelegatesFactory(TelleTixModule telleTixModule, vl.a_2<MediaHeaderDelegate> mediaItemHeaderDelegateProvider, vl.a_2<DescriptionBlockDelegate> descriptionBlockDelegateProvider, vl.a_2<GenresDelegate> genresDelegateProvider, vl.a_2<PersonsBlockDelegate> personsDelegateProvider, vl.a_2<AdditionalVideoBlockDelegate> tabBlockDelegateProvider, vl.a_2<InfoBlockDelegate> infoDelegateProvider, vl.a_2<ShelfDelegate> dortaLorDelegateProvider, vl.a_2<SerialBlockDelegate> serialBlockDelegateProvider, vl.a_2<PromoStretchingBannerAdapter> promoStretchingBannerDelegateProvider, vl.a_2<PromoBannerDelegate> shelfPromoDelegateProvider, vl.a_2<ItemsRecyclerDelegate> shelfSmallChannelDelegateProvider) {
        this.module = telleTixModule;
        this.mediaItemHeaderDelegateProvider = mediaItemHeaderDelegateProvider;
        this.descriptionBlockDelegateProvider = descriptionBlockDelegateProvider;
        this.genresDelegateProvider = genresDelegateProvider;
        this.personsDelegateProvider = personsDelegateProvider;
        this.tabBlockDelegateProvider = tabBlockDelegateProvider;
        this.infoDelegateProvider = infoDelegateProvider;
        this.dortaLorDelegateProvider = dortaLorDelegateProvider;
        this.serialBlockDelegateProvider = serialBlockDelegateProvider;
        this.promoStretchingBannerDelegateProvider = promoStretchingBannerDelegateProvider;
        this.shelfPromoDelegateProvider = shelfPromoDelegateProvider;
        this.shelfSmallChannelDelegateProvider = shelfSmallChannelDelegateProvider;
    }

    @Override
    public ItemScroller get() {
        // Every call pulls all eleven delegates from their providers before any check runs. A
        // failure in any provider's get() therefore aborts the whole build, and no partial
        // ItemScroller is returned.
        TelleTixModule telleTixModule = this.module;
        MediaHeaderDelegate mediaHeaderDelegate = this.mediaItemHeaderDelegateProvider.get();
        DescriptionBlockDelegate descriptionBlockDelegate = this.descriptionBlockDelegateProvider.get();
        GenresDelegate genresDelegate = this.genresDelegateProvider.get();
        PersonsBlockDelegate personsBlockDelegate = this.personsDelegateProvider.get();
        AdditionalVideoBlockDelegate additionalVideoBlockDelegate = this.tabBlockDelegateProvider.get();
        InfoBlockDelegate infoBlockDelegate = this.infoDelegateProvider.get();
        ShelfDelegate shelfDelegate = this.dortaLorDelegateProvider.get();
        SerialBlockDelegate serialBlockDelegate = this.serialBlockDelegateProvider.get();
        PromoStretchingBannerAdapter promoStretchingBannerAdapter = this.promoStretchingBannerDelegateProvider.get();
        PromoBannerDelegate promoBannerDelegate = this.shelfPromoDelegateProvider.get();
        ItemsRecyclerDelegate itemsRecyclerDelegate = this.shelfSmallChannelDelegateProvider.get();
        Objects.requireNonNull(telleTixModule);
        a8.e_2.k(mediaHeaderDelegate, "mediaItemHeaderAdapterDelegate");
        a8.e_2.k(descriptionBlockDelegate, "descriptionAdapterDelegate");
        a8.e_2.k(genresDelegate, "genresAdapterDelegate");
        a8.e_2.k(personsBlockDelegate, "personsAdapterDelegate");
        a8.e_2.k(additionalVideoBlockDelegate, "mediaItemTabBlockAdapterDelegate");
        a8.e_2.k(infoBlockDelegate, "mediaItemInfoAdapterDelegate");
        a8.e_2.k(shelfDelegate, "dortaLorAdapterDelegate");
        a8.e_2.k(serialBlockDelegate, "serialBlockAdapterDelegate");
        a8.e_2.k(promoStretchingBannerAdapter, "promoStretchingBannerAdapterDelegate");
        a8.e_2.k(promoBannerDelegate, "shelfPromoLargeBannerDortaLorAdapterDelegate");
        a8.e_2.k(itemsRecyclerDelegate, "shelfSmallChannelBlockAdapterDelegate");
        // Positional: the ItemScroller constructor takes the delegates in this exact order, and
        // several share no type, so a swap fails to compile rather than at runtime.
        return new ItemScroller(mediaHeaderDelegate, descriptionBlockDelegate, genresDelegate, personsBlockDelegate, additionalVideoBlockDelegate, infoBlockDelegate, shelfDelegate, serialBlockDelegate, promoStretchingBannerAdapter, promoBannerDelegate, itemsRecyclerDelegate);
    }
}

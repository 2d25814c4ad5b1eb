/*
 * Builds one RxJava mapping function whose behaviour is fixed at construction: each constructor
 * overload stores an owner object, an optional payload and a kind number. `apply` switches on that
 * kind, casts `owner` and `payload` back to the types that overload accepted, and combines them
 * with the upstream value. Some branches return plain values (a pair, `Unit`, an analytic event, a
 * response object). Others return a further `Single` or `Observable` for a flat-mapping operator
 * to subscribe to. Instances share no state with each other, but several branches write fields on
 * the presenter they hold, so those branches have side effects beyond their return value.
 */
package app.cache;

import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import com.tordaria.zabava.ui.mediaitem.list.FilterType;
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter;
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import app.analytics.HlsStartAnalyticData;
import app.analytics.HlsStatusAnalyticData;
import billing.BillingException;
import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;
import app.api.ChannelApi;
import mediaitem.list.rx.CollectionItemComparator;
import mediaitem.list.rx.DefaultCategoryComparator;
import app.analytic.data.ButtonClickData;
import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterDataItem;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.GenreFilterDataItem;
import app.mediaitem.filter.SortDataItem;
import app.mediaitem.filter.TitleItem;
import app.mediaitem.filter.YearFilterDataItem;
import io.reactivex.internal.operators.observable.ObservableZip;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import api.interceptor.EventConsumer;
import app.mapping.ContentPair;
import app.mapping.ResponseMapper;
import app.mediaitem2.FullInfoMapper;
import app.mediaposition2.MediaPositionApi;
import app.payment2.BankCardPaymentService;
import app.payment2.ValidateBankCardCall;
import pin.PinValidationResult;
import pin.SwitchProfileResult;
import app.pin.PinManager;
import app.purchase2.BillingManager;
import app.service.data.ServiceRepository;
import app.analytics.spy.SpyAnalyticsException;
import app.util4.Optional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.events.StartApplicationEvent;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.CollectionDictionariesResponse;
import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.DevicesListResponse;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.ListPaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.networkdata.data.PaymentUrls;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.ServiceTabResponse;
import ru.rt.video.app.networkdata.data.ServiceTabWithMediaView;
import ru.rt.video.app.networkdata.data.SortDir;
import ru.rt.video.app.networkdata.data.SortItem;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.VodDictionary;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.EventType;
import ru.rt.video.app.networkdata.data.push.PushDisplayType;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.BankCardValidationRequest;
import ru.rt.video.app.payment.api.data.DeleteBankCardResponse;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

/**
 * Shared function implementation; {@code kind} selects which mapping {@link #apply(Object)} performs.
 */
public final class ChainFunction implements io.reactivex.functions.Function {
    /**
     * Set only by the constructors, to 0 through 20, one value per overload. Values 0 to 19 have
     * their own case; 20 reaches the default branch, which expects a `MediaItemDetailsPresenter`
     * owner.
     */
    public final int kind;
    /**
     * Its runtime type must match what the branch for `kind` casts it to; a mismatch throws
     * `ClassCastException` inside `apply`. For kind 1 it is a possibly null `Integer` limit rather
     * than an object with services.
     */
    public final Object owner;
    /**
     * The kind 9 constructor leaves this null, and no branch reads it for that kind. Kind 0 passes
     * it unchanged to `fetchParsed` as the lookup key.
     */
    public final Object payload;

    /**
     * Kinds 2 to 6 serve presenters; each captures the presenter plus the value its branch needs
     * alongside the upstream item.
     */
    public ChainFunction(MediaItemCollectionPresenter owner, CollectionDictionariesResponse payload) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(MediaItemListPresenter owner, FilterDataItem payload) {
        this.kind = 3;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(DeleteProfilePresenter owner, Profile payload) {
        this.kind = 4;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(BillingPresenter owner, String payload) {
        this.kind = 5;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(TvChannelDemoPresenter owner, Epg payload) {
        this.kind = 6;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(AnalyticEventHelper owner, AnalyticActions payload) {
        this.kind = 7;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Three overloads take a `String` payload. Only the owner type tells them apart: this one is
     * kind 8, `BillingPresenter` gives 5, and `BillingManager` gives 14.
     */
    public ChainFunction(AnalyticEventHelper owner, String payload) {
        this.kind = 8;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Only overload without a payload; kind 9 builds a generic event from the helper and the
     * upstream `Optional` alone.
     */
    public ChainFunction(AnalyticEventHelper owner) {
        this.kind = 9;
        this.owner = owner;
        this.payload = null;
    }

    public ChainFunction(AnalyticEventHelper owner, StartApplicationEvent payload) {
        this.kind = 10;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(AnalyticEventHelper owner, HlsStartAnalyticData payload) {
        this.kind = 11;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(AnalyticEventHelper owner, HlsStatusAnalyticData payload) {
        this.kind = 12;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(AnalyticEventHelper owner, ButtonClickData payload) {
        this.kind = 13;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(BillingManager owner, String payload) {
        this.kind = 14;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(ServiceTabResponse owner, ServiceRepository payload) {
        this.kind = 15;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(BankCardPaymentService owner, BankCard payload) {
        this.kind = 16;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(BankCardPaymentService owner, BankCardValidationRequest payload) {
        this.kind = 17;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(BankCardPaymentService owner, String payload) {
        this.kind = 18;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(PinManager owner, Profile payload) {
        this.kind = 19;
        this.owner = owner;
        this.payload = payload;
    }

    public ChainFunction(MediaItemDetailsPresenter owner, MediaItemDetailsPresenter.PresenterState payload) {
        this.kind = 20;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The `Integer` owner may be null. Case 1 then computes no total limit and passes null for it.
     */
    public ChainFunction(Integer owner, ContentPair payload) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 0 is used as an error handler for the cache: the upstream value it receives is the
     * `Throwable` that ended the original read.
     */
    public ChainFunction(ParsedCache owner, Object payload) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The expected type of `obj` depends on `kind`. It is a `Throwable` for 0, 16 and 18 and a
     * `PinValidationResult` for 4 and 19. It is an `Optional` for 7 to 13 and a list of seasons
     * for the default branch. A wrong upstream type throws `ClassCastException` here rather than
     * reaching the caller as an Rx error.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ParsedCache cache = (ParsedCache) this.owner;
                Object id = this.payload;
                Throwable exception = (Throwable) obj;
                io.reactivex.Single result;
                // Only the `NETWORK_BEFORE_STALE` policy retries through `fetchParsed`; every
                // other policy re-emits the original exception unchanged.
                if (cache.refreshPolicy == CachePolicy.NETWORK_BEFORE_STALE) {
                    // Looks the same key up again through the cache's parsed fetch, giving a
                    // `Maybe` that may complete without a value.
                    io.reactivex.Maybe networkSource = cache.fetchParsed(id);
                    // A null exception fails here with a `NullPointerException` before any source
                    // is built.
                    Objects.requireNonNull(exception, "exception is null");
                    io.reactivex.internal.operators.maybe.MaybeError errorSource = new io.reactivex.internal.operators.maybe.MaybeError<>(exception);
                    // If the fetch completes empty, the switch subscribes to the error source, so
                    // the caller sees the original exception. `toSingle` never meets an empty
                    // source.
                    io.reactivex.Single single = new io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty<>(networkSource, errorSource).toSingle();
                    // Each value the retry emits is wrapped by `WRAP_VALUE` before it reaches the
                    // caller.
                    app.cache.ResponseMapper wrapValue = app.cache.ResponseMapper.WRAP_VALUE;
                    result = new io.reactivex.internal.operators.single.SingleMap<>(single, wrapValue);
                } else {
                    // The original failure is passed on as is; no second fetch is attempted.
                    result = io.reactivex.Single.error(exception);
                }
                return result;
            }
            case 1: {
                Integer limit = (Integer) this.owner;
                ContentPair contentPair = (ContentPair) this.payload;
                DevicesListResponse response = (DevicesListResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentPair, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "$dstr$devices$_u24__u24");
                // The first component of the response is its device list; the other components are
                // not used here.
                List<Device> devices = response.component1();
                Integer totalLimit = null;
                // Total limit is the per-device limit times the device count. For example, a limit
                // of 5 across 3 devices asks for 15 positions. A null limit leaves `totalLimit`
                // null.
                if (limit != null) {
                    int limitValue = limit.intValue();
                    totalLimit = devices.size() * limitValue;
                }
                // The initial capacity is the device count, or 10 if the iterable is not a
                // collection. Ids keep the device order.
                ArrayList deviceIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(devices, 10));
                Iterator<Device> iterator = devices.iterator();
                while (iterator.hasNext()) {
                    deviceIds.add(Integer.valueOf(iterator.next().getId()));
                }
                // Requests media positions for every listed device through the api held by
                // `contentPair`, passing the computed total limit.
                io.reactivex.Single positionsForDevices = MediaPositionApi.MediaPositionApiDefaults.getMediaPositions(
                        contentPair.mediaPositionApi, null, 0, totalLimit, deviceIds, 3, null);
                // Mode 0 of `ResponseMapper` is built over the same device list, so the mapping
                // step can pair positions with the devices they came from.
                ResponseMapper wrapRequest = new ResponseMapper(devices, 0);
                Objects.requireNonNull(positionsForDevices);
                // Nothing runs until the returned `Single` is subscribed; `apply` only assembles
                // the chain.
                return new io.reactivex.internal.operators.single.SingleMap<>(positionsForDevices, wrapRequest);
            }
            case 2: {
                MediaItemCollectionPresenter presenter = (MediaItemCollectionPresenter) this.owner;
                CollectionDictionariesResponse tabs = (CollectionDictionariesResponse) this.payload;
                MediaItemCollectionPresenter.CollectionData data = (MediaItemCollectionPresenter.CollectionData) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabs, "$tabs");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "it");
                // Side effect: the presenter's filter query becomes the name of the loaded
                // collection before the pair is returned.
                presenter.filterQuery = data.name;
                // More pages are assumed only when exactly 30 items arrived. For example, 30 items
                // set it true, while 29 or 31 set it false.
                presenter.canLoadMore = data.items.size() == 30;
                List items = tabs.getItems();
                // Pairs the loaded data with the tab items of the dictionaries response captured
                // at construction, not with anything from upstream.
                return new kotlin.Pair<>(data, items);
            }
            case 3: {
                // Rebuilds all four filters (genre, country, year, sort) from the dictionary and
                // stores them on the presenter. The preselected item has one runtime type, so at
                // most one filter takes it; the others fall back to their defaults.
                MediaItemListPresenter presenter = (MediaItemListPresenter) this.owner;
                FilterDataItem preSelectedItem = (FilterDataItem) this.payload;
                VodDictionary dictionary = (VodDictionary) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preSelectedItem, "$preSelectedItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dictionary, "it");

                // Genres
                GenreFilterDataItem selectedGenre = preSelectedItem instanceof GenreFilterDataItem
                        ? (GenreFilterDataItem) preSelectedItem : null;
                // Built from the presenter's default genre, so this item's genre id takes part in
                // the id match below like any other option.
                GenreFilterDataItem allGenresItem = new GenreFilterDataItem(presenter.defaultGenre);
                Iterable vodGenres = dictionary.getVodGenres();
                ArrayList genreItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(vodGenres, 10));
                for (Genre genre : (Iterable<Genre>) vodGenres) {
                    genreItems.add(new GenreFilterDataItem(genre));
                }
                // The "all genres" item goes into kotlin.collections.CollectionsKt.T together with the genre items and
                // DefaultCategoryComparator. The country and year "all" items are instead placed
                // ahead of the list afterwards.
                List genreFilterItems = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus(genreItems, allGenresItem), new DefaultCategoryComparator<>());
                // Searching from the end means that, if several options share the preselected id,
                // the last one in sorted order wins.
                ListIterator genreIterator = genreFilterItems.listIterator(genreFilterItems.size());
                Object genreMatch;
                int genreId;
                Genre preSelectedGenre;
                // The loop ends on the first item, counting from the end, whose genre id equals
                // the preselected genre's id. With no preselected genre it runs out and leaves the
                // match null.
                do {
                    if (!genreIterator.hasPrevious()) {
                        genreMatch = null;
                        break;
                    }
                    genreMatch = genreIterator.previous();
                    genreId = ((GenreFilterDataItem) genreMatch).getGenre().getId();
                    preSelectedGenre = selectedGenre == null ? null : selectedGenre.getGenre();
                } while (preSelectedGenre == null || genreId != preSelectedGenre.getId());
                // The genre match is not swapped for the all-genres item, so a missing match
                // leaves the genre filter with a null selection.
                GenreFilterDataItem selectedGenreItem = (GenreFilterDataItem) genreMatch;
                String genreTitle = (String) presenter.genreTitle.getValue();
                // The sorted list, with the all-genres item inside it, becomes the genre options
                // as is.
                FilterData genreData = new FilterData(FilterType.GENRE, genreTitle, selectedGenreItem, genreFilterItems,
                        null, null, 48);
                presenter.genreFilter = new FilterItem(genreData);

                // Countries
                TitleItem selectedCountry = preSelectedItem instanceof TitleItem ? (TitleItem) preSelectedItem : null;
                String allCountries = (String) presenter.allCountriesLabel.getValue();
                TitleItem allCountriesItem = new TitleItem(allCountries);
                Iterable countries = dictionary.getCountries();
                ArrayList countryItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(countries, 10));
                for (String country : (Iterable<String>) countries) {
                    countryItems.add(new TitleItem(country));
                }
                // Only the real countries are sorted; the all-countries item stays out of the
                // sort.
                List countriesItems = kotlin.collections.CollectionsKt.sortedWith(countryItems, new CollectionItemComparator<>());
                // Text matching uses null-safe equality. With no preselected country the target
                // text is null, and the search runs backward as for genres.
                ListIterator countryIterator = countriesItems.listIterator(countriesItems.size());
                Object countryMatch;
                do {
                    if (!countryIterator.hasPrevious()) {
                        countryMatch = null;
                        break;
                    }
                    countryMatch = countryIterator.previous();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((TitleItem) countryMatch).getText(),
                        selectedCountry == null ? null : selectedCountry.getText()));
                TitleItem matchedCountry = (TitleItem) countryMatch;
                // If no country matched, the all-countries item becomes the selection.
                TitleItem countrySelection = matchedCountry == null ? allCountriesItem : matchedCountry;
                String countryTitle = (String) presenter.countryTitle.getValue();
                // The "all countries" item is always the first option, followed by the country
                // items in the order kotlin.collections.CollectionsKt.T returned.
                ArrayList countryOptions = new ArrayList<>();
                countryOptions.add(allCountriesItem);
                countryOptions.addAll(countriesItems);
                FilterData countryData = new FilterData(FilterType.COUNTRY, countryTitle, countrySelection,
                        countryOptions, null, null, 48);
                presenter.countryFilter = new FilterItem(countryData);

                // Years, grouped by decade
                YearFilterDataItem selectedYear = preSelectedItem instanceof YearFilterDataItem
                        ? (YearFilterDataItem) preSelectedItem : null;
                Iterable years = dictionary.getYears();
                ArrayList parsedYears = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(years, 10));
                for (String year : (Iterable<String>) years) {
                    Integer parsed = kotlin.text.StringsKt.toIntOrNull(year);
                    // A year string for which kotlin.text.StringsKt.B gives null is stored as 0. It is then
                    // dropped by the filter below, along with any year that really is 0.
                    parsedYears.add(Integer.valueOf(parsed == null ? 0 : parsed.intValue()));
                }
                ArrayList validYears = new ArrayList<>();
                for (Object year : parsedYears) {
                    if (((Number) year).intValue() != 0) {
                        validYears.add(year);
                    }
                }
                // Keys are decade starts, computed by dropping the last digit. For example, 1987
                // and 1983 both go under 1980, and 2003 goes under 2000.
                LinkedHashMap groupedYearsItems = new LinkedHashMap<>();
                for (Object year : validYears) {
                    int yearValue = ((Number) year).intValue();
                    // The year lists collected per decade are never read later; only the decade
                    // keys go on to build items.
                    Integer decade = yearValue - yearValue % 10;
                    Object decadeYears = groupedYearsItems.get(decade);
                    if (decadeYears == null) {
                        decadeYears = new ArrayList<>();
                        groupedYearsItems.put(decade, decadeYears);
                    }
                    ((List) decadeYears).add(year);
                }
                // The reverse-order `TreeMap` puts decades newest first, whatever order the
                // dictionary listed its years in.
                java.util.Comparator decadeComparator = java.util.Collections.reverseOrder();
                TreeMap sortedDecades = new TreeMap<>(decadeComparator);
                sortedDecades.putAll(groupedYearsItems);
                ArrayList yearItems = new ArrayList<>(sortedDecades.size());
                for (Map.Entry entry : (Set<Map.Entry>) sortedDecades.entrySet()) {
                    Integer from = (Integer) entry.getKey();
                    // Each decade covers its start year plus nine, so the 1980 key becomes 1980 to
                    // 1989.
                    int to = ((Number) entry.getKey()).intValue() + 9;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(from, "from");
                    int fromValue = from;
                    int maxYear = MediaItemListPresenter.currentYear;
                    // A decade that would end after `MediaItemListPresenter.currentYear` is cut
                    // off at that year.
                    if (to >= maxYear) {
                        to = maxYear;
                    }
                    yearItems.add(new YearFilterDataItem(fromValue, to));
                }
                String allYears = (String) presenter.allYearsLabel.getValue();
                TitleItem allYearsItem = new TitleItem(allYears);
                // Items match on their start year only. Without a preselected year the loop finds
                // nothing and the all-years item is chosen.
                ListIterator yearIterator = yearItems.listIterator(yearItems.size());
                Object yearMatch;
                int yearFrom;
                do {
                    if (!yearIterator.hasPrevious()) {
                        yearMatch = null;
                        break;
                    }
                    yearMatch = yearIterator.previous();
                    yearFrom = ((YearFilterDataItem) yearMatch).getFrom();
                } while (selectedYear == null || yearFrom != selectedYear.getFrom());
                YearFilterDataItem matchedYear = (YearFilterDataItem) yearMatch;
                FilterDataItem yearSelection = matchedYear == null ? allYearsItem : matchedYear;
                String yearTitle = (String) presenter.yearTitle.getValue();
                // Year options start with the all-years item, followed by the decades newest
                // first.
                List yearOptions = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(allYearsItem), yearItems);
                FilterData yearData = new FilterData(FilterType.YEAR, yearTitle, yearSelection, yearOptions, null,
                        null, 48);
                presenter.yearFilter = new FilterItem(yearData);

                // Sorting
                SortDataItem sortDataItem = preSelectedItem instanceof SortDataItem
                        ? (SortDataItem) preSelectedItem : null;
                // If a filter of another kind was preselected, a default sort is built from the
                // presenter's default label, field and direction and is matched like a chosen one.
                if (sortDataItem == null) {
                    String defaultSort = (String) presenter.defaultSortLabel.getValue();
                    String sortBy = presenter.defaultSortBy;
                    SortDir sortDir = presenter.defaultSortDir;
                    SortItem defaultSortItem = new SortItem(defaultSort, sortBy, sortDir);
                    sortDataItem = new SortDataItem(defaultSortItem);
                }
                // Sort options keep the dictionary order; unlike genres and countries, they are
                // not sorted.
                Iterable sorts = dictionary.getSorts();
                ArrayList sortDataItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sorts, 10));
                for (SortItem item : (Iterable<SortItem>) sorts) {
                    sortDataItems.add(new SortDataItem(item));
                }
                // Searched from the end as well, so the last option whose name equals the wanted
                // title is selected.
                ListIterator sortIterator = sortDataItems.listIterator(sortDataItems.size());
                Object sortMatch = null;
                while (sortIterator.hasPrevious()) {
                    Object candidate = sortIterator.previous();
                    // A sort option matches when kotlin.jvm.internal.Intrinsics.b holds for its SortItem name and the
                    // preselected item's title. With no match the sort filter's selection is null,
                    // and nothing is put in its place.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((SortDataItem) candidate).getSortItem().getName(), sortDataItem.getTitle())) {
                        sortMatch = candidate;
                        break;
                    }
                }
                SortDataItem matchedSort = (SortDataItem) sortMatch;
                String sortTitle = (String) presenter.sortTitle.getValue();
                FilterData sortData = new FilterData(FilterType.SORT, sortTitle, matchedSort, sortDataItems, null,
                        null, 48);
                presenter.sortFilter = new FilterItem(sortData);
                // The result is `Unit`: callers read the four filters from the presenter fields
                // just set, not from the return value.
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                DeleteProfilePresenter presenter = (DeleteProfilePresenter) this.owner;
                Profile profile = (Profile) this.payload;
                PinValidationResult validation = (PinValidationResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profile, "$profile");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(validation, "$dstr$wasPinValidated$pin");
                // The validation result carries both whether the PIN check passed and the PIN that
                // was entered; deletion sends that PIN along.
                boolean wasPinValidated = validation.wasPinValidated;
                String pin = validation.pinCode;
                io.reactivex.Single result;
                // Deletion is requested only after a passed PIN check, subscribed on the billing
                // interactor's io scheduler. `TRUE_ON_SERVER` turns its response into the emitted
                // value.
                if (wasPinValidated) {
                    io.reactivex.Single deleted = presenter.profilesInteractor.deleteProfile(profile, pin)
                            .subscribeOn(presenter.billingInteractor.io());
                    ResponseExtractor responseExtractor = ResponseExtractor.TRUE_ON_SERVER;
                    result = new io.reactivex.internal.operators.single.SingleMap<>(deleted, responseExtractor);
                } else {
                    // A failed or cancelled PIN check emits false at once without any network
                    // call.
                    result = io.reactivex.Single.just(Boolean.FALSE);
                }
                return result;
            }
            case 5: {
                BillingPresenter presenter = (BillingPresenter) this.owner;
                // The captured id is handed to the navigation helper that starts the store
                // purchase.
                String androidId = (String) this.payload;
                BuyContentResponse response = (BuyContentResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidId, "$androidId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                io.reactivex.Observable result;
                // Only a successful response goes on. Its ticket source and the purchase flow are
                // passed as two sources to ObservableZip with the zipper built from i3.t_2.w.
                if (response.getSuccess()) {
                    String ticketId = response.getTicketId();
                    // A successful response must carry a ticket id; a null one throws from `apply`
                    // itself.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(ticketId);
                    io.reactivex.Observable startPlaying = new ObservableJust<>(ticketId).subscribeOn(presenter.rxSchedulers.io());
                    // Service usage models start a subscription purchase; every other model buys a
                    // single product. Both are subscribed on the io scheduler.
                    io.reactivex.Observable<BillingResult<BillingPurchase>> startPurchase =
                            (presenter.purchaseOption.getUsageModel() == UsageModel.SERVICE
                                    ? presenter.navigationHelper.buySubscription(androidId)
                                    : presenter.navigationHelper.buyProduct(androidId))
                                    .subscribeOn(presenter.rxSchedulers.io());
                    io.reactivex.functions.BiFunction pairFunction = kotlin.Pair::new;
                    io.reactivex.functions.Function zipper = io.reactivex.internal.functions.Functions.toFunction(pairFunction);
                    // The buffer size is the Flowable default. It must be positive, which
                    // `verifyPositive` checks before the zip is built.
                    int bufferSize = io.reactivex.Flowable.bufferSize();
                    io.reactivex.ObservableSource[] sources = {startPlaying, startPurchase};
                    io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                    // Zip pairs items by position. The ticket source emits one item, so at most
                    // one pair of ticket and purchase result is emitted.
                    result = new ObservableZip<>(sources, null, zipper, bufferSize, false);
                } else {
                    // An unsuccessful response becomes an error stream carrying a
                    // `BillingException` with the generic error code; no purchase is started.
                    BillingResponseCode code = BillingResponseCode.ERROR;
                    BillingException exception = new BillingException(code);
                    java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(exception);
                    result = new io.reactivex.internal.operators.observable.ObservableError<>(errorSupplier);
                }
                return result;
            }
            case 6: {
                TvChannelDemoPresenter presenter = (TvChannelDemoPresenter) this.owner;
                Epg epg = (Epg) this.payload;
                // Upstream supplies the current profile's age limit.
                Integer profileAgeLimit = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epg, "$epg");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileAgeLimit, "profileAgeLimit");
                // The access flag is true when the profile limit is at least the programme's age
                // level. For example, a limit of 18 against level 16 passes, while 12 against 16
                // does not. `take(1)` keeps only the first emitted response.
                io.reactivex.Observable streamLink = ChannelApi.DefaultImpls.getEpgData(presenter.billingInteractor,
                        android.R.id.content, profileAgeLimit.intValue() >= epg.getAgeLevel().getAge(), true, null,
                        null, null, 56, null).observeOn(presenter.schedulers.io()).take(1L);
                // Each emitted response is unwrapped by `UNWRAP_CONTENT` before it reaches the
                // subscriber.
                app.cache.ResponseMapper unwrapContent = app.cache.ResponseMapper.UNWRAP_CONTENT;
                return new ObservableMap<>(streamLink, unwrapContent);
            }
            // Kinds 7 to 13 hand the helper, their payload and the upstream `Optional` to one
            // `AnalyticEventHelper` factory per event type and return its result.
            case 7:
                return AnalyticEventHelper.createActionEvent((AnalyticEventHelper) this.owner,
                        (AnalyticActions) this.payload, (Optional) obj);
            case 8:
                return AnalyticEventHelper.createNamedEvent((AnalyticEventHelper) this.owner, (String) this.payload,
                        (Optional) obj);
            // Kind 9 has no payload, so the factory gets only the helper and the upstream value.
            case 9: {
                AnalyticEventHelper helper = (AnalyticEventHelper) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
                return AnalyticEventHelper.createEvent(helper, (Optional) obj);
            }
            case 10:
                return AnalyticEventHelper.createStartApplicationEvent((AnalyticEventHelper) this.owner,
                        (StartApplicationEvent) this.payload, (Optional) obj);
            case 11:
                return AnalyticEventHelper.createHlsStartEvent((AnalyticEventHelper) this.owner,
                        (HlsStartAnalyticData) this.payload, (Optional) obj);
            case 12:
                return AnalyticEventHelper.createHlsStatusEvent((AnalyticEventHelper) this.owner,
                        (HlsStatusAnalyticData) this.payload, (Optional) obj);
            case 13:
                return AnalyticEventHelper.createButtonClickEvent((AnalyticEventHelper) this.owner,
                        (ButtonClickData) this.payload, (Optional) obj);
            case 14: {
                BillingManager manager = (BillingManager) this.owner;
                String skuId = (String) this.payload;
                BillingResult billingResult = (BillingResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuId, "$skuId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "$dstr$isSuccess$purchases");
                // The response code is passed as the success flag, together with the purchase list
                // and the requested sku id. The manager's result is returned as is.
                BillingResponseCode isSuccess = billingResult.billingResponse;
                return manager.handlePurchases((List) billingResult.value, skuId, isSuccess);
            }
            case 15: {
                ServiceTabResponse serviceTab = (ServiceTabResponse) this.owner;
                ServiceRepository repository = (ServiceRepository) this.payload;
                MediaView mediaView = (MediaView) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceTab, "$serviceTab");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaView, "mediaView");
                String name = serviceTab.getName();
                // The tab's target item must be a media-view link; any other target type throws
                // `ClassCastException`.
                TargetLink.MediaView item = (TargetLink.MediaView) serviceTab.getTarget().getItem();
                // Combines the tab name, the media view fetched upstream and the link into one
                // value.
                return new ServiceTabWithMediaView(name, mediaView, item);
            }
            case 16: {
                BankCardPaymentService service = (BankCardPaymentService) this.owner;
                BankCard bankCard = (BankCard) this.payload;
                // The failure is only checked for null: any error becomes the same unsuccessful
                // response, not an error signal.
                Throwable error = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bankCard, "$bankCard");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
                EventType eventType = EventType.DISPLAY;
                PushDisplayType displayType = PushDisplayType.PANEL;
                // The message names the card by its last four characters; a card number shorter
                // than four characters is used whole.
                String message = service.resources.formatString(ru.rt.video.app.tw.R.string.delete_bank_card_error,
                        kotlin.text.StringsKt.takeLast(bankCard.getCardNumber(), 4));
                TargetScreenName screenName = TargetScreenName.PAYMENT_HISTORY;
                TargetLink.ScreenItem screenItem = new TargetLink.ScreenItem(screenName);
                String goTitle = service.resources.getString(ru.rt.video.app.tw.R.string.go);
                TargetScreen screen = new TargetScreen(screenItem, goTitle);
                DisplayData displayData = new DisplayData(displayType, message, "", screen, null, true, 5, false, null,
                        null, null);
                PushMessage pushMessage = new PushMessage("bank_card_not_deleted", eventType, displayData, null, null,
                        null, null, null, null, null, null);
                // Success is false, and the push message offers a panel that links to the payment
                // history screen.
                return new DeleteBankCardResponse(pushMessage, false);
            }
            case 17: {
                BankCardPaymentService service = (BankCardPaymentService) this.owner;
                BankCardValidationRequest bankCardValidationRequest = (BankCardValidationRequest) this.payload;
                ListPaymentMethodsResponse response = (ListPaymentMethodsResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bankCardValidationRequest, "$bankCardValidationRequest");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "it");
                // Default request through the remote bank api, used when no payment type supplies
                // a card binding URL.
                io.reactivex.Single validateBankCard = service.remoteBankApi.validateBankCard(bankCardValidationRequest);
                // The last payment type offering a card binding URL for ANY_CARD decides where validation goes.
                Iterator<PaymentMethodsResponse> typeIterator = response.getPaymentTypes().iterator();
                while (typeIterator.hasNext()) {
                    // Within each payment type, only the first method named `ANY_CARD` is
                    // considered.
                    Iterator<PaymentMethod> methodIterator = typeIterator.next().getItems().iterator();
                    Object found;
                    // The names are compared with `!=`, which for enum constants is an identity
                    // check.
                    do {
                        if (!methodIterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = methodIterator.next();
                    } while (((PaymentMethod) found).getName() != PaymentName.ANY_CARD);
                    PaymentMethod paymentMethod = (PaymentMethod) found;
                    String cardBinding;
                    PaymentUrls paymentUrls;
                    // A missing method or missing URLs leave the binding null, so this payment
                    // type does not replace the current request.
                    if (paymentMethod != null && (paymentUrls = paymentMethod.getPaymentUrls()) != null) {
                        cardBinding = paymentUrls.getCardBinding();
                    } else {
                        cardBinding = null;
                    }
                    // Each later type with a binding URL replaces the request again, so the last
                    // such type decides the base URL.
                    if (cardBinding != null) {
                        validateBankCard = service.eventTracker.callWithBaseUrl(cardBinding, IRemoteBankApi.class,
                                new ValidateBankCardCall(bankCardValidationRequest));
                    }
                }
                // Nothing has been sent yet; the request runs when the returned `Single` is
                // subscribed.
                return validateBankCard;
            }
            case 18: {
                BankCardPaymentService service = (BankCardPaymentService) this.owner;
                String lastFourCardDigits = (String) this.payload;
                // The incoming error is only checked for null; its content never reaches the new
                // message.
                Throwable error = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastFourCardDigits, "$lastFourCardDigits");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
                // The message is built from the captured last four digits, not from the failed
                // card object.
                String message = service.resources.formatString(ru.rt.video.app.tw.R.string.bank_card_binding_error,
                        lastFourCardDigits);
                // Returns a failing `Single` rather than throwing, so the new exception flows down
                // the chain in place of the original.
                return io.reactivex.Single.error(new SpyAnalyticsException(message, 1));
            }
            case 19: {
                PinManager manager = (PinManager) this.owner;
                Profile newProfile = (Profile) this.payload;
                PinValidationResult validation = (PinValidationResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newProfile, "$newProfile");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(validation, "$dstr$wasPinValidated$pin");
                // Same PIN gate as deletion: only a passed check lets the stored PIN go to the
                // server.
                boolean wasPinValidated = validation.wasPinValidated;
                String pin = validation.pinCode;
                io.reactivex.Single result;
                // Switching runs on the PIN validator's io scheduler, and `NOTIFICATION_WRAP` maps
                // its response.
                if (wasPinValidated) {
                    io.reactivex.Single switched = manager.api.switchProfile(newProfile, pin).subscribeOn(manager.pinValidator.io());
                    ResponseExtractor responseExtractor = ResponseExtractor.NOTIFICATION_WRAP;
                    result = new io.reactivex.internal.operators.single.SingleMap<>(switched, responseExtractor);
                } else {
                    // Without a passed check, a not-switched result is emitted at once and the api
                    // is not called.
                    SwitchProfileResult notSwitched = new SwitchProfileResult(false, null, 2);
                    result = new io.reactivex.internal.operators.single.SingleJust<>(notSwitched);
                }
                return result;
            }
            // Reached for kind 20 and for any unexpected kind, since every other value has its own
            // case.
            default: {
                MediaItemDetailsPresenter presenter = (MediaItemDetailsPresenter) this.owner;
                MediaItemDetailsPresenter.PresenterState mediaDataHolder =
                        (MediaItemDetailsPresenter.PresenterState) this.payload;
                List seasonsAndEpisodes = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaDataHolder, "$mediaDataHolder");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seasonsAndEpisodes, "seasonsAndEpisodes");
                Episode firstEpisode = null;
                // Only the first season's first episode is used; later seasons are ignored here.
                SeasonWithEpisodes firstSeason = (SeasonWithEpisodes) kotlin.collections.CollectionsKt.firstOrNull(seasonsAndEpisodes);
                if (firstSeason != null) {
                    List<Episode> episodes = firstSeason.getEpisodes();
                    if (episodes != null) {
                        firstEpisode = kotlin.collections.CollectionsKt.firstOrNull(episodes);
                    }
                }
                // Stays 0 when the list is empty, the first season has null or no episodes, so the
                // detail lookup then gets id 0.
                int episodeId = 0;
                if (firstEpisode != null) {
                    episodeId = firstEpisode.getId();
                }
                // Starts a chain from the chosen episode id; `FullInfoMapper` loads the item
                // details for it through the presenter.
                io.reactivex.Single itemId = io.reactivex.Single.just(episodeId);
                // Gets the presenter, the episode id and mode 2, and flat-maps the id into the
                // detail request.
                FullInfoMapper fullInfoMapper = new FullInfoMapper(presenter, episodeId, 2);
                io.reactivex.internal.operators.single.SingleFlatMap mediaItem = new io.reactivex.internal.operators.single.SingleFlatMap<>(itemId, fullInfoMapper);
                // On success `EventConsumer` applies the loaded item to the captured state holder
                // before the last step runs.
                EventConsumer consumer = new EventConsumer(mediaDataHolder);
                io.reactivex.internal.operators.single.SingleDoOnSuccess consumed = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(mediaItem, consumer);
                // The last flat-map, `ResponseMapper` in mode 2, keeps the original season list,
                // so later steps get it together with the loaded item.
                ResponseMapper withEpisodeData = new ResponseMapper(seasonsAndEpisodes, 2);
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(consumed, withEpisodeData);
            }
        }
    }
}

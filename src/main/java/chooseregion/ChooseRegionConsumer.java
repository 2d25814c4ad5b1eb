/*
 * Routes Rx stream events into a ChooseRegionPresenter, with one consumer class serving three
 * roles chosen by the kind passed at construction. Search results and loaded location pairs update
 * the presenter and redraw the list using its current expanded flag. Errors are logged and the
 * view is switched to its error screen. accept casts its argument to the type that kind expects,
 * so a value of another type throws ClassCastException.
 */
package chooseregion;

import kotlin.jvm.internal.Intrinsics;

import changeregion.ChangeRegionView;

import com.tordaria.zabava.ui.chooseregion.presenter.ChooseRegionPresenter;

import java.util.List;

import ru.rt.video.app.networkdata.data.CurrentLocationResponse;
import ru.rt.video.app.networkdata.data.Locations;
import ru.rt.video.app.networkdata.data.LocationsData;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

import kotlin.collections.EmptyList;

import logging.Logger2;

public final class ChooseRegionConsumer implements Consumer {
    // Selects the callback: 0 - search result, 1 - loaded locations, other - error.
    public final int kind;
    public final ChooseRegionPresenter presenter;

    public ChooseRegionConsumer(ChooseRegionPresenter chooseRegionPresenter, int i) {
        this.kind = i;
        this.presenter = chooseRegionPresenter;
    }

    /**
     * Logs the throwable through Logger2 and asks the presenter's view state to show the error
     * fragment; the presenter's stored locations and current location are left unchanged.
     */
    private final void onError(Throwable th) {
        ChooseRegionPresenter chooseRegionPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(chooseRegionPresenter, "this$0");
        Logger2.instance.e(th);
        ((ChangeRegionView) chooseRegionPresenter.getViewState()).showErrorFragment();
    }

    private final void onSearchResult(Pair pair) {
        ChooseRegionPresenter chooseRegionPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(chooseRegionPresenter, "this$0");
        String str = (String) pair.component1();
        List list = (List) pair.component2();
        // A null query throws here; the list shown is the pair's second half, and
        // presenter.locations is not replaced, so the full loaded list stays stored.
        Intrinsics.checkNotNullExpressionValue(str, "query");
        chooseRegionPresenter.showLocations(chooseRegionPresenter.isExpanded, list);
    }

    private final void onLocationsLoaded(Pair pair) {
        ChooseRegionPresenter chooseRegionPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(chooseRegionPresenter, "this$0");
        Locations locations = (Locations) pair.component1();
        CurrentLocationResponse currentLocationResponse = (CurrentLocationResponse) pair.component2();
        List<LocationsData> items = locations.getItems();
        // A null item list becomes an empty list, so presenter.locations is never null after a
        // load and showLocations then draws an empty list.
        if (items == null) {
            items = EmptyList.INSTANCE;
        }
        chooseRegionPresenter.locations = items;
        // A null current location throws here, after locations has already been assigned but
        // before currentLocation is.
        Intrinsics.checkNotNullExpressionValue(currentLocationResponse, "currentLocation");
        chooseRegionPresenter.currentLocation = currentLocationResponse;
        chooseRegionPresenter.showLocations(chooseRegionPresenter.isExpanded, chooseRegionPresenter.locations);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            onSearchResult((Pair) obj);
        } else if (i != 1) {
            onError((Throwable) obj);
        } else {
            onLocationsLoaded((Pair) obj);
        }
    }
}

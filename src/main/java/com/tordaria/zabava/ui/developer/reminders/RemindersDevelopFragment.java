/*
 * Leanback details screen that shows upcoming EPG programs as cards in one row and reacts to
 * clicks on them. onCreate builds the presenter and card presenters from the activity component,
 * builds a rows adapter holding one RemindersRow around itemsAdapter, and installs the click
 * handler. The presenter later pushes programs through showItems, which appends them to
 * itemsAdapter. onItemClicked asks the reminders API for EPG reminders when an Epg card is chosen.
 * onDestroyView tears the presenter down along with the view.
 */
package com.tordaria.zabava.ui.developer.reminders;

import android.content.Context;
import android.os.Bundle;

import com.tordaria.zabava.ui.reminders.view.RemindersListFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.epg.ChannelEpgRepository;
import reminders.RemindersApi;
import app.toast.ToastHelper;
import app.util4.ResourceResolver;
import schedulers.RxSchedulers;

import moxy.presenter.InjectPresenter;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.VerticalGridRowPresenter;
import androidx.leanback.widget.ConfigurableListRowPresenter;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;

import app.refill.AppComponent;
import app.cards.EpgCardPresenter;
import app.leanback.presenter.CardPresenterSelector;
import app.leanback.presenter.ContentClickHandler;
import com.tordaria.zabava.ui.common.presenter.BasePresenter;
import tv.app.client.ui.developer.reminders.EpgRemindersConsumer;
import app.transformer.editcomponents.ItemClickHandler;
import tv.app.client.ui.developer.reminders.ReminderDevelopView;
import tv.app.client.ui.developer.reminders.RemindersErrorConsumer;

import app.toast.RxUtils;

public final class RemindersDevelopFragment extends DetailsSupportFragment implements ReminderDevelopView {

    /**
     * Assigned by hand in onCreate; the Moxy binder's providePresenter hands back this same
     * instance.
     */
    @InjectPresenter
    public ReminderDevelopPresenter presenter;
    /**
     * Holds the Epg cards; shared with the single RemindersRow in rowsAdapter, so items added here
     * appear in that row.
     */
    public ArrayObjectAdapter itemsAdapter;
    public ArrayObjectAdapter rowsAdapter;
    public CardPresenterSelector cardPresenterSelector;
    public EpgCardPresenter epgCardPresenter;
    /**
     * Comes from the component in onCreate and is installed as both the fragment's and the rows
     * fragment's item click listener.
     */
    public ContentClickHandler itemViewClickedListener;

    /**
     * Static and given the fragment explicitly. For an Epg it requests the EPG reminders list
     * through the presenter's interactor and schedulers, passes the result with the clicked epg to
     * EpgRemindersConsumer and errors to RemindersErrorConsumer, then returns true; any other item
     * returns false and starts nothing.
     */
    public static final boolean onItemClicked(RemindersDevelopFragment fragment, Object item) {
        boolean handled;
        if (item instanceof Epg) {
            ReminderDevelopPresenter presenter = fragment.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            Epg epg = (Epg) item;
            Disposable disposable = RxUtils.applySchedulers(
                    RemindersApi.RemindersApiDefaults.getRemindersListWithDefaults(presenter.remindersInteractor, ContentType.EPG, 0, 0, 6, null),
                    presenter.rxSchedulersAbs)
                    .subscribe(new EpgRemindersConsumer<>(presenter, epg), RemindersErrorConsumer.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "remindersInteractor.getR\u2026e(it) }\n                )");
            // Each click on an Epg adds one more subscription to the presenter's disposables.
            presenter.addDisposable(disposable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void showError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        ToastHelper.ToastFactory companion = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        companion.error(requireContext, errorMessage).show();
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastHelper.ToastFactory companion = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        companion.info(requireContext, message).show();
    }

    @Override
    public void showItems(List<Epg> programs) {
        Intrinsics.checkNotNullParameter(programs, "items");
        ArrayObjectAdapter adapter = this.itemsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
            throw null;
        }
        if (adapter != null) {
            adapter.addAll(adapter.size(), programs);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The cast fails with ClassCastException if the host supplies a component of another type.
        AppComponent.ActivityComponentImpl component =
                (AppComponent.ActivityComponentImpl) app.ui.support.ViewUtilsKt.getComponent(this);
        // Each dependency is null-checked as it is fetched, so a missing one throws a
        // NullPointerException with the given message before the presenter is built.
        ChannelEpgRepository tvInteractor = component.appComponent.dependencies.getChannelEpgRepository();
        Intrinsics.checkNotNull(tvInteractor, "Cannot return null from a non-@Nullable component method");
        RemindersApi remindersInteractor = component.appComponent.dependencies.getRemindersInteractor();
        Intrinsics.checkNotNull(remindersInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = component.appComponent.dependencies.getRxSchedulers();
        Intrinsics.checkNotNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = component.appComponent.dependencies.getResourceResolver();
        Intrinsics.checkNotNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        Intrinsics.checkNotNullParameter(tvInteractor, "tvInteractor");
        Intrinsics.checkNotNullParameter(remindersInteractor, "remindersInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        // The presenter and the card fields are assigned before super.onCreate; the binder's
        // providePresenter throws while presenter is still unset.
        ReminderDevelopPresenter presenter = new ReminderDevelopPresenter(tvInteractor, remindersInteractor, rxSchedulers, resourceResolver);
        Intrinsics.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        this.presenter = presenter;
        this.cardPresenterSelector = component.provideChannelCardView();
        this.epgCardPresenter = AppComponent.createEpgPresenter(component.appComponent);
        this.itemViewClickedListener = component.provideSettingsView();
        super.onCreate(bundle);

        CardPresenterSelector selector = this.cardPresenterSelector;
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardPresenterSelector");
            throw null;
        }
        EpgCardPresenter cardPresenter = this.epgCardPresenter;
        if (cardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgCardPresenter");
            throw null;
        }
        // Puts the EPG card presenter under Epg.class in the selector's presenters map, and
        // itemsAdapter is built from this same selector object.
        selector.presenters.put(Epg.class, cardPresenter);

        ClassPresenterSelector rowPresenterSelector = new ClassPresenterSelector();
        VerticalGridRowPresenter rowPresenter = new VerticalGridRowPresenter(1, false, true);
        rowPresenter.g = 6;
        ListRowPresenter remindersRowPresenter = new ConfigurableListRowPresenter(0, false);
        remindersRowPresenter.setSelectEffectEnabled(false);
        remindersRowPresenter.setShadowEnabled(false);
        // RemindersRow is the only class registered with rowPresenterSelector, and it maps to
        // rowPresenter.
        rowPresenterSelector.addClassPresenter(RemindersListFragment.RemindersRow.class, rowPresenter);
        Object adapterConstant = null;
        CardPresenterSelector itemsPresenterSelector = this.cardPresenterSelector;
        if (itemsPresenterSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardPresenterSelector");
            throw null;
        }
        // Built on the selector that now holds the Epg mapping, so the Epg items passed to
        // showItems go through that card presenter.
        this.itemsAdapter = new ArrayObjectAdapter(itemsPresenterSelector);
        ArrayObjectAdapter newRowsAdapter = new ArrayObjectAdapter(rowPresenterSelector);
        this.rowsAdapter = newRowsAdapter;

        ArrayObjectAdapter currentItemsAdapter = this.itemsAdapter;
        if (currentItemsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
            throw null;
        }
        // On the fresh adapter size() is 0, so the single RemindersRow wrapping itemsAdapter
        // becomes row 0.
        newRowsAdapter.add(newRowsAdapter.size(), new RemindersListFragment.RemindersRow(currentItemsAdapter));

        ArrayObjectAdapter currentRowsAdapter = this.rowsAdapter;
        if (currentRowsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
            throw null;
        }
        setAdapter(currentRowsAdapter);

        ContentClickHandler clickedListener = this.itemViewClickedListener;
        if (clickedListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemViewClickedListener");
            throw null;
        }
        // The handler is given this fragment and installed as the click filter before the listener
        // is attached.
        clickedListener.setClickFilter(new ItemClickHandler(this));
        ContentClickHandler listener = this.itemViewClickedListener;
        if (listener != null) {
            // Sets the listener only when it differs from the current one, on the fragment and on
            // the rows fragment; the null check covers a rows fragment that does not exist yet.
            if (getOnItemViewClickedListener() != listener) {
                setOnItemViewClickedListener(listener);
                RowsSupportFragment rowsFragment = getRowsSupportFragment();
                if (rowsFragment != null) {
                    rowsFragment.setOnItemViewClickedListener(listener);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("itemViewClickedListener");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.onDestroy();
        super.onDestroyView();
    }

}

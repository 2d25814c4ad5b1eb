/*
 * Leanback details screen for one service: a header (ServiceDetailsLegacyView) shows the service's
 * texts, image, actions and a media shelf above a six-column grid of the service's content items.
 * Setup runs in a fixed order. onAttach picks the header type from the EXTRA_SERVICE_ITEM extra.
 * onCreate pulls dependencies from the screen component, builds the presenter and wires click and
 * selection listeners. onViewCreated creates the content adapter and sets the grid colour. After
 * that, ServiceDetailsPresenter drives the screen through the ActionsView methods, most of which
 * forward to the header, and filter results come back through the FragmentCallbacks methods.
 * Accessors and forwards for late-set fields throw UninitializedPropertyAccessException if called
 * before the step that sets them.
 */
package com.tordaria.zabava.ui.service.details.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.TypedDispatcher;
import androidx.leanback.widget.ServiceDetailsGridPresenter;
import androidx.leanback.widget.ShelfRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;

import androidx.leanback.widget.Action;
import actionlisteners.ActionClickedListener;
import com.tordaria.zabava.ui.common.actions.DetailsActionPresenter;
import com.tordaria.zabava.ui.common.actions.DetailsActionPresenter;
import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ScreenAnalyticData;
import app.analytic.AnalyticEventSender;
import billing.AnalyticsSender;
import app.cards.EpgCardPresenter;
import app.cards.MediaItemCardPresenter;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import app.ui.utils.UiUtilsKt;
import compat.ResourceColors;
import app.refill.AppComponent;
import dimens.DimenUtils;
import app.util3.SharedUtilsKt;
import ui.filter.FilterData;
import ui.filter.FilterDataItem;
import app.mediaview3.FragmentActionListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.refill.AppComponent;
import app.refill.AppComponent.ScreenComponent;
import services.ServiceInteractor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Unit;
import app.leanback.presenter.ContentClickHandler;
import app.leanback.presenter.CardPresenterSelector;
import app.media.rows.MediaBlockHeaderItem;
import app.media.rows.VodMediaBlockRow;
import routing.AppRouter;
import moxy.presenter.InjectPresenter;
import app.mvp2.AnalyticsBaseFragment;
import app.util4.ResourceResolver;
import tv.ui.rowlisteners.FragmentRowItemListener;
import schedulers.RxSchedulers;
import views.ViewInflater;
import app.service.filters.ActionsView;
import servicedetails.ServiceDetailsItemClickListener;
import app.service.filters.ServiceDetailsLegacyView;
import app.service.filters.ServiceFiltersFragment;
import app.service.details.ServiceDetailsConsumer;
import app.service.details.ServiceDetailsHeaderView;
import app.service.details.TimeshiftServiceDetailsHeaderView;
import app.toast.RxUtils;
import app.toast.ToastHelper;
import transformations.ColorFilterTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import ui.card2.LayoutCalculator;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceType;
import ru.rt.video.app.networkdata.data.mediaview.AbTest;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault;

/**
 * A fragment which contains base representation of the service details in the TV-version of the app
 */
public final class ServiceDetailsFragment extends AnalyticsBaseFragment implements ActionsView,
        ServiceFiltersFragment.FragmentCallbacks {

    public static final int DEFAULT_VALUE = 0;

    // presenter that manages service details header panel
    public ServiceDetailsLegacyView headerPresenter;

    /**
     * Assigned directly in onCreate, and again by the Moxy binder's bind, which writes back the
     * instance its providePresenter returned.
     */
    @InjectPresenter
    public ServiceDetailsPresenter presenter;

    /**
     * Taken from the screen component in onCreate. showAnalyticData also stores the screen
     * analytic data in it, so item clicks carry that data.
     */
    public ContentClickHandler itemViewClickedListener;

    /**
     * Set in onViewCreated from R.id.header_container; showMediaView resizes it and throws if it
     * is still null.
     */
    public ViewGroup headerContainer;

    /**
     * Obtained in onCreate; it hides the loader, opens the filters screen and runs applyUpdate
     * lambdas.
     */
    public ScreenRouter router;

    /**
     * Shared card presenter selector. onViewCreated and showMediaView put the Epg and MediaItem
     * card presenters into its presenterCache, and both the grid adapter and the media shelf
     * adapter are built on it.
     */
    public CardPresenterSelector cardPresenterSelector;

    // header actions views adapter
    public ArrayObjectAdapter actionsAdapter;

    // main service-items adapter
    public ArrayObjectAdapter compositionItemsAdapter;

    /**
     * Reads EXTRA_SERVICE_ITEM from the host activity on first access and keeps the result.
     * requireActivity throws if the fragment is not attached. An extra of another type yields
     * null, which sends onAttach and the binder down their link-based path.
     */
    public final Lazy serviceItem$delegate = SharedUtilsKt.lazyUnsafe(
            new Function0<Service>() {
                @Override
                public Service invoke() {
                    Serializable serializableExtra = SharedUtilsKt.getSerializableExtra(requireActivity(), "EXTRA_SERVICE_ITEM");
                    return serializableExtra instanceof Service ? (Service) serializableExtra : null;
                }
            });

    /**
     * Created in onCreate and registered for Epg items in onViewCreated, which throws if it is
     * missing.
     */
    public EpgCardPresenter epgCardPresenter;

    /**
     * Supplies the horizontal padding used for the content grid and the media shelf.
     */
    public LayoutCalculator uiCalculator;

    @Override
    public void clearContent() {
        // Only hides the router's loader; grid items are removed by resetContentItem, not here.
        getRouter().hideLoader();
    }

    /**
     * produce {@link ServiceDetailsPresenter} instance
     */
    public final ServiceDetailsPresenter getPresenter() {
        // Null until onCreate assigns it, so any earlier call throws
        // UninitializedPropertyAccessException.
        ServiceDetailsPresenter serviceDetailsPresenter = this.presenter;
        if (serviceDetailsPresenter != null) {
            return serviceDetailsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final ScreenRouter getRouter() {
        ScreenRouter screenRouter = this.router;
        if (screenRouter != null) {
            return screenRouter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        throw null;
    }

    /**
     * get linked-service-item extra.
     */
    public final Service getService() {
        // The lazy initializer returns only a Service or null, so this cast never fails.
        return (Service) this.serviceItem$delegate.getValue();
    }

    /**
     * Opens the filters screen with the given filter data.
     */
    @Override
    public void showDateRange(FilterData channelThemesFilterData, FilterData genresFilterData) {
        // Despite its name, this opens ServiceFiltersFragment as a guided step in
        // guided_step_container, passing both filter sets as serializable arguments. It registers
        // this fragment as the target with request code 0. This class implements
        // ServiceFiltersFragment.FragmentCallbacks, whose onFiltersSelected and onFiltersCancelled
        // appear below.
        Bundle bundleOf = new Bundle();
        bundleOf.putSerializable("channel_themes_filter_data", channelThemesFilterData);
        bundleOf.putSerializable("genres_filter_data", genresFilterData);

        ServiceFiltersFragment newInstance = new ServiceFiltersFragment();
        newInstance.setArguments(bundleOf);
        newInstance.setTargetFragment(this, 0);
        getRouter().addGuidedFragment(newInstance,
                ru.rt.video.app.tw.R.id.guided_step_container);
    }

    public final LayoutCalculator getUiCalculator() {
        LayoutCalculator layoutCalculator = this.uiCalculator;
        if (layoutCalculator != null) {
            return layoutCalculator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uiCalculator");
        throw null;
    }

    /**
     * sync service description
     */
    @Override
    public void showTitle(String serviceFullDescription) {
        // The text goes to the header's full description, not to its title.
        Intrinsics.checkNotNullParameter(serviceFullDescription, "serviceFullDescription");
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.setFullDescription(serviceFullDescription);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * sync end date
     *
     * @param endDate end date text
     */
    @Override
    public void showDate(String endDate) {
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.setEndDate(endDate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * resets content items
     */
    @Override
    public void resetContentItem() {
        // Empties the content grid; throws if onViewCreated has not yet created the adapter.
        ArrayObjectAdapter adapter = this.compositionItemsAdapter;
        if (adapter != null) {
            adapter.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("compositionItemsAdapter");
            throw null;
        }
    }

    /**
     * sync composition title
     *
     * @param title title to show
     */
    @Override
    public void showDescription(String title) {
        // The text becomes the header title; onFiltersSelected calls this with the chosen filter's
        // title.
        Intrinsics.checkNotNullParameter(title, "title");
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.setTitle(title);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * callback on service-filter changed.
     */
    @Override
    public void onFiltersSelected(final FilterData filterData) {
        // Works on the presenter's state directly, in this order: clear the grid, update its
        // filter, show the composition title, then start loading.
        final ServiceDetailsPresenter presenter = getPresenter();

        // clear the items list
        presenter.getViewState().resetContentItem();

        // apply new filter (if was not set before)
        if (presenter.filter == null || presenter.filter.getSelectedItem() == null) {
            // The chosen item is copied only when the presenter's filter exists and has no
            // selection yet. If presenter.filter is null, nothing is copied, and an existing
            // selection is left unchanged.
            FilterData filterData2 = presenter.filter;
            if (filterData2 != null) {
                filterData2.setSelectedItem(filterData == null ? null : filterData.getSelectedItem());
            }
        }

        // sync composition title
        FilterDataItem selectedItem = filterData == null ? null : filterData.getSelectedItem();
        // Example: a selected item titled "Movies" gives that title. Missing filter data, no
        // selection or a null title all fall back to the full_composition string.
        String title = selectedItem == null ? null : selectedItem.getTitle();
        if (title == null) {
            title = presenter.resourceResolver.getString(ru.rt.video.app.tw.R.string.full_composition);
        }
        // After the title is shown, page 0 of items for the presenter's service id is requested.
        // The request is observed on presenter.schedulers via RxUtils and wrapped by
        // applyObservableDefaults. The first ServiceDetailsConsumer gets the success value and the
        // second gets the error. The subscription is registered through addDisposable.
        presenter.getViewState().showDescription(title);

        // load the first page of service items
        presenter.addDisposable(presenter.applyObservableDefaults(
                RxUtils.observeOnMaybe(presenter.loadServiceItems(presenter.getService().getId(), 0),
                        presenter.schedulers))
                .subscribe(new ServiceDetailsConsumer(presenter, 7), new ServiceDetailsConsumer(presenter, 8)));
    }

    @Override
    public void showFilterItems(List<? extends Action> actions, boolean wide) {
        // Every call builds a new actions adapter, so actions from earlier calls are dropped;
        // showActionsForItem and hideActions then work on the adapter built here.
        Intrinsics.checkNotNullParameter(actions, "actions");
        ArrayObjectAdapter rowsAdapter = null;
        // In wide mode the actions sit in one horizontal ListRow inside a row adapter.
        // actionsAdapter points at that row's inner adapter, so later additions land inside the
        // row.
        if (wide) {
            final int i = 2;

            // The row pads its grid by 46 dp on each side and spaces items by
            // details_actions_spacing. It sends clicks to ActionClickedListener and stretches the
            // grid to the screen width when layout params exist.
            ShelfRowPresenter customRowPresenter = new ShelfRowPresenter(i, false) {
                @Override
                public RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
                    ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(viewGroup);
                    int padding = DimenUtils.dpToPx(46);
                    viewHolder.getGridView().setPadding(padding, 0, padding, 0);
                    viewHolder.getGridView().setHorizontalSpacing(getResources().getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.details_actions_spacing));

                    viewHolder.setOnItemViewClickedListener(new ActionClickedListener(ServiceDetailsFragment.this));

                    ViewGroup.LayoutParams layoutParams = viewHolder.getGridView().getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = ViewInflater.getScreenSize(ServiceDetailsFragment.this).x;
                    }
                    return viewHolder;
                }
            };
            ViewUtilsKt.setupRowPresenter(customRowPresenter);

            rowsAdapter = new ArrayObjectAdapter(customRowPresenter);
            ArrayObjectAdapter wideActionsAdapter = new ArrayObjectAdapter(new DetailsActionPresenter());
            ListRow actionsRow = new ListRow(wideActionsAdapter);
            // Adding at size() appends; the fresh row adapter is empty, so the row lands at index
            // 0.
            rowsAdapter.add(rowsAdapter.size(), actionsRow);

            ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
            if (serviceDetailsLegacyView != null) {
                // The wide style passes 160 and 32 dp with transparent colours, and the fragment
                // root turns transparent too.
                serviceDetailsLegacyView.setActionsStyle(DimenUtils.dpToPx(160), DimenUtils.dpToPx(32), UiUtilsKt.getAttrColor(requireContext(),
                                ru.rt.video.app.tw.R.color.transparent),
                        UiUtilsKt.getAttrColor(requireContext(),
                                ru.rt.video.app.tw.R.color.transparent));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
                throw null;
            }
            View view = getView();
            if (view != null) {
                view.setBackgroundColor(UiUtilsKt.getAttrColor(requireContext(),
                        ru.rt.video.app.tw.R.color.transparent));
            }
            this.actionsAdapter = wideActionsAdapter;
        } else {
            ServiceDetailsLegacyView serviceDetailsLegacyView2 = this.headerPresenter;
            if (serviceDetailsLegacyView2 != null) {
                // The narrow style passes 48 and 114 dp with prague and luxembourg colours and
                // paints the root luxembourg.
                serviceDetailsLegacyView2.setActionsStyle(DimenUtils.dpToPx(48), DimenUtils.dpToPx(114), UiUtilsKt.getAttrColor(requireContext(),
                                ru.rt.video.app.tw.R.color.prague),
                        UiUtilsKt.getAttrColor(requireContext(),
                                ru.rt.video.app.tw.R.color.luxembourg));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
                throw null;
            }
            View view2 = getView();
            if (view2 != null) {
                view2.setBackgroundColor(UiUtilsKt.getAttrColor(requireContext(),
                        ru.rt.video.app.tw.R.color.luxembourg));
            }

            this.actionsAdapter = new ArrayObjectAdapter(new DetailsActionPresenter());
        }
        ServiceDetailsLegacyView serviceDetailsLegacyView3 = this.headerPresenter;
        if (serviceDetailsLegacyView3 != null) {
            // the wide layout shows the actions inside a row, otherwise the actions adapter is used directly
            if (!wide || rowsAdapter == null) {
                rowsAdapter = this.actionsAdapter;
                Intrinsics.checkNotNull(rowsAdapter);
            }
            serviceDetailsLegacyView3.setActionsAdapter(rowsAdapter);
            // actionsAdapter is set in both branches above. Clearing before addAll replaces the
            // shown actions rather than appending to them.
            ArrayObjectAdapter actionsAdapter = this.actionsAdapter;
            if (actionsAdapter != null) {
                actionsAdapter.clear();
                actionsAdapter.addAll(0, actions);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    @Override
    public void showActionsForItem(long id) {
        // Does nothing until showFilterItems has created actionsAdapter; otherwise appends a new
        // Action with this id after the existing ones.
        ArrayObjectAdapter adapter = this.actionsAdapter;
        if (adapter != null) {
            Action actionItem = new Action(id);
            adapter.add(adapter.size(), actionItem);
        }
    }

    /**
     * Appends service items to the composition adapter
     *
     * @param contentItems service items to add
     */
    @Override
    public void showContentItems(List<BaseContentItem> contentItems) {
        Intrinsics.checkNotNullParameter(contentItems, "contentItems");

        // UI: Sync grid background color
        VerticalGridPresenter.ViewHolder viewHolder = getGridViewHolder();
        // The grid colour follows the presenter: new_york when useDefaultBackground is true,
        // luxembourg otherwise. Without a grid view holder or grid view, the colour is left as it
        // is.
        if (viewHolder != null) {
            View view = viewHolder.getGridView();
            if (view != null) {
                view.setBackgroundColor(UiUtilsKt.getAttrColor(requireContext(),
                        getPresenter().useDefaultBackground() ? ru.rt.video.app.tw.R.color.new_york :
                                ru.rt.video.app.tw.R.color.luxembourg));
            }
        }

        ArrayObjectAdapter adapter = compositionItemsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compositionItemsAdapter");
            throw null;
        }

        // Appending at the current size keeps earlier pages. Example: with 20 items shown, a page
        // of 10 lands at positions 20 to 29.
        int index = adapter.size();

        // unwrap each {@link BaseContentItem} to its item
        ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(contentItems, 10));
        // The adapter receives the wrapped items, not the BaseContentItem wrappers, in input
        // order. The list is pre-sized from the input's size.
        Iterator iterator = contentItems.iterator();
        while (iterator.hasNext()) {
            collection.add(((BaseContentItem) iterator.next()).getItem());
        }

        adapter.addAll(index, collection);

        // focus the first fragment of the activity
        FragmentActivity activity = getActivity();
        // After adding, focus moves to the view of the first fragment in the activity's fragment
        // manager. Any null along that chain just skips the focus request.
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                List<Fragment> fragments = supportFragmentManager.getFragments();
                if (fragments != null) {
                    Fragment firstFragment = CollectionUtils.firstOrNull(fragments);
                    if (firstFragment != null) {
                        View view2 = firstFragment.getView();
                        if (view2 != null) {
                            view2.requestFocus();
                        }
                    }
                }
            }
        }
    }

    // Re-binds the header's actions.
    public void refreshHeader() {
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.refreshHeader();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    @Override
    public void onFiltersCancelled() {
        // When the filters screen is cancelled, the header's filters button is selected again; the
        // filter and the content stay unchanged.
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.selectFiltersButton();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * save screen analytic data in click-handler
     *
     * @param analyticData data to save
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        Intrinsics.checkNotNullParameter(analyticData, "analyticData");
        // The parent class handles the data first. The click handler then keeps it as the item
        // source for later item clicks.
        super.showAnalyticData(analyticData);
        getItemViewClickedListener().setItemSource(analyticData);
    }

    /**
     * show-hide note on service-button
     *
     * @param isEnabled on/off
     * @param s         note text
     */
    @Override
    public void toggleCanBeCancelledNote(boolean isEnabled, String s) {
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.toggleCanBeCancelledNote(isEnabled, s);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    @Override
    public void hideDate() {
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            // Hiding the date hides the header's whole status through hideStatus.
            serviceDetailsLegacyView.hideStatus();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * The note under the service button: shown with the message, or hidden.
     */
    @Override
    public void showMessage(boolean isEnabled, String message) {
        // Has the same effect as toggleCanBeCancelledNote; the message fills the can-be-cancelled
        // note.
        toggleCanBeCancelledNote(isEnabled, message);
    }

    @Override
    public void showProgress() {
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.showProgress();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    @Override
    public void hideProgress() {
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.hideProgress();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * sync service name
     *
     * @param serviceName name to show
     */
    @Override
    public void showSubtitle(String serviceName) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.setServiceName(serviceName);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * show text toast
     *
     * @param error error message
     */
    @Override
    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error text is shown as a toast built by ToastHelper.factory in the fragment's
        // context.
        ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        toastFactory.makeText(requireContext,
                error).show();
    }

    /**
     * show service image and background
     *
     * @param serviceImageUrl service-image url
     * @param backgroundUrl   background url
     */
    @Override
    public void showTitleAndSubtitle(String serviceImageUrl, String backgroundUrl) {
        Intrinsics.checkNotNullParameter(serviceImageUrl, "serviceImageUrl");
        // Despite its name, this sets images. A null backgroundUrl keeps the header's current
        // background. A non-null one becomes a background built with the luxembourg colour.
        if (backgroundUrl != null) {
            ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
            if (serviceDetailsLegacyView != null) {
                serviceDetailsLegacyView.setBackground(ViewInflater.createBackground(backgroundUrl, UiUtilsKt.getAttrColor(requireContext(),
                        ru.rt.video.app.tw.R.color.luxembourg)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
                throw null;
            }
        }
        // The fragment root is painted dark_jungle_green whether or not a background URL was
        // given.
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(UiUtilsKt.getAttrColor(requireContext(),
                    ru.rt.video.app.tw.R.color.dark_jungle_green));
        }
        ServiceDetailsLegacyView serviceDetailsLegacyView2 = this.headerPresenter;
        if (serviceDetailsLegacyView2 != null) {
            serviceDetailsLegacyView2.setImageUrl(serviceImageUrl);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }

        ServiceDetailsLegacyView serviceDetailsLegacyView3 = this.headerPresenter;
        if (serviceDetailsLegacyView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
        // The service image is loaded center-cropped with a black_50 colour filter.
        CenterCrop imageTransformation = new CenterCrop();
        Context requireContext = requireContext();
        Object lock = ResourceColors.lock;
        ColorFilterTransformation colorFilterTransformation = new ColorFilterTransformation(
                ResourceColors.ColorResolver.getColor(requireContext, ru.rt.video.app.tw.R.color.black_50));
        serviceDetailsLegacyView3.loadImage(serviceImageUrl, imageTransformation, colorFilterTransformation);
    }

    /**
     * Sends analytic event
     *
     * @param analyticData data to send
     */
    @Override
    public void showPlaybackOptions(BlockFocusRequestData analyticData) {
        Intrinsics.checkNotNullParameter(analyticData, "analyticData");
        // Despite its name, this only forwards block-focus analytic data to the analytic manager
        // set in onCreate.
        getAnalyticManager().sendBlockFocus(analyticData);
    }

    /**
     * show short service description
     *
     * @param shortDescription text to show
     */
    @Override
    public void showInfo(String shortDescription) {
        Intrinsics.checkNotNullParameter(shortDescription, "shortDescription");
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.setShortDescription(shortDescription);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * syncs purchase-option to adapter
     *
     * @param purchaseOption item to sync
     */
    @Override
    public void showPurchaseOption(PurchaseOption purchaseOption) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        ArrayObjectAdapter adapter = compositionItemsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compositionItemsAdapter");
            throw null;
        }
        // Updates the purchase option inside the composition adapter through
        // ViewUtilsKt.updatePurchaseOption; throws before onViewCreated.
        ViewUtilsKt.updatePurchaseOption(adapter, purchaseOption);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> lambda) {
        Intrinsics.checkNotNullParameter(lambda, "lambda");
        // Lets the presenter run router actions; throws if onCreate has not yet set the router.
        lambda.invoke(getRouter());
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // super.onAttach runs before getService, so the activity is attached when the lazy extra
        // is first read.
        super.onAttach(context);

        Service service = getService();
        TypedDispatcher actionClickedListener = new TypedDispatcher(this);
        // Only a TSTV service gets TimeshiftServiceDetailsHeaderView. A missing service, as in the link
        // case, falls back to ServiceDetailsHeaderView. The binder grants purchase access only for
        // ServiceDetailsHeaderView, and onViewCreated picks the grid colour, so this choice drives
        // both.
        headerPresenter = (service == null ? null : service.getType()) == ServiceType.TSTV ?
                new TimeshiftServiceDetailsHeaderView(actionClickedListener) :
                new ServiceDetailsHeaderView(actionClickedListener);
    }

    /**
     * Supply Moxy presenter with new ServiceDetailsPresenter instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The component must be a ScreenComponent, or the cast throws ClassCastException. Each
        // provided dependency is null-checked, so a missing one fails here with a
        // NullPointerException.
        Object component = ViewUtilsKt.getComponent(this);
        AppRouter router = new AppRouter(22);
        ScreenComponent profileFactory = (ScreenComponent) component;
        AnalyticEventSender analyticEventSender = profileFactory.appComponent.dependencies.provideAnalyticManager();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticEventSender;

        AppRouter appRouter = router;
        ServiceInteractor serviceInteractor = profileFactory.appComponent.dependencies.getServiceInteractor();
        Objects.requireNonNull(serviceInteractor, "Cannot return null from a non-@Nullable component method");
        AnalyticsSender billingEventsManager = profileFactory.appComponent.dependencies.getBillingEventsManager();
        Objects.requireNonNull(billingEventsManager, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = profileFactory.appComponent.dependencies.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = profileFactory.appComponent.dependencies.provideResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");

        Objects.requireNonNull(appRouter);
        Intrinsics.checkNotNullParameter(serviceInteractor, "serviceInteractor");
        Intrinsics.checkNotNullParameter(billingEventsManager, "billingEventsManager");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");

        // The presenter exists before super.onCreate. The Moxy binder's providePresenter later
        // fills in this same instance rather than making its own.
        presenter = new ServiceDetailsPresenter(
                serviceInteractor, billingEventsManager, rxSchedulers, resourceResolver);

        this.itemViewClickedListener = profileFactory.provideItemClickListener();
        this.router = profileFactory.parentComponent.routerProvider.get();
        this.cardPresenterSelector = profileFactory.cardPresenterSelector();
        this.epgCardPresenter = AppComponent.createEpgPresenter(profileFactory.appComponent);
        LayoutCalculator layoutCalculator = profileFactory.appComponent.dependencies.provideUiCalculator();
        Objects.requireNonNull(layoutCalculator, "Cannot return null from a non-@Nullable component method");
        this.uiCalculator = layoutCalculator;

        // Dependencies are all assigned before super.onCreate; grid setup follows it.
        super.onCreate(savedInstanceState);

        VerticalGridPresenter classPresenterSelector = new ServiceDetailsGridPresenter();
        // The content grid shows six items per row.
        classPresenterSelector.setNumberOfColumns(6);
        setGridPresenter(classPresenterSelector);

        // the content click handler forwards item clicks to the presenter
        ContentClickHandler clickHandler = getItemViewClickedListener();
        // Filter-row item clicks go through ServiceDetailsItemClickListener to the presenter. The
        // handler itself is set as the item click listener for both the fragment and the grid
        // presenter.
        clickHandler.setFilterRowItemViewClickedListener(new ServiceDetailsItemClickListener(getPresenter()));
        setItemClickListener(clickHandler);
        VerticalGridPresenter gridPresenter = classPresenterSelector;
        if (gridPresenter != null) {
            gridPresenter.setOnItemViewClickedListener(clickHandler);
        }

        // One FragmentActionListener serves as both the fragment's selection listener and the
        // grid's item-selected listener.
        final FragmentActionListener actionListener = new FragmentActionListener(this);
        setSelectionListener(actionListener);
        if (gridPresenter != null) {
            gridPresenter.setOnItemViewSelectedListener(actionListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Click state is reset before the view is torn down.
        getItemViewClickedListener().resetClickState();
        super.onDestroyView();
    }

    /**
     * configure content presenter and grid background
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(ru.rt.video.app.tw.R.id.header_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.header_container)");
        this.headerContainer = (ViewGroup) findViewById;

        // Example: a horizontal padding of 80 px gives grid padding of 80 px, 24 dp, 80 px and 24
        // dp.
        int dimension = getUiCalculator().uiData.getHorizontalPadding();
        setGridPadding(dimension, DimenUtils.dpToPx(24), dimension, DimenUtils.dpToPx(24));

        CardPresenterSelector cardPresenterSelector = getCardPresenterSelector();
        EpgCardPresenter epgCardPresenter = this.epgCardPresenter;
        if (epgCardPresenter != null) {
            // Registering Epg here means Epg items in the grid use epgCardPresenter.
            // compositionItemsAdapter exists only from this point, so grid updates that arrive
            // before onViewCreated throw.
            cardPresenterSelector.presenterCache.put(Epg.class, epgCardPresenter);
            ArrayObjectAdapter adapter = new ArrayObjectAdapter(getCardPresenterSelector());
            this.compositionItemsAdapter = adapter;
            setRowsPresenter(adapter);

            ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
            if (serviceDetailsLegacyView != null) {
                // The grid colour follows the header type chosen in onAttach: new_york for
                // ServiceDetailsHeaderView, luxembourg for the timeshift header.
                if (serviceDetailsLegacyView instanceof ServiceDetailsHeaderView) {
                    VerticalGridPresenter.ViewHolder viewHolder = getGridViewHolder();
                    if (viewHolder != null) {
                        View view2 = viewHolder.getGridView();
                        if (view2 != null) {
                            view2.setBackgroundColor(UiUtilsKt.getAttrColor(requireContext(),
                                    ru.rt.video.app.tw.R.color.new_york));
                        }
                    }
                } else {
                    VerticalGridPresenter.ViewHolder viewHolder2 = getGridViewHolder();
                    if (viewHolder2 != null) {
                        View view3 = viewHolder2.getGridView();
                        if (view3 != null) {
                            view3.setBackgroundColor(UiUtilsKt.getAttrColor(requireContext(),
                                    ru.rt.video.app.tw.R.color.luxembourg));
                        }
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epgCardPresenter");
            throw null;
        }
    }

    /**
     * Shows the first media block of the mediaview in the header
     *
     * @param mediaViewContent - received mediaview
     */
    @Override
    public void showMediaView(MediaView mediaViewContent) {
        Intrinsics.checkNotNullParameter(mediaViewContent, "mediaViewContent");
        List<? extends Object> mediaBlocks = mediaViewContent.getMediaBlocks();
        // A mediaview with no blocks returns early, and the header keeps its current state.
        if (mediaBlocks.isEmpty()) {
            return;
        }

        // Only the first block is shown, and it must be a ShelfMediaBlock or the cast throws
        // ClassCastException.
        ShelfMediaBlock block = (ShelfMediaBlock) CollectionUtils.first(mediaBlocks);
        // The shelf row sends clicks to the shared click handler and selections to a
        // FragmentRowItemListener. It spans the screen width and is always expanded.
        ShelfRowPresenter customRowPresenter = new ShelfRowPresenter(2, false) {
            @Override
            public RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
                ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(viewGroup);
                viewHolder.setOnItemViewClickedListener(getItemViewClickedListener());
                viewHolder.setOnItemViewSelectedListener(new FragmentRowItemListener(ServiceDetailsFragment.this));
                ViewGroup.LayoutParams layoutParams = viewHolder.getGridView().getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewInflater.getScreenSize(ServiceDetailsFragment.this).x;
                }
                setRowViewExpanded(viewHolder, true);
                return viewHolder;
            }
        };

        int paddingHorizontal = getUiCalculator().uiData.getHorizontalPadding();
        // Example: a block whose name has length 0 gets 36 dp of top padding and a named one gets
        // 14 dp. The bottom gets 21 dp and the sides use the calculator's horizontal padding.
        int paddingTop = DimenUtils.dpToPx(block.getName().length() == 0 ? 36 : 14);
        int paddingBottom = DimenUtils.dpToPx(21);
        androidx.leanback.widget.RowGridPadding.P(customRowPresenter,
                paddingHorizontal, paddingTop,
                paddingHorizontal,
                paddingBottom);
        // The row gets no leanback header; the block name reaches the header view through
        // setMediaBlocks instead.
        customRowPresenter.setHeaderPresenter(null);

        ViewGroup viewGroup = headerContainer;
        if (viewGroup != null) {
            // The header container is made 840 dp tall, converted to pixels.
            viewGroup.getLayoutParams().height = DimenUtils.dpToPx(840);

            ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(customRowPresenter);
            CardPresenterSelector cardPresenterSelector = getCardPresenterSelector();

            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            LayoutCalculator uiCalculator = getUiCalculator();
            final int i = 0;

            final MediaItemCardPresenter mediaItemCardPresenter = new MediaItemCardPresenter(requireContext, uiCalculator, i, null);

            // Puts a MediaItem card presenter into the shared selector cache, so from now on
            // MediaItem cards built through this selector use it.
            cardPresenterSelector.presenterCache.put(MediaItem.class, mediaItemCardPresenter);

            ArrayObjectAdapter itemsAdapter = new ArrayObjectAdapter(cardPresenterSelector);
            // Block items are unwrapped to their inner items and added in order.
            Iterator iterator = block.getItems().iterator();
            while (iterator.hasNext()) {
                itemsAdapter.add(((MediaBlockBaseItem) iterator.next()).getItem());
            }
            Target target = block.getTarget();
            // A target that exists and is not a TargetDefault is added as the last card. It uses
            // the small card unless the block type is SERVICE.
            if (target != null && !(target instanceof TargetDefault)) {
                target.setSmallCardPresenter(block.getType() != MediaBlockType.SERVICE);
                itemsAdapter.add(block.getTarget());
            }

            String name = block.getName();
            MediaBlockType type = block.getType();
            final AbTest abTest = block.getAbTest();
            MediaBlockHeaderItem mediaBlockHeaderItem = new MediaBlockHeaderItem(name, type, abTest);
            VodMediaBlockRow row = new VodMediaBlockRow(block, mediaBlockHeaderItem, itemsAdapter, null, 8);
            // The single VodMediaBlockRow lands at index 0 of the fresh rows adapter.
            rowsAdapter.add(rowsAdapter.size(), row);

            ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
            if (serviceDetailsLegacyView != null) {
                serviceDetailsLegacyView.setMediaBlocks(rowsAdapter, block.getName());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("headerContainer");
            throw null;
        }
    }

    @Override
    public Presenter getHeaderPresenter() {
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            // Both header types chosen in onAttach have to be Presenter, or this cast throws
            // ClassCastException.
            return (Presenter) serviceDetailsLegacyView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
        throw null;
    }

    @Override
    public void showHeaderInfo(String title, String logoUrl) {
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.showHeaderInfo(title, logoUrl);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    @Override
    public void hideActions() {
        // Clears the actions but keeps the adapter, so showActionsForItem can still append. Does
        // nothing before showFilterItems.
        ArrayObjectAdapter adapter = this.actionsAdapter;
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void showCounter(String labelText, Integer count) {
        // count is passed to the header unchanged and is not null-checked here.
        Intrinsics.checkNotNullParameter(labelText, "labelText");
        ServiceDetailsLegacyView serviceDetailsLegacyView = this.headerPresenter;
        if (serviceDetailsLegacyView != null) {
            serviceDetailsLegacyView.setCounter(labelText, count);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceDetailsHeaderPresenter");
            throw null;
        }
    }

    /**
     * Set in onCreate; any earlier call throws UninitializedPropertyAccessException.
     */
    public final CardPresenterSelector getCardPresenterSelector() {
        CardPresenterSelector PresenterSelector2 = this.cardPresenterSelector;
        if (PresenterSelector2 != null) {
            return PresenterSelector2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardPresenterSelector");
        throw null;
    }

    /**
     * Set in onCreate; showAnalyticData, onDestroyView and the media shelf rely on it and throw if
     * it is missing.
     */
    public final ContentClickHandler getItemViewClickedListener() {
        ContentClickHandler itemViewClickedListener = this.itemViewClickedListener;
        if (itemViewClickedListener != null) {
            return itemViewClickedListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemViewClickedListener");
        throw null;
    }
}

/*
 * Runs the region picker screen, a two-column RecyclerView grid fed by ChooseRegionPresenter in
 * which the first and last items span the full width. The presenter pushes lists through
 * showAvailableRegions and focus or scroll requests through makeFocused and scrollToPosition. The
 * adapter reports search text, region picks and the bottom action back through the listener
 * methods. Picking a region opens ChangeRegionGuidedStepFragment with the region's id and name,
 * and remembers the focused view so that cancel can restore it. showAnalyticData sends open-screen
 * analytics, and sendLastOpenScreenAnalytic resends them when nothing has been sent since the last
 * onStop.
 */
package com.tordaria.zabava.ui.chooseregion.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;

import changeregion.ChangeRegionView;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.chooseregion.presenter.ChooseRegionPresenter;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import app.refill.AppComponent;

import kotlin.jvm.functions.Function0;

import app.mvp2.BackPressGuidedFragment;

import kotlin.jvm.internal.Lambda;

import location.LocationRepository;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import app.regions.RegionItem;
import app.regions.RegionListItem;
import app.regions.RegionsListAdapter;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.tabs.ScrollToTabRunnable;

import app.util3.SharedUtilsKt;

import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import views.ViewInflater;

import java.util.List;
import java.util.Objects;

public final class ChooseRegionFragment extends MvpAppCompatFragment implements ChangeRegionView, RegionsListAdapter.RegionsListAdapterListener {
    @InjectPresenter
    public ChooseRegionPresenter presenter;
    public ResourceResolver resourceResolver;
    public ScreenRouter router;
    public AnalyticEventSender analyticManager;

    /**
     * Created on first use with 2 spans and kept for the fragment's lifetime. The same manager is
     * attached to each new RecyclerView in onViewCreated and detached in onDestroyView.
     */
    public final Lazy gridLayoutManager;
    /**
     * Becomes true once showAnalyticData has sent an event. onStop clears it so that
     * sendLastOpenScreenAnalytic may resend lastAnalyticData.
     */
    public boolean analyticSent;
    public ScreenAnalyticData.ScreenData lastAnalyticData;
    public RegionsListAdapter regionsAdapter;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Holds the child of the list that had focus when a region was picked; FocusRestorer requests
     * focus on it and then clears it.
     */
    public View focusedView;

    public ChooseRegionFragment() {
        super(R.layout.fragment_choose_region);
        final class GridLayoutManagerProvider extends Lambda implements Function0 {
            public GridLayoutManagerProvider() {
                super(0);
            }

            @Override
            public GridLayoutManager invoke() {
                return new GridLayoutManager(ChooseRegionFragment.this.requireContext(), 2);
            }
        }
        gridLayoutManager = SharedUtilsKt.lazyUnsafe(new GridLayoutManagerProvider());
    }

    @Override
    public void showAvailableRegions(List<? extends RegionListItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        Lazy lazyValue = this.gridLayoutManager;
        ((GridLayoutManager) lazyValue.getValue()).setSpanSizeLookup(new RegionSpanSizeLookup(list));
        // getRegionsAdapter throws if this call arrives before onViewCreated has created the
        // adapter.
        getRegionsAdapter().items = list;
        // The whole adapter is rebound; with the item animator removed in onViewCreated, the
        // change appears without animation.
        getRegionsAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSearchTextChanged(String query) {
        ChooseRegionPresenter presenter = getPresenter();
        // Forwards the query unchanged to the presenter's searchSubject.
        presenter.searchSubject.onNext(query);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        Intrinsics.checkNotNullParameter(screenData, "analyticData");
        // Marks the screen as reported before sending, and keeps the data so that
        // sendLastOpenScreenAnalytic can repeat it later.
        this.analyticSent = true;
        AnalyticEventSender analyticEventSender = this.analyticManager;
        if (analyticEventSender == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
            throw null;
        }
        analyticEventSender.sendOpenScreen(screenData);
        this.lastAnalyticData = screenData;
    }

    @Override
    public void onRegionSelected(RegionItem regionItem) {
        View view = getView();
        ViewGroup regionsList = (RecyclerView) (view == null ? null : view.findViewById(R.id.regionsList));
        // Saves the focused child of the regions list before the guided step opens, or null if the
        // view or the list is gone.
        this.focusedView = regionsList == null ? null : regionsList.findFocus();
        ScreenRouter screenRouter = this.router;
        if (screenRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
        int i = regionItem.id;
        String str = regionItem.regionName;
        // Restores focus to the previously focused region when the guided step is closed
        final class FocusRestorer extends Lambda implements Function0 {
            public FocusRestorer() {
                super(0);
            }

            @Override
            public Unit invoke() {
                View focused = ChooseRegionFragment.this.focusedView;
                if (focused != null) {
                    focused.requestFocus();
                }
                // Cleared after use so the view is neither held nor refocused once it has been
                // restored.
                ChooseRegionFragment.this.focusedView = null;
                return Unit.INSTANCE;
            }
        }
        FocusRestorer function0 = new FocusRestorer();
        Intrinsics.checkNotNullParameter(str, "regionName");
        // The two pairs use the keys that ChangeRegionGuidedStepFragment reads for regionId and
        // regionTitle. The FocusRestorer becomes its back-press action, which its cancel action
        // also runs.
        BackPressGuidedFragment fragment = new ChangeRegionGuidedStepFragment();
        Pair[] arguments = new Pair[2];
        arguments[0] = new Pair<>("REGION_ID_EXTRA", Integer.valueOf(i));
        arguments[1] = new Pair<>("REGION_NAME_EXTRA", str);
        ViewInflater.setArguments(fragment, arguments);
        fragment.setBackPressAction(function0);
        screenRouter.openGuidedStep(fragment, R.id.guided_step_container);
    }

    @Override
    public void makeFocused(int i) {
        if (i < 0) {
            return;
        }
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.regionsList));
        if (recyclerView != null) {
            recyclerView.scrollToPosition(i);
            // Scrolls at once, then posts a ScrollToTabRunnable for the same position to run 300
            // ms later. Negative positions and a missing view or list are ignored.
            recyclerView.postDelayed(new ScrollToTabRunnable(recyclerView, i), 300L);
        }
    }

    @Override
    public void onBottomActionClicked() {
        ChooseRegionPresenter presenter = getPresenter();
        // Clears the search field, flips isExpanded and emits an empty query so the search state
        // matches the cleared field. It then asks for position 0 to be focused, with the view
        // calls going through the presenter's view state.
        presenter.getViewState().clearSearchQuery();
        presenter.isExpanded ^= true;
        presenter.searchSubject.onNext("");
        presenter.getViewState().makeFocused(0);
    }

    @Override
    public void showErrorFragment() {
        ScreenRouter screenRouter = this.router;
        if (screenRouter != null) {
            // Only hides the router's loader; nothing else happens here.
            screenRouter.hideLoader();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent.ScreenComponent findRouter = (AppComponent.ScreenComponent) ViewUtilsKt.findRouter(this);
        AppComponent appComponent = findRouter.appComponent;
        ResourceResolver provideResourceResolver = appComponent.networkModule.provideResourceResolver();
        Objects.requireNonNull(provideResourceResolver, "Cannot return null from a non-@Nullable component method");
        LocationRepository locationRepository = appComponent.locationRepositoryProvider.get();
        RxSchedulers rxSchedulers = appComponent.deviceModule.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        // Built before super.onCreate, because the binder's providePresenter returns this field
        // through getPresenter, which throws while the field is unset.
        this.presenter = new ChooseRegionPresenter(provideResourceResolver, locationRepository, rxSchedulers);
        findRouter.provideChannelCardView();
        ResourceResolver resourceResolver = findRouter.appComponent.networkModule.provideResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        this.resourceResolver = resourceResolver;
        this.router = findRouter.screenRouterProvider.get();
        AnalyticEventSender analyticEventSender = findRouter.appComponent.configModule.provideAnalyticEventSender();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticEventSender;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the next sendLastOpenScreenAnalytic resend the stored event after the screen has
        // been stopped.
        this.analyticSent = false;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.regionsList));
        if (recyclerView != null) {
            // A RecyclerView rejects a layout manager that is still attached to another
            // RecyclerView. The GridLayoutManager outlives the view, so it is released here to be
            // reusable by the list that onViewCreated builds next time.
            recyclerView.setLayoutManager(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ResourceResolver resourceResolver = this.resourceResolver;
        if (resourceResolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
            throw null;
        }
        RegionsListAdapter regionsListAdapter = new RegionsListAdapter(this, resourceResolver);
        // Stable ids are required by findViewHolderForItemId, which clearSearchQuery uses to find
        // the search row by id 0.
        regionsListAdapter.setHasStableIds(true);
        this.regionsAdapter = regionsListAdapter;
        View rootView = getView();
        RecyclerView recyclerView = (RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.regionsList));
        recyclerView.setAdapter(getRegionsAdapter());
        recyclerView.setLayoutManager((GridLayoutManager) this.gridLayoutManager.getValue());
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int spaceBetweenColumns;

            {
                ResourceResolver resourceResolver2 = ChooseRegionFragment.this.resourceResolver;
                if (resourceResolver2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
                    throw null;
                }
                // Read once when the decoration is created; each middle cell gets this many pixels
                // on the side facing the other column.
                spaceBetweenColumns = resourceResolver2.getDimensionPixelSize(R.dimen.choose_region_space_between_columns);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(state, "state");
                ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int lastPosition = 0;
                // Zeroing first leaves the full-width first and last items without offsets.
                outRect.set(0, 0, 0, 0);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    lastPosition = adapter.getItemCount();
                }
                // lastPosition becomes itemCount - 1, or -1 when there is no adapter, so with 6
                // items it is 5.
                lastPosition--;
                // The first and last items span both columns; the others get spacing on their inner side
                if (position != 0 && position != lastPosition) {
                    // Position 1 starts the first two-column row, so odd positions sit in the left
                    // column and get right spacing, while even ones sit in the right column and
                    // get left spacing. The gap between the columns is therefore twice
                    // spaceBetweenColumns.
                    if (position % 2 == 0) {
                        outRect.left = spaceBetweenColumns;
                    } else {
                        outRect.right = spaceBetweenColumns;
                    }
                }
            }
        });
    }

    @Override
    public void clearSearchQuery() {
        View view = getView();
        RegionsListAdapter.SearchViewHolder searchViewHolder = null;
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.regionsList));
        RecyclerView.ViewHolder viewHolder;
        if (recyclerView == null) {
            viewHolder = null;
        } else {
            // Looks up the row with stable id 0 and clears its text only if it is the adapter's
            // SearchViewHolder. If that row is not currently bound, nothing happens.
            viewHolder = recyclerView.findViewHolderForItemId(0L);
        }
        if (viewHolder instanceof RegionsListAdapter.SearchViewHolder) {
            searchViewHolder = (RegionsListAdapter.SearchViewHolder) viewHolder;
        }
        if (searchViewHolder != null) {
            searchViewHolder.searchField.getText().clear();
        }
    }

    public final ChooseRegionPresenter getPresenter() {
        ChooseRegionPresenter chooseRegionPresenter = this.presenter;
        if (chooseRegionPresenter != null) {
            return chooseRegionPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * regionsAdapter exists only after onViewCreated; before that, this throws.
     */
    public final RegionsListAdapter getRegionsAdapter() {
        RegionsListAdapter regionsListAdapter = this.regionsAdapter;
        if (regionsListAdapter != null) {
            return regionsListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("regionsAdapter");
        throw null;
    }

    @Override
    public void scrollToPosition(int i) {
        // Unlike makeFocused, this scrolls once with no delayed follow-up. Negative positions and
        // a missing view are ignored.
        if (i < 0) {
            return;
        }
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.regionsList));
        if (recyclerView != null) {
            recyclerView.scrollToPosition(i);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Resends only when nothing has been sent since the last onStop and showAnalyticData has
        // stored data. It does not set analyticSent, so repeated calls each resend.
        if (!this.analyticSent) {
            ScreenAnalyticData.ScreenData screenData = this.lastAnalyticData;
            if (screenData != null) {
                AnalyticEventSender analyticEventSender = this.analyticManager;
                if (analyticEventSender != null) {
                    analyticEventSender.sendOpenScreen(screenData);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
                    throw null;
                }
            }
        }
    }
}

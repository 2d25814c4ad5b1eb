/*
 * Adapter delegate that renders a SeasonsUiItem as a row of season tabs above a row of episode
 * cards. onCreateViewHolder wires both horizontal lists to adapters owned by the holder. On a
 * position update, bindItem forwards the new media position to the one affected card. On a full
 * bind, it rebuilds the tab titles, installs the tab listener, loads episodes and hands the events
 * controller to EpisodesAdapter. Tab selection later replaces the episode list through
 * TabSelectionListener, so the season being shown is held only as the episodes adapter's current
 * list.
 */
package app.episodes2;

import android.view.View;
import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.DispatchingRunnable;
import views.ViewInflater;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.decoration.EdgeSpacingItemDecoration;
import app.layouts.TabsBinding;
import app.mediaitem.ui.SeasonAndSeriesPosition;
import app.mediaitem.ui.SeasonsUiItem;
import app.tabs.TabCardAdapter;
import app.task.ActionRunnable;
import app.ui.events.UiEventController;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import dimens.DimenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;
import ru.rt.video.app.tw_recycler.tabs.TabLayout;
import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;

import actions.NavigateWithPresenterAction;

public final class SerialBlockDelegate extends UiItemAdapterDelegate
{
    /**
     * Shared by every block this delegate binds and passed to each EpisodesAdapter for click
     * events.
     */
    public final UiEventController uiEventsHandler;
    public SerialBlockDelegate( final UiEventController uiEventsHandler ){
        this.uiEventsHandler = uiEventsHandler;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( final ViewGroup viewGroup ){
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View rootView = ViewInflater.inflate(viewGroup, R.layout.serial_block, null, false);
        // The inflated root is itself the TabLayout, and it fills both root slots of TabsBinding.
        final TabLayout tabLayout = (TabLayout) rootView;
        int id = R.id.episodes;
        final ThrottleRecyclerView throttleRecyclerView = (ThrottleRecyclerView)ViewBindings.findChildViewById(rootView, R.id.episodes);
        if (throttleRecyclerView != null) {
            id = R.id.seasons;
            final TabRecyclerView tabRecyclerView = (TabRecyclerView)ViewBindings.findChildViewById(rootView, R.id.seasons);
            if (tabRecyclerView != null) {
                // tabsView holds the seasons list and titleView the episodes list; both are cast
                // back to their concrete types below.
                final SerialBlockViewHolder serialBlockViewHolder = new SerialBlockViewHolder(new TabsBinding(tabLayout, tabLayout, throttleRecyclerView, tabRecyclerView));
                final TabsBinding binding = serialBlockViewHolder.binding;
                final TabRecyclerView tabRecyclerView2 = (TabRecyclerView)binding.tabsView;
                // Orientation 0 is horizontal, and the layout is not reversed.
                tabRecyclerView2.setLayoutManager(new LinearLayoutManager(tabRecyclerView2.getContext(), 0, false));
                final EdgeSpacingItemDecoration seasonDecoration = serialBlockViewHolder.seasonDecoration;
                // Removing before adding keeps each decoration from being attached twice to the
                // same list.
                tabRecyclerView2.removeItemDecoration(seasonDecoration);
                tabRecyclerView2.addItemDecoration(seasonDecoration);
                tabRecyclerView2.setAdapter(serialBlockViewHolder.seasonsAdapter);
                final ThrottleRecyclerView titleView = (ThrottleRecyclerView)binding.titleView;
                titleView.setLayoutManager(new LinearLayoutManager(titleView.getContext(), 0, false));
                final EdgeSpacingItemDecoration episodeDecoration = serialBlockViewHolder.episodeDecoration;
                titleView.removeItemDecoration(episodeDecoration);
                titleView.addItemDecoration(episodeDecoration);
                titleView.setAdapter(serialBlockViewHolder.episodesAdapter);
                return serialBlockViewHolder;
            }
        }
        // Thrown when either child list is missing; id names the one that failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    @Override
    public boolean matches( final UiItem uiItem, final List list, final int n ){
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return uiItem instanceof SeasonsUiItem;
    }
    @Override
    public void bindItem( final UiItem uiItem, final int n, final RecyclerView.ViewHolder viewHolder, final List list ){
        final SeasonsUiItem seasonsUiItem = (SeasonsUiItem) uiItem;
        final SerialBlockViewHolder serialBlockViewHolder = (SerialBlockViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(seasonsUiItem, "item");
        Intrinsics.checkNotNullParameter(serialBlockViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Only the first payload is checked for a position update. A SeasonAndSeriesPosition, by
        // contrast, is taken as the first such object anywhere in the payload list.
        final Object first = CollectionsKt.firstOrNull(list);
        UpdatedMediaPositionData updatedMediaPositionData;
        if (first instanceof UpdatedMediaPositionData) {
            updatedMediaPositionData = (UpdatedMediaPositionData) first;
        }
        else {
            updatedMediaPositionData = null;
        }
        SeasonAndSeriesPosition seasonAndSeriesPosition = null;
        for (final Object next : list) {
            if (next instanceof SeasonAndSeriesPosition) {
                seasonAndSeriesPosition = (SeasonAndSeriesPosition) next;
                break;
            }
        }
        // A media position payload only refreshes the matching episode card.
        if (updatedMediaPositionData != null) {
            final Iterable<SeasonWithEpisodes> seasonWithEpisodes = seasonsUiItem.seasons;
            Intrinsics.checkNotNullParameter(seasonWithEpisodes, "seasonWithEpisodes");
            Intrinsics.checkNotNullParameter(updatedMediaPositionData, "updatedMediaPositionData");
            final MediaPositionRequest mediaPositionRequest = updatedMediaPositionData.component1();
            final MediaPositionData mediaPositionData = updatedMediaPositionData.component2();
            // The index is the episode's place within its season. It is sent to the single episodes
            // adapter only while that season's episodes are the ones shown. No match means no
            // update. This path never rebinds tabs or the handler.
            for (final SeasonWithEpisodes season : seasonWithEpisodes) {
                final Iterator<Episode> iterator = season.component2().iterator();
                int index = -1;
                int position = 0;
                while (iterator.hasNext()) {
                    // Episodes are matched by id against the request's content id, and the first
                    // match in a season gives the index.
                    if (iterator.next().getId() == mediaPositionRequest.getContentId()) {
                        index = position;
                        break;
                    }
                    ++position;
                }
                // List equality compares element by element, so the check also holds for an equal
                // copy. Example: with seasons [10, 11] and [20, 21], content id 21 and the second
                // season shown, index 1 is notified with the position data, which EpisodesAdapter
                // passes to bindProgress.
                if (index >= 0 && season.component2().equals(serialBlockViewHolder.episodesAdapter.episodes)) {
                    serialBlockViewHolder.episodesAdapter.notifyItemChanged(index, mediaPositionData);
                    return;
                }
            }
            return;
        }
        final UiEventController handler = this.uiEventsHandler;
        Intrinsics.checkNotNullParameter(seasonsUiItem, "serialBlock");
        Intrinsics.checkNotNullParameter(handler, "uiEventsHandler");
        final TabsBinding binding = serialBlockViewHolder.binding;
        final TabRecyclerView tabRecyclerView = (TabRecyclerView)binding.tabsView;
        final TabCardAdapter seasonsAdapter = serialBlockViewHolder.seasonsAdapter;
        final Iterable<SeasonWithEpisodes> seasons = seasonsUiItem.seasons;
        // One title is built per season in list order, so tab position k maps to seasons element
        // k, which TabSelectionListener relies on.
        final ArrayList<String> seasonTitles = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(seasons, 10));
        for (final SeasonWithEpisodes season : seasons) {
            final String string = tabRecyclerView.getContext().getString(R.string.season_number, Integer.valueOf(season.getSeason().getOrderNumber()));
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.season_number, it.season.orderNumber)");
            seasonTitles.add(string);
        }
        seasonsAdapter.setTabs(seasonTitles);
        // A new listener is set on every full bind so it refers to this item's seasons, not those
        // of an item bound earlier.
        tabRecyclerView.setTabSelectedListener(new TabSelectionListener(binding, serialBlockViewHolder, seasonsUiItem));
        ((TabRecyclerView)binding.tabsView).post(new DispatchingRunnable(binding));
        // Without a position payload the first season's episodes are loaded, and
        // CollectionsKt.first throws NoSuchElementException if seasons is empty. A position with
        // shouldSetEpisodesToAdapter false leaves the current list alone.
        if (seasonAndSeriesPosition == null || seasonAndSeriesPosition.shouldSetEpisodesToAdapter) {
            serialBlockViewHolder.episodesAdapter.setEpisodes(CollectionsKt.first(seasonsUiItem.seasons).getEpisodes());
        }
        if (seasonAndSeriesPosition != null) {
            // Both runnables are posted, so they run after this bind returns and carry the
            // requested season and series position to the tabs and episodes lists.
            final TabsBinding binding2 = serialBlockViewHolder.binding;
            final TabRecyclerView tabRecyclerView2 = (TabRecyclerView)binding2.tabsView;
            tabRecyclerView2.post(new ActionRunnable(tabRecyclerView2, seasonAndSeriesPosition));
            ((ThrottleRecyclerView)binding2.titleView).post(new NavigateWithPresenterAction(binding2, seasonAndSeriesPosition));
        }
        // Set on every full bind so a reused holder uses this delegate's controller; the update
        // path above returns before reaching here.
        final EpisodesAdapter episodesAdapter = serialBlockViewHolder.episodesAdapter;
        Intrinsics.checkNotNullParameter(handler, "uiEventsHandler");
        episodesAdapter.uiEventsHandler = handler;
    }
    /**
     * Each holder owns its seasons adapter, its episodes adapter and both decorations, all created
     * once and reused across binds. The season decoration uses 8 dp and the episode decoration
     * uses 16 dp.
     */
    public static final class SerialBlockViewHolder extends RecyclerView.ViewHolder
    {
        public static final int SERIAL_VIEW_TYPE = 0;
        public final TabsBinding binding;
        public final TabCardAdapter seasonsAdapter;
        public final EpisodesAdapter episodesAdapter;
        public final EdgeSpacingItemDecoration seasonDecoration;
        public final EdgeSpacingItemDecoration episodeDecoration;
        public SerialBlockViewHolder( final TabsBinding binding ){
            super((TabLayout) binding.rootLayout);
            this.binding = binding;
            this.seasonsAdapter = new TabCardAdapter();
            this.episodesAdapter = new EpisodesAdapter();
            this.seasonDecoration = new EdgeSpacingItemDecoration(DimenUtils.dpToPx(8), true, false, false, null, null, 48);
            this.episodeDecoration = new EdgeSpacingItemDecoration(DimenUtils.dpToPx(16), true, false, false, null, null, 48);
        }
    }
}

/*
 * Builds four panes in onViewCreated: the themes row, the channel list, the programme list and the
 * details. It then serves the presenter through the ChannelListView calls. The presenter pushes
 * themes, channels, programmes and details in, and selections and clicks in the panes go back to
 * the presenter. Shared state sits in fields: currentTheme filters the channel list and marks the
 * current theme, currentChannel decides whether updateEpgDetails asks for programmes, and the
 * presenter's currentEpgData and hasPendingRequest steer the programme list. Details for a focused
 * channel wait 300 ms on a main-thread Handler, and a newer request cancels the older one.
 * showFilters, showChannels and showEpgsForChannel need onViewCreated to have run first.
 */
package com.tordaria.zabava.ui.epg.tvguide.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.SinglePresenterSelector;
import androidx.leanback.widget.VerticalGridPresenter;

import app.analytic.data.ScreenAnalyticData;
import app.channels.view.ChannelEpgItem;
import app.channels.view.ChannelListView;
import app.tstv.TstvAvailabilityChecker;
import app.channels.view.ChannelPairPositionFinder;
import app.channels.view.EpgFocusChangeListener;
import app.channels.view.EpgFocusSearchListener;
import app.channels.view.EpgSelectedReference;
import app.channels.view.EpgSelector;
import app.epg.cards.ChannelEpgCardPresenter;
import app.epg.cards.EpgCardPresenter;
import app.epg5.EpgDetailsViewPresenter;
import app.epg6.ChannelEpgAdapter;
import app.epg6.SelectedPositionViewHolder;
import app.leanback.presenter.FragmentPresenterWrapper;
import app.refill.AppComponent;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import tvguide.EpgChangeListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.MvpAppCompatFragment;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_ui.BrowseLinearLayout;

/**
 * The TV guide: a row of channel themes on top, the channel list (each channel with its current
 * programme), the programme list of the selected channel and the details of the selected programme.
 */
public class EpgFragment extends MvpAppCompatFragment implements ChannelListView, BrowseSupportFragment.MainFragmentAdapterProvider {

    /** Top and bottom padding of the channel list, in pixels. */
    public static final int CHANNELS_LIST_VERTICAL_PADDING = 30;

    /** How long the details of a focused channel wait before they are shown, in milliseconds. */
    private static final long SHOW_DETAILS_DELAY = 300L;

    /**
     * Set by injection in onCreate. The presenter binder both reads this field and writes Moxy's
     * presenter back into it.
     */
    public EpgPresenter presenter;
    public TstvAvailabilityChecker timeShiftHelper;
    public ScreenRouter router;

    /**
     * The programme list's adapter; its selectedPosition marks the current programme's card, and
     * selectCurrentEpg sets it.
     */
    public SelectedPositionViewHolder epgsAdapter;
    public ChannelEpgAdapter channelsAdapter;
    public ArrayObjectAdapter channelsThemesAdapter;
    public VerticalGridPresenter.ViewHolder channelsListViewHolder;
    public VerticalGridPresenter.ViewHolder epgsListViewHolder;
    public ListRowPresenter.ViewHolder channelsThemesRowViewHolder;
    public EpgDetailsViewPresenter epgDetailsViewPresenter;
    public Presenter.ViewHolder epgDetailsViewHolder;
    /**
     * This outlives the view: onViewCreated reuses it, so a recreated view keeps the chosen
     * filter. The theme cards compare against it to draw their mark.
     */
    public ChannelTheme currentTheme;
    /**
     * The channel whose programmes and details are on screen. updateEpgDetails compares against
     * it, and updateCurrentEpgForChannel ignores any other channel.
     */
    public Channel currentChannel;
    public boolean dpadKeyPressed;
    public int currentProfileAgeLimit;

    /**
     * Bound to the main looper, so delayed details run on the UI thread. onDestroyView empties it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last delayed details task, kept so that the next request can cancel it before it runs.
     */
    private Runnable pendingDetails;
    /** The menu's page adapter for this fragment (the guide is a page of the main screen's menu). */
    private final FragmentPresenterWrapper<EpgFragment> mainFragmentAdapter = new FragmentPresenterWrapper<>(this);

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return this.mainFragmentAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate: the presenter binder hands Moxy the injected presenter.
        EpgInjection.inject((AppComponent.ScreenComponent) ViewUtilsKt.findComponentOf(this), this);
        super.onCreate(savedInstanceState);
    }

    public final EpgPresenter getPresenter() {
        return this.presenter;
    }

    public final TstvAvailabilityChecker getTimeShiftHelper() {
        return this.timeShiftHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epg_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The panes' D-pad moves: the themes row, channels, programmes and details lead to each other.
        ((BrowseLinearLayout) view).setFocusSearchListener(new EpgFocusSearchListener(this));
        ((BrowseLinearLayout) view).setFocusListener(new EpgFocusChangeListener(this));
        // ZOOM_FACTOR_NONE: focused theme cards keep their size.
        ListRowPresenter themesPresenter = new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE);
        this.channelsThemesAdapter = new ArrayObjectAdapter(new ChannelThemePresenter());
        FrameLayout themesContainer = view.findViewById(R.id.channelsThemesContainer);
        // The row comes in its container (header and select effect); the row's own holder is kept.
        Presenter.ViewHolder themesContainerViewHolder = themesPresenter.onCreateViewHolder(themesContainer);
        this.channelsThemesRowViewHolder = (ListRowPresenter.ViewHolder) themesPresenter.getRowViewHolder(themesContainerViewHolder);
        themesContainer.addView(themesContainerViewHolder.view);
        this.channelsThemesRowViewHolder.setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> onThemeSelected((ChannelTheme) item));
        // Binding the row to channelsThemesAdapter is what makes the later setItems calls in
        // showFilters appear in the row.
        themesPresenter.onBindViewHolder(themesContainerViewHolder, new ListRow(new HeaderItem(""), this.channelsThemesAdapter));

        // A theme kept from an earlier view wins. Otherwise a fresh ChannelTheme(-1, "") starts
        // the list, and it is stored so the theme cards and later calls see the same object.
        ChannelTheme allChannels = this.currentTheme != null ? this.currentTheme : new ChannelTheme(-1, "");
        this.currentTheme = allChannels;
        this.channelsAdapter = new ChannelEpgAdapter(requireContext(), new SinglePresenterSelector(new ChannelEpgCardPresenter()), allChannels);
        VerticalGridPresenter channelsPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false);
        // A single column turns the grid into a vertical list of channels.
        channelsPresenter.setNumberOfColumns(1);
        // A selected channel shows its programmes and details; a clicked one opens its TV card.
        channelsPresenter.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof ChannelEpgDataPair) {
                this.presenter.onChannelSelected(((ChannelEpgDataPair) item).getChannel(), ((ChannelEpgDataPair) item).getEpgData(), false);
            }
        });
        channelsPresenter.setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof ChannelEpgDataPair) {
                new ChannelPairPositionFinder(this).invoke(item);
            }
        });
        FrameLayout channelsContainer = view.findViewById(R.id.channelsContainer);
        this.channelsListViewHolder = channelsPresenter.onCreateViewHolder(channelsContainer);
        // Only the top and bottom get the 30 px, so the first and last channels clear the
        // container's edges.
        this.channelsListViewHolder.getGridView().setPadding(0, CHANNELS_LIST_VERTICAL_PADDING, 0, CHANNELS_LIST_VERTICAL_PADDING);
        channelsContainer.addView(this.channelsListViewHolder.view);
        // From here on, setChannels and rebuild on channelsAdapter redraw this grid.
        channelsPresenter.onBindViewHolder(this.channelsListViewHolder, this.channelsAdapter);

        this.epgsAdapter = new SelectedPositionViewHolder(new SinglePresenterSelector(new EpgCardPresenter()));
        VerticalGridPresenter epgsPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false);
        // One column again: the programmes form a vertical list beside the channels.
        epgsPresenter.setNumberOfColumns(1);
        // A focused programme shows in the details pane; a clicked one opens its details (a placeholder programme clicks its channel).
        epgsPresenter.setOnItemViewSelectedListener(new EpgChangeListener(new EpgSelectedReference(this.presenter)));
        epgsPresenter.setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof EpgData) {
                new EpgSelector(this, (EpgData) item).invoke();
            }
        });
        FrameLayout epgListContainer = view.findViewById(R.id.epgListContainer);
        this.epgsListViewHolder = epgsPresenter.onCreateViewHolder(epgListContainer);
        // Inserted at index 0, so the list is drawn beneath any children the layout already put in
        // this container.
        epgListContainer.addView(this.epgsListViewHolder.view, 0);
        epgsPresenter.onBindViewHolder(this.epgsListViewHolder, this.epgsAdapter);

        // The callback ignores the item it receives. It only sends currentChannel back to the
        // presenter, and before any channel has been shown it does nothing.
        this.epgDetailsViewPresenter = new EpgDetailsViewPresenter(new ArrayObjectAdapter(), new Function1<ChannelEpgItem, Unit>() {
            @Override
            public Unit invoke(ChannelEpgItem item) {
                if (currentChannel != null) {
                    presenter.setCurrentChannel(currentChannel);
                }
                return Unit.INSTANCE;
            }
        });
        FrameLayout epgContainer = view.findViewById(R.id.epgContainer);
        this.epgDetailsViewHolder = this.epgDetailsViewPresenter.onCreateViewHolder(epgContainer);
        epgContainer.addView(this.epgDetailsViewHolder.view);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so a delayed details task
        // cannot fire after the view is gone.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** Binds the channel and its programme to the details panel. */
    public final void updateEpgDetails(Channel channel, EpgData epgData, boolean forced) {
        // Skips redundant work: unforced, same channel, no programme. For example, refocusing the
        // channel already shown with null EPG data returns here. A different channel, forced=true,
        // or any programme goes on.
        if (!forced && channel.equals(this.currentChannel) && epgData == null) {
            return;
        }
        // Only a change of channel asks the presenter for that channel's programmes; this is
        // compared before currentChannel is overwritten below.
        if (!channel.equals(this.currentChannel) && this.presenter != null) {
            this.presenter.loadEpgForChannel(channel, true);
        }
        this.currentChannel = channel;
        if (this.epgDetailsViewPresenter != null && this.epgDetailsViewHolder != null) {
            // Unbind then bind redraws the pane in place. It gets the bare channel when there is
            // no programme, and a ChannelEpgDataPair otherwise.
            this.epgDetailsViewPresenter.onUnbindViewHolder(this.epgDetailsViewHolder);
            this.epgDetailsViewPresenter.onBindViewHolder(this.epgDetailsViewHolder, epgData == null ? channel : new ChannelEpgDataPair(channel, epgData));
            // The text fields are then filled directly, on top of what the presenter bound.
            bindEpgDetails(this.epgDetailsViewHolder.view, channel, epgData);
        }
    }

    /** The details panel's texts: the programme's name, time, genre, age and description (the channel's when it has none, or only a placeholder). */
    private static void bindEpgDetails(View view, Channel channel, EpgData epgData) {
        android.widget.TextView name = view.findViewById(R.id.epgName);
        android.widget.TextView time = view.findViewById(R.id.epgTime);
        android.widget.TextView genre = view.findViewById(R.id.epgGenre);
        android.widget.TextView age = view.findViewById(R.id.epgAge);
        android.widget.TextView description = view.findViewById(R.id.epgDescription);
        // A placeholder programme counts as none, so the channel's own name, age level and
        // description are shown.
        if (epgData == null || epgData.getEpg().isFake()) {
            name.setText(channel.getName());
            time.setText("");
            genre.setText("");
            age.setText(channel.getAgeLevel() == null ? "" : channel.getAgeLevel().getName());
            description.setText(channel.getDescription());
            return;
        }
        Epg epg = epgData.getEpg();
        // Times are shown as 24-hour "HH:mm" in the device locale. For example, a start at 18:00
        // and an end at 19:30 give "18:00 - 19:30". A new formatter is made per call.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        name.setText(epg.getName());
        time.setText(format.format(epg.getStartTime()) + " - " + format.format(epg.getEndTime()));
        genre.setText(epgData.getEpgGenre() == null ? "" : epgData.getEpgGenre().getName());
        age.setText(epg.getAgeLevel() == null ? "" : epg.getAgeLevel().getName());
        description.setText(epg.getDescription());
    }

    @Override
    public void showChannelWithEpgDetailsDelayed(Channel channel, EpgData current, boolean forced) {
        // Debounce: moving across three channels within 300 ms cancels the first two tasks, and
        // only the last channel's details appear, 300 ms after it was focused.
        if (this.pendingDetails != null) {
            this.handler.removeCallbacks(this.pendingDetails);
        }
        this.pendingDetails = new app.channels.view.ShowEpgRunnable(this, channel, current, forced);
        this.handler.postDelayed(this.pendingDetails, SHOW_DETAILS_DELAY);
    }

    /** Hides and clears the programme list once the current frame is drawn. */
    public final void hideEpgList() {
        View view = getView();
        if (view != null) {
            // Nothing is posted when there is no view.
            view.post(new app.channels.view.EpgFragmentTask(this, 0));
        }
    }

    /** Fades the programme list in. */
    public final void showEpgListAnimated() {
        View view = getView();
        if (view == null) {
            return;
        }
        FrameLayout epgListContainer = view.findViewById(R.id.epgListContainer);
        // Alpha goes to 0 before the list is made visible, so it never flashes at full opacity
        // before the fade starts.
        epgListContainer.setAlpha(0f);
        epgListContainer.setVisibility(View.VISIBLE);
        epgListContainer.animate().alpha(1f).start();
    }

    /**
     * Moves the programme list to the programme the presenter holds as current (for a placeholder, none on air: the first still to
     * come; none to come either: the hidden list is emptied, as for a channel without programmes, and refills as the focus enters it).
     */
    public final void selectCurrentEpg() {
        // Returns quietly when there is no presenter, no current programme, or no programme list
        // yet.
        EpgData current = this.presenter == null ? null : this.presenter.currentEpgData;
        if (current == null || this.epgsAdapter == null || this.epgsListViewHolder == null) {
            return;
        }
        for (int i = 0; i < this.epgsAdapter.size(); i++) {
            // By the programme's id: the list's copy of the current programme is marked selected, the presenter's is not.
            Epg epg = ((EpgData) this.epgsAdapter.get(i)).getEpg();
            // A real programme matches by id. A placeholder matches the first programme that
            // ViewInflater.isFinished reports as not finished. For example, if positions 0 and 1
            // are finished and position 2 is not, position 2 is chosen.
            if (current.getEpg().isFake() ? !views.ViewInflater.isFinished(epg) : current.getEpg().getId() == epg.getId()) {
                // Both are set: the adapter's mark for the card's look, and the grid's selection
                // for where focus lands.
                this.epgsAdapter.selectedPosition = i;
                this.epgsListViewHolder.getGridView().setSelectedPosition(i);
                // The first match wins, so with duplicate ids the earliest card is selected.
                return;
            }
        }
        // A real programme that is not in the list leaves the list and its selection as they are.
        if (current.getEpg().isFake() && !this.presenter.hasPendingRequest) {
            this.epgsAdapter.clear();
        }
    }

    public final void onThemeSelected(ChannelTheme theme) {
        // Stored first, so the theme cards and any later rebind read the new theme.
        this.currentTheme = theme;
        if (this.channelsAdapter != null) {
            this.channelsAdapter.setTheme(theme);
            this.channelsAdapter.rebuild();
        }
        // The local list is already filtered before the presenter hears of the choice.
        this.presenter.selectChannelTheme(theme);
    }

    @Override
    public void showFilters(List<ChannelTheme> filters) {
        // With no diff callback the row is replaced wholesale, so repeated calls do not pile up
        // the leading theme.
        this.channelsThemesAdapter.setItems(filters, null);
        // The row starts with the presenter's "All channels" theme (every channel), the theme the guide starts with.
        this.channelsThemesAdapter.add(0, this.presenter.allChannelsTheme);
    }

    @Override
    public void setCurrentProfileAgeLimit(int age) {
        this.currentProfileAgeLimit = age;
    }

    @Override
    public void showLastOpenedChannelAndEpg(ChannelTheme theme, Channel channel, List<EpgData> epg, EpgData current, boolean activateTimeShift) {
        // Order matters. showEpgsForChannel sets currentChannel, so updateEpgDetails then sees the
        // same channel and does not load programmes again, while forced=true still redraws the
        // details.
        selectTheme(theme);
        showEpgsForChannel(channel, epg, null);
        updateEpgDetails(channel, current, true);
    }

    @Override
    public void onEpgChanged(Epg epg) {
        if (this.epgsAdapter != null) {
            // Every programme card is rebound, so whichever one shows the changed programme picks
            // it up.
            this.epgsAdapter.notifyArrayItemRangeChanged(0, this.epgsAdapter.size());
        }
    }

    @Override
    public void onChannelFavoriteStatusChanged(int id, boolean isFavorite) {
        if (this.channelsAdapter != null) {
            // The whole channel list is rebuilt from its data; the id and flag only trigger the
            // rebuild.
            this.channelsAdapter.rebuild();
        }
    }

    @Override
    public void showChannels(List<ChannelEpgDataPair> pair) {
        // The theme set on the adapter still applies, because rebuild runs after the new channels
        // are in.
        this.channelsAdapter.setChannels(pair);
        this.channelsAdapter.rebuild();
    }

    @Override
    public void showError(String error) {
        // A short toast; requireContext means this needs an attached fragment.
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The guide's first data (age limit, favourite and reminder flags, genres) are in: the views
     * fade in and the channel list and the themes load (no refresh, themes filled).
     */
    @Override
    public void animateViewsAppearance() {
        View view = getView();
        if (view != null) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
        EpgPresenter.loadTvGuide$default(this.presenter, false, false, 3);
    }

    @Override
    public void selectTheme(ChannelTheme theme) {
        this.currentTheme = theme;
        if (this.channelsAdapter != null) {
            this.channelsAdapter.setTheme(theme);
            this.channelsAdapter.rebuild();
        }
        // indexOf compares with equals. A theme that is not in the row gives -1, which leaves the
        // row's selection alone while the channel filter above still applies.
        int position = this.channelsThemesAdapter == null ? -1 : this.channelsThemesAdapter.indexOf(theme);
        if (position >= 0 && this.channelsThemesRowViewHolder != null) {
            this.channelsThemesRowViewHolder.getGridView().setSelectedPosition(position);
            // Every theme card is rebound so the mark moves to the new currentTheme.
            this.channelsThemesAdapter.notifyArrayItemRangeChanged(0, this.channelsThemesAdapter.size());
        }
    }

    @Override
    public void showActions(Channel channel, Epg epg) {
        if (this.epgDetailsViewPresenter != null) {
            // All actions are rebound; the channel and programme arguments are not consulted here.
            this.epgDetailsViewPresenter.actionsAdapter.notifyArrayItemRangeChanged(0, this.epgDetailsViewPresenter.actionsAdapter.size());
        }
    }

    @Override
    public void showMessage(String time) {
        Toast.makeText(requireContext(), time, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendElementClickedAnalytic(ScreenAnalyticData.ScreenData currentAnalyticsScreen, Object clickedData, Integer clickedPosition) {
    }

    @Override
    public void showProgressAction() {
        showProgress();
    }

    @Override
    public void onActionChanged(ChannelEpgItem channelEpgItem) {
        if (this.epgDetailsViewPresenter != null) {
            this.epgDetailsViewPresenter.actionsAdapter.notifyArrayItemRangeChanged(0, this.epgDetailsViewPresenter.actionsAdapter.size());
        }
    }

    @Override
    public void showEpgsForChannel(Channel channel, List<EpgData> epg, Integer dateSwitch) {
        this.currentChannel = channel;
        // With no diff callback the whole list is replaced by the new channel's programmes.
        this.epgsAdapter.setItems(epg, null);
        // The focus is moving into the list (EpgFocusChangeListener showed it and hid its grid for the load): the grid takes it.
        if (this.presenter.hasPendingRequest) {
            this.epgsListViewHolder.getGridView().setVisibility(View.VISIBLE);
            this.epgsListViewHolder.getGridView().requestFocus();
        }
        // Selection runs last, after the new items are in, so the match scans this channel's list.
        hideProgress();
        selectCurrentEpg();
    }

    @Override
    public void showNoData() {
        if (this.epgsAdapter != null) {
            // Only the programme list empties; the details pane keeps what it showed.
            this.epgsAdapter.clear();
        }
        hideProgress();
    }

    @Override
    public void updateCurrentEpgForChannel(Channel channel, EpgData epgData) {
        if (channel.equals(this.currentChannel)) {
            // Forced, so a new current programme on the same channel is drawn even though the
            // channel has not changed.
            updateEpgDetails(channel, epgData, true);
        }
    }

    @Override
    public void showTimeShiftServiceDetailsFragment(Service timeShiftService) {
        // Routed through applyUpdate, so no screen opens when there is no router.
        applyUpdate(router -> {
            router.showServiceScreen(timeShiftService, null, false);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    private void setProgressVisibility(int visibility) {
        View view = getView();
        // Without a view or a progress bar this does nothing.
        ProgressBar progressBar = view == null ? null : view.findViewById(R.id.epgsContainerProgressBar);
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        // Without an injected router the action is dropped silently.
        if (this.router != null) {
            action.invoke(this.router);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
    }

    /** A theme of the themes row: its name as a focusable filter choice (focus look, and a mark under the current theme). */
    final class ChannelThemePresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflated unattached, because the row adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_action_item, parent, false);
            // Focusable in both modes, so the D-pad can land on each theme.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return new Presenter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            ((android.widget.TextView) viewHolder.view.findViewById(R.id.filter_item_text)).setText(((ChannelTheme) item).getName());
            // INVISIBLE rather than GONE keeps the mark's space, so names do not shift when the
            // current theme changes.
            viewHolder.view.findViewById(R.id.filter_item_indicator).setVisibility(item.equals(currentTheme) ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        }
    }

    /** The one-shot command of the view state; the guide has nothing to run for it. */
    @Override
    public void sendLastOpenScreenAnalytic() {
    }
}

/*
 * Keeps the EPG screen's four focus areas in step as focus moves between them: the themes row, the
 * channel list, the EPG list and the details container. onFocusChanged tests a fixed sequence of
 * from-area and to-area pairs. The first pair that matches runs its action on the fragment and
 * leaves the labeled block, so at most one transition action runs per focus change. Whether or not
 * a pair matched, it then sets the presenter's hasPendingRequest and the details presenter's
 * action selection from where focus landed. Every lateinit fragment property read here throws
 * UninitializedPropertyAccessException if it is read before being set.
 */
package app.channels.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.VerticalGridPresenter;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;

import app.epg5.EpgDetailsViewPresenter;
import app.epg6.ChannelEpgAdapter;
import app.epg6.SelectedPositionViewHolder;
import app.epg.cards.ChannelEpgCardPresenter;
import app.ui.support.ViewUtilsKt;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_ui.BrowseLinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EpgFocusChangeListener implements BrowseLinearLayout.FocusListener {
    /**
     * Fragment whose views, adapters and presenter this listener reads on every call; when its
     * getView() is null, each container lookup below passes null to containsView.
     */
    public final EpgFragment fragment;

    public EpgFocusChangeListener(EpgFragment epgFragment) {
        this.fragment = epgFragment;
    }

    @Override // ru.rt.video.app.tw_ui.BrowseLinearLayout.FocusListener
    public void onFocusChanged(View view, View view2) {
        View view3 = this.fragment.getView();
        // Stays null and is used only as the container at the end when getView() returns null.
        View findViewById = null;
        // Starts true and is cleared only when view2 lies in neither the EPG list nor the details
        // container.
        boolean z = true;
        // at most one focus transition is handled, then the presenter and the details view are updated
        transition:
        {
            // Themes row to channel list: hide the EPG list, queue clearing of the themes row, and
            // redisplay details for the presenter's current channel if one is set.
            if (app.ui.click.ViewExtensionsKt.containsView(view, view3 == null ? null : view3.findViewById(R.id.channelsThemesContainer))) {
                View view4 = this.fragment.getView();
                if (app.ui.click.ViewExtensionsKt.containsView(view2, view4 == null ? null : view4.findViewById(R.id.channelsContainer))) {
                    EpgFragment epgFragment = this.fragment;
                    int i = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                    epgFragment.hideEpgList();
                    EpgFragment epgFragment2 = this.fragment;
                    ListRowPresenter.ViewHolder channelsThemesRowViewHolder = epgFragment2.channelsThemesRowViewHolder;
                    if (channelsThemesRowViewHolder != null) {
                        // View.post queues the EpgFragmentTask on the UI thread, so index 4, which
                        // removes every item from channelsThemesAdapter, runs after this callback
                        // returns rather than inside it.
                        channelsThemesRowViewHolder.getGridView().post(new EpgFragmentTask(epgFragment2, 4));
                        Channel channel = this.fragment.getPresenter().currentChannel;
                        if (channel != null) {
                            EpgFragment epgFragment3 = this.fragment;
                            // Uses the presenter's cached currentEpgData with the update flag
                            // true; with no current channel this step is skipped, but the
                            // transition still ends here.
                            epgFragment3.showChannelWithEpgDetailsDelayed(channel, epgFragment3.getPresenter().currentEpgData, true);
                        }
                        break transition;
                    } else {
                        // Throws if channelsThemesRowViewHolder was never set, after the EPG list
                        // has already been hidden.
                        Intrinsics.throwUninitializedPropertyAccessException("channelsThemesRowViewHolder");
                        throw null;
                    }
                }
            }
            View view5 = this.fragment.getView();
            // Channel list to themes row: move the channel grid's selection to the first adapter
            // item that ChannelEpgDataFilter accepts, that is, the first ChannelEpgDataPair.
            if (app.ui.click.ViewExtensionsKt.containsView(view, view5 == null ? null : view5.findViewById(R.id.channelsContainer))) {
                View view6 = this.fragment.getView();
                if (app.ui.click.ViewExtensionsKt.containsView(view2, view6 == null ? null : view6.findViewById(R.id.channelsThemesContainer))) {
                    EpgFragment epgFragment4 = this.fragment;
                    VerticalGridPresenter.ViewHolder channelsListViewHolder = epgFragment4.channelsListViewHolder;
                    if (channelsListViewHolder != null) {
                        VerticalGridView channelsGridView = channelsListViewHolder.getGridView();
                        ChannelEpgAdapter channelsAdapter = epgFragment4.channelsAdapter;
                        if (channelsAdapter != null) {
                            channelsGridView.setSelectedPosition(ViewUtilsKt.indexOfFirstItem(channelsAdapter, ChannelEpgDataFilter.INSTANCE));
                            break transition;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("channelsListViewHolder");
                        throw null;
                    }
                }
            }
            View view7 = this.fragment.getView();
            // Channel list to EPG list: show the list animated, hide its grid and show
            // the progress bar. Then load EPG for the current channel and clear the channel list.
            if (app.ui.click.ViewExtensionsKt.containsView(view, view7 == null ? null : view7.findViewById(R.id.channelsContainer))) {
                View view8 = this.fragment.getView();
                if (app.ui.click.ViewExtensionsKt.containsView(view2, view8 == null ? null : view8.findViewById(R.id.epgListContainer))) {
                    EpgFragment epgFragment5 = this.fragment;
                    int i2 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                    epgFragment5.showEpgListAnimated();
                    VerticalGridPresenter.ViewHolder epgsListViewHolder = this.fragment.epgsListViewHolder;
                    if (epgsListViewHolder != null) {
                        epgsListViewHolder.getGridView().setVisibility(View.GONE);
                        View view9 = this.fragment.getView();
                        ((ProgressBar) (view9 == null ? null : view9.findViewById(R.id.epgsContainerProgressBar))).setVisibility(View.VISIBLE);
                        EpgFragment epgFragment6 = this.fragment;
                        Channel channel2 = epgFragment6.getPresenter().currentChannel;
                        // This path needs a current channel; if the presenter has none,
                        // checkNotNull throws NullPointerException before any loading is
                        // requested.
                        Intrinsics.checkNotNull(channel2);
                        SelectedPositionViewHolder epgsAdapter = epgFragment6.epgsAdapter;
                        if (epgsAdapter != null) {
                            // Stores the channel's id, not a list position, in the EPG adapter's
                            // selectedPosition before the load is requested.
                            epgsAdapter.selectedPosition = channel2.getId();
                            epgFragment6.getPresenter().loadEpgForChannel(channel2, false);
                            EpgFragment epgFragment7 = this.fragment;
                            ChannelEpgAdapter channelEpgAdapter = epgFragment7.channelsAdapter;
                            if (channelEpgAdapter != null) {
                                Channel currentChannel = epgFragment7.getPresenter().currentChannel;
                                // The header presenter is told the current channel before the
                                // channel list is emptied; a null header presenter only skips that
                                // step.
                                ChannelEpgCardPresenter channelEpgCardPresenter = channelEpgAdapter.getHeaderPresenter();
                                if (channelEpgCardPresenter != null) {
                                    channelEpgCardPresenter.setCurrentChannel(currentChannel);
                                }
                                // Clears the channel list synchronously, unlike the posted clears
                                // in the other transitions.
                                ViewUtilsKt.removeAllItems(channelEpgAdapter);
                                break transition;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("epgsListViewHolder");
                        throw null;
                    }
                }
            }
            View view10 = this.fragment.getView();
            // EPG list back to channel list only hides the EPG list; no adapter is cleared on this
            // path.
            if (app.ui.click.ViewExtensionsKt.containsView(view, view10 == null ? null : view10.findViewById(R.id.epgListContainer))) {
                View view11 = this.fragment.getView();
                if (app.ui.click.ViewExtensionsKt.containsView(view2, view11 == null ? null : view11.findViewById(R.id.channelsContainer))) {
                    EpgFragment epgFragment8 = this.fragment;
                    int i3 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                    epgFragment8.hideEpgList();
                    break transition;
                }
            }
            View view12 = this.fragment.getView();
            if (app.ui.click.ViewExtensionsKt.containsView(view, view12 == null ? null : view12.findViewById(R.id.epgListContainer))) {
                View view13 = this.fragment.getView();
                if (app.ui.click.ViewExtensionsKt.containsView(view2, view13 == null ? null : view13.findViewById(R.id.epgContainer))) {
                    EpgFragment epgFragment9 = this.fragment;
                    int i4 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                    epgFragment9.selectCurrentEpg();
                    break transition;
                }
            }
            View view14 = this.fragment.getView();
            // Details back to EPG list: run EpgDeselector over every EPG item first, then post
            // EpgFragmentTask index 3, which removes all items from epgsAdapter after this
            // callback returns.
            if (app.ui.click.ViewExtensionsKt.containsView(view, view14 == null ? null : view14.findViewById(R.id.epgContainer))) {
                View view15 = this.fragment.getView();
                if (app.ui.click.ViewExtensionsKt.containsView(view2, view15 == null ? null : view15.findViewById(R.id.epgListContainer))) {
                    EpgFragment epgFragment10 = this.fragment;
                    SelectedPositionViewHolder epgsAdapter2 = epgFragment10.epgsAdapter;
                    if (epgsAdapter2 != null) {
                        ViewUtilsKt.forEachItem(epgsAdapter2, EpgDeselector.INSTANCE);
                        VerticalGridPresenter.ViewHolder epgsListViewHolder2 = epgFragment10.epgsListViewHolder;
                        if (epgsListViewHolder2 != null) {
                            epgsListViewHolder2.getGridView().post(new EpgFragmentTask(epgFragment10, 3));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("epgsListViewHolder");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
                        throw null;
                    }
                }
            }
        }
        // Runs after any transition and also when none matched, so these two updates happen on
        // every focus change.
        EpgPresenter presenter = this.fragment.getPresenter();
        View view16 = this.fragment.getView();
        // hasPendingRequest ends true only when view2 is inside the EPG list or the details
        // container; for example, focus landing in the channel list sets it false.
        if (!app.ui.click.ViewExtensionsKt.containsView(view2, view16 == null ? null : view16.findViewById(R.id.epgListContainer))) {
            View view17 = this.fragment.getView();
            if (!app.ui.click.ViewExtensionsKt.containsView(view2, view17 == null ? null : view17.findViewById(R.id.epgContainer))) {
                z = false;
            }
        }
        presenter.hasPendingRequest = z;
        EpgFragment epgFragment11 = this.fragment;
        EpgDetailsViewPresenter epgDetailsViewPresenter = epgFragment11.epgDetailsViewPresenter;
        if (epgDetailsViewPresenter != null) {
            View view18 = epgFragment11.getView();
            // Actions count as selected only while the new focus is inside the details container;
            // when getView() is null, findViewById, still null, is passed as the container.
            epgDetailsViewPresenter.setActionsSelected(app.ui.click.ViewExtensionsKt.containsView(view2, view18 != null ? view18.findViewById(R.id.epgContainer) : findViewById));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epgDetailsViewPresenter");
        throw null;
    }
}

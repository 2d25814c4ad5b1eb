/*
 * Reacts to a channel theme being chosen by moving focus into the channel list. When the channels
 * adapter holds at least one item, it requests focus on the channel grid and then posts an
 * EpgFragmentTask onto the themes row's grid view. The channels adapter and both view holders must
 * already be set, or the uninitialized-property exception is thrown.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import kotlin.Unit;

public final class ChannelThemeFocusHandler extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public ChannelThemeFocusHandler(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ChannelTheme) obj, "it");
        ArrayObjectAdapter objectAdapter = this.fragment.channelsAdapter;
        if (objectAdapter != null) {
            // With no channels there is nothing to focus, so the call returns without touching
            // either view holder.
            if (objectAdapter.size() != 0) {
                VerticalGridPresenter.ViewHolder channelsListViewHolder = this.fragment.channelsListViewHolder;
                if (channelsListViewHolder != null) {
                    // Focus is requested first; the posted task runs on a later pass of the UI
                    // message queue, after this request.
                    channelsListViewHolder.getGridView().requestFocus();
                    ListRowPresenter.ViewHolder themesRowViewHolder = this.fragment.channelsThemesRowViewHolder;
                    if (themesRowViewHolder != null) {
                        // The task is queued with View.post rather than run inline, so it executes
                        // after the current focus change has been handled.
                        themesRowViewHolder.getGridView().post(new EpgFragmentTask(this.fragment, 5));
                    } else {
                        // Reached only when the channel grid view holder exists but the themes row
                        // view holder was never set; focus has already moved by then.
                        Intrinsics.throwUninitializedPropertyAccessException("channelsThemesRowViewHolder");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsListViewHolder");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
        throw null;
    }
}

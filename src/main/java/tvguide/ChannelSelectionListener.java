/*
 * Adapts a Leanback item-selection callback to a typed function: a selected ChannelEpgDataPair is
 * passed to the callback, and any other item is ignored.
 */
package tvguide;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;

import kotlin.Unit;

public final class ChannelSelectionListener implements OnItemViewSelectedListener {
    public final Function1<ChannelEpgDataPair, Unit> callback;

    public ChannelSelectionListener(Function1<? super ChannelEpgDataPair, Unit> function1) {
        this.callback = (Function1<ChannelEpgDataPair, Unit>) function1;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ChannelEpgDataPair channelEpgDataPair;
        // instanceof is false for null, so a selection that clears to null never reaches the
        // callback; the view holders and row are not consulted.
        if (obj instanceof ChannelEpgDataPair) {
            channelEpgDataPair = (ChannelEpgDataPair) obj;
        } else {
            channelEpgDataPair = null;
        }
        if (channelEpgDataPair != null) {
            this.callback.invoke(channelEpgDataPair);
        }
    }
}

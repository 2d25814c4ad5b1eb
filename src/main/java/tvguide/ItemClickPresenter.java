/*
 * Turns Leanback item clicks into a call of one function whose argument depends on the type given
 * at construction. Type 0 passes ChannelEpgDataPair items, type 1 unwraps a TabsModel.TabItem and
 * passes its data when that is a ChannelTheme, and any other type casts the item to EpgData. The
 * constructor stores the same function whatever the type, and onItemClicked forwards every click
 * to dispatchClick, so all the behaviour lives there.
 */
package tvguide;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.tabs.card.TabsModel;

import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.EpgData;

import kotlin.Unit;

public final class ItemClickPresenter implements OnItemViewClickedListener {
    public final Function1<ChannelEpgDataPair, Unit> clickAction;
    public final int type;

    public ItemClickPresenter(Function1 function1, int i) {
        this.type = i;
        if (i == 1) {
            this.clickAction = function1;
        } else if (i != 2) {
            this.clickAction = function1;
        } else {
            this.clickAction = function1;
        }
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        switch (type) {
            case 0:
                dispatchClick(viewHolder, obj);
                return;
            case 1:
                dispatchClick(viewHolder, obj);
                return;
            default:
                dispatchClick(viewHolder, obj);
                return;
        }
    }

    public void dispatchClick(Presenter.ViewHolder viewHolder, Object obj) {
        switch (type) {
            case 0:
                // A null view holder or item throws before the type test, so null clicks are
                // rejected rather than ignored.
                Intrinsics.checkNotNullParameter(viewHolder, "itemViewHolder");
                Intrinsics.checkNotNullParameter(obj, "item");
                if (obj instanceof ChannelEpgDataPair) {
                    ((Function1) this.clickAction).invoke(obj);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(viewHolder, "itemViewHolder");
                Intrinsics.checkNotNullParameter(obj, "item");
                // Items that are not TabItems, and TabItems whose data is not a ChannelTheme,
                // reach neither branch and are ignored.
                TabsModel.TabItem tabItem = null;
                if (obj instanceof TabsModel.TabItem) {
                    tabItem = (TabsModel.TabItem) obj;
                }
                Object value = tabItem == null ? null : tabItem.getData();
                ChannelTheme channelTheme = null;
                if (value instanceof ChannelTheme) {
                    channelTheme = (ChannelTheme) value;
                }
                if (channelTheme != null) {
                    ((Function1) this.clickAction).invoke(channelTheme);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(viewHolder, "itemViewHolder");
                Intrinsics.checkNotNullParameter(obj, "item");
                ((Function1) this.clickAction).invoke((EpgData) obj);
                return;
        }
    }
}

/*
 * Handles selection of a tab in the themes row. It stores the tab's data on the fragment as the
 * current ChannelTheme. When that data is a theme, it reapplies the theme to the channels adapter,
 * rebuilds the adapter and tells the presenter which theme was selected.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import app.epg6.ChannelEpgAdapter;
import app.tabs.card.TabsModel;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import kotlin.Unit;

public final class ChannelThemeSelector extends Lambda implements Function2 {
    public final EpgFragment fragment;

    public ChannelThemeSelector(EpgFragment epgFragment) {
        super(2);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj, Object obj2) {
        TabsModel.TabItem item = (TabsModel.TabItem) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(item, "item");
        EpgFragment epgFragment = this.fragment;
        Object data = item.getData();
        // Tab data that is not a ChannelTheme resets currentTheme to null, and the rest of the
        // method then does nothing.
        epgFragment.currentTheme = data instanceof ChannelTheme ? (ChannelTheme) data : null;
        EpgFragment epgFragment2 = this.fragment;
        ChannelTheme currentTheme = epgFragment2.currentTheme;
        // The field is read back from the fragment instead of using the local cast result, so
        // later code sees the same value that was stored.
        if (currentTheme != null) {
            ChannelEpgAdapter channelEpgAdapter = epgFragment2.channelsAdapter;
            if (channelEpgAdapter != null) {
                Intrinsics.checkNotNullParameter(currentTheme, "theme");
                // The theme is set before rebuild, so the rebuilt list reflects the new theme. The
                // presenter is notified only after both steps.
                channelEpgAdapter.setTheme(currentTheme);
                channelEpgAdapter.rebuild();
                epgFragment2.getPresenter().selectChannelTheme(currentTheme);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

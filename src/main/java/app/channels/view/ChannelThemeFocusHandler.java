package app.channels.view;

import a8.Intrinsics;
import androidx.leanback.widget.c2_2;
import androidx.leanback.widget.e_2;
import androidx.leanback.widget.x3_2;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import jm.Function1;
import km.Lambda;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import yl.Unit;

public final class ChannelThemeFocusHandler extends Lambda implements Function1 {
    public final EpgFragment fragment;

    public ChannelThemeFocusHandler(EpgFragment epgFragment) {
        super(1);
        this.fragment = epgFragment;
    }

    public Object invoke(Object obj) {
        Intrinsics.k((ChannelTheme) obj, "it");
        e_2 objectAdapter = this.fragment.channelsAdapter;
        if (objectAdapter != null) {
            // Focus moves only when g() on the channels adapter is nonzero. Otherwise the call
            // just returns Unit.a.
            if (objectAdapter.g() != 0) {
                x3_2.c_2 channelsListViewHolder = this.fragment.channelsListViewHolder;
                if (channelsListViewHolder != null) {
                    channelsListViewHolder.c.requestFocus();
                    // The list gets focus first and the EpgFragmentTask is posted after. So a null
                    // themes holder throws only after focus may already have moved.
                    c2_2.e_2 themesRowViewHolder = this.fragment.channelsThemesRowViewHolder;
                    if (themesRowViewHolder != null) {
                        themesRowViewHolder.o.post(new EpgFragmentTask(this.fragment, 5));
                    } else {
                        Intrinsics.u("channelsThemesRowViewHolder");
                        throw null;
                    }
                } else {
                    Intrinsics.u("channelsListViewHolder");
                    throw null;
                }
            }
            return Unit.a;
        }
        Intrinsics.u("channelsAdapter");
        throw null;
    }
}

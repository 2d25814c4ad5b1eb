/*
 * Renders a channel group header: a view holder is built from the channels_group_name layout, and
 * on bind its title TextView shows the title of the ChannelsGroupName item.
 */
package app.epg.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

import views.ViewInflater;

public final class ChannelsGroupNamePresenter extends Presenter {

    public static final class ChannelsGroupNameViewHolder extends Presenter.ViewHolder {
        public ChannelsGroupNameViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The item is cast to ChannelsGroupName, and ChannelRowPresenterSelector hands this presenter
     * only ChannelsGroupName items, which keeps that cast from failing.
     */
    @Override // androidx.leanback.widget.Presenter
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(obj, "item");
        ((TextView) viewHolder.view.findViewById(R.id.title)).setText(((ChannelsGroupName) obj).getTitle());
    }

    @Override // androidx.leanback.widget.Presenter
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new ChannelsGroupNameViewHolder(ViewInflater.inflateDefault(viewGroup, ru.rt.video.app.tw.R.layout.channels_group_name, null, false, 6));
    }

    /**
     * Nothing is released on unbind; the view keeps its last title until the next bind overwrites
     * it.
     */
    @Override // androidx.leanback.widget.Presenter
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}

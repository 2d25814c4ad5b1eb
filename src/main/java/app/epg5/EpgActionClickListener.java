package app.epg5;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;

import app.channels.view.ChannelEpgItem;

/**
 * Click on an EPG action card: hands the card's item to the presenter's onActionClicked.
 */
public final class EpgActionClickListener implements View.OnClickListener {
    public final EpgDetailsViewPresenter presenter;
    public final ItemBridgeAdapter.ViewHolder holder;

    public EpgActionClickListener(EpgDetailsViewPresenter presenter, ItemBridgeAdapter.ViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        presenter.onActionClicked.invoke((ChannelEpgItem) holder.getItem());
    }
}

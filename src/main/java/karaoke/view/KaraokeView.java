/*
 * Moxy view contract for the karaoke screen. The class-level AddToEndSingleStrategy keeps only the
 * latest command of each kind queued for views that attach later.
 */
package karaoke.view;

import app.mvp.AnalyticsView;

import app.error3.RecoverableException;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import player.MediaMetaData;

import ru.rt.video.app.networkdata.data.KaraokeItem;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface KaraokeView extends MvpView, AnalyticsView {
    void close();

    void showError();

    void showError(int i);

    void showPlayerErrorFragment(RecoverableException recoverableException);

    void updateKaraokeItemInfo(KaraokeItem karaokeItem, MediaMetaData mediaMetaData);
}

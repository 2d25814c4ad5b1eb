/*
 * Rx consumer for adding and removing a favourite channel, with kind choosing the body and
 * channelId naming the channel whose icon changes. Kinds 0 and 2 run when a request is subscribed,
 * before any result arrives, and set the icon at once with showFavIcon or updateFavIcon. Kind 1
 * and the default body handle the matching failures: each shows an error message and then calls
 * the other icon method. Kind 1 follows kind 0, and the default body follows kind 2.
 */
package app.rx.tvcard;

import app.player.viewstate.PlayerView;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import app.network.errors.ServerErrorException;

import ru.rt.video.app.tw.R;

public final class FavoriteChannelConsumer implements Consumer {
    public final int channelId;
    public final TvChannelPresenter presenter;
    // Selects which callback body accept() runs.
    public final int kind;
    public FavoriteChannelConsumer(TvChannelPresenter tvChannelPresenter, int i, int i2) {
        this.kind = i2;
        this.presenter = tvChannelPresenter;
        this.channelId = i;
    }
    @Override
    public final void accept(Object obj) {
        switch(this.kind){
            case 0:
                MvpPresenter mvpPresenter = this.presenter;
                int i = this.channelId;
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter, "this$0");
                ((PlayerView) mvpPresenter.getViewState()).showFavIcon(i);
                return;
            case 1:
                TvChannelPresenter tvChannelPresenter = this.presenter;
                int i2 = this.channelId;
                Throwable th = (Throwable) obj;
                // The router builds the message from the throwable, together with the
                // add-to-favorites string resource; the icon is then updated for the same channel
                // id.
                Intrinsics.checkNotNullParameter(tvChannelPresenter, "this$0");
                ((PlayerView) tvChannelPresenter.getViewState()).showError(tvChannelPresenter.router.getErrorMessage(th, R.string.problem_to_add_to_favorites));
                ((PlayerView) tvChannelPresenter.getViewState()).updateFavIcon(i2);
                return;
            case 2:
                MvpPresenter mvpPresenter2 = this.presenter;
                int i3 = this.channelId;
                Disposable disposable2 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter2, "this$0");
                ((PlayerView) mvpPresenter2.getViewState()).updateFavIcon(i3);
                return;
            default:
                TvChannelPresenter tvChannelPresenter2 = this.presenter;
                int i4 = this.channelId;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter2, "this$0");
                // server error code 3 is not reported to the user
                boolean z = false;
                // The exemption needs both a ServerErrorException and code 3; any other throwable,
                // including other server codes, still reaches the error message.
                if ((th2 instanceof ServerErrorException)) {
                    if (((ServerErrorException) th2).getErrorResponse().getErrorCode() == 3) {
                        z = true;
                    }
                }
                // When z is true, neither the error nor the icon call runs.
                if (!z) {
                    ((PlayerView) tvChannelPresenter2.getViewState()).showError(tvChannelPresenter2.router.getErrorMessage(th2, R.string.problem_to_remove_from_favorites));
                    ((PlayerView) tvChannelPresenter2.getViewState()).showFavIcon(i4);
                    return;
                }
                return;
        }
    }
}

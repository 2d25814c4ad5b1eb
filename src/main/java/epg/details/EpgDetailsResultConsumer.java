/*
 * RxJava Consumer that feeds results, subscription starts and errors from the details screen's
 * streams back into an EpgDetailsPresenter. The constructor's kind picks one of fourteen branches.
 * Some take a Channel, an Epg-and-genre Pair, a ServerResponse or ContentData from a success path.
 * Others take the Disposable from doOnSubscribe to refresh favorite or reminder state as a request
 * begins, and the rest take a Throwable, show a message and restore state. Each branch casts the
 * argument to the type it expects, so a consumer must only be attached to a stream of that type.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.network.errors.ServerErrorException;
import app.ui.support.ErrorMessageResolver;
import app.util4.Optional;
import epg.details.view.EpgDetailsView;
import app.mediadetails.MediaItemView;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.tw.R;

public final class EpgDetailsResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final EpgDetailsPresenter presenter;

    public EpgDetailsResultConsumer(EpgDetailsPresenter epgDetailsPresenter, int i) {
        this.kind = i;
        this.presenter = epgDetailsPresenter;
    }

    public final void accept(Object obj) {
        String str2 = "this$0";
        switch (this.kind) {
            case 0:
                EpgDetailsPresenter epgDetailsPresenter = this.presenter;
                Channel channel = (Channel) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // A channel without a usage model goes to the presenter's own handler. Otherwise
                // the current screen is left through back before the TV player opens on the
                // channel with no programme.
                if (channel.getUsageModel() == null) {
                    epgDetailsPresenter.handleChannelWithoutUsageModel(channel);
                } else {
                    MediaItemView.MediaItemViewDefaults.back$default(epgDetailsPresenter.router, 0, 1, null);
                    epgDetailsPresenter.router.openTvPlayer(channel, null);
                }
                return;
            case 1:
                final EpgDetailsPresenter epgDetailsPresenter2 = this.presenter;
                Channel channel2 = (Channel) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter2, str2);
                // A null channel keeps the stored one, and updateChannelState runs either way.
                if (channel2 != null) {
                    epgDetailsPresenter2.channel = channel2;
                }
                epgDetailsPresenter2.updateChannelState(false);
                return;
            case 2:
                epgDetailsPresenter = this.presenter;
                // The Disposable is unused, and the branch only reacts to the favorite-removal
                // request starting.
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                epgDetailsPresenter.loadFavoriteState();
                return;
            case 3:
                epgDetailsPresenter = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // A ServerErrorException whose error response has code 3 is dropped with no
                // message and no state change. Any other failure to remove a favorite shows an
                // error and updates favorite state with its defaults.
                if ((th instanceof ServerErrorException) && ((ServerErrorException) th).getErrorResponse().getErrorCode() == 3) {
                    return;
                }
                // The message is resolved from the throwable together with a string resource
                // naming the failed operation.
                epgDetailsPresenter.getViewState().showError(epgDetailsPresenter.mediaItemInteractor.getErrorMessage(th, R.string.problem_to_remove_from_favorites));
                EpgDetailsPresenter.updateFavoriteState$default(epgDetailsPresenter, null, 1);
                return;
            case 4:
                epgDetailsPresenter = this.presenter;
                Disposable disposable2 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                epgDetailsPresenter.loadReminderState();
                return;
            case 5:
                epgDetailsPresenter = this.presenter;
                // The response body is ignored, and success only shows the removal notice.
                ServerResponse serverResponse = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                epgDetailsPresenter.getViewState().showMessage(epgDetailsPresenter.profileInteractor.getString(R.string.notification_view_remove_epg_success));
                return;
            case 6:
                epgDetailsPresenter = this.presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // When a reminder removal fails, the error is shown and then reminder state is
                // updated through the default-argument entry.
                epgDetailsPresenter.getViewState().showError(epgDetailsPresenter.mediaItemInteractor.getErrorMessage(th2, R.string.problem_to_remove_from_reminders));
                EpgDetailsPresenter.updateReminderState$default(epgDetailsPresenter, null, 1);
                return;
            case 7:
                epgDetailsPresenter = this.presenter;
                Disposable disposable3 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // When an add-reminder request starts, reminder state is updated with its
                // defaults.
                EpgDetailsPresenter.updateReminderState$default(epgDetailsPresenter, null, 1);
                return;
            case 8:
                epgDetailsPresenter = this.presenter;
                ContentData contentData = (ContentData) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // The ContentData is ignored, and success only shows the added notice.
                epgDetailsPresenter.getViewState().showMessage(epgDetailsPresenter.profileInteractor.getString(R.string.notification_view_add_epg_success));
                return;
            case 9:
                epgDetailsPresenter = this.presenter;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // When adding a reminder fails, reminder state is reloaded after the error is
                // shown, not updated in place.
                epgDetailsPresenter.getViewState().showError(epgDetailsPresenter.mediaItemInteractor.getErrorMessage(th3, R.string.problem_to_add_to_reminders));
                epgDetailsPresenter.loadReminderState();
                return;
            case 10:
                epgDetailsPresenter = this.presenter;
                Disposable disposable4 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // When an add-favorite request starts, favorite state is updated through the
                // default-argument entry.
                EpgDetailsPresenter.updateFavoriteState$default(epgDetailsPresenter, null, 1);
                return;
            case 11:
                epgDetailsPresenter = this.presenter;
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // When adding a favorite fails, favorite state is reloaded after the error is
                // shown.
                epgDetailsPresenter.getViewState().showError(epgDetailsPresenter.mediaItemInteractor.getErrorMessage(th4, R.string.problem_to_add_to_favorites));
                epgDetailsPresenter.loadFavoriteState();
                return;
            case 12:
                EpgDetailsPresenter epgDetailsPresenter3 = this.presenter;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter3, str2);
                // The pair carries the programme first and an optional genre second. The programme
                // is stored on the presenter before the view update is built from that presenter.
                Epg epg2 = (Epg) pair.getFirst();
                Optional optional = (Optional) pair.getSecond();
                epgDetailsPresenter3.epg = epg2;
                epgDetailsPresenter3.updateViewState(new ShowEpgDetailsUpdate(epgDetailsPresenter3));
                // An empty optional yields null and skips the genre display, so a genre is shown
                // only when one matched.
                EpgGenre epgGenre = (EpgGenre) optional.get();
                if (epgGenre != null) {
                    EpgDetailsView viewState = epgDetailsPresenter3.getViewState();
                    Epg epg3 = epgDetailsPresenter3.epg;
                    // This re-reads the field assigned just above, so it is only null if the pair
                    // carried a null Epg.
                    if (epg3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epg");
                        throw null;
                    }
                    viewState.showEpgGenre(epg3, epgGenre.getName());
                }
                return;
            default:
                epgDetailsPresenter = this.presenter;
                Throwable th5 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str2);
                // Every kind from 13 upward handles a load failure. The message comes from the
                // default-argument form of getErrorMessage, and NavigateCloseLambda.INSTANCE is
                // then applied to the view.
                epgDetailsPresenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(epgDetailsPresenter.mediaItemInteractor, th5, 0, 2));
                epgDetailsPresenter.getViewState().applyUpdate(NavigateCloseLambda.INSTANCE);
                return;
        }
    }
}

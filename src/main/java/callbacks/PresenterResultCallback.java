/*
 * Handles the results of RxJava streams for TV playback, PIN validation and purchases with one
 * Consumer class. Each constructor fixes a kind and stores two captured objects plus a boolean,
 * and accept casts first and second back to the types that constructor took, so a kind and its
 * constructor must stay matched. The outcomes are: validating and optionally saving a PIN,
 * stopping a channel preview once its time runs out, showing an EPG name before switching
 * channels, choosing between live and archive playback, loading a fallback programme window, and
 * removing a rejected purchase ticket.
 */
package callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.pin.presenter.PinPresenter;
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import app.util2.CommonUtilsKt;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.tstv.TstvAvailabilityChecker;

import app.purchase2.PurchaseInteractor;

import app.network.errors.ServerErrorException;

import time.ServerTimeState;

import pin.PinData;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PreviewViewedResponse;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.data.TicketStatus;
import ru.rt.video.app.networkdata.data.ValidatePinCodeResponse;

import app.util4.Optional;

import io.reactivex.functions.Consumer;

public final class PresenterResultCallback implements Consumer {
    /**
     * Set only by the constructors: 0 is the PIN check, 1 the demo preview, 2 the channel switch,
     * 3 the archive programme, 4 channel playback and 5 the purchase error, which accept reaches
     * through its default branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: whether to store the PIN, whether to act on an expired preview,
     * whether to clear purchase progress, and otherwise a value forwarded to switchChannel,
     * loadEpg or playEpg.
     */
    public final boolean flag;
    /**
     * The types of first and second vary by kind; for kind 3, first is the Epg and second the
     * presenter, the reverse of the other kinds.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 0; flag decides whether a valid PIN is written to pinCodeService.
     */
    public PresenterResultCallback(boolean flag, PinPresenter pinPresenter, String pin) {
        this.kind = 0;
        this.flag = flag;
        this.first = pinPresenter;
        this.second = pin;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        boolean flag = this.flag;
        switch (i) {
            case 0:
                PinPresenter pinPresenter = (PinPresenter) first;
                String pin = (String) second;
                Intrinsics.checkNotNullParameter(pinPresenter, "this$0");
                Intrinsics.checkNotNullParameter(pin, "$pin");
                // component1 of the response is read as the validity result. A valid PIN is stored
                // only when flag is set, marks the presenter as validated and is handed to the
                // result listener; an invalid one only shows the PIN error.
                if (((ValidatePinCodeResponse) obj).component1()) {
                    if (flag) {
                        pinPresenter.pinCodeService.setPinCode(pin);
                    }
                    pinPresenter.pinValidated = true;
                    pinPresenter.getViewState().showRetryError();
                    pinPresenter.resultListener.onSuccess(pin);
                    return;
                }
                pinPresenter.getViewState().showPinError();
                return;
            case 1:
                TvChannelDemoPresenter demoPresenter = (TvChannelDemoPresenter) first;
                Channel channel = (Channel) second;
                PreviewViewedResponse previewViewedResponse = (PreviewViewedResponse) obj;
                Intrinsics.checkNotNullParameter(demoPresenter, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$channel");
                // The preview is stopped only when no preview time is left and flag is set. For
                // example, left equal to 0 with flag false does nothing, as does any nonzero left.
                if (previewViewedResponse.getPreviewDuration().getLeft() == 0 && flag) {
                    demoPresenter.resetChannelInput();
                    demoPresenter.getViewState().stopPreviewAndShowBuyCard(channel, null);
                    return;
                }
                return;
            case 2:
                ChannelSwitcherPresenter switcherPresenter = (ChannelSwitcherPresenter) first;
                Channel switchedChannel = (Channel) second;
                Intrinsics.checkNotNullParameter(switcherPresenter, "this$0");
                Intrinsics.checkNotNullParameter(switchedChannel, "$channel");
                Epg epg = (Epg) ((Optional) obj).getValue();
                // An absent EPG, or one with an empty name, skips the title, but the channel
                // switch happens in either case.
                if (epg != null) {
                    if (!(epg.getName().length() <= 0)) {
                        switcherPresenter.getViewState().showEpgName(epg.getName());
                    }
                }
                switcherPresenter.switchChannel(switchedChannel, flag);
                return;
            case 3:
                Epg selectedEpg = (Epg) first;
                TvChannelPresenter tvChannelPresenter = (TvChannelPresenter) second;
                Epg loadedEpg = (Epg) obj;
                Intrinsics.checkNotNullParameter(selectedEpg, "$epg");
                Intrinsics.checkNotNullParameter(tvChannelPresenter, "this$0");
                // Fall back to the live channel when the programme cannot be watched in the archive
                if (ViewInflater.isCurrent(selectedEpg) && !TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(tvChannelPresenter.playbackController, tvChannelPresenter.channel, loadedEpg, false, false, 8)) {
                    Channel currentChannel = tvChannelPresenter.channel;
                    // Throws if the presenter has no channel at this point.
                    Intrinsics.checkNotNull(currentChannel);
                    tvChannelPresenter.playChannel(currentChannel, false);
                    return;
                }
                // The loaded programme becomes the presenter's current epg before loading starts,
                // and flag is forwarded as loadEpg's second argument.
                tvChannelPresenter.epg = loadedEpg;
                TvChannelPresenter.loadEpg(tvChannelPresenter, loadedEpg, flag, false, null, 12);
                return;
            case 4:
                TvChannelPresenter channelPresenter = (TvChannelPresenter) first;
                Channel requestedChannel = (Channel) second;
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(channelPresenter, "this$0");
                Intrinsics.checkNotNullParameter(requestedChannel, "$channel");
                Epg liveEpg = (Epg) optional.getValue();
                if (liveEpg != null) {
                    channelPresenter.playEpg(liveEpg, flag);
                    return;
                }
                // With no programme on the channel, the position is reset and a programme window
                // built by createEpg is loaded instead.
                channelPresenter.seekBy(0);
                ServerTimeState serverTimeState = ServerTimeState.INSTANCE;
                Date date = new Date(ServerTimeState.getServerTime());
                TimeUnit timeUnit = TimeUnit.HOURS;
                // The window spans eight hours centred on server time: it starts four hours
                // earlier and ends four hours later, so a server time of 12:00 gives 08:00 to
                // 16:00.
                Date addMillis = CommonUtilsKt.addMillis(date, -timeUnit.toMillis(4L));
                TvChannelPresenter.loadEpg(channelPresenter, channelPresenter.createEpg(requestedChannel, addMillis, CommonUtilsKt.addMillis(addMillis, timeUnit.toMillis(8L))), false, false, null, 14);
                return;
            default:
                PurchaseInteractor purchaseInteractor = (PurchaseInteractor) first;
                String ticketId = (String) second;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(purchaseInteractor, "this$0");
                Intrinsics.checkNotNullParameter(ticketId, "$ticketId");
                // Only a ServerErrorException with this exact error code removes the ticket as
                // REJECTED. Other errors clear the progress controller when flag is set and are
                // otherwise dropped.
                if ((error instanceof ServerErrorException) && ((ServerErrorException) error).getErrorResponse().getErrorCode() == 2000054) {
                    purchaseInteractor.removeFinishedPurchase(new TicketResponse(TicketStatus.REJECTED, ticketId, null));
                    return;
                } else if (flag) {
                    purchaseInteractor.progressController.clear();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Kind 3; note the Epg goes into first and the presenter into second.
     */
    public PresenterResultCallback(Epg epg, TvChannelPresenter tvChannelPresenter, boolean flag) {
        this.kind = 3;
        this.first = epg;
        this.second = tvChannelPresenter;
        this.flag = flag;
    }

    public PresenterResultCallback(boolean flag, TvChannelDemoPresenter tvChannelDemoPresenter, Channel channel) {
        this.kind = 1;
        this.flag = flag;
        this.first = tvChannelDemoPresenter;
        this.second = channel;
    }

    public PresenterResultCallback(TvChannelPresenter tvChannelPresenter, Channel channel, boolean flag) {
        this.kind = 4;
        this.first = tvChannelPresenter;
        this.second = channel;
        this.flag = flag;
    }

    /**
     * Kind 5, handled by the default branch of accept; flag decides whether non-matching errors
     * clear purchase progress.
     */
    public PresenterResultCallback(PurchaseInteractor purchaseInteractor, String ticketId, boolean flag) {
        this.kind = 5;
        this.first = purchaseInteractor;
        this.second = ticketId;
        this.flag = flag;
    }

    public PresenterResultCallback(ChannelSwitcherPresenter channelSwitcherPresenter, Channel channel, boolean flag) {
        this.kind = 2;
        this.first = channelSwitcherPresenter;
        this.second = channel;
        this.flag = flag;
    }
}

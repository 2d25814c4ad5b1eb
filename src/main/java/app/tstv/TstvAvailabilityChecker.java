/*
 * Decides whether time-shifted viewing of a programme is allowed and paid for, using flags on
 * Channel, its TstvOptionsChannel, Epg and TstvOptionsEpg. It reports to an optional listener
 * through message ids or a purchase offer. The main check first works out availability: both
 * objects must allow TSTV, pause-live must not be forbidden, and for programmes that are not live,
 * catch-up must not be forbidden either. It combines that with isTstvPurchased, which uses
 * isWithinTstvDepth for past programmes. In the main check and in isTstvPurchased, a missing
 * channel or options object counts as allowing, while isPlaybackAvailable treats it as forbidding.
 */
package app.tstv;

import views.ViewInflater;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.TstvOptionsChannel;
import ru.rt.video.app.networkdata.data.TstvOptionsEpg;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import time.ServerTimeState;

public final class TstvAvailabilityChecker {
    /**
     * Public and mutable, and read at every notification. When it is null, all messages and
     * purchase offers are silently dropped.
     */
    public TstvEventListener listener;
    public final RxSchedulers schedulers;
    /**
     * Subscriptions collected here are cleared by TstvPlayTimeConsumer just before it starts
     * playback.
     */
    public final CompositeDisposable tracker;

    public TstvAvailabilityChecker(RxSchedulers schedulers) {
        this.schedulers = schedulers;
        this.tracker = new CompositeDisposable();
    }

    public interface TstvEventListener {
        void showEpgPurchase(Epg epg);

        void showMessage(int messageId);
    }

    /**
     * Bits 4 and 8 of mask force showPurchase and showMessage to true, overriding the values
     * passed in. Other bits are ignored. The result is true only when the programme is both
     * available and purchased. For example, mask 12 turns both notifications on whatever the flags
     * say.
     */
    public static boolean checkTstvAvailabilityAndNotify$default(TstvAvailabilityChecker tstvAvailabilityChecker, Channel channel, Epg epg, boolean showPurchase, boolean showMessage, int mask) {
        if ((mask & 4) != 0) {
            showPurchase = true;
        }
        if ((mask & 8) != 0) {
            showMessage = true;
        }
        Objects.requireNonNull(tstvAvailabilityChecker);
        boolean isLive = epg != null && ViewInflater.isLive(epg);
        boolean isAvailable;
        // Null epg or channel counts as TSTV allowed. Pause-live blocks availability only when
        // options exist and isPltvAllowed is false, and this applies to live and past programmes
        // alike.
        if ((epg == null || epg.isTstvAllowed()) && (channel == null || channel.isTstvAllowed())) {
            TstvOptionsChannel pltvOptions = channel != null ? channel.getTstvOptionsChannel() : null;
            boolean pltvForbidden = pltvOptions != null && !pltvOptions.isPltvAllowed();
            isAvailable = !pltvForbidden;
        } else {
            isAvailable = false;
        }
        TstvOptionsChannel catchupOptions = channel != null ? channel.getTstvOptionsChannel() : null;
        boolean catchupForbidden = catchupOptions != null && !catchupOptions.isCatchupAllowed();
        boolean catchupAllowed = !catchupForbidden;
        // Past programmes also need catch-up. Example: channel options have pause-live allowed and
        // catch-up forbidden. isAvailable is true at this point but becomes false for a past
        // programme, while it stays true for a live one.
        if (!isLive) {
            isAvailable = catchupAllowed && isAvailable;
        }
        boolean isPurchased = tstvAvailabilityChecker.isTstvPurchased(channel, epg);
        if (showMessage && !isAvailable) {
            int messageId;
            // Messages are picked in this order. If the epg or channel disallows TSTV, the message
            // is not_available_for_views. Otherwise, forbidden catch-up gives
            // view_disabled_for_epg, and forbidden pause-live gives disabled_for_epg. If none of
            // these apply, -1 means no message.
            if ((epg == null || epg.isTstvAllowed()) && (channel == null || channel.isTstvAllowed())) {
                TstvOptionsChannel tstvOptionsChannel = channel != null ? channel.getTstvOptionsChannel() : null;
                if (tstvOptionsChannel != null && !tstvOptionsChannel.isCatchupAllowed()) {
                    messageId = R.string.ott_dvr_view_disabled_for_epg;
                } else {
                    TstvOptionsChannel tstvOptionsChannel2 = channel != null ? channel.getTstvOptionsChannel() : null;
                    if (tstvOptionsChannel2 != null && !tstvOptionsChannel2.isPltvAllowed()) {
                        messageId = R.string.ott_dvr_disabled_for_epg;
                    } else {
                        messageId = -1;
                    }
                }
            } else {
                messageId = R.string.ott_dvr_epg_not_available_for_views;
            }
            if (messageId != -1) {
                TstvEventListener tstvEventListener = tstvAvailabilityChecker.listener;
                if (tstvEventListener != null) {
                    tstvEventListener.showMessage(messageId);
                }
            }
        }
        // The purchase is offered only when viewing is available but not purchased. epg is passed
        // to the listener as is, and may be null.
        if (showPurchase && isAvailable && !isPurchased && !tstvAvailabilityChecker.isTstvPurchased(channel, epg)) {
            TstvEventListener tstvEventListener2 = tstvAvailabilityChecker.listener;
            if (tstvEventListener2 != null) {
                tstvEventListener2.showEpgPurchase(epg);
            }
        }
        return isAvailable && isPurchased;
    }

    /** The check above with its defaults: purchase offer and messages on. */
    public final boolean checkTstvAvailabilityAndNotify(Channel channel, Epg epg) {
        return checkTstvAvailabilityAndNotify$default(this, channel, epg, true, true, 12);
    }

    /** The check above with messages on (its default); showPurchase offers the purchase. */
    public final boolean checkTstvAvailabilityAndNotify(Channel channel, Epg epg, boolean showPurchase) {
        return checkTstvAvailabilityAndNotify$default(this, channel, epg, showPurchase, true, 8);
    }

    /**
     * Unlike the main check, this ignores the TSTV-allowed flag on the channel and any purchase
     * state. A live programme needs pause-live allowed plus the epg's TSTV flag, and a past one
     * needs catch-up allowed. A null epg or missing channel options gives false.
     */
    public final boolean isPlaybackAvailable(Channel channel, Epg epg) {
        if (epg != null && ViewInflater.isLive(epg)) {
            TstvOptionsChannel tstvOptionsChannel = channel != null ? channel.getTstvOptionsChannel() : null;
            boolean pltvAllowed = tstvOptionsChannel != null && tstvOptionsChannel.isPltvAllowed();
            if (pltvAllowed && epg.isTstvAllowed()) {
                return true;
            }
        }
        if (epg != null && !ViewInflater.isLive(epg)) {
            TstvOptionsChannel tstvOptionsChannel2 = channel != null ? channel.getTstvOptionsChannel() : null;
            boolean catchupAllowed = tstvOptionsChannel2 != null && tstvOptionsChannel2.isCatchupAllowed();
            if (catchupAllowed) {
                return true;
            }
        }
        return false;
    }

    public final boolean isWithinTstvDepth(Channel channel, Epg epg) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Server time and the epg start (milliseconds) both go through MILLISECONDS.toMinutes before the
        // difference is compared with the depth (minutes).
        long minutes = unit.toMinutes(ServerTimeState.getServerTime());
        Long startMillis = null;
        if (epg != null) {
            Date startTime = epg.getStartTime();
            if (startTime != null) {
                startMillis = startTime.getTime();
            }
        }
        // With no epg or no start time, the device's current clock stands in for the start, so the
        // difference is server time minus device time.
        long minutes2 = unit.toMinutes(startMillis == null ? new Date().getTime() : startMillis.longValue());
        TstvOptionsChannel tstvOptionsChannel = channel != null ? channel.getTstvOptionsChannel() : null;
        // A missing channel or options object gives a depth of 0. Only a start later than server
        // time, or a service id of 0, can then pass.
        int tstvDepth = tstvOptionsChannel != null ? tstvOptionsChannel.getTstvDepth() : 0;
        // The comparison is strict. Example: server time 10:30 and start 10:00 give 30 minutes. A
        // depth of 60 passes, and a depth of 30 falls through to the service-id test.
        if (!(tstvDepth > minutes - minutes2)) {
            TstvOptionsEpg tstvOptionsEpg = epg != null ? epg.getTstvOptionsEpg() : null;
            // An epg whose options carry service id 0 counts as within depth however old it is.
            boolean withoutService = tstvOptionsEpg != null && tstvOptionsEpg.getTstvServiceId() == 0;
            if (!withoutService) {
                return false;
            }
        }
        return true;
    }

    /**
     * An epg without TSTV options is available only while live, and a live epg returns true
     * without any notification. Otherwise the main check runs. Mask 8 forces its message flag on
     * despite the false argument, and a purchase is offered only if notifyPurchase is set and the
     * programme has started.
     */
    public final boolean isTstvAvailable(Channel channel, Epg epg, boolean notifyPurchase) {
        TstvOptionsEpg tstvOptionsEpg = epg == null ? null : epg.getTstvOptionsEpg();
        if (tstvOptionsEpg == null) {
            return epg != null ? ViewInflater.isLive(epg) : false;
        }
        if (ViewInflater.isLive(epg)) {
            return true;
        }
        return checkTstvAvailabilityAndNotify$default(this, channel, epg, notifyPurchase && ViewInflater.isStarted(epg), false, 8);
    }

    /**
     * A live programme needs pause-live purchased and the epg's TSTV purchased, with missing
     * options counting as purchased. A past programme needs to be within TSTV depth and have
     * catch-up purchased. Example: a past epg outside the depth is not purchased even when
     * catch-up is purchased.
     */
    public final boolean isTstvPurchased(Channel channel, Epg epg) {
        boolean isLive = epg != null && ViewInflater.isLive(epg);
        TstvOptionsChannel tstvOptionsChannel = channel != null ? channel.getTstvOptionsChannel() : null;
        boolean pltvNotPurchased = tstvOptionsChannel != null && !tstvOptionsChannel.isPltvPurchased();
        boolean livePurchased;
        if (!pltvNotPurchased) {
            TstvOptionsEpg tstvOptionsEpg = epg != null ? epg.getTstvOptionsEpg() : null;
            boolean epgNotPurchased = tstvOptionsEpg != null && !tstvOptionsEpg.isTstvPurchased();
            livePurchased = !epgNotPurchased;
        } else {
            livePurchased = false;
        }
        TstvOptionsChannel tstvOptionsChannel2 = channel != null ? channel.getTstvOptionsChannel() : null;
        boolean catchupNotPurchased = tstvOptionsChannel2 != null && !tstvOptionsChannel2.isCatchupPurchased();
        boolean catchupPurchased = !catchupNotPurchased;
        boolean isPurchased = true;
        if (isLive) {
            isPurchased = livePurchased;
        } else if (!isWithinTstvDepth(channel, epg) || !catchupPurchased) {
            isPurchased = false;
        }
        return isPurchased;
    }
}

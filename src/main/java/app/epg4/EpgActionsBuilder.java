/*
 * Builds the ordered action list for one program on a channel. A blocked channel gets purchase
 * option items. An unblocked channel gets at most one watch-type action, chosen from the program's
 * state, the user's authorization and the service. A non-fake program then gets reminder,
 * favorites and details actions. The builder holds no state and is used through its shared
 * instance.
 */
package app.epg4;

import kotlin.jvm.internal.Intrinsics;

import app.card.model.CardItem;
import app.channels.view.ChannelEpgItem;
import app.pinview.CoreUtilsKt;
import app.tstv.TstvAvailabilityChecker;
import app.ui.support.PurchaseOptionItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.PurchaseInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.TstvOptionsEpg;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.tw.R;

import app.util4.ResourceResolver;

import collections.CollectionUtils;

public final class EpgActionsBuilder {
    public static final EpgActionsBuilder instance = new EpgActionsBuilder();

    /**
     * service and tstvAvailabilityChecker are not null-checked and may be null. The result is a
     * new mutable list that can be empty, for example for a blocked channel with nothing to buy.
     */
    public final List<ChannelEpgItem> buildActions(Channel channel, Epg epg, boolean isAuthorized, ResourceResolver resourceResolver, boolean showMoreAboutEpg, Service service, TstvAvailabilityChecker tstvAvailabilityChecker) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(epg, "epg");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        ArrayList<ChannelEpgItem> actions = new ArrayList<>();
        boolean isBlocked = channel.isBlocked();
        // Filled only in the paid-period branch below; every other path leaves it null and never
        // reads it.
        String byPeriod = null;
        if (!isBlocked) {
            if (epg.isFake()) {
                // A fake program gets only this live action with id 7, and the trailing block
                // skips fake programs, so the list holds just this one item.
                actions.add(new ChannelEpgItem(7L, resourceResolver.getString(R.string.watch_live), channel, epg, false, false, 48));
            } else if (service == null || (!(ViewInflater.isPastEpg(epg) && channel.isTstvAllowed() && epg.isTstvAllowed() && epg.getTstvOptionsEpg() != null && !epg.getTstvOptionsEpg().isTstvPurchased()) && tstvAvailabilityChecker != null && tstvAvailabilityChecker.isWithinTstvDepth(channel, epg))) {
                // An unauthorized user on a FREE or AVOD channel that requires authorization gets
                // the free-watch action with id 10 instead of a plain watch action.
                if (!isAuthorized && CollectionUtils.contains(CoreUtilsKt.listOf(new UsageModel[]{UsageModel.FREE, UsageModel.AVOD}), channel.getUsageModel()) && channel.isAuthRequired()) {
                    actions.add(new ChannelEpgItem(10L, resourceResolver.getString(R.string.watch_for_free), channel, epg, false, true, 16));
                } else if (!ViewInflater.isFutureEpg(epg) && ((channel.isCatchUpEnable() && ViewInflater.isPastEpg(epg)) || ViewInflater.isCurrentEpg(epg))) {
                    actions.add(new ChannelEpgItem(1L, resourceResolver.getString(R.string.watch), channel, epg, false, false, 48));
                }
            } else {
                // Looks for the first purchase option whose service id equals the program's TSTV
                // service id; null options leave byPeriod null.
                Iterable<PurchaseOption> purchaseOptions = service.getPurchaseOptions();
                if (purchaseOptions != null) {
                    Iterator<PurchaseOption> it = purchaseOptions.iterator();
                    PurchaseOption purchaseOption;
                    while (true) {
                        if (!it.hasNext()) {
                            purchaseOption = null;
                            break;
                        }
                        purchaseOption = it.next();
                        TstvOptionsEpg tstvOptionsEpg = epg.getTstvOptionsEpg();
                        // Without TSTV options the target is null, so only an option whose service
                        // id is null matches.
                        if (Intrinsics.areEqual(purchaseOption.getServiceId(), tstvOptionsEpg == null ? null : Integer.valueOf(tstvOptionsEpg.getTstvServiceId()))) {
                            break;
                        }
                    }
                    if (purchaseOption != null) {
                        PurchaseInfo purchaseInfo = purchaseOption.getPurchaseInfo();
                        if (purchaseInfo != null) {
                            byPeriod = purchaseInfo.getByPeriod();
                        }
                    }
                }
                // With no matching option or no purchase info, the paid-period action (id 9) is
                // still added, with empty text.
                if (byPeriod == null) {
                    byPeriod = "";
                }
                actions.add(new ChannelEpgItem(9L, byPeriod, channel, epg, false, false, 48));
            }
        } else {
            // Blocked channel: the purchase item (id 4) and the variants title (id 5) appear only
            // if an option can be built and the primary option is not already purchased. The title
            // item is never added without the purchase item.
            PurchaseOptionItems purchaseOptionItems = new PurchaseOptionItems(channel.getPurchaseOptions(), resourceResolver, channel.getUsageModel());
            CardItem buildPurchaseOption = purchaseOptionItems.buildPurchaseOption(4L);
            if (buildPurchaseOption != null && !(purchaseOptionItems.primaryOption != null && purchaseOptionItems.primaryOption.isPurchased())) {
                ChannelEpgItem channelEpgItem = new ChannelEpgItem(buildPurchaseOption, channel, epg);
                actions.add(channelEpgItem);
                CardItem buildTitleOption = purchaseOptionItems.buildTitleOption(5L, resourceResolver.getString(R.string.buy_channel_variants));
                if (buildTitleOption != null) {
                    ChannelEpgItem channelEpgItem2 = new ChannelEpgItem(buildTitleOption, channel, epg);
                    actions.add(channelEpgItem2);
                }
            }
        }
        // Extra actions are appended in fixed order after the main action: reminder for future
        // programs, favorites if the channel is watchable, then details if requested. Each label
        // toggles on the program's current reminder or favorite state.
        if (!epg.isFake()) {
            if (ViewInflater.isFutureEpg(epg)) {
                actions.add(new ChannelEpgItem(3L, resourceResolver.getString(epg.getHasReminder() ? R.string.remove_from_reminders : R.string.add_to_reminders), channel, epg, false, false, 48));
            }
            if (channel.isAvailableToWatch()) {
                actions.add(new ChannelEpgItem(2L, resourceResolver.getString(epg.isFavorite() ? R.string.remove_from_favorites : R.string.add_to_favorites), channel, epg, false, false, 48));
            }
            if (showMoreAboutEpg) {
                actions.add(new ChannelEpgItem(6L, resourceResolver.getString(R.string.more_about_epg), channel, epg, false, false, 48));
            }
        }
        return actions;
    }
}

/*
 * Card item that pairs a Channel and an Epg with a card label and flags, built either from raw
 * values plus a mask of default bits or by copying fields from an existing CardItem.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;

import app.card.model.CardItem;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public final class ChannelEpgItem extends CardItem {
    public Channel channel;
    public Epg epg;

    /**
     * With defaultsMask 0x30 the passed enabled and highlight are ignored, and the item is enabled
     * and not highlighted; with 0 both pass through. The label and channel checks run only after
     * the superclass constructor.
     */
    public ChannelEpgItem(long itemId, CharSequence charSequence, Channel channel, Epg epg, boolean enabled, boolean highlight, int defaultsMask) {
        super(itemId, charSequence, null, null, (defaultsMask & 0x10) != 0 ? true : enabled, (defaultsMask & 0x20) != 0 ? false : highlight, 12);
        // bits 0x10 and 0x20 of the mask select the default values of enabled and highlight
        boolean isEnabled = (defaultsMask & 0x10) != 0 ? true : enabled;
        boolean isHighlighted = (defaultsMask & 0x20) != 0 ? false : highlight;
        Intrinsics.checkNotNullParameter(charSequence, "label");
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
        this.epg = epg;
    }

    /**
     * Copies id, title, subtitle and enabled from cardItem, always turns highlight off, and
     * null-checks only epg.
     */
    public ChannelEpgItem(CardItem cardItem, Channel channel, Epg epg) {
        super(cardItem.itemId, cardItem.title, cardItem.subtitle, null, cardItem.enabled, false, 40);
        Intrinsics.checkNotNullParameter(epg, "epg");
        this.channel = channel;
        this.epg = epg;
    }
}

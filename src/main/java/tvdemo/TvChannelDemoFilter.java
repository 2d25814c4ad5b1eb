/*
 * RxJava Predicate for the channel demo presenter with two modes chosen by kind. Kind 0 tests a
 * list of purchase options. It passes when at least one option names the presenter's current
 * channel as CHANNEL content, or shares a service id with one of that channel's own options. Any
 * other kind tests timer ticks and passes once numericInput has reached pendingChannelNumber.
 */
package tvdemo;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class TvChannelDemoFilter implements Predicate {
    public final int kind;
    public final TvChannelDemoPresenter presenter;

    public TvChannelDemoFilter(TvChannelDemoPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final boolean test(Object o) {
        int kind = this.kind;
        // matched is both the loop's exit flag and the result. It starts false, so an empty list,
        // or one with no related option, yields false.
        boolean matched = false;
        switch (kind) {
            case 0: {
                ArrayList list = (ArrayList)o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(list, "purchaseOptions");
                // passes when an option is for the current channel or shares a service with one of its options
                if (!list.isEmpty()) {
                    Iterator iterator = list.iterator();
                    // The do-while loop runs until an option matches. The hasNext check at the top
                    // returns false once the options run out.
                    do {
                        if (!iterator.hasNext()) {
                            return matched;
                        }
                        PurchaseOption option = (PurchaseOption)iterator.next();
                        ContentType contentType = option.getContentType();
                        ContentType channelType = ContentType.CHANNEL;
                        Object matchedOption = null;
                        // Breaking out of this labelled block marks a direct channel match.
                        // Reaching its end without the continue marks a match found through the
                        // service search.
                        l2: {
                            if (contentType == channelType) {
                                Integer contentId = option.getContentId();
                                Channel currentChannel = presenter.currentChannel;
                                // Ids are compared as boxed values with areEqual. An option with
                                // content id 42 matches a current channel with id 42, and a null
                                // content id matches when there is no current channel.
                                if (Intrinsics.areEqual(contentId, currentChannel == null ? null : Integer.valueOf(currentChannel.getId()))) {
                                    break l2;
                                }
                            }
                            // Non-channel options, and channel options for another id, fall back
                            // to the service comparison.
                            Channel currentChannel = presenter.currentChannel;
                            if (currentChannel != null) {
                                Iterable purchaseOptions = currentChannel.getPurchaseOptions();
                                if (purchaseOptions != null) {
                                    // Takes the first of the channel's own options whose service
                                    // id equals this option's. Because areEqual is used, two null
                                    // service ids also count as equal.
                                    for (Object item : purchaseOptions) {
                                        Object typed;
                                        Object candidate = typed = item;
                                        if (Intrinsics.areEqual(((PurchaseOption)typed).getServiceId(), option.getServiceId())) {
                                            matchedOption = candidate;
                                            break;
                                        }
                                    }
                                    matchedOption = (PurchaseOption)matchedOption;
                                }
                            }
                            // In a do-while loop, continue jumps to the condition, which is still
                            // false, so the loop moves on to the next option.
                            if (matchedOption == null) {
                                continue;
                            }
                        }
                        matched = true;
                    } while (!matched);
                    // Reached only after a match ends the loop, so the result is true.
                    matched = true;
                }
                return matched;
            }
            default: {
                Long tick = (Long)o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(tick, "it");
                // The tick value itself is not read. With pendingChannelNumber 30, a numericInput
                // of 30 passes and 29 does not.
                return presenter.numericInput >= presenter.pendingChannelNumber ? true : matched;
            }
        }
    }
}

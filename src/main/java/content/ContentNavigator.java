/*
 * Navigation actions for clicked content: open karaoke, open media content by ids, open a generic
 * target, or start a purchase. It also extends CardImageLoader, whose loadImage EventBus calls for
 * a clicked MediaItem.
 */
package content;

import kotlin.jvm.functions.Function1;

import app.auth.ScreenPresenter;

import ui.card2.CardImageLoader;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import kotlin.Unit;

public interface ContentNavigator extends CardImageLoader {
    void openKaraoke(KaraokeItem karaokeItem);

    void openMediaContent(TargetLink.MediaContent mediaContent);

    void openTarget(Target<?> target);

    /**
     * EventBus passes the first purchase option, the karaoke item id, ContentType.KARAOKE_ITEM and
     * AuthorizationReset here.
     */
    void startPurchase(PurchaseOption purchaseOption, int i, ContentType contentType, Function1<? super ScreenPresenter, Unit> function1);
}

/*
 * Two-argument callback that reloads the presenter's media item: invoked with an item id and a
 * flag, it calls loadMediaItem and gives it a PurchaseMarkAction built from the captured purchase
 * options, chosen option and details.
 */
package app.mediaitem2;

import mediaitem.MediaItemDetails;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

public final class PurchaseReloadAction extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
    public final MediaItemDetailsPresenter presenter;
    public final boolean directPurchaseOfCurrentMediaItem;
    public final ArrayList<PurchaseOption> purchaseOptions;
    public final PurchaseOption purchaseOption;
    public final MediaItemDetails localMediaItemData;

    public PurchaseReloadAction(MediaItemDetailsPresenter mediaItemDetailsPresenter, boolean bl, ArrayList<PurchaseOption> arrayList, PurchaseOption purchaseOption, MediaItemDetails mediaItemDetails) {
        super(2);
        this.presenter = mediaItemDetailsPresenter;
        this.directPurchaseOfCurrentMediaItem = bl;
        this.purchaseOptions = arrayList;
        this.purchaseOption = purchaseOption;
        this.localMediaItemData = mediaItemDetails;
    }

    @Override
    public final Unit invoke(Integer object, Boolean object2) {
        // The boxed arguments are unboxed here, so a null id or flag throws NullPointerException.
        int n = ((Number) object).intValue();
        boolean booleanValue = (Boolean) object2;
        // A new PurchaseMarkAction is created on each call, all sharing the same captured list.
        this.presenter.loadMediaItem(n, booleanValue, new PurchaseMarkAction(this.presenter, this.purchaseOptions, this.purchaseOption, this.localMediaItemData));
        return Unit.INSTANCE;
    }
}

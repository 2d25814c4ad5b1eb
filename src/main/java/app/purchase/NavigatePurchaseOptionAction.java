/*
 * Navigation callback that decides where a chosen purchase option leads. A subscription opens the
 * transformer screen for composite or all-inclusive services and the service details screen for
 * other services. Any other action, including none, opens the purchase options screen for the
 * option's content. That call passes the id of the purchase group listing the option and an
 * AuthorizePurchaseAction for the captured PurchaseParam.
 */
package app.purchase;

import com.tordaria.zabava.ui.purchase.purchaseoptions.presenter.PurchaseOptionsPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseGroup;
import ru.rt.video.app.networkdata.data.PurchaseGroupOption;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.ServiceType;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw.R;

import kotlin.Unit;

public final class NavigatePurchaseOptionAction extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {

    public final PurchaseOption purchaseOption;
    /**
     * Used only for its resource resolver, to build the error text shown when a service option
     * lacks an id or a name.
     */
    public final PurchaseOptionsPresenter presenter;
    public final PurchaseParam purchaseParam;

    public NavigatePurchaseOptionAction(PurchaseOption purchaseOption,
                                        PurchaseOptionsPresenter screenPresenter,
                                        PurchaseParam purchaseParam) {
        super(1);
        this.purchaseOption = purchaseOption;
        this.presenter = screenPresenter;
        this.purchaseParam = purchaseParam;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        if (this.purchaseOption.getAction() == PurchaseAction.SUBSCRIBE) {
            if (this.purchaseOption.getServiceType() == ServiceType.COMPOSITE || this.purchaseOption.getServiceType() == ServiceType.ALLINCLUSIVE) {
                screenRouter.openTransformer(this.purchaseOption);
            } else {
                Integer serviceId = this.purchaseOption.getServiceId();
                String serviceName = this.purchaseOption.getServiceName();
                // Both values are needed, since the id builds the service link and the name
                // becomes the screen title; if either is missing, an error message is shown
                // instead of navigating.
                if (serviceId == null || serviceName == null) {
                    screenRouter.showMessage(this.presenter.getResourceResolver().getString(R.string.transformer_invalid_data_error));
                } else {
                    screenRouter.openServiceDetailsWithTitle(new TargetLink.ServiceItem(serviceId.intValue(), null), serviceName);
                }
            }
        } else {
            int groupId;
            // A null group list leaves groupId at 0, the same value used when no group matches.
            Iterable purchaseGroups = this.purchaseParam.purchaseGroups();
            if (purchaseGroups != null) {
                Object e = null;
                Iterator it = purchaseGroups.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // Finds the first option in this group whose seqId equals the chosen option's,
                    // and stops scanning this group at that match.
                    Iterator it2 = ((PurchaseGroup) next).getOptions().iterator();
                    Object matchedOption = null;
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Object next2 = it2.next();
                        if (Intrinsics.areEqual(((PurchaseGroupOption) next2).getSeqId(), purchaseOption.getSeqId())) {
                            matchedOption = next2;
                            break;
                        }
                    }
                    PurchaseGroupOption groupOption = (PurchaseGroupOption) matchedOption;
                    // The first group that holds a matching seqId wins. If the chosen option's
                    // seqId is null and nothing matched, both sides are null and compare equal, so
                    // the first group is taken. Example: groups A (id 5, seqIds 1 and 2) and B (id
                    // 7, seqId 3) give groupId 7 for seqId 3 and 0 for seqId 9.
                    if (Intrinsics.areEqual(groupOption == null ? null : groupOption.getSeqId(), purchaseOption.getSeqId())) {
                        e = next;
                        break;
                    }
                }
                PurchaseGroup purchaseGroup = (PurchaseGroup) e;
                if (purchaseGroup != null) {
                    groupId = purchaseGroup.getId();
                } else {
                    groupId = 0;
                }
            } else {
                groupId = 0;
            }
            // The AuthorizePurchaseAction built here carries the same PurchaseParam whose groups
            // were searched above.
            MediaItemView.MediaItemViewDefaults.showPurchaseOptions(screenRouter, this.purchaseOption, this.purchaseParam.contentId(), this.purchaseOption.getContentType(), groupId, null, null, new AuthorizePurchaseAction(purchaseParam), 48, null);
        }
        return Unit.INSTANCE;
    }
}

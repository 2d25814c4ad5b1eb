/*
 * RxJava Predicate whose test depends on the constructor that built it. Built from an
 * EpgDetailsPresenter, it passes a list of purchase options when at least one relates to the
 * presenter's channel. Built from a TvWatchingTracker, it passes an emitted Long while the tracker
 * reports ready. Built from a VersionsPresenter, it passes only download events whose task id
 * equals the selected version id. Each constructor fixes kind, and kind picks the branch.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.analytic.data.TvWatchingTracker;
import app.download.events.DownloadEvent;
import io.reactivex.functions.Predicate;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.qa_versions_browser.ui.version_list.VersionsPresenter;

public final class EpgDetailsPurchaseFilter implements Predicate {
    public final int kind;
    /**
     * This holds the constructor's argument, and test casts it back to the type matching kind.
     */
    public final Object target;

    public EpgDetailsPurchaseFilter(EpgDetailsPresenter epgDetailsPresenter) {
        this.kind = 0;
        this.target = epgDetailsPresenter;
    }

    public EpgDetailsPurchaseFilter(TvWatchingTracker tvWatchingTracker) {
        this.kind = 1;
        this.target = tvWatchingTracker;
    }

    public EpgDetailsPurchaseFilter(VersionsPresenter versionsPresenter) {
        this.kind = 2;
        this.target = versionsPresenter;
    }

    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                EpgDetailsPresenter epgDetailsPresenter = (EpgDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, "this$0");
                // The list must be an ArrayList, because another List implementation fails this
                // cast.
                Intrinsics.checkNotNullParameter((ArrayList) obj, "purchaseOptions");
                Iterable iterable = (ArrayList) obj;
                Iterator it = iterable.iterator();
                // This holds the first matching option, and the branch returns whether one was
                // found, so an empty list yields false.
                Object target = null;
                // An option matches by the channel id or by one of the channel's services.
                while (it.hasNext()) {
                    PurchaseOption purchaseOption = (PurchaseOption) it.next();
                    boolean matches = false;
                    // The first test only applies to a CHANNEL-type option, which matches when its
                    // content id equals the channel id. A null content id never matches here.
                    if (purchaseOption.getContentType() == ContentType.CHANNEL) {
                        Integer contentId = purchaseOption.getContentId();
                        Channel channel = epgDetailsPresenter.channel;
                        // Every option reaches a read of the presenter's channel, either here or
                        // in the second test. A non-empty list with no channel set therefore
                        // always throws UninitializedPropertyAccessException.
                        if (channel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channel");
                            throw null;
                        }
                        int id = channel.getId();
                        if (contentId != null && contentId.intValue() == id) {
                            matches = true;
                        }
                    }
                    if (!matches) {
                        Channel channel2 = epgDetailsPresenter.channel;
                        if (channel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channel");
                            throw null;
                        }
                        // The second test collects the service ids of the channel's own purchase
                        // options and checks this option's service id against them. For example,
                        // if the channel offers options with service ids 5 and 7, an option with
                        // service id 7 matches whatever its content type.
                        Iterable purchaseOptions = channel2.getPurchaseOptions();
                        List serviceIds = null;
                        if (purchaseOptions != null) {
                            // The id list is rebuilt for each option examined.
                            // collectionSizeOrDefault presizes it from the collection's size,
                            // falling back to 10 when the Iterable is not a Collection.
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(purchaseOptions, 10));
                            for (Object option : purchaseOptions) {
                                arrayList.add(((PurchaseOption) option).getServiceId());
                            }
                            serviceIds = arrayList;
                        }
                        // A channel with no purchase options gives an empty list, so the second
                        // test fails instead of throwing.
                        if (serviceIds == null) {
                            serviceIds = EmptyList.INSTANCE;
                        }
                        matches = serviceIds.contains(purchaseOption.getServiceId());
                    }
                    if (matches) {
                        target = purchaseOption;
                        // The loop stops at the first match, so later options are not examined.
                        break;
                    }
                }
                return target != null;
            case 1:
                TvWatchingTracker tvWatchingTracker = (TvWatchingTracker) this.target;
                Intrinsics.checkNotNullParameter(tvWatchingTracker, "this$0");
                // The emitted Long is only null-checked, and the result depends solely on the
                // tracker.
                Intrinsics.checkNotNullParameter((Long) obj, "it");
                return tvWatchingTracker.isReady();
            default:
                VersionsPresenter versionsPresenter = (VersionsPresenter) this.target;
                Intrinsics.checkNotNullParameter(versionsPresenter, "this$0");
                Intrinsics.checkNotNullParameter((DownloadEvent) obj, "downloadState");
                // Download events for any other task are filtered out.
                if (((DownloadEvent) obj).getTaskId() == versionsPresenter.selectedVersionId) {
                    return true;
                }
                return false;
        }
    }
}

/*
 * Rx mapping function with two bodies chosen by kind. Kind 0 turns a purchase option into a
 * service lookup through the billing interactor, and TvChannelConsumer kind 2 uses it that way.
 * Any other kind takes a pair of an optional profile and an age-level list. It stores the
 * resulting age limit on the presenter and emits it as a Single.
 */
package app.rx.tvcard;

import services.ServiceInteractor;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import app.util4.Optional;

public final class TvChannelFunction implements Function {
    public final TvChannelPresenter presenter;
    // Selects which callback body apply() runs.
    public final int kind;
    public TvChannelFunction(TvChannelPresenter tvChannelPresenter, int i) {
        this.kind = i;
        this.presenter = tvChannelPresenter;
    }
    @Override
    public final Object apply(Object obj) {
        switch(this.kind){
            case 0:
                TvChannelPresenter tvChannelPresenter = this.presenter;
                PurchaseOption purchaseOption = (PurchaseOption) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter, "this$0");
                Intrinsics.checkNotNullParameter(purchaseOption, "it");
                ServiceInteractor serviceInteractor = tvChannelPresenter.billingInteractor;
                Integer serviceId = purchaseOption.getServiceId();
                // A purchase option without a service id fails the stream here.
                Intrinsics.checkNotNull(serviceId);
                return serviceInteractor.getService(serviceId);
            default:
                TvChannelPresenter tvChannelPresenter2 = this.presenter;
                Pair pair = (Pair<Optional<Profile>,AgeLevelList>) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter2, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$profile$ageLimits");
                Optional optional = (Optional) pair.component1();
                AgeLevelList ageLevelList = (AgeLevelList) pair.component2();
                Profile profile = (Profile) optional.getValue();
                Integer num = null;
                // With no profile, the id passed to findForId stays null.
                if (profile != null) {
                    num = Integer.valueOf(profile.getDefaultAgeLimitId());
                }
                AgeLevel findForId = ageLevelList.findForId(num);
                int i;
                // -1 marks a missing age level, and it is the value stored in presenter.limit.
                if (findForId == null) {
                    i = -1;
                } else {
                    i = findForId.getAge();
                }
                tvChannelPresenter2.limit = i;
                // The emitted value is clamped at zero while the stored limit keeps -1. For
                // example, a missing level stores -1 and emits 0, while a level with age 16 stores
                // and emits 16.
                if (i < 0) {
                    i = 0;
                }
                return Single.just(Integer.valueOf(i));
        }
    }
}

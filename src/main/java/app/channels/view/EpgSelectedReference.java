/*
 * Function reference bound to an EpgPresenter. Calling it passes an EpgData to the presenter's
 * updateEpgData with false.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import kotlin.jvm.functions.Function1;
import ru.rt.video.app.networkdata.data.EpgData;
import kotlin.Unit;

public final class EpgSelectedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public EpgSelectedReference(EpgPresenter epgPresenter) {
        // Arity 1, with the presenter as the bound receiver. The name and signature strings
        // describe the reference for reflection and equality.
        super(1, epgPresenter, EpgPresenter.class, "onEpgSelected", "onEpgSelected(Lru/rt/video/app/networkdata/data/EpgData;Z)V", 0);
    }

    /**
     * The receiver set in the constructor is the presenter; the flag is fixed at false for every
     * call.
     */
    public Object invoke(Object obj) {
        EpgData epgData = (EpgData) obj;
        Intrinsics.checkNotNullParameter(epgData, "p0");
        ((EpgPresenter) this.receiver).updateEpgData(epgData, false);
        return Unit.INSTANCE;
    }
}

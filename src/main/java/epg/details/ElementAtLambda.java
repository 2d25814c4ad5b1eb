/*
 * Maps an int, boxed as a Number, to the presenter's channelEpgRepository.getEpg result for that
 * value. The repository is looked up on each call.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ElementAtLambda extends Lambda implements Function1 {
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public ElementAtLambda(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Any Number is accepted; intValue() truncates a fractional or wide value to int.
        int intValue = ((Number) obj).intValue();
        return this.presenter.channelEpgRepository.getEpg(intValue);
    }
}

package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * View update run once the program is loaded: the screen's actions are built again with the
 * program's TSTV service.
 */
public final class ShowEpgDetailsUpdate implements Function0<Unit> {
    public final EpgDetailsPresenter presenter;

    public ShowEpgDetailsUpdate(EpgDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        this.presenter.runAction(new ViewStateUpdateLambda(this.presenter));
        return Unit.INSTANCE;
    }
}

/*
 * Declares the commands a help screen accepts: an error is delivered once, while tech-support info
 * and the diagnostics action list each keep only their latest call, replayed to a view that
 * attaches later, per Moxy's strategy annotations.
 */
package app.help;

import java.util.List;

import app.mvp.AnalyticsView;
import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.rt.video.app.networkdata.data.DiagnosticInfo;
import ru.rt.video.app.networkdata.data.TechSupportInfo;

public interface HelpView extends MvpView, AnalyticsView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onError(Throwable error, String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTechSupportInfo(TechSupportInfo techSupportInfo);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateActions(List<DiagnosticInfo> list);
}

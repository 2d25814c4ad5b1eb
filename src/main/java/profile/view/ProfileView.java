/*
 * Moxy view contract for the profile screen. Each method's StateStrategyType sets how the view
 * state stores the call for views that attach later.
 */
package profile.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.mediaview.Target;

public interface ProfileView extends MvpView {

    /**
     * OneExecution: delivered once, then dropped and never replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeBlockingFragment();

    /**
     * Shares the tag "progress" with showProgress, so only the later of the two is kept.
     */
    @StateStrategyType(tag = "progress", value = AddToEndSingleTagStrategy.class)
    void hideProgress();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onLogoutSuccessful();

    /**
     * AddToEndSingle: only the latest call of this method is kept and replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBaseInfo(String firstValue, String secondValue, String thirdValue);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showButtons(List<? extends Target<?>> list);

    /**
     * Skip: only views attached now get it, and nothing is stored.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLogoutButton(String text);

    @StateStrategyType(tag = "progress", value = AddToEndSingleTagStrategy.class)
    void showProgress();

    @StateStrategyType(SkipStrategy.class)
    void showSuccess(String message);
}

/*
 * Push-message screen contract: the new-push notice is skipped when no view is attached, while
 * each display call keeps only its latest queued state for replay.
 */
package app.push;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import push2.PushMessageInfo;

public interface PushView extends MvpView {
    @StateStrategyType(SkipStrategy.class)
    void notifyAboutNewPush();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPush(PushMessageInfo pushMessageInfo);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPushToken(String token);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPushes(List<PushMessageInfo> pushes);
}

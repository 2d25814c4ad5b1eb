/*
 * Declares what the presenter may ask of the details screen. Each annotation tells Moxy how the
 * view state keeps the call for views that attach later. AddToEndSingle keeps only the newest call
 * of a method, a shared tag makes two methods replace each other, and OneExecution runs a call
 * once and then drops it.
 */
package epg.details.view;

import java.util.List;

import app.mvp2.ScreenView;

import app.mvp.AnalyticsView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

/**
 * Interface for communication with epg details view part.
 */
public interface EpgDetailsView extends ScreenView, AnalyticsView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasicInfo(Channel channel, Epg epg);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEpgGenre(Epg epg, String genre);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showActions(List<? extends androidx.leanback.widget.Action> actions);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);

    /**
     * setFavoriteAction and setFavoriteActionState share this tag, so only the later of the two is
     * replayed; the reminder pair below works the same way.
     */
    @StateStrategyType(tag = "FAVORITE_ACTION_STATE", value = AddToEndSingleTagStrategy.class)
    void setFavoriteAction();

    @StateStrategyType(tag = "FAVORITE_ACTION_STATE", value = AddToEndSingleTagStrategy.class)
    void setFavoriteActionState();

    @StateStrategyType(tag = "REMINDER_ACTION_STATE", value = AddToEndSingleTagStrategy.class)
    void setReminderAction();

    @StateStrategyType(tag = "REMINDER_ACTION_STATE", value = AddToEndSingleTagStrategy.class)
    void setReminderActionState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFormattedError(int errorCode, Object... args);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    /** Runs a navigation step on the router, the same as applyUpdate. */
    default void navigate(kotlin.jvm.functions.Function1<? super app.ui.support.ScreenRouter, kotlin.Unit> action) {
        applyUpdate(action);
    }
}

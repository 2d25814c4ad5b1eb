/*
 * Declares the calls the edit-transformer presenter makes on its screen, with a Moxy strategy on
 * each that decides whether the call is replayed when a view attaches later. One-execution calls
 * such as close, messages and analytics reach a view once. Add-to-end-single calls keep only their
 * latest invocation, so a re-attached screen redraws the current title block, sub-services and
 * media block.
 */
package app.transformer.editcomponents;

import java.util.List;

import app.analytic.data.BlockFocusRequestData;
import app.card.model.ExtendedCardItem;
import app.mvp.AnalyticsView;
import app.mvp.ProgressView;
import app.mvp2.ScreenView;

import app.transformer.state.TransformerState;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceComplexOption;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

public interface EditTransformerView extends MvpView, ScreenView, AnalyticsView, ProgressView {
    /** Called before the screen switches to the save state; the state update does the switch. */
    default void enterEditMode() {
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    void clearAllCheckedItems();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void restoreSubServices(List<Integer> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void sendBlockFocusData(BlockFocusRequestData blockFocusRequestData);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void sendServiceTransformerChangeAnalyticEvent(int position, List<Integer> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMediaViewBlock(MediaBlock mediaBlock);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    /**
     * position and selectedId travel with the list; selectedId is a boxed Integer, so it may be
     * null.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSubServices(List<ServiceComplexOption> list, int position, TransformerState transformerState, Integer selectedId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTitleBlock(Service service, TransformerState transformerState, List<ExtendedCardItem> list);

    /**
     * Runs once only, so a screen attached after the call has been delivered does not receive the
     * state again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateTransformerScreenState(TransformerState transformerState);
}

/*
 * Records every call made on the edit-transformer screen as a Moxy ViewCommand, so a presenter can
 * call the view whether or not a screen is attached. Each wrapper method builds the matching inner
 * command with its arguments and passes it to viewCommands.beforeApply, which stores or replaces
 * it according to its strategy. Only when views are attached does it then call the same method on
 * each of them and report afterApply. A view that attaches later gets the still-queued commands
 * through their apply methods: one-execution commands reach a view once, and add-to-end-single
 * ones keep only the newest of their kind.
 */
package app.transformer.editcomponents;

import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ScreenAnalyticData;

import app.card.model.ExtendedCardItem;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.transformer.state.TransformerState;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceComplexOption;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

import kotlin.Unit;

import app.ui.support.ScreenRouter;

/**
 * Implements the view interface itself, so a presenter holds this object instead of a real screen;
 * views and viewCommands are inherited from MvpViewState.
 */
public class EditTransformerViewState extends MvpViewState<EditTransformerView> implements EditTransformerView {

    /**
     * Each command's apply casts the MvpView it receives to EditTransformerView and repeats the
     * original call with the stored arguments.
     */
    public class CloseCommand extends ViewCommand {
        public CloseCommand() {
            // The first constructor argument is the tag the queue uses to match commands; with
            // OneExecutionStateStrategy the command is dropped once it has been applied.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).close();
        }
    }

    public class ClearAllCheckedItemsCommand extends ViewCommand {
        public ClearAllCheckedItemsCommand() {
            super("clearAllCheckedItems", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).clearAllCheckedItems();
        }
    }

    /**
     * Shares the PROGRESS_TAG tag with ShowProgressCommand under AddToEndSingleTagStrategy, so the
     * queue holds at most one of the two, whichever was called last. A view that attaches after
     * showProgress and then hideProgress gets only hideProgress.
     */
    public class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).hideProgress();
        }
    }

    /**
     * The tag is navigate, but apply forwards the stored listener to applyUpdate; being
     * one-execution, it is not replayed to a view that attaches after delivery.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> listener;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> listener) {
            super("navigate", OneExecutionStateStrategy.class);
            this.listener = listener;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).applyUpdate(this.listener);
        }
    }

    /**
     * Stores the caller's list reference as given, so any change made to that list before a queued
     * command is applied is what the view sees.
     */
    public class RestoreSubServicesCommand extends ViewCommand {
        public final List<Integer> subServiceIds;

        public RestoreSubServicesCommand(List<Integer> list) {
            super("restoreSubServices", OneExecutionStateStrategy.class);
            this.subServiceIds = list;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).restoreSubServices(this.subServiceIds);
        }
    }

    public class SendBlockFocusDataCommand extends ViewCommand {
        public final BlockFocusRequestData data;

        public SendBlockFocusDataCommand(BlockFocusRequestData blockFocusRequestData) {
            super("sendBlockFocusData", OneExecutionStateStrategy.class);
            this.data = blockFocusRequestData;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).sendBlockFocusData(this.data);
        }
    }

    /**
     * Carries no arguments; like the other one-execution analytics commands, it reaches a view
     * once.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Tagged sendOpenScreenAnalytic, but apply calls showAnalyticData, the method its wrapper
     * overrides.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = screenData;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).showAnalyticData(this.data);
        }
    }

    public class SendServiceTransformerChangeAnalyticEventCommand extends ViewCommand {
        public final List<Integer> ids;
        public final int position;

        public SendServiceTransformerChangeAnalyticEventCommand(int position, List<Integer> list) {
            super("sendServiceTransformerChangeAnalyticEvent", OneExecutionStateStrategy.class);
            this.position = position;
            this.ids = list;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).sendServiceTransformerChangeAnalyticEvent(this.position, this.ids);
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String error;

        public ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).showError(this.error);
        }
    }

    /**
     * Add-to-end-single: a newer showMediaViewBlock call replaces this one in the queue, so only
     * the latest block is replayed.
     */
    public class ShowMediaViewBlockCommand extends ViewCommand {
        public final MediaBlock mediaBlock;

        public ShowMediaViewBlockCommand(MediaBlock mediaBlock) {
            super("showMediaViewBlock", AddToEndSingleStrategy.class);
            this.mediaBlock = mediaBlock;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).showMediaViewBlock(this.mediaBlock);
        }
    }

    public class ShowMessageCommand extends ViewCommand {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).showMessage(this.message);
        }
    }

    /**
     * Same tag as HideProgressCommand, so each of the two replaces the other in the queue.
     */
    public class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).showProgress();
        }
    }

    /**
     * Keeps all four arguments, so a replay redraws the sub-services with the position, state and
     * selection of the latest call; selectedId may be null.
     */
    public class ShowSubServicesCommand extends ViewCommand {
        public final TransformerState action;
        public final List<ServiceComplexOption> options;
        public final int position;
        public final Integer selectedId;

        public ShowSubServicesCommand(List<ServiceComplexOption> list, int position, TransformerState transformerState, Integer selectedId) {
            super("showSubServices", AddToEndSingleStrategy.class);
            this.options = list;
            this.position = position;
            this.action = transformerState;
            this.selectedId = selectedId;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).showSubServices(this.options, this.position, this.action, this.selectedId);
        }
    }

    /**
     * Replayed on attach like the other add-to-end-single commands, with the service, state and
     * card items of the most recent call.
     */
    public class ShowTitleBlockCommand extends ViewCommand {
        public final TransformerState action;
        public final List<ExtendedCardItem> items;
        public final Service service;

        public ShowTitleBlockCommand(Service service, TransformerState transformerState, List<ExtendedCardItem> list) {
            super("showTitleBlock", AddToEndSingleStrategy.class);
            this.service = service;
            this.action = transformerState;
            this.items = list;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).showTitleBlock(this.service, this.action, this.items);
        }
    }

    /**
     * One-execution, so unlike showTitleBlock and showSubServices, a state change is not replayed
     * to a view that attaches after it was delivered.
     */
    public class UpdateTransformerScreenStateCommand extends ViewCommand {
        public final TransformerState state;

        public UpdateTransformerScreenStateCommand(TransformerState transformerState) {
            super("updateTransformerScreenState", OneExecutionStateStrategy.class);
            this.state = transformerState;
        }

        @Override
        public void apply(MvpView view) {
            ((EditTransformerView) view).updateTransformerScreenState(this.state);
        }
    }

    @Override
    public void showProgress() {
        ViewCommand showProgressCommand = new ShowProgressCommand();
        // beforeApply comes first, so the queue records the command even when no view is attached,
        // and the command is then replayed on the next attach.
        this.viewCommands.beforeApply(showProgressCommand);
        // hasNotView is true when no view is attached; the direct calls and afterApply are then
        // skipped, and the command waits in the queue.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).showProgress();
            }
            // afterApply runs only after every attached view has handled the call; for
            // one-execution strategies this is where the command leaves the queue.
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void clearAllCheckedItems() {
        // If a view is attached, the call goes straight to it and the one-execution command is
        // removed; otherwise a later view clears its items on attach.
        ViewCommand clearAllCheckedItemsCommand = new ClearAllCheckedItemsCommand();
        this.viewCommands.beforeApply(clearAllCheckedItemsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).clearAllCheckedItems();
            }
            this.viewCommands.afterApply(clearAllCheckedItemsCommand);
        }
    }

    @Override
    public void close() {
        // With no view attached, close stays queued and closes the first screen that attaches;
        // with views attached, each one closes and the command is discarded.
        ViewCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).close();
            }
            this.viewCommands.afterApply(closeCommand);
        }
    }

    @Override
    public void hideProgress() {
        // Queued under PROGRESS_TAG, this replaces any pending ShowProgressCommand, so a new view
        // sees the progress state that was set last.
        ViewCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> listener) {
        // The listener is captured in the command, so navigation requested while no view is
        // attached still runs once a view attaches.
        ViewCommand navigateCommand = new NavigateCommand(listener);
        this.viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).applyUpdate(listener);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    @Override
    public void restoreSubServices(List<Integer> list) {
        // The same list instance goes to the attached views and into the command.
        ViewCommand restoreSubServicesCommand = new RestoreSubServicesCommand(list);
        this.viewCommands.beforeApply(restoreSubServicesCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).restoreSubServices(list);
            }
            this.viewCommands.afterApply(restoreSubServicesCommand);
        }
    }

    @Override
    public void sendBlockFocusData(BlockFocusRequestData blockFocusRequestData) {
        // Focus data follows the one-execution path: it is delivered now if a view is attached,
        // otherwise on the next attach.
        ViewCommand sendBlockFocusDataCommand = new SendBlockFocusDataCommand(blockFocusRequestData);
        this.viewCommands.beforeApply(sendBlockFocusDataCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).sendBlockFocusData(blockFocusRequestData);
            }
            this.viewCommands.afterApply(sendBlockFocusDataCommand);
        }
    }

    @Override
    public void sendServiceTransformerChangeAnalyticEvent(int position, List<Integer> list) {
        // position and list are passed through unchanged, both directly and inside the command.
        ViewCommand sendServiceTransformerChangeAnalyticEventCommand = new SendServiceTransformerChangeAnalyticEventCommand(position, list);
        this.viewCommands.beforeApply(sendServiceTransformerChangeAnalyticEventCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).sendServiceTransformerChangeAnalyticEvent(position, list);
            }
            this.viewCommands.afterApply(sendServiceTransformerChangeAnalyticEventCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        // Wraps the data in SendOpenScreenAnalyticCommand; the wrapper and the command have
        // different names, but both lead to showAnalyticData.
        ViewCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void showError(String error) {
        // An error that reaches no view is kept and shown once on attach, then dropped, so later
        // re-attaches do not show it again.
        ViewCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).showError(error);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showMediaViewBlock(MediaBlock mediaBlock) {
        // The add-to-end-single strategy removes any earlier ShowMediaViewBlockCommand from the
        // queue before adding this one.
        ViewCommand showMediaViewBlockCommand = new ShowMediaViewBlockCommand(mediaBlock);
        this.viewCommands.beforeApply(showMediaViewBlockCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).showMediaViewBlock(mediaBlock);
            }
            this.viewCommands.afterApply(showMediaViewBlockCommand);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages follow the same once-only rule as errors.
        ViewCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).showMessage(message);
            }
            this.viewCommands.afterApply(showMessageCommand);
        }
    }

    @Override
    public void showSubServices(List<ServiceComplexOption> list, int position, TransformerState transformerState, Integer selectedId) {
        // Adds after removing any older ShowSubServicesCommand, so the queue never holds two
        // sub-service lists.
        ViewCommand showSubServicesCommand = new ShowSubServicesCommand(list, position, transformerState, selectedId);
        this.viewCommands.beforeApply(showSubServicesCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).showSubServices(list, position, transformerState, selectedId);
            }
            this.viewCommands.afterApply(showSubServicesCommand);
        }
    }

    @Override
    public void showTitleBlock(Service service, TransformerState transformerState, List<ExtendedCardItem> list) {
        // Same replace-then-add handling as showSubServices, applied to the title block.
        ViewCommand showTitleBlockCommand = new ShowTitleBlockCommand(service, transformerState, list);
        this.viewCommands.beforeApply(showTitleBlockCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).showTitleBlock(service, transformerState, list);
            }
            this.viewCommands.afterApply(showTitleBlockCommand);
        }
    }

    @Override
    public void updateTransformerScreenState(TransformerState transformerState) {
        // Delivered to attached views now, or to the next view on attach, then removed from the
        // queue.
        ViewCommand updateTransformerScreenStateCommand = new UpdateTransformerScreenStateCommand(transformerState);
        this.viewCommands.beforeApply(updateTransformerScreenStateCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).updateTransformerScreenState(transformerState);
            }
            this.viewCommands.afterApply(updateTransformerScreenStateCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // No data to carry; the command only triggers sendLastOpenScreenAnalytic on each view,
        // once.
        ViewCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((EditTransformerView) it.next()).sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }
}

/*
 * Moxy view state for ActionsView. Each call is wrapped in a command and logged in viewCommands,
 * then passed to every attached view. The refill, close and error commands are one-execution
 * commands, so each reaches a view once. The two progress commands share a tag, so only the newer
 * of them is kept.
 */
package app.actions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ActionsViewState extends MvpViewState<ActionsView> implements ActionsView {
  @Override
  public void closeSelf() {
    CloseSelfCommand closeSelfCommand = new CloseSelfCommand();
    // The command is logged before the view check. A call made while no view is attached stays
    // queued and is applied when one attaches. Because afterApply is skipped on that path, the
    // strategy does not drop the command yet.
    viewCommands.beforeApply(closeSelfCommand);

    if (hasNotView()) {
      return;
    }

    for (ActionsView mvpView : views) {
      mvpView.closeSelf();
    }

    viewCommands.afterApply(closeSelfCommand);
  }

  @Override
  public void showRefillNeededActions() {
    ShowRefillNeededActionsCommand showRefillNeededActionsCommand = new ShowRefillNeededActionsCommand();
    viewCommands.beforeApply(showRefillNeededActionsCommand);

    if (hasNotView()) {
      return;
    }

    for (ActionsView mvpView : views) {
      mvpView.showRefillNeededActions();
    }

    viewCommands.afterApply(showRefillNeededActionsCommand);
  }

  @Override
  public void error(String message) {
    ErrorCommand errorCommand = new ErrorCommand(message);
    viewCommands.beforeApply(errorCommand);

    if (hasNotView()) {
      return;
    }

    for (ActionsView mvpView : views) {
      mvpView.error(message);
    }

    viewCommands.afterApply(errorCommand);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for (ActionsView mvpView : views) {
      mvpView.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) {
      return;
    }

    for (ActionsView mvpView : views) {
      mvpView.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  public class ErrorCommand extends ViewCommand<ActionsView> {
    public final String message;

    public ErrorCommand(String message) {
      // The message is stored in the command so that a deferred error still shows the same text
      // when it is finally applied.
      super("error", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ActionsView mvpView) {
      mvpView.error(message);
    }
  }


  public class ShowRefillNeededActionsCommand extends ViewCommand<ActionsView> {
    public ShowRefillNeededActionsCommand() {
      super("showRefillNeededActions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ActionsView mvpView) {
      mvpView.showRefillNeededActions();
    }
  }


  public class CloseSelfCommand extends ViewCommand<ActionsView> {
    public CloseSelfCommand() {
      super("closeSelf", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ActionsView mvpView) {
      mvpView.closeSelf();
    }
  }

  public class ShowProgressCommand extends ViewCommand<ActionsView> {
    public ShowProgressCommand() {
      // This command shares PROGRESS_TAG with HideProgressCommand. For example, showProgress
      // followed by hideProgress while detached leaves only the hide to replay.
      super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(ActionsView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<ActionsView> {
    public HideProgressCommand() {
      super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(ActionsView mvpView) {
      mvpView.hideProgress();
    }
  }
}

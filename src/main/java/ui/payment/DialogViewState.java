/*
 * Records each dialog and navigation call as a Moxy view command and forwards it to every
 * currently attached view. Each method builds a command, registers it with viewCommands, returns
 * early when no view is attached, and otherwise calls each view before marking the command
 * applied. Views that attach later receive the queued commands according to each command's
 * strategy.
 */
package ui.payment;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

public class DialogViewState extends MvpViewState<DialogView> implements DialogView {
  @Override
  public void updateDialog(final String title, final String description) {
    UpdateDialogCommand updateDialogCommand = new UpdateDialogCommand(title, description);
    // The command is registered before the attachment check, so it stays queued for later views
    // even when none is attached now.
    viewCommands.beforeApply(updateDialogCommand);

    if (hasNotView()) {
      return;
    }
    for (DialogView view: views) {
      view.updateDialog(title, description);
    }
    viewCommands.afterApply(updateDialogCommand);
  }

  @Override
  public void applyUpdate(final Function1<? super ScreenRouter, Unit> navigationBlock) {
    NavigateCommand navigateCommand = new NavigateCommand(navigationBlock);
    viewCommands.beforeApply(navigateCommand);

    if (hasNotView()) {
      return;
    }
    for (DialogView view: views) {
      view.applyUpdate(navigationBlock);
    }
    viewCommands.afterApply(navigateCommand);
  }

  public class UpdateDialogCommand extends ViewCommand<DialogView> {
    public final String title;

    public final String description;

    public UpdateDialogCommand(String title, String description) {
      // AddToEndSingleStrategy keeps only the newest updateDialog command, so a view that attaches
      // later sees just the latest title and description.
      super("updateDialog", AddToEndSingleStrategy.class);
      this.title = title;
      this.description = description;
    }

    @Override
    public void apply(DialogView mvpView) {
      mvpView.updateDialog(title, description);
    }
  }

  public class NavigateCommand extends ViewCommand<DialogView> {
    public final Function1<? super ScreenRouter, Unit> navigationBlock;

    public NavigateCommand(Function1<? super ScreenRouter, Unit> navigationBlock) {
      // OneExecutionStateStrategy delivers the navigation block once and then drops it, so
      // reattaching a view does not repeat the navigation.
      super("navigate", OneExecutionStateStrategy.class);
      this.navigationBlock = navigationBlock;
    }

    @Override
    public void apply(DialogView mvpView) {
      mvpView.applyUpdate(navigationBlock);
    }
  }
}

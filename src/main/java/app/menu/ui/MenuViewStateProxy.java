/*
 * Serves as the Moxy view state for MenuView. It sits between the presenter and the attached
 * views, so each call goes to the current views and is also recorded as a ViewCommand that a view
 * attached later can replay. Every method runs the same steps: build a command holding the
 * arguments, pass it to viewCommands.beforeApply, return early when no view is attached, call the
 * same method on each attached view, then pass the command to viewCommands.afterApply. Each nested
 * command holds a tag and a strategy class, and its apply repeats the original call on the given
 * view.
 */
package app.menu.ui;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import java.util.List;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.MenuItem;

import kotlin.Unit;

public class MenuViewStateProxy extends MvpViewState<MenuView> implements MenuView {



  @Override
  public void setupUi() {

    SetupUiCommand command = new SetupUiCommand();
    // beforeApply runs before the view check, so the strategy queues the command even when no view
    // is attached. That queued command is what lets a later view still receive setupUi.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply. A one-execution command then stays queued until a view
    // attaches, and only after it has been applied is it removed.
    if (hasNotView()) {
      return;
    }

    // Views are called in the order they were attached, each with the same arguments.
    for (MenuView mvpView : views) {
      mvpView.setupUi();
    }

    // afterApply lets the strategy trim the queue. Under OneExecutionStateStrategy this removes
    // the command just delivered, so it is never replayed.
    viewCommands.afterApply(command);
  }







  @Override
  public void showAnalyticData(ScreenAnalyticData.ScreenData analyticsData) {

    // The command's tag is "sendOpenScreenAnalytic", though it replays showAnalyticData.
    SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(analyticsData);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.showAnalyticData(analyticsData);
    }

    viewCommands.afterApply(command);
  }







  @Override
  public void restartApp() {

    // Restart is a one-execution command. If it is called twice with no view attached, both
    // commands stay queued and both run once when a view arrives.
    RestartAppCommand command = new RestartAppCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.restartApp();
    }

    viewCommands.afterApply(command);
  }







  @Override
  public void setSelectedPositionForScreen(final int position) {

    // The position is copied into the command as an int, so a replay uses the value from the time
    // of the call.
    SetSelectedPositionForScreenCommand command = new SetSelectedPositionForScreenCommand(position);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.setSelectedPositionForScreen(position);
    }

    viewCommands.afterApply(command);
  }







  @Override
  public void applyUpdate(final Function1<? super ScreenRouter, Unit> action) {

    // The command holds the navigation lambda. Being one-execution, the lambda runs on a view once
    // and is not replayed after a later reattach.
    NavigateCommand command = new NavigateCommand(action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.applyUpdate(action);
    }

    viewCommands.afterApply(command);
  }







  @Override
  public void showErrorFragment() {

    ShowErrorFragmentCommand command = new ShowErrorFragmentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.showErrorFragment();
    }

    viewCommands.afterApply(command);
  }







  @Override
  public void setMenu(final List<MenuItem> menuItems) {

    // Under AddToEndSingleStrategy a new setMenu command replaces any earlier one in the queue, so
    // a reattached view gets only the latest menu list.
    SetMenuCommand command = new SetMenuCommand(menuItems);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.setMenu(menuItems);
    }

    viewCommands.afterApply(command);
  }







  @Override
  public void setTitle(final String title) {

    // For example, calling setTitle("A") then setTitle("B") with no view leaves only
    // SetTitleCommand("B") queued, and a view that attaches later receives setTitle("B") once.
    SetTitleCommand command = new SetTitleCommand(title);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.setTitle(title);
    }

    viewCommands.afterApply(command);
  }







  @Override
  public void sendLastOpenScreenAnalytic() {

    // The command takes no arguments, so a replay calls the view's own sendLastOpenScreenAnalytic
    // with nothing stored here.
    SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MenuView mvpView : views) {
      mvpView.sendLastOpenScreenAnalytic();
    }

    viewCommands.afterApply(command);
  }


  /**
   * Each apply casts to MenuView, which holds because this view state is typed to MenuView.
   */
  public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
    public SendLastOpenScreenAnalyticCommand() {
      super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).sendLastOpenScreenAnalytic();
    }
  }

  public class SendOpenScreenAnalyticCommand extends ViewCommand {
    public final ScreenAnalyticData.ScreenData analyticsData;

    public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analyticsData) {
      // The strategy and the tag given to super decide how this command is kept in the view
      // state's queue.
      super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
      this.analyticsData = analyticsData;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).showAnalyticData(analyticsData);
    }
  }

  /**
   * The "navigate" tag and the one-execution strategy apply to every applyUpdate call made through
   * this view state.
   */
  public class NavigateCommand extends ViewCommand {
    public final Function1<? super ScreenRouter, Unit> action;

    public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
      super("navigate", OneExecutionStateStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).applyUpdate(action);
    }
  }

  public class RestartAppCommand extends ViewCommand {
    public RestartAppCommand() {
      super("restartApp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).restartApp();
    }
  }

  public class SetSelectedPositionForScreenCommand extends ViewCommand {
    public final int position;

    public SetSelectedPositionForScreenCommand(final int position) {
      super("setSelectedPositionForScreen", OneExecutionStateStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).setSelectedPositionForScreen(position);
    }
  }

  public class SetTitleCommand extends ViewCommand {
    public final String title;

    public SetTitleCommand(final String title) {
      // AddToEndSingleStrategy matches the annotation on MenuView.setTitle, so only the most
      // recent title command survives.
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).setTitle(title);
    }
  }

  /**
   * Holds the same list reference passed to setMenu. A replay therefore shows the list as it is at
   * replay time.
   */
  public class SetMenuCommand extends ViewCommand {
    public final List<MenuItem> menuItems;

    public SetMenuCommand(final List<MenuItem> menuItems) {
      super("setMenu", AddToEndSingleStrategy.class);
      this.menuItems = menuItems;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).setMenu(menuItems);
    }
  }

  /**
   * Like setMenu and setTitle, setupUi keeps only its most recent command, so a reattached view
   * runs setup once.
   */
  public class SetupUiCommand extends ViewCommand {
    public SetupUiCommand() {
      super("setupUi", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).setupUi();
    }
  }

  /**
   * A one-execution command, so an error fragment is shown once and does not reappear when a view
   * reattaches.
   */
  public class ShowErrorFragmentCommand extends ViewCommand {
    public ShowErrorFragmentCommand() {
      super("showErrorFragment", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      ((MenuView) mvpView).showErrorFragment();
    }
  }

}

/*
 * Moxy view state for the channel list: it stands between the presenter and the real views and
 * turns every call into a command object, whose strategy decides whether the call is stored for
 * replay. Every method follows the same order: build the command, let viewCommands.beforeApply
 * record it, stop if no view is attached, forward the call to each attached view, then let
 * afterApply drop commands that must run only once. The nested command classes hold the arguments
 * and repeat the call through apply when a stored command is replayed to a newly attached view.
 * Tags and strategies are passed as fixed constructor arguments, so changing an annotation on
 * ChannelListView has no effect here unless the matching command changes too.
 */
package app.channels.view;

import app.ui.support.ScreenRouter;
import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.Service;
import kotlin.Unit;

/**
 * views (the attached views) and viewCommands (the replay queue) are inherited from MvpViewState,
 * and hasNotView() is true when no view is attached.
 */
public class ChannelListViewState extends MvpViewState<ChannelListView> implements ChannelListView {

    @Override
    public void showFilters(List<ChannelTheme> themes) {
        ShowFiltersCommand showFiltersCommand = new ShowFiltersCommand(themes);
        // beforeApply runs before the attachment check so that the command is queued even while no
        // view is attached; under AddToEndSingleStrategy it first removes any earlier showFilters
        // command, so a later view receives only the newest theme list.
        viewCommands.beforeApply(showFiltersCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showFilters(themes);
        }

        // After delivery, AddToEndSingleStrategy leaves the command in the queue, so each view
        // that attaches later gets the same themes again.
        viewCommands.afterApply(showFiltersCommand);
    }

    @Override
    public void setCurrentProfileAgeLimit(int ageLimit) {
        // Repeated calls keep only the last value: calls with 12 and then 18 leave one command
        // holding 18 to replay.
        SetCurrentProfileAgeLimitCommand setCurrentProfileAgeLimitCommand = new SetCurrentProfileAgeLimitCommand(ageLimit);
        viewCommands.beforeApply(setCurrentProfileAgeLimitCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.setCurrentProfileAgeLimit(ageLimit);
        }

        viewCommands.afterApply(setCurrentProfileAgeLimitCommand);
    }

    @Override
    public void showLastOpenedChannelAndEpg(ChannelTheme theme, Channel channel, List<EpgData> epg, EpgData current, boolean activateTimeShift) {
        // The command is one-shot: if no view is attached it waits in the queue, and once it has
        // been delivered afterApply removes it.
        ShowLastOpenedChannelAndEpgCommand showLastOpenedChannelAndEpgCommand = new ShowLastOpenedChannelAndEpgCommand(theme, channel, epg, current, activateTimeShift);
        viewCommands.beforeApply(showLastOpenedChannelAndEpgCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showLastOpenedChannelAndEpg(theme, channel, epg, current, activateTimeShift);
        }

        viewCommands.afterApply(showLastOpenedChannelAndEpgCommand);
    }

    @Override
    public void showChannelWithEpgDetailsDelayed(Channel channel, EpgData epg, boolean forced) {
        // All three arguments are captured, and the newer command replaces a pending one even when
        // forced differs: forced true and then false leaves only false.
        ShowChannelWithEpgDetailsDelayedCommand showChannelWithEpgDetailsDelayedCommand = new ShowChannelWithEpgDetailsDelayedCommand(channel, epg, forced);
        viewCommands.beforeApply(showChannelWithEpgDetailsDelayedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showChannelWithEpgDetailsDelayed(channel, epg, forced);
        }

        viewCommands.afterApply(showChannelWithEpgDetailsDelayedCommand);
    }

    @Override
    public void onEpgChanged(Epg epg) {
        // The command is one-shot: it is queued while detached and removed in afterApply after it
        // reaches a view.
        OnEpgChangedCommand onEpgChangedCommand = new OnEpgChangedCommand(epg);
        viewCommands.beforeApply(onEpgChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.onEpgChanged(epg);
        }

        viewCommands.afterApply(onEpgChangedCommand);
    }

    @Override
    public void onChannelFavoriteStatusChanged(int id, boolean isFavorite) {
        // OneExecutionStateStrategy only appends and never replaces, so if two status changes
        // arrive while detached, such as id 5 becoming favorite and then not, both are replayed in
        // order.
        OnChannelFavoriteStatusChangedCommand onChannelFavoriteStatusChangedCommand =
                new OnChannelFavoriteStatusChangedCommand(id, isFavorite);
        viewCommands.beforeApply(onChannelFavoriteStatusChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.onChannelFavoriteStatusChanged(id, isFavorite);
        }

        viewCommands.afterApply(onChannelFavoriteStatusChangedCommand);
    }

    @Override
    public void showChannels(List<ChannelEpgDataPair> pairs) {
        // The newest list of pairs replaces any pending one, so a re-created view is given the
        // whole latest list and not a series of older ones.
        ShowChannelsCommand showChannelsCommand = new ShowChannelsCommand(pairs);
        viewCommands.beforeApply(showChannelsCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showChannels(pairs);
        }

        viewCommands.afterApply(showChannelsCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        // This implements showAnalyticData from an inherited interface. Its command is one-shot
        // under the tag sendOpenScreenAnalytic, so the data is not sent again when a view attaches
        // after delivery.
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(analyticData);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showAnalyticData(analyticData);
        }

        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String error) {
        // With SkipStrategy, beforeApply stores nothing: when hasNotView() is true the error is
        // simply dropped, and afterApply has nothing to remove.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress() {
        // For example, if showProgress and then hideProgress are called while detached, only
        // hideProgress is left, so an attaching view does not start out showing progress.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void animateViewsAppearance() {
        // The animation command stays queued after delivery, so it runs again on every later
        // attach until another animateViewsAppearance call replaces it.
        AnimateViewsAppearanceCommand animateViewsAppearanceCommand = new AnimateViewsAppearanceCommand();
        viewCommands.beforeApply(animateViewsAppearanceCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.animateViewsAppearance();
        }

        viewCommands.afterApply(animateViewsAppearanceCommand);
    }

    @Override
    public void hideProgress() {
        // Queuing this removes a pending showProgress, because the two commands share a tag.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void selectTheme(ChannelTheme theme) {
        // The theme selection is delivered once and then dropped, so reattaching does not select
        // the theme again.
        SelectThemeCommand selectThemeCommand = new SelectThemeCommand(theme);
        viewCommands.beforeApply(selectThemeCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.selectTheme(theme);
        }

        viewCommands.afterApply(selectThemeCommand);
    }

    @Override
    public void showActions(Channel channel, Epg epg) {
        // ShowActionsCommand uses AddToEndSingleStrategy, so the last channel and epg pair stays
        // queued and is shown again to each view that attaches.
        ShowActionsCommand showActionsCommand = new ShowActionsCommand(channel, epg);
        viewCommands.beforeApply(showActionsCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showActions(channel, epg);
        }

        viewCommands.afterApply(showActionsCommand);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> update) {
        // The router update is one-shot under the tag navigate: it is held while detached, applied
        // when a view next attaches, and then removed so it does not run a second time.
        NavigateCommand navigateCommand = new NavigateCommand(update);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.applyUpdate(update);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showMessage(String message) {
        // The message is delivered only to views attached right now and is never stored.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void sendElementClickedAnalytic(ScreenAnalyticData.ScreenData currentAnalyticsScreen, Object clickedData, Integer clickedPosition) {
        // The three analytic arguments go into one one-shot command and are passed on unchanged.
        SendElementClickedAnalyticCommand sendElementClickedAnalyticCommand = new SendElementClickedAnalyticCommand(currentAnalyticsScreen, clickedData, clickedPosition);
        viewCommands.beforeApply(sendElementClickedAnalyticCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.sendElementClickedAnalytic(currentAnalyticsScreen, clickedData, clickedPosition);
        }

        viewCommands.afterApply(sendElementClickedAnalyticCommand);
    }

    @Override
    public void showProgressAction() {
        // This command has its own tag, separate from PROGRESS_TAG, so it neither replaces nor is
        // replaced by the showProgress and hideProgress commands.
        ShowProgressActionCommand showProgressActionCommand = new ShowProgressActionCommand();
        viewCommands.beforeApply(showProgressActionCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showProgressAction();
        }

        viewCommands.afterApply(showProgressActionCommand);
    }

    @Override
    public void onActionChanged(ChannelEpgItem item) {
        // The item is delivered once and then dropped from the queue.
        OnActionChangedCommand onActionChangedCommand = new OnActionChangedCommand(item);
        viewCommands.beforeApply(onActionChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.onActionChanged(item);
        }

        viewCommands.afterApply(onActionChangedCommand);
    }

    @Override
    public void showEpgsForChannel(Channel channel, List<EpgData> epg, Integer position) {
        // The interface names the third argument dateSwitch; here it is position and is stored and
        // forwarded unchanged.
        ShowEpgsForChannelCommand showEpgsForChannelCommand = new ShowEpgsForChannelCommand(channel, epg, position);
        viewCommands.beforeApply(showEpgsForChannelCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showEpgsForChannel(channel, epg, position);
        }

        viewCommands.afterApply(showEpgsForChannelCommand);
    }

    @Override
    public void showNoData() {
        // The no-data state is one-shot, so a view that attaches after it has been delivered does
        // not receive it.
        ShowNoDataCommand showNoDataCommand = new ShowNoDataCommand();
        viewCommands.beforeApply(showNoDataCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showNoData();
        }

        viewCommands.afterApply(showNoDataCommand);
    }

    @Override
    public void updateCurrentEpgForChannel(Channel channel, EpgData epg) {
        // The tag is the method name, not the channel, so updates for two different channels while
        // detached leave only the second one to replay.
        UpdateCurrentEpgForChannelCommand updateCurrentEpgForChannelCommand = new UpdateCurrentEpgForChannelCommand(channel, epg);
        viewCommands.beforeApply(updateCurrentEpgForChannelCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.updateCurrentEpgForChannel(channel, epg);
        }

        viewCommands.afterApply(updateCurrentEpgForChannelCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // The command takes no arguments and runs once on the first view that receives it.
        ShowLastOpenScreenAnalyticCommand showLastOpenScreenAnalyticCommand = new ShowLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(showLastOpenScreenAnalyticCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(showLastOpenScreenAnalyticCommand);
    }

    @Override
    public void showTimeShiftServiceDetailsFragment(Service service) {
        // The command is one-shot, so the details screen for the service is requested a single
        // time and not on every reattach.
        ShowTimeShiftServiceDetailsCommand showTimeShiftServiceDetailsCommand =
                new ShowTimeShiftServiceDetailsCommand(service);
        viewCommands.beforeApply(showTimeShiftServiceDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for (ChannelListView view : views) {
            view.showTimeShiftServiceDetailsFragment(service);
        }

        viewCommands.afterApply(showTimeShiftServiceDetailsCommand);
    }

    /**
     * Its tag matches the method it replays, and OneExecutionStateStrategy removes it from the
     * queue once it has been applied.
     */
    public class ShowLastOpenScreenAnalyticCommand extends ViewCommand<ChannelListView>{
        public ShowLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * The tag sendOpenScreenAnalytic differs from the method it calls, showAnalyticData, and
     * strategies that match commands by tag compare this string.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ChannelListView>{

        public final ScreenAnalyticData.ScreenData analyticsEvent;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analyticsEvent) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsEvent = analyticsEvent;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showAnalyticData(analyticsEvent);
        }
    }

    public class NavigateCommand extends ViewCommand<ChannelListView>{

        /**
         * The function is held as given and is run only by the view inside applyUpdate; the
         * command never invokes it itself.
         */
        public final Function1<? super ScreenRouter, Unit> update;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> update) {
            super("navigate", OneExecutionStateStrategy.class);
            this.update = update;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.applyUpdate(update);
        }
    }

    // Both progress commands share one tag, so only the latest of them is kept in the state.
    public class HideProgressCommand extends ViewCommand<ChannelListView>{

        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ChannelListView>{

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showProgress();
        }
    }

    /**
     * The service is kept until the command has been applied once.
     */
    public class ShowTimeShiftServiceDetailsCommand extends ViewCommand<ChannelListView>{

        public final Service service;

        public ShowTimeShiftServiceDetailsCommand(Service service) {
            super("showTimeShiftServiceDetailsFragment", OneExecutionStateStrategy.class);
            this.service = service;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showTimeShiftServiceDetailsFragment(service);
        }
    }

    /**
     * All three fields are final and are fixed when the command is built, so a queued command
     * replays exactly the values from the original call.
     */
    public class SendElementClickedAnalyticCommand extends ViewCommand<ChannelListView>{
        public final ScreenAnalyticData.ScreenData analyticsEvent;
        public final Object clickedData;
        public final Integer clickedPosition;

        public SendElementClickedAnalyticCommand(ScreenAnalyticData.ScreenData analyticsEvent, Object clickedData, Integer clickedPosition) {
            super("sendElementClickedAnalytic", OneExecutionStateStrategy.class);
            this.analyticsEvent = analyticsEvent;
            this.clickedData = clickedData;
            this.clickedPosition = clickedPosition;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.sendElementClickedAnalytic(analyticsEvent, clickedData, clickedPosition);
        }
    }

    public class SelectThemeCommand extends ViewCommand<ChannelListView>{

        public final ChannelTheme theme;

        public SelectThemeCommand(ChannelTheme theme) {
            super("selectTheme", OneExecutionStateStrategy.class);
            this.theme = theme;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.selectTheme(theme);
        }
    }

    /**
     * This command carries no data, so replaying it simply calls showProgressAction again.
     */
    public class ShowProgressActionCommand extends ViewCommand<ChannelListView>{

        public ShowProgressActionCommand() {
            super("showProgressAction", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showProgressAction();
        }
    }

    public class SetCurrentProfileAgeLimitCommand extends ViewCommand<ChannelListView>{

        /**
         * The value is held as an int and replayed as it was given; no range is checked here.
         */
        public final int ageLimit;

        public SetCurrentProfileAgeLimitCommand(int ageLimit) {
            super("setCurrentProfileAgeLimit", AddToEndSingleStrategy.class);
            this.ageLimit = ageLimit;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.setCurrentProfileAgeLimit(ageLimit);
        }
    }

    public class OnEpgChangedCommand extends ViewCommand<ChannelListView>{

        public final Epg epg;

        public OnEpgChangedCommand(Epg epg) {
            super("onEpgChanged", OneExecutionStateStrategy.class);
            this.epg = epg;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.onEpgChanged(epg);
        }
    }

    public class OnChannelFavoriteStatusChangedCommand extends ViewCommand<ChannelListView>{

        /**
         * Each command carries its own id, and because this strategy keeps every instance,
         * commands for different channels do not overwrite each other.
         */
        public final int id;
        public final boolean isFavorite;

        public OnChannelFavoriteStatusChangedCommand(int id, boolean isFavorite) {
            super("onChannelFavoriteStatusChanged", OneExecutionStateStrategy.class);
            this.id = id;
            this.isFavorite = isFavorite;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.onChannelFavoriteStatusChanged(id, isFavorite);
        }
    }

    /**
     * This command holds all five arguments of the original call for a single delayed delivery.
     */
    public class ShowLastOpenedChannelAndEpgCommand extends ViewCommand<ChannelListView>{

        public final ChannelTheme theme;
        public final Channel channel;
        public final List<EpgData> epg;
        public final EpgData current;
        public final boolean activateTimeShift;

        public ShowLastOpenedChannelAndEpgCommand(ChannelTheme theme, Channel channel, List<EpgData> epg,
                                           EpgData current, boolean activateTimeShift) {
            super("showLastOpenedChannelAndEpg", OneExecutionStateStrategy.class);
            this.theme = theme;
            this.channel = channel;
            this.epg = epg;
            this.current = current;
            this.activateTimeShift = activateTimeShift;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showLastOpenedChannelAndEpg(theme, channel, epg, current, activateTimeShift);
        }
    }

    public class OnActionChangedCommand extends ViewCommand<ChannelListView>{

        /**
         * The item is stored by reference, so the view sees whatever state it has when apply runs.
         */
        public final ChannelEpgItem item;

        public OnActionChangedCommand(ChannelEpgItem item) {
            super("onActionChanged", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.onActionChanged(item);
        }
    }

    /**
     * SkipStrategy never puts this command into the queue, so the message is not shown to views
     * attached later.
     */
    public class ShowMessageCommand extends ViewCommand<ChannelListView>{

        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showMessage(message);
        }
    }

    /**
     * The tag is the method name, so each new animation command replaces the queued one.
     */
    public class AnimateViewsAppearanceCommand extends ViewCommand<ChannelListView>{

        public AnimateViewsAppearanceCommand() {
            super("animateViewsAppearance", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.animateViewsAppearance();
        }
    }

    public class ShowActionsCommand extends ViewCommand<ChannelListView>{

        /**
         * Both fields come from the latest showActions call and replace those of any earlier
         * queued command.
         */
        public final Channel channel;
        public final Epg epg;

        public ShowActionsCommand(Channel channel, Epg epg) {
            super("showActions", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showActions(channel, epg);
        }
    }

    public class ShowChannelWithEpgDetailsDelayedCommand extends ViewCommand<ChannelListView>{

        /**
         * The command is replayed with the same forced value it was created with.
         */
        public final Channel channel;
        public final EpgData epg;
        public final boolean forced;

        public ShowChannelWithEpgDetailsDelayedCommand(Channel channel, EpgData epg, boolean forced) {
            super("showChannelWithEpgDetailsDelayed", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
            this.forced = forced;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showChannelWithEpgDetailsDelayed(channel, epg, forced);
        }
    }

    public class UpdateCurrentEpgForChannelCommand extends ViewCommand<ChannelListView>{

        /**
         * The command holds one channel and its EpgData, and a later command replaces it
         * regardless of channel.
         */
        public final Channel channel;
        public final EpgData epg;

        public UpdateCurrentEpgForChannelCommand(Channel channel, EpgData epg) {
            super("updateCurrentEpgForChannel", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.updateCurrentEpgForChannel(channel, epg);
        }
    }

    /**
     * The command carries no data and is removed after its first delivery.
     */
    public class ShowNoDataCommand extends ViewCommand<ChannelListView>{

        public ShowNoDataCommand() {
            super("showNoData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showNoData();
        }
    }

    public class ShowEpgsForChannelCommand extends ViewCommand<ChannelListView>{

        public final Channel channel;
        public final List<EpgData> epg;
        /**
         * The boxed Integer is stored and forwarded without unboxing, so no conversion to int
         * happens here.
         */
        public final Integer position;

        public ShowEpgsForChannelCommand(Channel channel, List<EpgData> epg, Integer position) {
            super("showEpgsForChannel", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
            this.position = position;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showEpgsForChannel(channel, epg, position);
        }
    }

    public class ShowChannelsCommand extends ViewCommand<ChannelListView>{

        /**
         * The list reference from the call is what gets replayed.
         */
        public final List<ChannelEpgDataPair> pairs;

        public ShowChannelsCommand(List<ChannelEpgDataPair> pairs) {
            super("showChannels", AddToEndSingleStrategy.class);
            this.pairs = pairs;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showChannels(pairs);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChannelListView>{

        /**
         * The strategy is SkipStrategy, so this text is used only for the immediate delivery.
         */
        public final String error;

        public ShowErrorCommand(String error) {
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showError(error);
        }
    }

    public class ShowFiltersCommand extends ViewCommand<ChannelListView>{

        /**
         * The newest themes list replaces any earlier queued one under the showFilters tag.
         */
        public final List<ChannelTheme> themes;

        public ShowFiltersCommand(List<ChannelTheme> themes) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.themes = themes;
        }

        @Override
        public void apply(ChannelListView viewCommand) {
            viewCommand.showFilters(themes);
        }
    }
}

/*
 * Moxy view state for ChannelEpgView: each call becomes a ViewCommand that is queued by its
 * strategy, forwarded to every attached view, and later replayed through apply() to views that
 * attach afterwards. The public methods all follow the same steps: beforeApply, an early return
 * when no view is attached, delivery, then afterApply. The inner command classes capture the
 * arguments and replay them.
 */
package epg.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.epg.ChannelEpgAndEpgGenre;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;

public class ChannelEpgViewState extends MvpViewState<ChannelEpgView> implements ChannelEpgView {

    @Override
    public void updateItemByPosition(int position) {
        UpdateItemByPositionCommand updateItemByPositionCommand = new UpdateItemByPositionCommand(position);
        // beforeApply runs first so the strategy can trim and enqueue the command even when no
        // view is attached; under AddToEndSingleStrategy an older queued command of this class is
        // dropped and the new one goes to the end.
        viewCommands.beforeApply(updateItemByPositionCommand);


        // With no views the method stops here, and the queued command is delivered when a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.updateItemByPosition(position);
        }

        // afterApply runs only after every attached view has received the call, and it is skipped
        // when there were no views.
        viewCommands.afterApply(updateItemByPositionCommand);
    }

    @Override
    public void showEpgDetails(Epg epg, Channel channel) {
        ShowEpgDetailsCommand showEpgDetailsCommand = new ShowEpgDetailsCommand(epg, channel);
        // Follows the same steps as updateItemByPosition; the command keeps both epg and channel
        // so a replay shows the same details.
        viewCommands.beforeApply(showEpgDetailsCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.showEpgDetails(epg, channel);
        }

        viewCommands.afterApply(showEpgDetailsCommand);
    }

    @Override
    public void updateEpgForChannel(Epg epg) {
        // Only the latest updateEpgForChannel stays queued, so a view that attaches later receives
        // just the newest Epg.
        UpdateEpgForChannelCommand updateEpgForChannelCommand = new UpdateEpgForChannelCommand(epg);
        viewCommands.beforeApply(updateEpgForChannelCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.updateEpgForChannel(epg);
        }

        viewCommands.afterApply(updateEpgForChannelCommand);
    }

    @Override
    public void onEpgSelected(Epg epg, Channel channel) {
        // Queued like the others, so a view that attaches later replays only the most recent
        // selection.
        OnEpgSelectedCommand onEpgSelectedCommand = new OnEpgSelectedCommand(epg, channel);
        viewCommands.beforeApply(onEpgSelectedCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.onEpgSelected(epg, channel);
        }

        viewCommands.afterApply(onEpgSelectedCommand);
    }

    @Override
    public void showErrorAndCloseFragment(String message) {
        // If no view is attached, this error-and-close request is lost, because SkipStrategy does
        // not queue it.
        ShowErrorAndCloseFragmentCommand showErrorAndCloseFragmentCommand = new ShowErrorAndCloseFragmentCommand(message);
        viewCommands.beforeApply(showErrorAndCloseFragmentCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.showErrorAndCloseFragment(message);
        }

        viewCommands.afterApply(showErrorAndCloseFragmentCommand);
    }

    @Override
    public void showError(Throwable error) {
        // The strategy here matches by tag rather than by command class, which is why this error
        // can displace a queued load result.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoadResult(List<ChannelEpgAndEpgGenre> items, Channel channel) {
        // The command stores the items list reference as passed, so a replay shows whatever the
        // list holds at replay time.
        ShowLoadResultCommand showLoadResultCommand = new ShowLoadResultCommand(items, channel);
        viewCommands.beforeApply(showLoadResultCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.showLoadResult(items, channel);
        }

        viewCommands.afterApply(showLoadResultCommand);
    }

    @Override
    public void showEpgs(List<EpgData> epgList, Channel channel, Epg epg) {
        // All three arguments are stored, and selectedEpg from the interface becomes epg here;
        // only the newest showEpgs call stays queued.
        ShowEpgsCommand showEpgsCommand = new ShowEpgsCommand(epgList, channel, epg);
        viewCommands.beforeApply(showEpgsCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.showEpgs(epgList, channel, epg);
        }

        viewCommands.afterApply(showEpgsCommand);
    }

    @Override
    public void finishGuidedStep() {
        // Takes no arguments and, as a SkipStrategy command, finishes the guided step only on
        // views that are attached now.
        FinishGuidedStepCommand finishGuidedStepCommand = new FinishGuidedStepCommand();
        viewCommands.beforeApply(finishGuidedStepCommand);


        if (hasNotView()) {
            return;
        }

        for (ChannelEpgView view : views) {
            view.finishGuidedStep();
        }

        viewCommands.afterApply(finishGuidedStepCommand);
    }

    /**
     * Replay objects: each stores its call's arguments in final fields, passes its tag and
     * strategy to super(), and apply() repeats the call on one view.
     */
    public class FinishGuidedStepCommand extends ViewCommand<ChannelEpgView> {
        public FinishGuidedStepCommand() {
            // The first super() argument is the tag; ordinary commands use their method name as
            // the tag.
            super("finishGuidedStep", SkipStrategy.class);
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.finishGuidedStep();
        }
    }


    public class UpdateEpgForChannelCommand extends ViewCommand<ChannelEpgView> {
        public final Epg epg;

        public UpdateEpgForChannelCommand(Epg epg) {
            super("updateEpgForChannel", AddToEndSingleStrategy.class);
            this.epg = epg;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.updateEpgForChannel(epg);
        }
    }


    public class ShowEpgDetailsCommand extends ViewCommand<ChannelEpgView> {
        public final Epg epg;
        public final Channel channel;

        public ShowEpgDetailsCommand(Epg epg, Channel channel) {
            super("showEpgDetails", AddToEndSingleStrategy.class);
            this.epg = epg;
            this.channel = channel;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.showEpgDetails(epg, channel);
        }
    }


    public class OnEpgSelectedCommand extends ViewCommand<ChannelEpgView> {
        public final Epg epg;
        public final Channel channel;

        public OnEpgSelectedCommand(Epg epg, Channel channel) {
            super("onEpgSelected", AddToEndSingleStrategy.class);
            this.epg = epg;
            this.channel = channel;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.onEpgSelected(epg, channel);
        }
    }


    public class UpdateItemByPositionCommand extends ViewCommand<ChannelEpgView> {
        /**
         * position is stored as a primitive, so the replayed value cannot change after the call.
         */
        public final int position;

        public UpdateItemByPositionCommand(int position) {
            super("updateItemByPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.updateItemByPosition(position);
        }
    }


    public class ShowErrorAndCloseFragmentCommand extends ViewCommand<ChannelEpgView> {
        public final String message;

        public ShowErrorAndCloseFragmentCommand(String message) {
            super("showErrorAndCloseFragment", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.showErrorAndCloseFragment(message);
        }
    }


    public class ShowEpgsCommand extends ViewCommand<ChannelEpgView> {
        /**
         * Holds the arguments in the interface's order: list, channel, then selected epg.
         */
        public final List<EpgData> epgList;
        public final Channel channel;
        public final Epg epg;

        public ShowEpgsCommand(List<EpgData> epgList, Channel channel, Epg epg) {
            super("showEpgs", AddToEndSingleStrategy.class);
            this.epgList = epgList;
            this.channel = channel;
            this.epg = epg;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.showEpgs(epgList, channel, epg);
        }
    }


    public class ShowErrorCommand extends ViewCommand<ChannelEpgView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // The tag LOAD_RESULT, instead of the method name, ties this command to
            // ShowLoadResultCommand under AddToEndSingleTagStrategy.
            super("LOAD_RESULT", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.showError(error);
        }
    }


    public class ShowLoadResultCommand extends ViewCommand<ChannelEpgView> {
        public final List<ChannelEpgAndEpgGenre> items;
        public final Channel channel;

        public ShowLoadResultCommand(List<ChannelEpgAndEpgGenre> items, Channel channel) {
            super("LOAD_RESULT", AddToEndSingleTagStrategy.class);
            this.items = items;
            this.channel = channel;
        }

        @Override
        public void apply(ChannelEpgView mvpView) {
            mvpView.showLoadResult(items, channel);
        }
    }

}

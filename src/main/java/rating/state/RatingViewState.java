/*
 * Moxy view state for RatingView: each call is wrapped in a command, recorded with viewCommands,
 * forwarded to every attached view and then marked as applied. Each command stores its int
 * argument, so apply can replay the same call on a view attached later, under the strategy named
 * in its constructor.
 */
package rating.state;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RatingViewState extends MvpViewState<RatingView> implements RatingView {

    @Override
    public void showSelectedRating(int i) {
        ShowSelectedRatingCommand showSelectedRatingCommand = new ShowSelectedRatingCommand(i);
        // The command is recorded before the no-view check, so a call made while no view is
        // attached is still kept for replay; afterApply runs only when views have received it.
        this.viewCommands.beforeApply(showSelectedRatingCommand);
        if (hasNotView()) {
            return;
        }
        for (RatingView ratingView : this.views) {
            ratingView.showSelectedRating(i);
        }
        this.viewCommands.afterApply(showSelectedRatingCommand);
    }

    @Override
    public void showStartState(int i) {
        ShowStartStateCommand showStartStateCommand = new ShowStartStateCommand(i);
        // Same order as in showSelectedRating; OneExecutionStateStrategy decides how long this
        // command is kept.
        this.viewCommands.beforeApply(showStartStateCommand);
        if (hasNotView()) {
            return;
        }
        for (RatingView ratingView : this.views) {
            ratingView.showStartState(i);
        }
        this.viewCommands.afterApply(showStartStateCommand);
    }

    @Override
    public void showTitle(int i) {
        ShowTitleCommand showTitleCommand = new ShowTitleCommand(i);
        this.viewCommands.beforeApply(showTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (RatingView ratingView : this.views) {
            ratingView.showTitle(i);
        }
        this.viewCommands.afterApply(showTitleCommand);
    }

    public class ShowSelectedRatingCommand extends ViewCommand<RatingView> {

        public final int selectedRating;

        public ShowSelectedRatingCommand(int i) {
            // The name and strategy class identify the command in the queue;
            // AddToEndSingleStrategy keeps at most the latest command of this kind.
            super("showSelectedRating", AddToEndSingleStrategy.class);
            this.selectedRating = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RatingView ratingView) {
            ratingView.showSelectedRating(this.selectedRating);
        }
    }

    public class ShowStartStateCommand extends ViewCommand<RatingView> {

        public final int startState;

        public ShowStartStateCommand(int i) {
            super("showStartState", OneExecutionStateStrategy.class);
            this.startState = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RatingView ratingView) {
            ratingView.showStartState(this.startState);
        }
    }

    public class ShowTitleCommand extends ViewCommand<RatingView> {

        public final int title;

        public ShowTitleCommand(int i) {
            // Like showStartState, this is delivered under OneExecutionStateStrategy.
            super("showTitle", OneExecutionStateStrategy.class);
            this.title = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RatingView ratingView) {
            ratingView.showTitle(this.title);
        }
    }
}

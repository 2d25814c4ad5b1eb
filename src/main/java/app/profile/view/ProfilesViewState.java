/*
 * Moxy view state that stands between the profiles presenter and its views. Each ProfilesView call
 * is wrapped in a command object and passed to the command queue's beforeApply, where its strategy
 * stores, replaces or drops it. The call is then forwarded to every attached view. When no view is
 * attached, the forwarding and afterApply are skipped. A view that attaches later therefore
 * receives only what the strategy kept, replayed through the commands' apply methods. Each command
 * class stores the call's arguments and repeats the call in apply.
 */
package app.profile.view;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import java.util.List;

import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Profile;

import kotlin.Unit;

public class ProfilesViewState extends MvpViewState<ProfilesView> implements ProfilesView {
    /**
     * Skip strategy never keeps this in the queue, so opening a profile is lost if no view is
     * attached at call time.
     */
    public class OpenProfileScreenCommand extends ViewCommand<ProfilesView> {
        public final Profile profile;

        public OpenProfileScreenCommand(Profile profile) {
            super("openProfileScreen", SkipStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.openProfileScreen(this.profile);
        }
    }

    /**
     * The tag differs from the forwarded method name showAnalyticData. The one-execution strategy
     * keeps the command only until it has been applied once.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ProfilesView> {
        public final ScreenAnalyticData.ScreenData screenData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenData = screenData;
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.showAnalyticData(this.screenData);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfilesView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.showError(this.message);
        }
    }

    /**
     * Wraps a navigation callback for ScreenRouter; like the analytic commands it runs once,
     * either immediately or on the next attach, and is then dropped.
     */
    public class NavigateCommand extends ViewCommand<ProfilesView> {
        public final Function1<? super ScreenRouter, Unit> navigation;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> navigation) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.applyUpdate(this.navigation);
        }
    }

    /**
     * Add-to-end-single strategy removes any earlier queued command with the same tag before
     * appending this one, so at most one error-fragment command is replayed.
     */
    public class ShowErrorFragmentCommand extends ViewCommand<ProfilesView> {
        public ShowErrorFragmentCommand() {
            super("showErrorFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.showErrorFragment();
        }
    }

    /**
     * Appended without replacing older entries, so every profile update since the last list load
     * is replayed in call order.
     */
    public class UpdateProfilesCommand extends ViewCommand<ProfilesView> {
        public final Profile profile;

        public UpdateProfilesCommand(Profile profile) {
            super("updateProfiles", AddToEndStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.updateProfiles(this.profile);
        }
    }

    /**
     * Single-state strategy: queuing this clears every earlier command, so a new profile list also
     * discards pending updates, removals, errors, navigation and analytics.
     */
    public class ProfilesLoadedCommand extends ViewCommand<ProfilesView> {
        public final AgeLevelList ageLevels;
        public final int index;
        public final List<Profile> profiles;

        public ProfilesLoadedCommand(List<Profile> profiles, int index, AgeLevelList ageLevels) {
            super("onProfilesLoaded", SingleStateStrategy.class);
            this.profiles = profiles;
            this.index = index;
            this.ageLevels = ageLevels;
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.onProfilesLoaded(this.profiles, this.index, this.ageLevels);
        }
    }

    /**
     * Appended like UpdateProfilesCommand, so a view attaching later replays each removal after
     * the list load that preceded it.
     */
    public class RemoveProfileCardCommand extends ViewCommand<ProfilesView> {
        public final Profile profile;

        public RemoveProfileCardCommand(Profile profile) {
            super("removeProfileCard", AddToEndStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.removeProfileCard(this.profile);
        }
    }

    /**
     * Takes no arguments; forwards to sendLastOpenScreenAnalytic once and then leaves the queue.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ProfilesView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfilesView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    @Override
    public void openProfileScreen(Profile profile) {
        OpenProfileScreenCommand command = new OpenProfileScreenCommand(profile);
        // beforeApply must run before the hasNotView check so the command is queued even when no
        // view is attached; with the skip strategy it is not stored.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.openProfileScreen(profile);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.showAnalyticData(screenData);
            }
            // Once the views have run the command, afterApply lets the one-execution strategy drop
            // it so it is not replayed on the next attach.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.showError(message);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> navigation) {
        NavigateCommand command = new NavigateCommand(navigation);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                // The navigation callback is passed unchanged to each attached view's applyUpdate;
                // nothing is invoked on a router here.
                view.applyUpdate(navigation);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showErrorFragment() {
        // A new instance is created per call; replacement in the queue goes by the tag, not by
        // object identity.
        ShowErrorFragmentCommand command = new ShowErrorFragmentCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.showErrorFragment();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void updateProfiles(Profile profile) {
        UpdateProfilesCommand command = new UpdateProfilesCommand(profile);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.updateProfiles(profile);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void onProfilesLoaded(List<Profile> profiles, int index, AgeLevelList ageLevels) {
        ProfilesLoadedCommand command = new ProfilesLoadedCommand(profiles, index, ageLevels);
        this.viewCommands.beforeApply(command);
        // With no view attached, the list lives only in the queue and is delivered when a view
        // attaches.
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.onProfilesLoaded(profiles, index, ageLevels);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void removeProfileCard(Profile profile) {
        RemoveProfileCardCommand command = new RemoveProfileCardCommand(profile);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.removeProfileCard(profile);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ProfilesView view : this.views) {
                view.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(command);
        }
    }
}

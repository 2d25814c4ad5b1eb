/*
 * Queues and forwards calls made on the profile settings view. Each method wraps its arguments in
 * a command and lets the queue's strategy record it via beforeApply. It then calls the same method
 * on every attached view and runs afterApply; with no view attached it returns right after
 * beforeApply. Settings toggles using SkipStrategy reach only a view attached at call time, while
 * one-shot and single-state commands survive until the next attach. Command tags such as
 * addAgeLimitAction differ from method names, but none of the strategies used here reads the tag.
 */
package app.profile.view;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.ProfilePatch;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class ProfileSettingsViewState extends MvpViewState<ProfileSettingsView> implements ProfileSettingsView {
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        // One-shot: if detached, the command waits in the queue, runs on the next attach and is
        // then removed by afterApply.
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.sendLastOpenScreenAnalytic();
        }

        // Skipped on the early return, which is what keeps a one-shot command in the queue until a
        // view attaches.
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void showEditPin() {
        ShowEditPinCommand showEditPinCommand = new ShowEditPinCommand();
        // SkipStrategy stores nothing, so a PIN editor request made while no view is attached is
        // lost rather than shown later.
        this.viewCommands.beforeApply(showEditPinCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.showEditPin();
        }

        this.viewCommands.afterApply(showEditPinCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // Errors are skipped rather than queued, so a view that attaches later never sees an
        // earlier error.
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.showError(message);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setPurchaseRestriction(boolean s, boolean s1) {
        SetPurchaseRestrictionCommand setPurchaseRestrictionCommand = new SetPurchaseRestrictionCommand(s, s1);
        // Each call appends its own one-shot command: two calls while detached, say (true, false)
        // then (false, true), both replay in that order on attach, and each is removed after it
        // runs.
        this.viewCommands.beforeApply(setPurchaseRestrictionCommand);

        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the same pair of flags.
        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.setPurchaseRestriction(s, s1);
        }

        this.viewCommands.afterApply(setPurchaseRestrictionCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screen);
        // Delivered once and then dropped, whether sent immediately or on the next attach.
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.showAnalyticData(screen);
        }

        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void editProfileName(String name) {
        EditProfileNameCommand editProfileNameCommand = new EditProfileNameCommand(name);
        // Skipped while detached, so the name passed here reaches only views attached at this
        // moment.
        this.viewCommands.beforeApply(editProfileNameCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.editProfileName(name);
        }

        this.viewCommands.afterApply(editProfileNameCommand);
    }

    @Override
    public void setPinRequired(boolean pinRequired) {
        SetPinRequiredCommand setPinRequiredCommand = new SetPinRequiredCommand(pinRequired);
        // The PIN requirement flag is not remembered: a view attaching later gets no
        // setPinRequired replay from this call.
        this.viewCommands.beforeApply(setPinRequiredCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.setPinRequired(pinRequired);
        }

        this.viewCommands.afterApply(setPinRequiredCommand);
    }

    @Override
    public void updateProfileName(ProfilePatch patch) {
        UpdateProfileNameCommand updateProfileNameCommand = new UpdateProfileNameCommand(patch);
        // SingleStateStrategy clears the whole queue first. Example: setPurchaseRestriction then
        // updateProfileName while detached leaves only updateProfileName, so the restriction pair
        // is never delivered.
        this.viewCommands.beforeApply(updateProfileNameCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.updateProfileName(patch);
        }

        this.viewCommands.afterApply(updateProfileNameCommand);
    }

    @Override
    public void navigate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        // The navigation function is kept in a one-shot command, so navigation requested while
        // detached runs once on the next attach.
        this.viewCommands.beforeApply(navigateCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.navigate(function1);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showAgeLimit() {
        AddAgeLimitActionCommand addAgeLimitActionCommand = new AddAgeLimitActionCommand();
        // Wrapped in AddAgeLimitActionCommand; being skipped, it has no effect unless a view is
        // attached now.
        this.viewCommands.beforeApply(addAgeLimitActionCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.showAgeLimit();
        }

        this.viewCommands.afterApply(addAgeLimitActionCommand);
    }

    @Override
    public void onProfileUpdated(ProfilePatch patch) {
        OnProfileUpdatedCommand onProfileUpdatedCommand = new OnProfileUpdatedCommand(patch);
        // Also single-state, so it and updateProfileName displace each other: after
        // updateProfileName(a) then onProfileUpdated(b) while detached, only onProfileUpdated(b)
        // is replayed.
        this.viewCommands.beforeApply(onProfileUpdatedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.onProfileUpdated(patch);
        }

        this.viewCommands.afterApply(onProfileUpdatedCommand);
    }

    @Override
    public void setEroticAllowed(boolean b) {
        SetEroticAllowedCommand setEroticAllowedCommand = new SetEroticAllowedCommand(b);
        // Skipped when detached; the flag is delivered only to views attached at call time.
        this.viewCommands.beforeApply(setEroticAllowedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.setEroticAllowed(b);
        }

        this.viewCommands.afterApply(setEroticAllowedCommand);
    }

    @Override
    public void pinCodeChanged() {
        PinCodeChangedCommand pinCodeChangedCommand = new PinCodeChangedCommand();
        // One-shot, like navigation: a PIN change notice raised while detached is shown once on
        // the next attach.
        this.viewCommands.beforeApply(pinCodeChangedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileSettingsView _$profileSettingsView : views) {
            _$profileSettingsView.pinCodeChanged();
        }

        this.viewCommands.afterApply(pinCodeChangedCommand);
    }

    /**
     * Calls showAgeLimit on the view it is applied to; the argument is cast because ViewCommand
     * hands apply a plain MvpView.
     */
    public class AddAgeLimitActionCommand extends ViewCommand {
        public AddAgeLimitActionCommand() {
            super("addAgeLimitAction", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).showAgeLimit();
        }
    }

    /**
     * Its tag is addEditPinAction although apply calls showEditPin; the skip strategy ignores the
     * tag.
     */
    public class ShowEditPinCommand extends ViewCommand {
        public ShowEditPinCommand() {
            super("addEditPinAction", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).showEditPin();
        }
    }

    /**
     * Carries the message so apply can pass the value captured at call time.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).showError(message);
        }
    }

    /**
     * Field order matches the interface's positional booleans: the first argument is disableBuy,
     * the second checkPinOnBuy.
     */
    public class SetPurchaseRestrictionCommand extends ViewCommand {
        public final boolean disableBuy;
        public final boolean checkPinOnBuy;

        public SetPurchaseRestrictionCommand(boolean disableBuy, boolean checkPinOnBuy) {
            super("addPurchaseRestrictionAction", OneExecutionStateStrategy.class);
            this.disableBuy = disableBuy;
            this.checkPinOnBuy = checkPinOnBuy;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).setPurchaseRestriction(disableBuy, checkPinOnBuy);
        }
    }

    /**
     * Holds the screen data given to showAnalyticData; apply sends that same object to the view.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).showAnalyticData(screen);
        }
    }

    /**
     * Holds the name given to editProfileName; apply forwards it unchanged.
     */
    public class EditProfileNameCommand extends ViewCommand {
        public final String name;

        public EditProfileNameCommand(String name) {
            super("addEditProfileNameAction", SkipStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).editProfileName(name);
        }
    }

    /**
     * Holds the pinRequired flag for apply, which casts the MvpView and calls setPinRequired.
     */
    public class SetPinRequiredCommand extends ViewCommand {
        public final boolean pinRequired;

        public SetPinRequiredCommand(boolean pinRequired) {
            super("addPinRequiredAction", SkipStrategy.class);
            this.pinRequired = pinRequired;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).setPinRequired(pinRequired);
        }
    }

    /**
     * Keeps the patch so a view attaching later receives the same ProfilePatch instance.
     */
    public class UpdateProfileNameCommand extends ViewCommand {
        public final ProfilePatch patch;

        public UpdateProfileNameCommand(ProfilePatch patch) {
            super("updateProfileName", SingleStateStrategy.class);
            this.patch = patch;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).updateProfileName(patch);
        }
    }

    /**
     * No payload; once applied to a view, OneExecutionStateStrategy's afterApply removes it from
     * the queue.
     */
    public class PinCodeChangedCommand extends ViewCommand {
        public PinCodeChangedCommand() {
            super("pinCodeChanged", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).pinCodeChanged();
        }
    }

    /**
     * Stores the navigation function until a view can run it.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> navigator;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> navigator) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigator = navigator;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).navigate(navigator);
        }
    }

    /**
     * Holds the patch for onProfileUpdated; its single-state strategy makes it the only queued
     * command once offered.
     */
    public class OnProfileUpdatedCommand extends ViewCommand {
        public final ProfilePatch patch;

        public OnProfileUpdatedCommand(ProfilePatch patch) {
            super("onProfileUpdated", SingleStateStrategy.class);
            this.patch = patch;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).onProfileUpdated(patch);
        }
    }

    /**
     * No payload; replays sendLastOpenScreenAnalytic once.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Holds the flag passed to setEroticAllowed; apply hands it back to the view.
     */
    public class SetEroticAllowedCommand extends ViewCommand {
        public final boolean isEroticAllowed;

        public SetEroticAllowedCommand(boolean isEroticAllowed) {
            super("addIsEroticAllowedAction", SkipStrategy.class);
            this.isEroticAllowed = isEroticAllowed;
        }

        @Override
        public void apply(MvpView _$profileSettingsView) {
            ((ProfileSettingsView) _$profileSettingsView).setEroticAllowed(isEroticAllowed);
        }
    }
}

/*
 * Keeps a queue of pending calls for the preview screen and forwards each call to every attached
 * view. Each PreviewView method wraps its arguments in a nested ViewCommand and passes it to
 * viewCommands.beforeApply, so the command's strategy can update the queue. It then calls the
 * method on all views and finishes with afterApply. A view that attaches later has the queued
 * commands replayed through each command's apply, which casts the view and repeats the call with
 * the stored arguments. The tag and strategy each command passes to its constructor decide what
 * stays in the queue.
 */
package app.preview;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PreviewDuration;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;

import ads.AliveAdsProvider;
import app.error3.RecoverableException;
import app.purchase3.PurchaseOptionState;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Inherits views and viewCommands from MvpViewState. It implements the interface so the presenter
 * can call it as if it were the screen, including showProgress, hideProgress and applyUpdate,
 * which PreviewView inherits from its parent interfaces.
 */
public class PreviewViewState extends MvpViewState<PreviewView> implements PreviewView {
    @Override
    public void onPreviewDataLoadingStarted() {
        PreviewViewState.OnPreviewDataLoadingStartedCommand command;
        command = new PreviewViewState.OnPreviewDataLoadingStartedCommand();
        // beforeApply runs before the view check so the command is recorded even when no view is
        // attached. Under AddToEndSingleStrategy this drops an earlier command of this type and
        // appends the new one.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so the command stays queued
        // and is replayed when a view attaches.
        if (this.hasNotView()) {
            return;
        }

        // Calls the real method on each attached view in turn, so several views receive the same
        // call.
        for (PreviewView view : this.views) {
            view.onPreviewDataLoadingStarted();
        }

        // afterApply lets the strategy finish once views have run the call. One-shot strategies
        // take the command out of the queue here, while this one leaves it for later views.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void updatePreviewProgress(int progress) {
        PreviewViewState.UpdatePreviewProgressCommand command;
        // Only the newest progress survives in the queue: calls with 10 and then 40 leave one
        // command holding 40.
        command = new PreviewViewState.UpdatePreviewProgressCommand(progress);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.updatePreviewProgress(progress);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hidePlayerControls() {
        PreviewViewState.HidePlayerControlsCommand command;
        command = new PreviewViewState.HidePlayerControlsCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.hidePlayerControls();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTvPackageInfoText(String text) {
        // The text is held by reference in the command and handed unchanged to each view; no check
        // is made on it here.
        PreviewViewState.ShowTvPackageInfoTextCommand command;
        command = new PreviewViewState.ShowTvPackageInfoTextCommand(text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.showTvPackageInfoText(text);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void changeFromDemoToRegular(Channel channel, boolean needResumePreviewOnOverlap) {
        PreviewViewState.ChangeFromDemoToRegularCommand command;
        command = new PreviewViewState.ChangeFromDemoToRegularCommand(channel, needResumePreviewOnOverlap);
        // SingleStateStrategy clears every queued command before adding this one, so earlier
        // purchase, progress or error commands are no longer replayed to a later view.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.changeFromDemoToRegular(channel, needResumePreviewOnOverlap);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hidePurchaseOptions() {
        PreviewViewState.HidePurchaseOptionsCommand command;
        command = new PreviewViewState.HidePurchaseOptionsCommand();
        // The tag strategy also removes a queued ShowPurchaseOptionsCommand, since both use
        // PURCHASE_OPTIONS_TAG. Show followed by hide leaves only the hide command.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.hidePurchaseOptions();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void updateStatusLabel(PurchaseOptionState.StatusLabel info) {
        PreviewViewState.UpdateStatusLabelCommand command;
        command = new PreviewViewState.UpdateStatusLabelCommand(info);
        // Only the newest status label is kept for replay.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.updateStatusLabel(info);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPurchaseOptions() {
        PreviewViewState.ShowPurchaseOptionsCommand command;
        command = new PreviewViewState.ShowPurchaseOptionsCommand();
        // Replaces a queued HidePurchaseOptionsCommand through the shared tag, so the queue holds
        // at most one of the pair.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.showPurchaseOptions();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openErrorFragment() {
        PreviewViewState.OpenErrorFragmentCommand command;
        command = new PreviewViewState.OpenErrorFragmentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.openErrorFragment();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void playAfterPurchaseFail() {
        PreviewViewState.PlayAfterPurchaseFailCommand command;
        command = new PreviewViewState.PlayAfterPurchaseFailCommand();
        // OneExecutionStateStrategy appends the command here and removes it in afterApply once
        // views have run it. With no view attached, the early return skips afterApply, so the
        // command waits and runs once on the next attach.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.playAfterPurchaseFail();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void stopPreviewAndShowBuyCard(Channel channel, Epg epg) {
        PreviewViewState.StopPreviewAndShowBuyCardCommand command;
        command = new PreviewViewState.StopPreviewAndShowBuyCardCommand(channel, epg);
        // Channel and epg are queued together. The command sits in its own slot, so
        // showBuyCardForChannel and showBuyButton do not remove it.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.stopPreviewAndShowBuyCard(channel, epg);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBuyCardForChannel(Channel channel) {
        // The command class name differs from the method name, but it carries BUY_BUTTON_TAG. It
        // therefore replaces a queued ShowBuyButtonCommand, and the reverse also holds.
        PreviewViewState.BuyButtonForChannelCommand command;
        command = new PreviewViewState.BuyButtonForChannelCommand(channel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.showBuyCardForChannel(channel);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        PreviewViewState.ShowProgressCommand command;
        command = new PreviewViewState.ShowProgressCommand();
        // ShowProgressCommand and HideProgressCommand share PROGRESS_TAG, so a reattached view
        // gets only the last of the two: show followed by hide replays hide alone.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.showProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        PreviewViewState.CloseCommand command;
        command = new PreviewViewState.CloseCommand();
        // Stays queued after delivery, so a view attaching after close was called receives close
        // again.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.close();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        PreviewViewState.HideProgressCommand command;
        command = new PreviewViewState.HideProgressCommand();
        // Hides the progress slot. When no view is attached, this hide is all the next view
        // receives for progress.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void switchChannel(Channel channel, Epg epg) {
        PreviewViewState.SwitchChannelCommand command;
        command = new PreviewViewState.SwitchChannelCommand(channel, epg);
        // Only the newest channel and epg pair is queued: two switches in a row leave one
        // SwitchChannelCommand holding the second pair.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.switchChannel(channel, epg);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBuyButtonText(String text, boolean isEnabled) {
        PreviewViewState.ShowBuyButtonTextCommand command;
        // Text and the enabled flag travel in one command, so a replay never mixes the text of one
        // call with the flag of another.
        command = new PreviewViewState.ShowBuyButtonTextCommand(text, isEnabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.showBuyButtonText(text, isEnabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> callback) {
        PreviewViewState.NavigateCommand command;
        command = new PreviewViewState.NavigateCommand(callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.applyUpdate(callback);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void updatePreviewDuration(PreviewDuration duration) {
        PreviewViewState.UpdatePreviewDurationCommand command;
        command = new PreviewViewState.UpdatePreviewDurationCommand(duration);
        // Runs once per call. Unlike updatePreviewProgress, a duration already delivered to
        // attached views is not replayed to a view attaching later.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.updatePreviewDuration(duration);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showData(Channel channel, Epg epg, EpgGenre programGenre, PreviewDuration duration, AliveAdsProvider.AliveAdsHolder ads) {
        PreviewViewState.ShowDataCommand command;
        // All five values, including the ads holder, stay referenced by the queued command until a
        // later showData replaces it.
        command = new PreviewViewState.ShowDataCommand(channel, epg, programGenre, duration, ads);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.showData(channel, epg, programGenre, duration, ads);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void playerAfterPurchaseSuccess() {
        PreviewViewState
                .PlayerAfterPurchaseSuccessCommand command;
        // Same one-shot handling as playAfterPurchaseFail. The two are different command types, so
        // neither removes the other from the queue.
        command = new PreviewViewState.PlayerAfterPurchaseSuccessCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.playerAfterPurchaseSuccess();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void retryConnectionClicked() {
        PreviewViewState.RetryConnectionCommand command;
        command = new PreviewViewState.RetryConnectionCommand();
        // One-shot, like the purchase results, so it stays queued only until a view has received
        // it.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.retryConnectionClicked();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBuyButton() {
        PreviewViewState.ShowBuyButtonCommand command;
        command = new PreviewViewState.ShowBuyButtonCommand();
        // Shares BUY_BUTTON_TAG with BuyButtonForChannelCommand, so only the latest buy-button
        // state is replayed.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.showBuyButton();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openPlayerErrorFragment(RecoverableException errorInfo) {
        PreviewViewState.OpenPlayerErrorFragmentCommand command;
        // The exception object is held by the command and replayed as is.
        command = new PreviewViewState.OpenPlayerErrorFragmentCommand(errorInfo);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.openPlayerErrorFragment(errorInfo);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void focusBuyButton() {
        PreviewViewState.FocusBuyButtonCommand command;
        command = new PreviewViewState.FocusBuyButtonCommand();
        // Stays queued after delivery, so a view attaching later has focus moved to the buy button
        // again.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PreviewView view : this.views) {
            view.focusBuyButton();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each nested command passes a tag and a strategy class to the ViewCommand constructor. Its
     * apply repeats the call on a view during replay.
     */
    public class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            // Uses the shared PROGRESS_TAG rather than a method name, which lets the tag strategy
            // treat show and hide as one slot.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        /**
         * The cast relies on commands being applied only to views of this
         * MvpViewState<PreviewView>.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).showProgress();
        }
    }

    /**
     * Wraps the router callback that applyUpdate receives.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> callback;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> callback) {
            // OneExecutionStateStrategy keeps it out of later replays once afterApply has run.
            super("navigate", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).applyUpdate(this.callback);
        }
    }

    /**
     * Named for a click, but dispatched like every other command. It is one-shot, so the retry is
     * delivered once.
     */
    public class RetryConnectionCommand extends ViewCommand {
        public RetryConnectionCommand() {
            super("retryConnectionClicked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).retryConnectionClicked();
        }
    }

    public class ChangeFromDemoToRegularCommand extends ViewCommand {
        public final Channel channel;
        public final boolean needResumePreviewOnOverlap;

        public ChangeFromDemoToRegularCommand(Channel channel, boolean needResumePreviewOnOverlap) {
            // Queuing this command clears everything queued before it.
            super("changeFromDemoToRegular", SingleStateStrategy.class);
            this.channel = channel;
            this.needResumePreviewOnOverlap = needResumePreviewOnOverlap;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).changeFromDemoToRegular(this.channel, this.needResumePreviewOnOverlap);
        }
    }

    public class PlayerAfterPurchaseSuccessCommand extends ViewCommand {
        /**
         * Removed after delivery, so playback after a successful purchase does not restart when a
         * view reattaches.
         */
        public PlayerAfterPurchaseSuccessCommand() {
            super("playerAfterPurchaseSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).playerAfterPurchaseSuccess();
        }
    }

    public class PlayAfterPurchaseFailCommand extends ViewCommand {
        public PlayAfterPurchaseFailCommand() {
            super("playAfterPurchaseFail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).playAfterPurchaseFail();
        }
    }

    public class FocusBuyButtonCommand extends ViewCommand {
        public FocusBuyButtonCommand() {
            super("focusBuyButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).focusBuyButton();
        }
    }

    public class CloseCommand extends ViewCommand {
        public CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).close();
        }
    }

    /**
     * The tag string matches the one in the PreviewView annotation, which is what lets show and
     * hide replace each other.
     */
    public class ShowPurchaseOptionsCommand extends ViewCommand {
        public ShowPurchaseOptionsCommand() {
            super("PURCHASE_OPTIONS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).showPurchaseOptions();
        }
    }

    public class HidePurchaseOptionsCommand extends ViewCommand {
        public HidePurchaseOptionsCommand() {
            super("PURCHASE_OPTIONS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).hidePurchaseOptions();
        }
    }

    /**
     * Carries no data; its only effect on the queue comes from BUY_BUTTON_TAG.
     */
    public class ShowBuyButtonCommand extends ViewCommand {
        public ShowBuyButtonCommand() {
            super("BUY_BUTTON_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).showBuyButton();
        }
    }

    /**
     * Holds the channel, so replay shows the card for the same channel that was passed in.
     */
    public class BuyButtonForChannelCommand extends ViewCommand {
        public final Channel channel;

        public BuyButtonForChannelCommand(Channel channel) {
            super("BUY_BUTTON_TAG", AddToEndSingleTagStrategy.class);
            this.channel = channel;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).showBuyCardForChannel(this.channel);
        }
    }

    /**
     * The stored duration leaves the queue after its first delivery because of the one-shot
     * strategy.
     */
    public class UpdatePreviewDurationCommand extends ViewCommand {
        public final PreviewDuration duration;

        public UpdatePreviewDurationCommand(PreviewDuration duration) {
            super("updatePreviewDuration", OneExecutionStateStrategy.class);
            this.duration = duration;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).updatePreviewDuration(this.duration);
        }
    }

    /**
     * Replayed to a recreated screen for as long as it is queued, which puts that screen back into
     * its loading state.
     */
    public class OnPreviewDataLoadingStartedCommand extends ViewCommand {
        public OnPreviewDataLoadingStartedCommand() {
            super("onPreviewDataLoadingStarted", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).onPreviewDataLoadingStarted();
        }
    }

    /**
     * Carries no data; replay hides the controls again on a newly attached view.
     */
    public class HidePlayerControlsCommand extends ViewCommand {
        public HidePlayerControlsCommand() {
            super("hidePlayerControls", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).hidePlayerControls();
        }
    }

    /**
     * Fields are public and final, so queued arguments cannot be reassigned after the call.
     */
    public class SwitchChannelCommand extends ViewCommand {
        public final Channel channel;
        public final Epg epg;

        public SwitchChannelCommand(Channel channel, Epg epg) {
            super("switchChannel", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).switchChannel(this.channel, this.epg);
        }
    }

    public class StopPreviewAndShowBuyCardCommand extends ViewCommand {
        public final Channel channel;
        public final Epg epg;

        public StopPreviewAndShowBuyCardCommand(Channel channel, Epg epg) {
            super("stopPreviewAndShowBuyCard", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).stopPreviewAndShowBuyCard(this.channel, this.epg);
        }
    }

    /**
     * The progress is stored as a primitive, so replay uses the int given at call time.
     */
    public class UpdatePreviewProgressCommand extends ViewCommand {
        public final int progress;

        public UpdatePreviewProgressCommand(int progress) {
            super("updatePreviewProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).updatePreviewProgress(this.progress);
        }
    }

    public class ShowTvPackageInfoTextCommand extends ViewCommand {
        public final String text;

        public ShowTvPackageInfoTextCommand(String text) {
            super("showTvPackageInfoText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).showTvPackageInfoText(this.text);
        }
    }

    public class UpdateStatusLabelCommand extends ViewCommand {
        public final PurchaseOptionState.StatusLabel info;

        public UpdateStatusLabelCommand(PurchaseOptionState.StatusLabel info) {
            super("updateStatusLabel", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).updateStatusLabel(this.info);
        }
    }

    public class ShowBuyButtonTextCommand extends ViewCommand {
        public final String text;
        public final boolean isEnabled;

        public ShowBuyButtonTextCommand(String text, boolean isEnabled) {
            super("showBuyButtonText", AddToEndSingleStrategy.class);
            this.text = text;
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).showBuyButtonText(this.text, this.isEnabled);
        }
    }

    /**
     * A view attaching later reopens the player error screen with the last stored exception.
     */
    public class OpenPlayerErrorFragmentCommand extends ViewCommand {
        public final RecoverableException errorInfo;

        public OpenPlayerErrorFragmentCommand(RecoverableException errorInfo) {
            super("openPlayerErrorFragment", AddToEndSingleStrategy.class);
            this.errorInfo = errorInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).openPlayerErrorFragment(this.errorInfo);
        }
    }

    /**
     * Kept in the queue after delivery, so a recreated view opens the error screen again until a
     * newer call replaces it or changeFromDemoToRegular empties the queue.
     */
    public class OpenErrorFragmentCommand extends ViewCommand {
        public OpenErrorFragmentCommand() {
            super("openErrorFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).openErrorFragment();
        }
    }

    /**
     * Has the largest payload of the commands; apply passes the five fields back in the same order
     * the constructor took them.
     */
    public class ShowDataCommand extends ViewCommand {
        public final Channel channel;
        public final Epg epg;
        public final EpgGenre programGenre;
        public final PreviewDuration duration;
        public final AliveAdsProvider.AliveAdsHolder ads;

        public ShowDataCommand(Channel channel, Epg epg, EpgGenre programGenre, PreviewDuration duration, AliveAdsProvider.AliveAdsHolder ads) {
            super("showData", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
            this.programGenre = programGenre;
            this.duration = duration;
            this.ads = ads;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PreviewView) mvpView).showData(this.channel, this.epg, this.programGenre, this.duration, this.ads);
        }
    }
}

/*
 * Implements the player view as a Moxy view state that records each call as a command object and
 * forwards it to every attached view. Each method builds a command and lets the command queue
 * apply the command's strategy through beforeApply. If no view is attached, it returns early and
 * the command waits in the queue. Otherwise it invokes the same method on every view, then calls
 * afterApply, which removes one-shot commands once delivered. The nested command classes carry the
 * arguments plus a tag and strategy, and a view attaching later has the queued commands replayed
 * through their apply methods.
 */
package app.player.viewstate;

import app.analytic.data.ScreenAnalyticData;

import ads.AliveAdsProvider;

import app.error3.RecoverableException;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.Service;

import app.ui.support.PlaybackErrorType;
import app.ui.support.ScreenRouter;

import kotlin.Unit;

/**
 * Every override repeats the same build, queue, forward and finish sequence. Keeping beforeApply
 * ahead of the hasNotView check is what lets a call made while no view is attached still reach a
 * view later.
 */
public class PlayerViewState extends MvpViewState<PlayerView> implements PlayerView {

	@Override
	public void showKeepScreenOn() {
		// This command's tag matches KeepScreenOnTagCommand's, so queuing it removes any pending
		// hide, and the reverse. After show then hide, only the hide remains for replay.
		KeepScreenOnCommand keepScreenOnCommand = new KeepScreenOnCommand();
		// beforeApply hands the command to its strategy, which edits the queue before appending
		// it; here that means removing entries with the same tag.
		viewCommands.beforeApply(keepScreenOnCommand);
		// With no view attached the method stops here. The command stays in the queue and is
		// applied when a view attaches, but afterApply is not reached on this path.
		if(hasNotView()) {
			return;
		}
		// The views collection may hold several views. Each receives the call directly, not
		// through the command's apply method.
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showKeepScreenOn();
		}
		// afterApply runs only when a view was present. For tag and single strategies it leaves
		// the command queued, so a re-attached view still gets the current state.
		viewCommands.afterApply(keepScreenOnCommand);
	}

	@Override
	public void showToastError(int errorMessageTextId) {
		// One-shot strategy: if no view is attached, the toast is held until one attaches and is
		// then dropped after that delivery.
		ShowToastErrorCommand showToastErrorCommand = new ShowToastErrorCommand(errorMessageTextId);
		viewCommands.beforeApply(showToastErrorCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showToastError(errorMessageTextId);
		}
		viewCommands.afterApply(showToastErrorCommand);
	}

	@Override
	public void showFavIcon(int isFavorite) {
		// This command shares the FAV_ICON tag with FavIconCommand, so a showFavIcon and an
		// updateFavIcon never wait in the queue together; the newer replaces the older.
		FavIconSetCommand favIconSetCommand = new FavIconSetCommand(isFavorite);
		viewCommands.beforeApply(favIconSetCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showFavIcon(isFavorite);
		}
		viewCommands.afterApply(favIconSetCommand);
	}

	@Override
	public void showPlayerError(RecoverableException exception, PlaybackErrorType errorType) {
		// The exception and error type are captured in the command, so a view attaching after the
		// failure still receives both, once.
		ShowPlayerErrorCommand showPlayerErrorCommand = new ShowPlayerErrorCommand(exception, errorType);
		viewCommands.beforeApply(showPlayerErrorCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showPlayerError(exception, errorType);
		}
		viewCommands.afterApply(showPlayerErrorCommand);
	}

	@Override
	public void showErrorFragment(String title, String message) {
		// Either string may be null, since DefaultImpls passes nulls for omitted arguments. Both
		// are stored and forwarded unchanged.
		ShowErrorFragmentCommand showErrorFragmentCommand = new ShowErrorFragmentCommand(title, message);
		viewCommands.beforeApply(showErrorFragmentCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showErrorFragment(title, message);
		}
		viewCommands.afterApply(showErrorFragmentCommand);
	}

	@Override
	public void onTimeTick(long timeInMillis) {
		// Queued with AddToEndSingleStrategy, so while no view is attached only the most recent
		// timestamp survives.
		TimeTickPeriodCommand timeTickPeriodCommand = new TimeTickPeriodCommand(timeInMillis);
		viewCommands.beforeApply(timeTickPeriodCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.onTimeTick(timeInMillis);
		}
		viewCommands.afterApply(timeTickPeriodCommand);
	}

	@Override
	public void hideKeepScreenOn() {
		// Builds the hide counterpart under the shared keep-screen-on tag, so queuing it evicts
		// any pending show command.
		KeepScreenOnTagCommand keepScreenOnTagCommand = new KeepScreenOnTagCommand();
		viewCommands.beforeApply(keepScreenOnTagCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.hideKeepScreenOn();
		}
		viewCommands.afterApply(keepScreenOnTagCommand);
	}

	@Override
	public void showAnalyticData(ScreenAnalyticData.ScreenData analyticsData) {
		// Implements a method inherited through PlayerView's super-interfaces. The one-shot
		// strategy makes the screen data go out once, even when it was sent before any view
		// attached.
		SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(analyticsData);
		viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showAnalyticData(analyticsData);
		}
		viewCommands.afterApply(sendOpenScreenAnalyticCommand);
	}

	@Override
	public void showTimeShiftServiceDialog(Epg epg) {
		// The programme entry is captured now, so a dialog requested while no view is attached
		// opens once on the next attach with this entry.
		ShowTimeShiftServiceDialogCommand showTimeShiftServiceDialogCommand = new ShowTimeShiftServiceDialogCommand(epg);
		viewCommands.beforeApply(showTimeShiftServiceDialogCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showTimeShiftServiceDialog(epg);
		}
		viewCommands.afterApply(showTimeShiftServiceDialogCommand);
	}

	@Override
	public void showPurchaseError() {
		ShowPurchaseErrorCommand showPurchaseErrorCommand = new ShowPurchaseErrorCommand();
		viewCommands.beforeApply(showPurchaseErrorCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showPurchaseError();
		}
		viewCommands.afterApply(showPurchaseErrorCommand);
	}

	@Override
	public void showError(String message) {
		// SkipStrategy never puts the command in the queue, so a message sent while no view is
		// attached is lost rather than replayed.
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
		viewCommands.beforeApply(showErrorCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showError(message);
		}
		viewCommands.afterApply(showErrorCommand);
	}

	@Override
	public void loadPrevAndNextDrawable(Epg currentEpg, Epg nextEpg) {
		// Both entries are stored in one command, and AddToEndSingleStrategy keeps only the latest
		// such command.
		LoadPrevAndNextDrawableCommand loadPrevAndNextDrawableCommand = new LoadPrevAndNextDrawableCommand(currentEpg, nextEpg);
		viewCommands.beforeApply(loadPrevAndNextDrawableCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.loadPrevAndNextDrawable(currentEpg, nextEpg);
		}
		viewCommands.afterApply(loadPrevAndNextDrawableCommand);
	}

	@Override
	public void showPlayerControlsWithAnimation() {
		// This command and ShowPlayerControlsCommand are distinct classes with distinct tags. One
		// does not evict the other, so both may be replayed in the order they were queued.
		ShowPlayerControlsWithAnimationCommand showPlayerControlsWithAnimationCommand = new ShowPlayerControlsWithAnimationCommand();
		viewCommands.beforeApply(showPlayerControlsWithAnimationCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showPlayerControlsWithAnimation();
		}
		viewCommands.afterApply(showPlayerControlsWithAnimationCommand);
	}

	@Override
	public void updateMetaData(Channel channel, Epg currentEpg, EpgGenre epgGenre, AliveAdsProvider.AliveAdsHolder aliveAds, boolean isCatchup) {
		// Replay rebuilds the call from the five stored fields, so the view sees the same
		// combination that was passed here.
		UpdateMetaDataCommand updateMetaDataCommand = new UpdateMetaDataCommand(channel, currentEpg, epgGenre, aliveAds, isCatchup);
		viewCommands.beforeApply(updateMetaDataCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.updateMetaData(channel, currentEpg, epgGenre, aliveAds, isCatchup);
		}
		viewCommands.afterApply(updateMetaDataCommand);
	}

	@Override
	public void showPlayerControls() {
		ShowPlayerControlsCommand showPlayerControlsCommand = new ShowPlayerControlsCommand();
		viewCommands.beforeApply(showPlayerControlsCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showPlayerControls();
		}
		viewCommands.afterApply(showPlayerControlsCommand);
	}

	@Override
	public void showProgressIndicator() {
		// This command shares PROGRESS_INDICATOR with the hide command. After show then hide, only
		// the hide waits for a detached view, and the spinner is not restored on attach.
		ProgressIndicatorCommand progressIndicatorCommand = new ProgressIndicatorCommand();
		viewCommands.beforeApply(progressIndicatorCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showProgressIndicator();
		}
		viewCommands.afterApply(progressIndicatorCommand);
	}

	@Override
	public void applyUpdate(Function1<? super ScreenRouter, Unit> update) {
		// The routing callback is queued one-shot, so navigation requested while the screen is
		// detached runs once when a view attaches and is not repeated on later attaches.
		NavigateCommand navigateCommand = new NavigateCommand(update);
		viewCommands.beforeApply(navigateCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.applyUpdate(update);
		}
		viewCommands.afterApply(navigateCommand);
	}

	@Override
	public void closeAndOpenDemoScreen(Channel channel) {
		CloseAndOpenDemoScreenCommand closeAndOpenDemoScreenCommand = new CloseAndOpenDemoScreenCommand(channel);
		viewCommands.beforeApply(closeAndOpenDemoScreenCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.closeAndOpenDemoScreen(channel);
		}
		viewCommands.afterApply(closeAndOpenDemoScreenCommand);
	}

	@Override
	public void continuePlayingLive() {
		// AddToEndSingleStrategy keeps the latest request queued after delivery, so it is applied
		// again to each view that attaches afterwards.
		ContinuePlayingLiveCommand continuePlayingLiveCommand = new ContinuePlayingLiveCommand();
		viewCommands.beforeApply(continuePlayingLiveCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.continuePlayingLive();
		}
		viewCommands.afterApply(continuePlayingLiveCommand);
	}

	@Override
	public void retryConnection(PlaybackErrorType errorType) {
		// The error type travels with the command, and a retry requested while no view is attached
		// is delivered once on attach.
		RetryConnectionCommand retryConnectionCommand = new RetryConnectionCommand(errorType);
		viewCommands.beforeApply(retryConnectionCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.retryConnection(errorType);
		}
		viewCommands.afterApply(retryConnectionCommand);
	}

	@Override
	public void sendLastOpenScreenAnalytic() {
		// This member is inherited from PlayerView's super-interfaces and is queued one-shot, so
		// it is delivered at most once per call.
		SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
		viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.sendLastOpenScreenAnalytic();
		}
		viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
	}

	@Override
	public void updateFavIcon(int isFavorite) {
		// Uses the same FAV_ICON tag as showFavIcon. The int is passed through unchanged, so any
		// meaning or range of its values is decided by the view.
		FavIconCommand favIconCommand = new FavIconCommand(isFavorite);
		viewCommands.beforeApply(favIconCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.updateFavIcon(isFavorite);
		}
		viewCommands.afterApply(favIconCommand);
	}

	@Override
	public void showTimeShiftServiceDetailsFragment(Service service) {
		// The service object is held by the one-shot command until a view receives it, then
		// removed from the queue.
		ShowTimeShiftServiceDetailsFragmentCommand showTimeShiftServiceDetailsFragmentCommand = new ShowTimeShiftServiceDetailsFragmentCommand(service);
		viewCommands.beforeApply(showTimeShiftServiceDetailsFragmentCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.showTimeShiftServiceDetailsFragment(service);
		}
		viewCommands.afterApply(showTimeShiftServiceDetailsFragmentCommand);
	}

	@Override
	public void hideProgressIndicator() {
		// Evicts a queued show under the shared tag, so with no view attached the hide alone
		// remains.
		ProgressIndicatorHideCommand progressIndicatorHideCommand = new ProgressIndicatorHideCommand();
		viewCommands.beforeApply(progressIndicatorHideCommand);
		if(hasNotView()) {
			return;
		}
		Iterator<PlayerView> iterator = views.iterator();
		while(iterator.hasNext()) {
			PlayerView view = iterator.next();
			view.hideProgressIndicator();
		}
		viewCommands.afterApply(progressIndicatorHideCommand);
	}

	/**
	 * The commands are inner classes, so each holds a reference to this view state. apply casts
	 * the generic view to PlayerView, which matches the view type this state is declared for.
	 */
	public class SendLastOpenScreenAnalyticCommand extends ViewCommand {

		public SendLastOpenScreenAnalyticCommand() {
			// The tag string names the command in the queue; for one-shot commands it plays no
			// part in eviction.
			super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).sendLastOpenScreenAnalytic();
		}
	}

	public class SendOpenScreenAnalyticCommand extends ViewCommand {

		public final ScreenAnalyticData.ScreenData analyticsData;

		public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
			super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
			analyticsData = screenData;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showAnalyticData(analyticsData);
		}
	}

	public class NavigateCommand extends ViewCommand {

		public final Function1<? super ScreenRouter, Unit> callback;

		public NavigateCommand(Function1<? super ScreenRouter, Unit> function) {
			// The one-shot strategy means each routing callback is applied on one delivery and
			// then removed from the queue.
			super("navigate", OneExecutionStateStrategy.class);
			callback = function;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).applyUpdate(callback);
		}
	}

	public class CloseAndOpenDemoScreenCommand extends ViewCommand {

		public final Channel channel;

		public CloseAndOpenDemoScreenCommand(Channel channel) {
			super("closeAndOpenDemoScreen", OneExecutionStateStrategy.class);
			this.channel = channel;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).closeAndOpenDemoScreen(channel);
		}
	}

	/**
	 * The fields are final and public, and replay reads them to reissue loadPrevAndNextDrawable
	 * with the same pair.
	 */
	public class LoadPrevAndNextDrawableCommand extends ViewCommand {

		public final Epg epg;

		public final Epg nextEpg;

		public LoadPrevAndNextDrawableCommand(Epg epg, Epg nextEpg) {
			super("loadPrevAndNextDrawable", AddToEndSingleStrategy.class);
			this.epg = epg;
			this.nextEpg = nextEpg;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).loadPrevAndNextDrawable(epg, nextEpg);
		}
	}

	public class ShowToastErrorCommand extends ViewCommand {

		public final int errorMessageTextId;

		public ShowToastErrorCommand(int errorMessageTextId) {
			super("showToastError", OneExecutionStateStrategy.class);
			this.errorMessageTextId = errorMessageTextId;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showToastError(errorMessageTextId);
		}
	}

	public class ShowTimeShiftServiceDialogCommand extends ViewCommand {

		public final Epg epg;

		public ShowTimeShiftServiceDialogCommand(Epg epg) {
			super("showTimeShiftServiceDialog", OneExecutionStateStrategy.class);
			this.epg = epg;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showTimeShiftServiceDialog(epg);
		}
	}

	public class TimeTickPeriodCommand extends ViewCommand {

		public final long timeInMillis;

		public TimeTickPeriodCommand(long timeDelta) {
			// The tag here differs from the method name, but AddToEndSingleStrategy removes by
			// command class, so eviction still pairs ticks with ticks.
			super("timeTickPeriod", AddToEndSingleStrategy.class);
			timeInMillis = timeDelta;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).onTimeTick(timeInMillis);
		}
	}

	public class ShowTimeShiftServiceDetailsFragmentCommand extends ViewCommand {

		public final Service service;

		public ShowTimeShiftServiceDetailsFragmentCommand(Service service) {
			super("showTimeShiftServiceDetailsFragment", OneExecutionStateStrategy.class);
			this.service = service;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showTimeShiftServiceDetailsFragment(service);
		}
	}

	public class ShowErrorFragmentCommand extends ViewCommand {

		public final String title;
		public final String message;

		public ShowErrorFragmentCommand(String str, String str2) {
			super("showErrorFragment", OneExecutionStateStrategy.class);
			title = str;
			message = str2;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showErrorFragment(title, message);
		}
	}

	public class ShowPlayerErrorCommand extends ViewCommand {

		public final RecoverableException exception;
		public final PlaybackErrorType errorType;

		public ShowPlayerErrorCommand(RecoverableException exception, PlaybackErrorType errorType) {
			super("showPlayerError", OneExecutionStateStrategy.class);
			this.exception = exception;
			this.errorType = errorType;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showPlayerError(exception, errorType);
		}
	}

	/**
	 * The tag string must match KeepScreenOnCommand and the annotation in PlayerView. Otherwise
	 * show and hide would no longer replace each other, and replay could apply both in order.
	 */
	public class KeepScreenOnTagCommand extends ViewCommand {

		public KeepScreenOnTagCommand() {
			super("KEEP_SCREEN_ON_TAG", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).hideKeepScreenOn();
		}
	}

	public class KeepScreenOnCommand extends ViewCommand {

		public KeepScreenOnCommand() {
			// After showKeepScreenOn, hideKeepScreenOn and showKeepScreenOn are called while no
			// view is attached, the queue holds only this show command, because the strategy
			// removes earlier entries with this tag.
			super("KEEP_SCREEN_ON_TAG", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showKeepScreenOn();
		}
	}

	public class RetryConnectionCommand extends ViewCommand {

		public final PlaybackErrorType errorType;

		public RetryConnectionCommand(PlaybackErrorType errorType) {
			super("retryConnection", OneExecutionStateStrategy.class);
			this.errorType = errorType;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).retryConnection(errorType);
		}
	}

	public class ShowPurchaseErrorCommand extends ViewCommand {

		public ShowPurchaseErrorCommand() {
			super("showPurchaseError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showPurchaseError();
		}
	}

	public class ContinuePlayingLiveCommand extends ViewCommand {

		public ContinuePlayingLiveCommand() {
			// afterApply does not remove AddToEndSingleStrategy commands, so this one is reapplied
			// to every later attaching view until a newer command of this class replaces it.
			super("continuePlayingLive", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).continuePlayingLive();
		}
	}

	public class ShowPlayerControlsCommand extends ViewCommand {

		public ShowPlayerControlsCommand() {
			super("showPlayerControls", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showPlayerControls();
		}
	}

	public class ShowPlayerControlsWithAnimationCommand extends ViewCommand {

		public ShowPlayerControlsWithAnimationCommand() {
			super("showPlayerControlsWithAnimation", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showPlayerControlsWithAnimation();
		}
	}

	public class FavIconCommand extends ViewCommand {

		public final int value;

		public FavIconCommand(int isFavorite) {
			// FavIconCommand and FavIconSetCommand share this tag, so the icon state replayed
			// comes from whichever method ran last. For example, showFavIcon(1) then
			// updateFavIcon(0) leaves only the update with 0.
			super("FAV_ICON", AddToEndSingleTagStrategy.class);
			value = isFavorite;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).updateFavIcon(value);
		}
	}

	public class FavIconSetCommand extends ViewCommand {

		public final int value;

		public FavIconSetCommand(int isFavorite) {
			super("FAV_ICON", AddToEndSingleTagStrategy.class);
			value = isFavorite;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showFavIcon(value);
		}
	}

	public class ShowErrorCommand extends ViewCommand {

		public final String message;

		public ShowErrorCommand(String message) {
			// SkipStrategy adds nothing to the queue, so this apply method is never reached
			// through replay; the view receives the call only from the direct loop.
			super("showError", SkipStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showError(message);
		}
	}

	public class UpdateMetaDataCommand extends ViewCommand {

		public final Channel channel;
		public final Epg epg;
		public final EpgGenre epgGenre;
		public final AliveAdsProvider.AliveAdsHolder aliveAdsHolder;

		public final boolean isCatchup;

		public UpdateMetaDataCommand(Channel channel, Epg epg, EpgGenre epgGenre, AliveAdsProvider.AliveAdsHolder aliveAdsHolder, boolean isCatchup) {
			// Commands are matched by class under AddToEndSingleStrategy, so a newer metadata call
			// fully replaces an older one in the queue.
			super("updateMetaData", AddToEndSingleStrategy.class);
			this.channel = channel;
			this.epg = epg;
			this.epgGenre = epgGenre;
			this.aliveAdsHolder = aliveAdsHolder;
			this.isCatchup = isCatchup;
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).updateMetaData(channel, epg, epgGenre, aliveAdsHolder, isCatchup);
		}
	}

	public class ProgressIndicatorCommand extends ViewCommand {

		public ProgressIndicatorCommand() {
			// Shows and hides share this tag, so at most one progress command is queued, and it
			// reflects the last call made.
			super("PROGRESS_INDICATOR", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).showProgressIndicator();
		}
	}

	public class ProgressIndicatorHideCommand extends ViewCommand {

		public ProgressIndicatorHideCommand() {
			// This command must keep the PROGRESS_INDICATOR tag so that show and hide keep
			// replacing each other. A different string would let both be replayed, with the later
			// one winning only by order.
			super("PROGRESS_INDICATOR", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((PlayerView) view).hideProgressIndicator();
		}
	}
}

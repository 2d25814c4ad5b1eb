/*
 * Records and forwards every MediaItemCollectionView call. Each method wraps its arguments in a
 * ViewCommand and hands it to viewCommands.beforeApply, where the command's strategy decides what
 * stays queued. If views are attached, it then calls the same method on each one and lets
 * afterApply prune the queue. The MvpViewState base replays queued commands to a view when it
 * attaches. Tags link commands across methods: the pagination commands share one tag, filter items
 * and filter screen share another, and show and hide progress share a third.
 */
package tv.ui.rowlisteners;

import app.analytic.data.ScreenAnalyticData;

import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;

import ui.filter.items.FilterCategoryItem;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import app.tabs.card.TabsModel;

public class MediaItemCollectionViewState extends MvpViewState<MediaItemCollectionView> implements MediaItemCollectionView {

    /**
     * Shares PROGRESS_TAG with ShowProgressCommand under AddToEndSingleTagStrategy, so each one
     * removes a queued instance of the other. A view attaching later sees only the latest of the
     * two.
     */
    public class HideProgressCommand extends ViewCommand<MediaItemCollectionView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.hideProgress();
        }
    }

    /**
     * One-execution: the command stays queued only until it is applied once, so views that attach
     * afterwards do not send the analytic event again.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<MediaItemCollectionView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Carries the screen data for the open-screen analytic, which is delivered by calling
     * showAnalyticData on the view.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<MediaItemCollectionView> {
        /**
         * Passed unchanged to showAnalyticData when the command is applied or replayed.
         */
        public final ScreenAnalyticData.ScreenData analyticsParams;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsParams = screenData;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showAnalyticData(this.analyticsParams);
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier queued command of this class. If options A and then
     * B are purchased while no view is attached, only B is replayed when the view attaches.
     */
    public class UpdatePurchasedItemCommand extends ViewCommand<MediaItemCollectionView> {
        public final PurchaseOption purchaseOption;

        public UpdatePurchasedItemCommand(PurchaseOption purchaseOption) {
            super("updatePurchasedItem", AddToEndSingleStrategy.class);
            this.purchaseOption = purchaseOption;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.updatePurchasedItem(this.purchaseOption);
        }
    }

    /**
     * Replaced by class like the purchase update; toggling true then false while detached leaves
     * only false queued.
     */
    public class UpdateFilterButtonStatusCommand extends ViewCommand<MediaItemCollectionView> {
        public final boolean active;

        public UpdateFilterButtonStatusCommand(boolean active) {
            super("updateFilterButtonStatus", AddToEndSingleStrategy.class);
            this.active = active;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.updateFilterButtonStatus(this.active);
        }
    }

    /**
     * Replaced by class, independently of the status command.
     */
    public class UpdateFilterButtonVisibilityCommand extends ViewCommand<MediaItemCollectionView> {
        public final boolean visible;

        public UpdateFilterButtonVisibilityCommand(boolean visible) {
            super("updateFilterButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.updateFilterButtonVisibility(this.visible);
        }
    }

    /**
     * Uses the pagination tag rather than its own name, so an error replaces any queued loader,
     * pagination items or appended items.
     */
    public class ShowPaginationErrorCommand extends ViewCommand<MediaItemCollectionView> {
        public final String message;

        public ShowPaginationErrorCommand(String message) {
            super("MEDIA_ITEM_PAGINATION_TAG", AddToEndSingleTagStrategy.class);
            this.message = message;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showPaginationError(this.message);
        }
    }

    /**
     * Fields map by position. title, subtitle and description carry the interface's bgImage, logo
     * and name arguments, in that order, so reordering them here changes what the view receives.
     */
    public class ShowCollectionDataCommand extends ViewCommand<MediaItemCollectionView> {
        public final String title;
        public final String subtitle;
        public final String description;
        public final List<MediaItem> mediaItems;
        public final List<TabsModel.TabItem> filterItems;

        public ShowCollectionDataCommand(String title, String subtitle, String description, List<MediaItem> mediaItems, List<TabsModel.TabItem> filterItems) {
            super("showCollectionData", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.mediaItems = mediaItems;
            this.filterItems = filterItems;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showCollectionData(this.title, this.subtitle, this.description, this.mediaItems, this.filterItems);
        }
    }

    /**
     * AddToEndStrategy keeps every append in order, so pages appended while detached are all
     * replayed. Because the command carries the pagination tag, a later loader, items or error
     * command removes all of them from the queue.
     */
    public class AppendMediaItemsCommand extends ViewCommand<MediaItemCollectionView> {
        public final List<MediaItem> mediaItems;

        public AppendMediaItemsCommand(List<MediaItem> mediaItems) {
            super("MEDIA_ITEM_PAGINATION_TAG", AddToEndStrategy.class);
            this.mediaItems = mediaItems;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.appendMediaItems(this.mediaItems);
        }
    }

    /**
     * Shares FILTER_SCREEN_TAG with ShowFilterScreenCommand, so only the newer of the two survives
     * in the queue.
     */
    public class ShowFilterItemsCommand extends ViewCommand<MediaItemCollectionView> {
        public final List<FilterCategoryItem> filterItems;

        public ShowFilterItemsCommand(List<FilterCategoryItem> filterItems) {
            super("FILTER_SCREEN_TAG", AddToEndSingleTagStrategy.class);
            this.filterItems = filterItems;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showFilterItems(this.filterItems);
        }
    }

    /**
     * Replaces every queued command with the pagination tag, including earlier appends, the loader
     * and errors.
     */
    public class ShowPaginationItemsCommand extends ViewCommand<MediaItemCollectionView> {
        public final MediaItemCollectionPresenter.CollectionData paginationData;

        public ShowPaginationItemsCommand(MediaItemCollectionPresenter.CollectionData collectionData) {
            super("MEDIA_ITEM_PAGINATION_TAG", AddToEndSingleTagStrategy.class);
            this.paginationData = collectionData;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showPaginationItems(this.paginationData);
        }
    }

    /**
     * Replaces a queued hide under PROGRESS_TAG.
     */
    public class ShowProgressCommand extends ViewCommand<MediaItemCollectionView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showProgress();
        }
    }

    /**
     * One-execution: the error screen is applied once and then dropped. If no view is attached, it
     * waits in the queue for the first view.
     */
    public class ShowErrorScreenCommand extends ViewCommand<MediaItemCollectionView> {
        public final String errorMessage;

        public ShowErrorScreenCommand(String errorMessage) {
            super("showErrorScreen", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showErrorScreen(this.errorMessage);
        }
    }

    /**
     * Replaces queued filter items, since both use FILTER_SCREEN_TAG.
     */
    public class ShowFilterScreenCommand extends ViewCommand<MediaItemCollectionView> {
        public ShowFilterScreenCommand() {
            super("FILTER_SCREEN_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showFilterScreen();
        }
    }

    /**
     * Replaces queued pagination items or errors, so a reattached view shows only the loader.
     */
    public class ShowPaginationLoaderCommand extends ViewCommand<MediaItemCollectionView> {
        public ShowPaginationLoaderCommand() {
            super("MEDIA_ITEM_PAGINATION_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(MediaItemCollectionView mediaItemCollectionView) {
            mediaItemCollectionView.showPaginationLoader();
        }
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // The command is recorded before the view check, so it is kept even when no view is
        // attached.
        this.viewCommands.beforeApply(hideProgressCommand);
        // With no views the method stops here and afterApply is skipped, so the command waits for
        // replay, one-execution commands included.
        if (hasNotView()) {
            return;
        }
        // Attached views get the direct method call with the original arguments, not
        // command.apply, so each command's apply must stay consistent with its method.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).hideProgress();
        }
        // Lets the strategy prune the queue after delivery; one-execution commands are removed
        // here.
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void updateFilterButtonStatus(boolean active) {
        UpdateFilterButtonStatusCommand updateFilterButtonStatusCommand = new UpdateFilterButtonStatusCommand(active);
        this.viewCommands.beforeApply(updateFilterButtonStatusCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).updateFilterButtonStatus(active);
        }
        this.viewCommands.afterApply(updateFilterButtonStatusCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void updateFilterButtonVisibility(boolean visible) {
        UpdateFilterButtonVisibilityCommand updateFilterButtonVisibilityCommand = new UpdateFilterButtonVisibilityCommand(visible);
        this.viewCommands.beforeApply(updateFilterButtonVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).updateFilterButtonVisibility(visible);
        }
        this.viewCommands.afterApply(updateFilterButtonVisibilityCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showCollectionData(String title, String subtitle, String description, List<MediaItem> mediaItems, List<TabsModel.TabItem> filterItems) {
        ShowCollectionDataCommand showCollectionDataCommand = new ShowCollectionDataCommand(title, subtitle, description, mediaItems, filterItems);
        this.viewCommands.beforeApply(showCollectionDataCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showCollectionData(title, subtitle, description, mediaItems, filterItems);
        }
        this.viewCommands.afterApply(showCollectionDataCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showErrorScreen(String errorMessage) {
        ShowErrorScreenCommand showErrorScreenCommand = new ShowErrorScreenCommand(errorMessage);
        this.viewCommands.beforeApply(showErrorScreenCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showErrorScreen(errorMessage);
        }
        this.viewCommands.afterApply(showErrorScreenCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showFilterItems(List<FilterCategoryItem> filterItems) {
        ShowFilterItemsCommand showFilterItemsCommand = new ShowFilterItemsCommand(filterItems);
        this.viewCommands.beforeApply(showFilterItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showFilterItems(filterItems);
        }
        this.viewCommands.afterApply(showFilterItemsCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showFilterScreen() {
        ShowFilterScreenCommand showFilterScreenCommand = new ShowFilterScreenCommand();
        this.viewCommands.beforeApply(showFilterScreenCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showFilterScreen();
        }
        this.viewCommands.afterApply(showFilterScreenCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void updatePurchasedItem(PurchaseOption purchaseOption) {
        UpdatePurchasedItemCommand updatePurchasedItemCommand = new UpdatePurchasedItemCommand(purchaseOption);
        this.viewCommands.beforeApply(updatePurchasedItemCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).updatePurchasedItem(purchaseOption);
        }
        this.viewCommands.afterApply(updatePurchasedItemCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showPaginationLoader() {
        ShowPaginationLoaderCommand showPaginationLoaderCommand = new ShowPaginationLoaderCommand();
        this.viewCommands.beforeApply(showPaginationLoaderCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showPaginationLoader();
        }
        this.viewCommands.afterApply(showPaginationLoaderCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showPaginationError(String message) {
        ShowPaginationErrorCommand showPaginationErrorCommand = new ShowPaginationErrorCommand(message);
        this.viewCommands.beforeApply(showPaginationErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showPaginationError(message);
        }
        this.viewCommands.afterApply(showPaginationErrorCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void appendMediaItems(List<MediaItem> mediaItems) {
        AppendMediaItemsCommand appendMediaItemsCommand = new AppendMediaItemsCommand(mediaItems);
        this.viewCommands.beforeApply(appendMediaItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).appendMediaItems(mediaItems);
        }
        this.viewCommands.afterApply(appendMediaItemsCommand);
    }

    @Override // tv.ui.rowlisteners.MediaItemCollectionView
    public void showPaginationItems(MediaItemCollectionPresenter.CollectionData collectionData) {
        ShowPaginationItemsCommand showPaginationItemsCommand = new ShowPaginationItemsCommand(collectionData);
        this.viewCommands.beforeApply(showPaginationItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MediaItemCollectionView) it.next()).showPaginationItems(collectionData);
        }
        this.viewCommands.afterApply(showPaginationItemsCommand);
    }
}

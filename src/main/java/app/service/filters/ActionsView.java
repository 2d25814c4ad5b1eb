/*
 * Declares the view calls of a filtered service screen, adding progress, screen and analytics
 * calls through its parent contracts. Each annotation tells Moxy whether a call is stored and
 * replayed to a reattached view, and calls that share a tag replace each other in that stored
 * queue. Default methods route the older call names onto these calls, so implementations only need
 * the abstract methods.
 */
package app.service.filters;

import java.util.List;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;
import app.mvp2.ScreenView;

import androidx.leanback.widget.Action;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import ui.filter.FilterData;

import app.analytic.data.BlockFocusRequestData;

public interface ActionsView extends ProgressView, ScreenView, AnalyticsView {
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showTitle(String title);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showTitleAndSubtitle(String title, String subtitle);

    /**
     * OneExecutionStateStrategy delivers the call once and does not keep it, so a reattached view
     * does not reopen the date range.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showDateRange(FilterData dateFrom, FilterData dateTo);

    /**
     * showDate and hideDate share DATE_VISIBILITY, so only the latest of the two is replayed, e.g.
     * showDate then hideDate leaves the date hidden.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "DATE_VISIBILITY")
    void showDate(String date);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "DATE_VISIBILITY")
    void hideDate();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showPlaybackOptions(BlockFocusRequestData blockFocusRequestData);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showCounter(String label, Integer counter);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showDescription(String description);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showInfo(String info);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showFilterItems(List<? extends Action> actions, boolean clearBeforeAdd);

    /**
     * showActionsForItem and hideActions share the ACTIONS tag, so only whichever was called last
     * stays stored.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "ACTIONS")
    void showActionsForItem(long index);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showPurchaseOption(PurchaseOption purchaseOption);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showMediaView(MediaView mediaView);

    /**
     * AddToEndStrategy keeps every call, so each error shown so far is replayed in order to a
     * reattached view.
     */
    @StateStrategyType(value = AddToEndStrategy.class)
    void showError(String error);

    /**
     * The show and hide calls share LIST_LOAD_PROGRESS, so a reattached view gets only the latest
     * progress state.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "LIST_LOAD_PROGRESS")
    void showLoadingProgress();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "LIST_LOAD_PROGRESS")
    void hideLoadingProgress();

    /**
     * AddToEndStrategy appends each batch without removing earlier ones: showContentItems(a) then
     * showContentItems(b) stores both and replays both.
     */
    @StateStrategyType(value = AddToEndStrategy.class, tag = "CONTENT_ITEM")
    void showContentItems(List<BaseContentItem> categoryContentItemList);

    /**
     * AddToEndSingleTagStrategy removes all stored commands tagged CONTENT_ITEM, so after the
     * batches a and b above only this reset remains to be replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "CONTENT_ITEM")
    void resetContentItem();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showMessage(boolean clearBeforeAdd, String message);

    /**
     * One-shot, so clearing is not replayed; the content commands stored before it still are.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void clearContent();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showSubtitle(String subtitle);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showHeaderInfo(String info, String watchNetwork);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "ACTIONS")
    void hideActions();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void toggleCanBeCancelledNote(boolean isEnabled, String note);

    /*
     * The same calls under the names of the older view contract (its view state still records
     * them): each goes to the call of this contract that does the same.
     */
    default void navigate(kotlin.jvm.functions.Function1<? super app.ui.support.ScreenRouter, kotlin.Unit> action) {
        applyUpdate(action);
    }

    default void sendBlockFocusData(BlockFocusRequestData blockFocusRequestData) {
        showPlaybackOptions(blockFocusRequestData);
    }

    default void showActions(List<? extends Action> actions, boolean clearBeforeAdd) {
        showFilterItems(actions, clearBeforeAdd);
    }

    default void showCompositionListTitle(String title) {
        // false is passed as clearBeforeAdd, so the title is added without clearing what is
        // already shown.
        showMessage(false, title);
    }

    default void showErrorMessage(String error) {
        showError(error);
    }

    default void showErrorView() {
        // The error view maps to a one-shot clear, so nothing of it is replayed after reattach.
        clearContent();
    }

    default void showFiltering(FilterData dateFrom, FilterData dateTo) {
        showDateRange(dateFrom, dateTo);
    }

    default void showFullDescription(String description) {
        showDescription(description);
    }

    default void showMediaViewBlock(MediaView mediaView) {
        showMediaView(mediaView);
    }

    default void showPromoLabel(String label, Integer counter) {
        showCounter(label, counter);
    }

    default void showServiceContentCounts(String info, String watchNetwork) {
        showHeaderInfo(info, watchNetwork);
    }

    default void showServiceImage(String imageUrl, String backgroundUrl) {
        showTitleAndSubtitle(imageUrl, backgroundUrl);
    }

    default void showServiceName(String name) {
        showSubtitle(name);
    }

    default void showServiceShortDescription(String info) {
        showInfo(info);
    }

    default void updatePurchasedItem(PurchaseOption purchaseOption) {
        showPurchaseOption(purchaseOption);
    }
}

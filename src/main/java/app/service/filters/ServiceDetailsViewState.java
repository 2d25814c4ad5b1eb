/*
 * Turns every ActionsView call from the presenter into a Moxy ViewCommand and forwards it to the
 * attached views. Each call builds a command and passes it to viewCommands.beforeApply, which
 * keeps or replaces it according to its strategy. It then reaches each view in views, and
 * afterApply runs last. With no view attached the method stops after beforeApply, so the command
 * stays queued and is replayed when a view attaches. The older methods each have their own command
 * class, while the later ones share ViewCall through dispatch. Several tags are shared by opposite
 * calls, so only the later of a pair is replayed.
 */
package app.service.filters;

import java.util.List;

import androidx.leanback.widget.Action;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import ui.filter.FilterData;

import kotlin.Unit;

public class ServiceDetailsViewState extends MvpViewState<ActionsView> implements ActionsView {

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ActionsView> {
        public SendLastOpenScreenAnalyticCommand() {
            // Under OneExecutionStateStrategy, afterApply removes the command after it runs, so a
            // view that attaches later does not get it again. If no view was attached, it stays
            // queued and runs once on the first view that attaches.
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<ActionsView> {
        public final ScreenAnalyticData.ScreenData screenData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenData = screenData;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showAnalyticData(this.screenData);
        }
    }

    public class NavigateCommand extends ViewCommand<ActionsView> {
        /**
         * The routing lambda is kept as given and run later by the view against its ScreenRouter.
         * A navigation requested with no view attached waits in the queue until one attaches.
         */
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = function1;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).navigate(this.action);
        }
    }

    public class HideProgressCommand extends ViewCommand<ActionsView> {
        public HideProgressCommand() {
            // PROGRESS_TAG is shared with ShowProgressCommand. AddToEndSingleTagStrategy removes
            // every queued command with the same tag before adding the new one. Example:
            // showProgress, hideProgress, showProgress leaves only the last ShowProgressCommand to
            // replay.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ActionsView> {
        public ShowProgressCommand() {
            // A new show replaces a queued HideProgressCommand through the shared PROGRESS_TAG,
            // and the reverse also holds.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showProgress();
        }
    }

    public class UpdatePurchasedItemCommand extends ViewCommand<ActionsView> {
        public final PurchaseOption purchaseOption;

        public UpdatePurchasedItemCommand(PurchaseOption purchaseOption) {
            // AddToEndSingleStrategy removes any earlier queued command of the same class.
            // Updating two options in turn therefore leaves only the second for replay.
            super("updatePurchasedItem", AddToEndSingleStrategy.class);
            this.purchaseOption = purchaseOption;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).updatePurchasedItem(this.purchaseOption);
        }
    }

    public class SendBlockFocusDataCommand extends ViewCommand<ActionsView> {
        public final BlockFocusRequestData data;

        public SendBlockFocusDataCommand(BlockFocusRequestData blockFocusRequestData) {
            // Focus data is delivered once and not replayed to a view that attaches later.
            super("sendBlockFocusData", OneExecutionStateStrategy.class);
            this.data = blockFocusRequestData;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).sendBlockFocusData(this.data);
        }
    }

    public class HideListLoadProgressCommand extends ViewCommand<ActionsView> {
        public HideListLoadProgressCommand() {
            // LIST_LOAD_PROGRESS is a separate tag from PROGRESS_TAG. List loading and screen
            // progress therefore replace only their own show and hide pair and never each other.
            super("LIST_LOAD_PROGRESS", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).hideLoadingProgress();
        }
    }

    public class ShowListLoadProgressCommand extends ViewCommand<ActionsView> {
        public ShowListLoadProgressCommand() {
            super("LIST_LOAD_PROGRESS", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showLoadingProgress();
        }
    }

    public class ShowMediaViewBlockCommand extends ViewCommand<ActionsView> {
        public final MediaView mediaView;

        public ShowMediaViewBlockCommand(MediaView mediaView) {
            // Only the newest media view stays queued, because a new one removes the earlier
            // command of this class.
            super("showMediaViewBlock", AddToEndSingleStrategy.class);
            this.mediaView = mediaView;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showMediaViewBlock(this.mediaView);
        }
    }

    public class ShowServiceContentCountsCommand extends ViewCommand<ActionsView> {
        public final String subtitle;
        public final String title;

        public ShowServiceContentCountsCommand(String str, String str2) {
            // The first argument is stored as title and the second as subtitle. apply passes them
            // back in the same order, so the call order is kept.
            super("showServiceContentCounts", AddToEndSingleStrategy.class);
            this.title = str;
            this.subtitle = str2;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showServiceContentCounts(this.title, this.subtitle);
        }
    }

    public class ShowCompositionListTitleCommand extends ViewCommand<ActionsView> {
        public final String text;

        public ShowCompositionListTitleCommand(String str) {
            // Only the newest composition list title is replayed.
            super("showCompositionListTitle", AddToEndSingleStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showCompositionListTitle(this.text);
        }
    }

    public class ShowErrorViewCommand extends ViewCommand<ActionsView> {
        public ShowErrorViewCommand() {
            // The error view is shown once. After it has run on a view, it is not replayed on a
            // later attach.
            super("showErrorView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showErrorView();
        }
    }

    public class ShowContentItemCommand extends ViewCommand<ActionsView> {
        public ShowContentItemCommand() {
            // This command also uses the CONTENT_ITEM tag, with AddToEndSingleTagStrategy. It
            // removes every queued command with that tag, including all queued
            // ShowContentItemsCommand batches, so a replay starts from the reset.
            super("CONTENT_ITEM", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).resetContentItem();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ActionsView> {
        public final String message;

        public ShowErrorMessageCommand(String str) {
            // AddToEndStrategy keeps every message in call order without replacing any. Three
            // errors in a row are all replayed, in that order, to a view that attaches later.
            super("showErrorMessage", AddToEndStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showErrorMessage(this.message);
        }
    }

    public class ShowFilteringCommand extends ViewCommand<ActionsView> {
        public final FilterData firstFilter;
        public final FilterData secondFilter;

        public ShowFilteringCommand(FilterData filterData, FilterData filterData2) {
            // Filtering is opened once and not replayed after it has run.
            super("showFiltering", OneExecutionStateStrategy.class);
            this.firstFilter = filterData;
            this.secondFilter = filterData2;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showFiltering(this.firstFilter, this.secondFilter);
        }
    }

    public class ShowPromoLabelCommand extends ViewCommand<ActionsView> {
        public final Integer count;
        public final String title;

        public ShowPromoLabelCommand(String str, Integer num) {
            super("showPromoLabel", AddToEndSingleStrategy.class);
            this.title = str;
            // The Integer is stored as is and may be null. apply hands it to showPromoLabel
            // unchanged.
            this.count = num;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showPromoLabel(this.title, this.count);
        }
    }

    public class ShowServiceImageCommand extends ViewCommand<ActionsView> {
        public final String subtitle;
        public final String title;

        public ShowServiceImageCommand(String str, String str2) {
            super("showServiceImage", AddToEndSingleStrategy.class);
            this.title = str;
            this.subtitle = str2;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showServiceImage(this.title, this.subtitle);
        }
    }

    public class ToggleCanBeCancelledNoteCommand extends ViewCommand<ActionsView> {
        public final boolean canBeCancelled;
        public final String note;

        public ToggleCanBeCancelledNoteCommand(boolean z, String str) {
            super("toggleCanBeCancelledNote", AddToEndSingleStrategy.class);
            this.canBeCancelled = z;
            // Both the flag and the note are replayed together, and only the newest toggle is
            // kept.
            this.note = str;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).toggleCanBeCancelledNote(this.canBeCancelled, this.note);
        }
    }

    public class ShowDateVisibilityCommand extends ViewCommand<ActionsView> {
        public ShowDateVisibilityCommand() {
            // This command applies hideDate and shares DATE_VISIBILITY with ShowDateCommand. Only
            // the later of hideDate and showDate remains queued.
            super("DATE_VISIBILITY", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).hideDate();
        }
    }

    public class ShowDateCommand extends ViewCommand<ActionsView> {
        public final String date;

        public ShowDateCommand(String str) {
            // A new date removes a queued hide and any earlier date through the DATE_VISIBILITY
            // tag.
            super("DATE_VISIBILITY", AddToEndSingleTagStrategy.class);
            this.date = str;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showDate(this.date);
        }
    }

    public class ShowServiceShortDescriptionCommand extends ViewCommand<ActionsView> {
        public final String info;

        public ShowServiceShortDescriptionCommand(String str) {
            super("showServiceShortDescription", AddToEndSingleStrategy.class);
            // Only the newest short description is kept for replay.
            this.info = str;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showServiceShortDescription(this.info);
        }
    }

    public class ShowServiceNameCommand extends ViewCommand<ActionsView> {
        public final String subtitle;

        public ShowServiceNameCommand(String str) {
            super("showServiceName", AddToEndSingleStrategy.class);
            // The string is stored as subtitle and passed to showServiceName.
            this.subtitle = str;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showServiceName(this.subtitle);
        }
    }

    public class ShowFullDescriptionCommand extends ViewCommand<ActionsView> {
        public final String title;

        public ShowFullDescriptionCommand(String str) {
            super("showFullDescription", AddToEndSingleStrategy.class);
            // The string is stored as title and passed to showFullDescription.
            this.title = str;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showFullDescription(this.title);
        }
    }

    public class ShowContentItemsCommand extends ViewCommand<ActionsView> {
        public final List<BaseContentItem> items;

        public ShowContentItemsCommand(List<BaseContentItem> list) {
            // AddToEndStrategy under CONTENT_ITEM queues every batch, and only a reset removes
            // them. Example: showContentItems(A) then showContentItems(B) replays A then B. If
            // resetContentItem and showContentItems(C) follow, the replay becomes the reset
            // followed by C.
            super("CONTENT_ITEM", AddToEndStrategy.class);
            // The list reference itself is stored. Changes made to that list after the call are
            // visible when the command is replayed.
            this.items = list;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showContentItems(this.items);
        }
    }

    public class ShowActionsBlockCommand extends ViewCommand<ActionsView> {
        public ShowActionsBlockCommand() {
            // This command applies hideActions and shares the ACTIONS tag with
            // ShowActionsDurationCommand. A hide and a show for an item therefore replace each
            // other.
            super("ACTIONS", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).hideActions();
        }
    }

    public class ShowActionsDurationCommand extends ViewCommand<ActionsView> {
        public final long id;

        public ShowActionsDurationCommand(long j) {
            super("ACTIONS", AddToEndSingleTagStrategy.class);
            // The long is stored as id and handed to showActionsForItem.
            this.id = j;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showActionsForItem(this.id);
        }
    }

    public class ShowActionsCommand extends ViewCommand<ActionsView> {
        public final boolean needsClear;
        public final List<? extends Action> items;

        public ShowActionsCommand(List<? extends Action> list, boolean z) {
            // showActions is replaced only by a newer showActions, because this strategy goes by
            // class. It stays queued next to whichever ACTIONS-tagged command is current.
            super("showActions", AddToEndSingleStrategy.class);
            this.items = list;
            this.needsClear = z;
        }

        @Override
        public void apply(ActionsView actionsView) {
            ((ActionsView) actionsView).showActions(this.items, this.needsClear);
        }
    }

    @Override
    public void showErrorView() {
        ShowErrorViewCommand showErrorViewCommand = new ShowErrorViewCommand();
        // The command is queued before the view check, so it is recorded even when nothing is
        // attached.
        this.viewCommands.beforeApply(showErrorViewCommand);
        // afterApply runs only after delivery. With no view attached it is skipped, which keeps a
        // OneExecution command queued for the next view.
        if (!hasNotView()) {
            // Attached views get the call directly rather than through the command's apply. The
            // command object only serves the queue.
            for (ActionsView actionsView : this.views) {
                actionsView.showErrorView();
            }
            this.viewCommands.afterApply(showErrorViewCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showProgress();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void showErrorMessage(String str) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(str);
        // Each message is queued and kept under AddToEndStrategy, so the queue grows with every
        // call.
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showErrorMessage(str);
            }
            this.viewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void hideDate() {
        // Queuing the hide replaces any queued showDate through the DATE_VISIBILITY tag.
        ShowDateVisibilityCommand showDateVisibilityCommand = new ShowDateVisibilityCommand();
        this.viewCommands.beforeApply(showDateVisibilityCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.hideDate();
            }
            this.viewCommands.afterApply(showDateVisibilityCommand);
        }
    }

    @Override
    public void showActions(List<? extends Action> list, boolean z) {
        ShowActionsCommand showActionsCommand = new ShowActionsCommand(list, z);
        // Replaces an earlier queued ShowActionsCommand but leaves the ACTIONS-tagged commands in
        // place.
        this.viewCommands.beforeApply(showActionsCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showActions(list, z);
            }
            this.viewCommands.afterApply(showActionsCommand);
        }
    }

    @Override
    public void showActionsForItem(long j) {
        ShowActionsDurationCommand showActionsDurationCommand = new ShowActionsDurationCommand(j);
        // Queuing this replaces a queued hideActions through the ACTIONS tag.
        this.viewCommands.beforeApply(showActionsDurationCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showActionsForItem(j);
            }
            this.viewCommands.afterApply(showActionsDurationCommand);
        }
    }

    @Override
    public void showServiceShortDescription(String str) {
        ShowServiceShortDescriptionCommand showServiceShortDescriptionCommand = new ShowServiceShortDescriptionCommand(str);
        this.viewCommands.beforeApply(showServiceShortDescriptionCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showServiceShortDescription(str);
            }
            this.viewCommands.afterApply(showServiceShortDescriptionCommand);
        }
    }

    @Override
    public void updatePurchasedItem(PurchaseOption purchaseOption) {
        UpdatePurchasedItemCommand updatePurchasedItemCommand = new UpdatePurchasedItemCommand(purchaseOption);
        // Only the newest purchase option survives in the queue.
        this.viewCommands.beforeApply(updatePurchasedItemCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.updatePurchasedItem(purchaseOption);
            }
            this.viewCommands.afterApply(updatePurchasedItemCommand);
        }
    }

    @Override
    public void navigate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        // The navigation is queued once. When no view is attached, it runs on the next view to
        // attach and is then removed.
        this.viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.navigate(function1);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    @Override
    public void showServiceName(String str) {
        ShowServiceNameCommand showServiceNameCommand = new ShowServiceNameCommand(str);
        this.viewCommands.beforeApply(showServiceNameCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showServiceName(str);
            }
            this.viewCommands.afterApply(showServiceNameCommand);
        }
    }

    @Override
    public void showCompositionListTitle(String str) {
        ShowCompositionListTitleCommand showCompositionListTitleCommand = new ShowCompositionListTitleCommand(str);
        this.viewCommands.beforeApply(showCompositionListTitleCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showCompositionListTitle(str);
            }
            this.viewCommands.afterApply(showCompositionListTitleCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        // The analytic event fires once per call and is never replayed to a reattached view.
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void showFullDescription(String str) {
        ShowFullDescriptionCommand showFullDescriptionCommand = new ShowFullDescriptionCommand(str);
        this.viewCommands.beforeApply(showFullDescriptionCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showFullDescription(str);
            }
            this.viewCommands.afterApply(showFullDescriptionCommand);
        }
    }

    @Override
    public void showServiceImage(String str, String str2) {
        ShowServiceImageCommand showServiceImageCommand = new ShowServiceImageCommand(str, str2);
        this.viewCommands.beforeApply(showServiceImageCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showServiceImage(str, str2);
            }
            this.viewCommands.afterApply(showServiceImageCommand);
        }
    }

    @Override
    public void showPromoLabel(String str, Integer num) {
        ShowPromoLabelCommand showPromoLabelCommand = new ShowPromoLabelCommand(str, num);
        this.viewCommands.beforeApply(showPromoLabelCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showPromoLabel(str, num);
            }
            this.viewCommands.afterApply(showPromoLabelCommand);
        }
    }

    @Override
    public void showContentItems(List<BaseContentItem> list) {
        ShowContentItemsCommand showContentItemsCommand = new ShowContentItemsCommand(list);
        // Batches accumulate in the queue until resetContentItem clears them.
        this.viewCommands.beforeApply(showContentItemsCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showContentItems(list);
            }
            this.viewCommands.afterApply(showContentItemsCommand);
        }
    }

    @Override
    public void toggleCanBeCancelledNote(boolean z, String str) {
        ToggleCanBeCancelledNoteCommand toggleCanBeCancelledNoteCommand = new ToggleCanBeCancelledNoteCommand(z, str);
        this.viewCommands.beforeApply(toggleCanBeCancelledNoteCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.toggleCanBeCancelledNote(z, str);
            }
            this.viewCommands.afterApply(toggleCanBeCancelledNoteCommand);
        }
    }

    @Override
    public void showDate(String str) {
        ShowDateCommand showDateCommand = new ShowDateCommand(str);
        this.viewCommands.beforeApply(showDateCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showDate(str);
            }
            this.viewCommands.afterApply(showDateCommand);
        }
    }

    @Override
    public void hideLoadingProgress() {
        HideListLoadProgressCommand hideListLoadProgressCommand = new HideListLoadProgressCommand();
        this.viewCommands.beforeApply(hideListLoadProgressCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.hideLoadingProgress();
            }
            this.viewCommands.afterApply(hideListLoadProgressCommand);
        }
    }

    @Override
    public void resetContentItem() {
        ShowContentItemCommand showContentItemCommand = new ShowContentItemCommand();
        // Clears every queued content batch through the CONTENT_ITEM tag before the reset itself
        // is queued.
        this.viewCommands.beforeApply(showContentItemCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.resetContentItem();
            }
            this.viewCommands.afterApply(showContentItemCommand);
        }
    }

    @Override
    public void showLoadingProgress() {
        ShowListLoadProgressCommand showListLoadProgressCommand = new ShowListLoadProgressCommand();
        this.viewCommands.beforeApply(showListLoadProgressCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showLoadingProgress();
            }
            this.viewCommands.afterApply(showListLoadProgressCommand);
        }
    }

    @Override
    public void showMediaViewBlock(MediaView mediaView) {
        ShowMediaViewBlockCommand showMediaViewBlockCommand = new ShowMediaViewBlockCommand(mediaView);
        this.viewCommands.beforeApply(showMediaViewBlockCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showMediaViewBlock(mediaView);
            }
            this.viewCommands.afterApply(showMediaViewBlockCommand);
        }
    }

    @Override
    public void showServiceContentCounts(String str, String str2) {
        ShowServiceContentCountsCommand showServiceContentCountsCommand = new ShowServiceContentCountsCommand(str, str2);
        this.viewCommands.beforeApply(showServiceContentCountsCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showServiceContentCounts(str, str2);
            }
            this.viewCommands.afterApply(showServiceContentCountsCommand);
        }
    }

    @Override
    public void hideActions() {
        ShowActionsBlockCommand showActionsBlockCommand = new ShowActionsBlockCommand();
        // Queuing the hide replaces a queued showActionsForItem through the ACTIONS tag.
        this.viewCommands.beforeApply(showActionsBlockCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.hideActions();
            }
            this.viewCommands.afterApply(showActionsBlockCommand);
        }
    }

    @Override
    public void showFiltering(FilterData filterData, FilterData filterData2) {
        ShowFilteringCommand showFilteringCommand = new ShowFilteringCommand(filterData, filterData2);
        // Filtering is delivered once and then dropped from the queue.
        this.viewCommands.beforeApply(showFilteringCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.showFiltering(filterData, filterData2);
            }
            this.viewCommands.afterApply(showFilteringCommand);
        }
    }

    @Override
    public void sendBlockFocusData(BlockFocusRequestData blockFocusRequestData) {
        SendBlockFocusDataCommand sendBlockFocusDataCommand = new SendBlockFocusDataCommand(blockFocusRequestData);
        this.viewCommands.beforeApply(sendBlockFocusDataCommand);
        if (!hasNotView()) {
            for (ActionsView actionsView : this.views) {
                actionsView.sendBlockFocusData(blockFocusRequestData);
            }
            this.viewCommands.afterApply(sendBlockFocusDataCommand);
        }
    }

    /**
     * A call of the ActionsView contract recorded as a command: stored by its strategy and tag,
     * applied to every attached view, replayed to views that attach later.
     */
    public class ViewCall extends ViewCommand<ActionsView> {
        /**
         * The lambda carries the arguments it captured and makes the call on whatever view apply
         * receives.
         */
        public final java.util.function.Consumer<ActionsView> call;

        public ViewCall(String tag, Class<? extends moxy.viewstate.strategy.StateStrategy> strategy, java.util.function.Consumer<ActionsView> call) {
            // AddToEndSingleStrategy is switched to the tag-based strategy because every ViewCall
            // has the same class, and the class-based strategy would let any ViewCall replace any
            // other. Example: after showTitle("A") and then showCounter("5", 1), the class rule
            // would drop the title. The tags differ, so both stay, and a second showTitle replaces
            // only the first. OneExecution and AddToEnd strategies pass through unchanged.
            super(tag, strategy == AddToEndSingleStrategy.class ? AddToEndSingleTagStrategy.class : strategy);
            this.call = call;
        }

        @Override
        public void apply(ActionsView actionsView) {
            // The call runs with the arguments captured when the command was built, including on
            // replay.
            call.accept(actionsView);
        }
    }

    /**
     * Follows the same order as the explicit methods, except that attached views are reached
     * through command.apply and therefore the stored lambda.
     */
    private void dispatch(ViewCall command) {
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so OneExecution commands stay queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (ActionsView actionsView : this.views) {
            command.apply(actionsView);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(final String title) {
        // The method name doubles as the tag, so each of these methods keeps only its own newest
        // call.
        dispatch(new ViewCall("showTitle", AddToEndSingleStrategy.class, view -> view.showTitle(title)));
    }

    @Override
    public void showTitleAndSubtitle(final String title, final String subtitle) {
        dispatch(new ViewCall("showTitleAndSubtitle", AddToEndSingleStrategy.class, view -> view.showTitleAndSubtitle(title, subtitle)));
    }

    @Override
    public void showDateRange(final FilterData dateFrom, final FilterData dateTo) {
        // The date range is delivered once and not replayed after it has run.
        dispatch(new ViewCall("showDateRange", OneExecutionStateStrategy.class, view -> view.showDateRange(dateFrom, dateTo)));
    }

    @Override
    public void showPlaybackOptions(final BlockFocusRequestData blockFocusRequestData) {
        // Playback options run once. If no view is attached, they wait for the first one.
        dispatch(new ViewCall("showPlaybackOptions", OneExecutionStateStrategy.class, view -> view.showPlaybackOptions(blockFocusRequestData)));
    }

    @Override
    public void showCounter(final String label, final Integer counter) {
        dispatch(new ViewCall("showCounter", AddToEndSingleStrategy.class, view -> view.showCounter(label, counter)));
    }

    @Override
    public void showDescription(final String description) {
        dispatch(new ViewCall("showDescription", AddToEndSingleStrategy.class, view -> view.showDescription(description)));
    }

    @Override
    public void showInfo(final String info) {
        dispatch(new ViewCall("showInfo", AddToEndSingleStrategy.class, view -> view.showInfo(info)));
    }

    @Override
    public void showFilterItems(final List<? extends Action> actions, final boolean clearBeforeAdd) {
        // Only the newest filter item list is kept, under the showFilterItems tag, whatever the
        // clear flag.
        dispatch(new ViewCall("showFilterItems", AddToEndSingleStrategy.class, view -> view.showFilterItems(actions, clearBeforeAdd)));
    }

    @Override
    public void showPurchaseOption(final PurchaseOption purchaseOption) {
        dispatch(new ViewCall("showPurchaseOption", AddToEndSingleStrategy.class, view -> view.showPurchaseOption(purchaseOption)));
    }

    @Override
    public void showMediaView(final MediaView mediaView) {
        dispatch(new ViewCall("showMediaView", AddToEndSingleStrategy.class, view -> view.showMediaView(mediaView)));
    }

    @Override
    public void showError(final String error) {
        // AddToEndStrategy is not remapped, so every error is queued and replayed in call order.
        dispatch(new ViewCall("showError", AddToEndStrategy.class, view -> view.showError(error)));
    }

    @Override
    public void showMessage(final boolean clearBeforeAdd, final String message) {
        // The clear flag and message are replayed as one call, and the newest showMessage replaces
        // an older one.
        dispatch(new ViewCall("showMessage", AddToEndSingleStrategy.class, view -> view.showMessage(clearBeforeAdd, message)));
    }

    @Override
    public void clearContent() {
        // Clearing runs once and is not replayed, so a view that attaches afterwards is not
        // cleared again.
        dispatch(new ViewCall("clearContent", OneExecutionStateStrategy.class, view -> view.clearContent()));
    }

    @Override
    public void showSubtitle(final String subtitle) {
        dispatch(new ViewCall("showSubtitle", AddToEndSingleStrategy.class, view -> view.showSubtitle(subtitle)));
    }

    @Override
    public void showHeaderInfo(final String info, final String watchNetwork) {
        dispatch(new ViewCall("showHeaderInfo", AddToEndSingleStrategy.class, view -> view.showHeaderInfo(info, watchNetwork)));
    }
    /**
     * Recorded as a NavigateCommand through navigate rather than through ViewCall. Views therefore
     * receive navigate, run once.
     */
    @Override
    public void applyUpdate(final Function1<? super ScreenRouter, Unit> action) {
        navigate(action);
    }
}

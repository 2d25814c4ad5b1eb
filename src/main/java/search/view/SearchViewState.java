/*
 * Moxy view state for the search screen. Each method builds a command holding its arguments,
 * passes it to the command queue, returns early if no view is attached, and otherwise calls the
 * same method on every attached view before reporting the command applied. The strategy chosen in
 * each command constructor decides what is kept for views that attach later. Commands tagged
 * SEARCH_RESULT_TAG replace each other, and the two progress commands replace each other under
 * PROGRESS_TAG. AddToEndSingleStrategy commands replace earlier ones of the same class,
 * one-execution commands are delivered once and then removed, and skip commands are never stored.
 */
package search.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.SearchGroup;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import app.tabs.card.TabsModel;

import app.analytic.data.ScreenAnalyticData;

/**
 * MvpViewState supplies views, the attached views, and viewCommands, the replay queue; every
 * method must keep the order record, check for views, forward, acknowledge, or views attaching
 * later miss calls.
 */
public class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    @Override
    public void showSearchItems(String query, List<TabsModel.TabItem> items) {
        SearchViewState.ShowSearchItemsCommand showSearchItemsCommand = new SearchViewState.ShowSearchItemsCommand(query, items);
        // The command is recorded first so that a detached screen still gets the newest search
        // result on attach; with AddToEndSingleTagStrategy this also evicts any earlier queued
        // command carrying SEARCH_RESULT_TAG, such as a stored showContentItems.
        this.viewCommands.beforeApply(showSearchItemsCommand);

        // hasNotView is true when no view is attached; the command then waits in the queue and
        // afterApply is skipped.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view gets the call, in the iteration order of views, before afterApply
        // runs once for the whole batch.
        for (SearchView searchView : this.views) {
            searchView.showSearchItems(query, items);
        }

        // Lets the strategy act after delivery; under this tag strategy the command stays queued
        // as the current search result.
        this.viewCommands.afterApply(showSearchItemsCommand);
    }

    @Override
    public void showContentItems(List<BaseContentItem> items) {
        // Replaces whichever search-result command was stored: calling showSearchItems and then
        // showContentItems while detached leaves only the content list to replay.
        SearchViewState.ShowContentItemsCommand showContentItemsCommand = new SearchViewState.ShowContentItemsCommand(items);
        this.viewCommands.beforeApply(showContentItemsCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showContentItems(items);
        }

        this.viewCommands.afterApply(showContentItemsCommand);
    }

    @Override
    public void showMediaView(MediaView mediaView) {
        // This shares SEARCH_RESULT_TAG, so a media view and a list of results are never both
        // replayed.
        SearchViewState.ShowMediaViewCommand showMediaViewCommand = new SearchViewState.ShowMediaViewCommand(mediaView);
        this.viewCommands.beforeApply(showMediaViewCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showMediaView(mediaView);
        }

        this.viewCommands.afterApply(showMediaViewCommand);
    }

    @Override
    public void updateDataAfterPurchase() {
        // Carries no arguments; a repeated call replaces the queued one because
        // AddToEndSingleStrategy matches by command class, whatever tag string its constructor
        // passes.
        SearchViewState.UpdateDataAfterPurchaseCommand updateDataAfterPurchaseCommand = new SearchViewState.UpdateDataAfterPurchaseCommand();
        this.viewCommands.beforeApply(updateDataAfterPurchaseCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.updateDataAfterPurchase();
        }

        this.viewCommands.afterApply(updateDataAfterPurchaseCommand);
    }

    @Override
    public void showSearchGroup(String query, SearchGroup itemsGroup) {
        // Another SEARCH_RESULT_TAG command; the query and group are kept together so a replay
        // restores both.
        SearchViewState.ShowSearchGroupCommand showSearchGroupCommand = new SearchViewState.ShowSearchGroupCommand(query, itemsGroup);
        this.viewCommands.beforeApply(showSearchGroupCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showSearchGroup(query, itemsGroup);
        }

        this.viewCommands.afterApply(showSearchGroupCommand);
    }

    @Override
    public void showAnalyticData(app.analytic.data.ScreenAnalyticData.ScreenData data) {
        // Its command uses OneExecutionStateStrategy, so the screen data reaches a view once,
        // either now or at the next attach, and is then dropped.
        SearchViewState.SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SearchViewState.SendOpenScreenAnalyticCommand(data);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showAnalyticData(data);
        }

        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String msg) {
        // Delivered only to views attached right now: SkipStrategy stores nothing, so an error
        // raised while detached is dropped.
        SearchViewState.ShowErrorCommand showErrorCommand = new SearchViewState.ShowErrorCommand(msg);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showError(msg);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress() {
        // Show and hide progress share PROGRESS_TAG, so whichever was called last is the only one
        // kept; showProgress then hideProgress while detached replays just hideProgress.
        SearchViewState.ShowProgressCommand showProgressCommand = new SearchViewState.ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showSearchGroups(String query, List<SearchGroup> groups) {
        // Replaces any stored search result, and is itself replaced by the next search-result
        // call.
        SearchViewState.ShowSearchGroupsCommand showSearchGroupsCommand = new SearchViewState.ShowSearchGroupsCommand(query, groups);
        this.viewCommands.beforeApply(showSearchGroupsCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showSearchGroups(query, groups);
        }

        this.viewCommands.afterApply(showSearchGroupsCommand);
    }

    @Override
    public void hideProgress() {
        // Evicts a queued showProgress, so a view attaching after both calls is left in the
        // hidden-progress state.
        SearchViewState.HideProgressCommand hideProgressCommand = new SearchViewState.HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.hideProgress();
        }

        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void openKaraoke(KaraokeItem item) {
        // Opening karaoke is a one-off action under SkipStrategy, so it is not replayed when a
        // view attaches later.
        SearchViewState.OpenKaraokeCommand openKaraokeCommand = new SearchViewState.OpenKaraokeCommand(item);
        this.viewCommands.beforeApply(openKaraokeCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.openKaraoke(item);
        }

        this.viewCommands.afterApply(openKaraokeCommand);
    }

    @Override
    public void updatePurchasedItem(PurchaseOption item) {
        // Only the latest purchased item is queued: updatePurchasedItem(a) then
        // updatePurchasedItem(b) leaves b alone for replay.
        SearchViewState.UpdatePurchasedItemCommand updatePurchasedItemCommand = new SearchViewState.UpdatePurchasedItemCommand(item);
        this.viewCommands.beforeApply(updatePurchasedItemCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.updatePurchasedItem(item);
        }

        this.viewCommands.afterApply(updatePurchasedItemCommand);
    }

    @Override
    public void updateAnalyticData(app.analytic.data.ScreenAnalyticData.ScreenData data) {
        // Keeps the most recent screen data for replay, unlike showAnalyticData, whose command is
        // dropped after one delivery.
        SearchViewState.UpdateAnalyticDataCommand updateAnalyticDataCommand = new SearchViewState.UpdateAnalyticDataCommand(data);
        this.viewCommands.beforeApply(updateAnalyticDataCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.updateAnalyticData(data);
        }

        this.viewCommands.afterApply(updateAnalyticDataCommand);
    }

    @Override
    public void retryConnectionClicked() {
        // One-execution: the click reaches the view once, so a later reattach does not trigger
        // another retry.
        SearchViewState.RetryConnectionClickedCommand retryConnectionClickedCommand = new SearchViewState.RetryConnectionClickedCommand();
        this.viewCommands.beforeApply(retryConnectionClickedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.retryConnectionClicked();
        }

        this.viewCommands.afterApply(retryConnectionClickedCommand);
    }

    @Override
    public void showSearchMessage(String query) {
        // Stored under SEARCH_RESULT_TAG, so the message and the result lists displace each other.
        SearchViewState.ShowSearchMessageCommand showSearchMessageCommand = new SearchViewState.ShowSearchMessageCommand(query);
        this.viewCommands.beforeApply(showSearchMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.showSearchMessage(query);
        }

        this.viewCommands.afterApply(showSearchMessageCommand);
    }

    @Override
    public void setSearchQuery(String query, boolean needHideKeyboard) {
        // Delivered once, so the query and keyboard flag are not reapplied when the view
        // reattaches after delivery.
        SearchViewState.SetSearchQueryCommand setSearchQueryCommand = new SearchViewState.SetSearchQueryCommand(query, needHideKeyboard);
        this.viewCommands.beforeApply(setSearchQueryCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.setSearchQuery(query, needHideKeyboard);
        }

        this.viewCommands.afterApply(setSearchQueryCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Also one-execution; it carries no data, so it only signals the view.
        SearchViewState.SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SearchViewState.SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }


    /**
     * Tagged with the method name under OneExecutionStateStrategy, so it is removed from the queue
     * after its single delivery.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<SearchView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Wraps showAnalyticData calls; apply forwards the stored screen data.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<SearchView> {
        public final app.analytic.data.ScreenAnalyticData.ScreenData data;
        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showAnalyticData(this.data);
        }
    }

    /**
     * Shares its tag with ShowProgressCommand; the tag strategy compares tags, so either command
     * evicts the other.
     */
    public class HideProgressCommand extends ViewCommand<SearchView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<SearchView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showProgress();
        }
    }

    /**
     * Holds the message only for the immediate delivery; SkipStrategy means it is not kept.
     */
    public class ShowErrorCommand extends ViewCommand<SearchView> {
        public final String msg;
        public ShowErrorCommand(String msg) {
            super("showError", SkipStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showError(this.msg);
        }
    }

    public class UpdateDataAfterPurchaseCommand extends ViewCommand<SearchView> {
        public UpdateDataAfterPurchaseCommand() {
            super("updateDataAfterPurchaseService", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.updateDataAfterPurchase();
        }
    }


    public class UpdatePurchasedItemCommand extends ViewCommand<SearchView> {
        public final PurchaseOption item;
        /**
         * The queue keeps a reference to this option until a newer UpdatePurchasedItemCommand
         * replaces it.
         */
        public UpdatePurchasedItemCommand(PurchaseOption item) {
            super("updatePurchasedItem", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.updatePurchasedItem(this.item);
        }
    }

    public class OpenKaraokeCommand extends ViewCommand<SearchView> {
        public final KaraokeItem item;
        public OpenKaraokeCommand(KaraokeItem item) {
            // Only the command class and strategy differ from UpdateKaraokeItemCommand; here
            // SkipStrategy means the item is never stored.
            super("openKaraoke", SkipStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.openKaraoke(this.item);
        }
    }

    /**
     * Matched by class, so at most one instance stays queued.
     */
    public class UpdateAnalyticDataCommand extends ViewCommand<SearchView> {
        public final app.analytic.data.ScreenAnalyticData.ScreenData data;
        public UpdateAnalyticDataCommand(ScreenAnalyticData.ScreenData data) {
            super("updateAnalyticData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.updateAnalyticData(this.data);
        }
    }

    /**
     * Holds the query and flag for a single delivery, including one deferred until a view
     * attaches.
     */
    public class SetSearchQueryCommand extends ViewCommand<SearchView> {
        public final String query;

        public final boolean needHideKeyboard;
        public SetSearchQueryCommand(String query, boolean needHideKeyboard) {
            super("setSearchQuery", OneExecutionStateStrategy.class);
            this.query = query;
            this.needHideKeyboard = needHideKeyboard;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.setSearchQuery(this.query, this.needHideKeyboard);
        }
    }

    public class RetryConnectionClickedCommand extends ViewCommand<SearchView> {
        public RetryConnectionClickedCommand() {
            // Deferred to the next attach if no view is present, then removed after running once.
            super("retryConnectionClicked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.retryConnectionClicked();
        }
    }

    /**
     * The six search-result commands all pass SEARCH_RESULT_TAG as their tag, which is what lets
     * them replace one another.
     */
    public class ShowSearchGroupCommand extends ViewCommand<SearchView> {
        public final String query;

        public final SearchGroup itemsGroup;
        public ShowSearchGroupCommand(String query, SearchGroup itemsGroup) {
            super("SEARCH_RESULT_TAG", AddToEndSingleTagStrategy.class);
            this.query = query;
            this.itemsGroup = itemsGroup;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showSearchGroup(this.query, this.itemsGroup);
        }
    }

    /**
     * Keeps the list object it was given; if the caller changes that list before a replay, the
     * replayed call sees the change.
     */
    public class ShowContentItemsCommand extends ViewCommand<SearchView> {
        public final List<BaseContentItem> items;
        public ShowContentItemsCommand(List<BaseContentItem> list) {
            super("SEARCH_RESULT_TAG", AddToEndSingleTagStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showContentItems(this.items);
        }
    }

    public class ShowSearchGroupsCommand extends ViewCommand<SearchView> {
        public final String query;

        public final List<SearchGroup> groups;
        public ShowSearchGroupsCommand(String query, List<SearchGroup> groups) {
            super("SEARCH_RESULT_TAG", AddToEndSingleTagStrategy.class);
            this.query = query;
            this.groups = groups;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showSearchGroups(this.query, this.groups);
        }
    }

    /**
     * Holds the query next to the tab items so the replayed call pairs them as in the original
     * call.
     */
    public class ShowSearchItemsCommand extends ViewCommand<SearchView> {
        public final String query;

        public final List<TabsModel.TabItem> items;
        public ShowSearchItemsCommand(String query, List<TabsModel.TabItem> items) {
            super("SEARCH_RESULT_TAG", AddToEndSingleTagStrategy.class);
            this.query = query;
            this.items = items;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showSearchItems(this.query, this.items);
        }
    }

    public class ShowSearchMessageCommand extends ViewCommand<SearchView> {
        public final String query;
        public ShowSearchMessageCommand(String query) {
            // Only the query is stored; a replay shows the message for that query and nothing from
            // earlier results.
            super("SEARCH_RESULT_TAG", AddToEndSingleTagStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showSearchMessage(this.query);
        }
    }

    /**
     * Stores the media view for the shared search-result slot.
     */
    public class ShowMediaViewCommand extends ViewCommand<SearchView> {
        public final MediaView mediaView;
        public ShowMediaViewCommand(MediaView mediaView) {
            super("SEARCH_RESULT_TAG", AddToEndSingleTagStrategy.class);
            this.mediaView = mediaView;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.showMediaView(this.mediaView);
        }
    }

    @Override
    public void updateKaraokeItem(KaraokeItem item) {
        // Queued under AddToEndSingleStrategy like updatePurchasedItem, so only the newest karaoke
        // item is replayed.
        SearchViewState.UpdateKaraokeItemCommand updateKaraokeItemCommand = new SearchViewState.UpdateKaraokeItemCommand(item);
        this.viewCommands.beforeApply(updateKaraokeItemCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SearchView searchView : this.views) {
            searchView.updateKaraokeItem(item);
        }

        // Reached only when at least one view has handled the update.
        this.viewCommands.afterApply(updateKaraokeItemCommand);
    }

    /**
     * Matched by class in the queue; apply resends the stored item to a view that attaches later.
     */
    public class UpdateKaraokeItemCommand extends ViewCommand<SearchView> {
        public final KaraokeItem item;
        public UpdateKaraokeItemCommand(KaraokeItem item) {
            super("updateKaraokeItem", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(SearchView searchView) {
            searchView.updateKaraokeItem(this.item);
        }
    }
}

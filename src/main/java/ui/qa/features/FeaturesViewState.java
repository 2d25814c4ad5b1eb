/*
 * Moxy view state for the feature list. Each FeaturesView call is wrapped in a command, handed to
 * the command queue, forwarded to every attached view, and then reported back so the queue can
 * apply its strategy. Commands queued while no view is attached are replayed when one attaches, so
 * presenters can call these methods at any time.
 */
package ui.qa.features;

import app.features.FeatureData;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FeaturesViewState extends MvpViewState<FeaturesView> implements FeaturesView {

    /**
     * Holds the list for a one-shot full refresh; its strategy drops the command once it has
     * reached a view.
     */
    public class UpdateAllItemsCommand extends ViewCommand {
        public final List<FeatureData> items;

        public UpdateAllItemsCommand(List<FeatureData> list) {
            super("updateAllItems", OneExecutionStateStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(MvpView featuresView) {
            ((FeaturesView) featuresView).updateAllItems(this.items);
        }
    }

    /**
     * Each row update is appended, so a view that attaches later replays all of them in call
     * order.
     */
    public class UpdateItemCommand extends ViewCommand {
        public final FeatureData item;

        public UpdateItemCommand(FeatureData featureData) {
            super("updateItem", AddToEndStrategy.class);
            this.item = featureData;
        }

        @Override
        public void apply(MvpView featuresView) {
            ((FeaturesView) featuresView).updateItem(this.item);
        }
    }

    /**
     * Replaces any earlier queued setRecyclerData command, so a reattached view receives only the
     * latest list.
     */
    public class SetRecyclerDataCommand extends ViewCommand {
        public final List<FeatureData> items;

        public SetRecyclerDataCommand(List<FeatureData> list) {
            super("setRecyclerData", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(MvpView featuresView) {
            ((FeaturesView) featuresView).setRecyclerData(this.items);
        }
    }

    @Override
    public void setRecyclerData(List<FeatureData> list) {
        SetRecyclerDataCommand setRecyclerDataCommand = new SetRecyclerDataCommand(list);
        // Must run before forwarding so the command is queued even when no view is attached and
        // can be replayed later.
        this.viewCommands.beforeApply(setRecyclerDataCommand);
        if (!hasNotView()) {
            Iterator<FeaturesView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().setRecyclerData(list);
            }
            // Runs only after the views have been called; for one-shot commands this is the step
            // that removes the command from the queue.
            this.viewCommands.afterApply(setRecyclerDataCommand);
        }
    }

    @Override
    public void updateItem(FeatureData featureData) {
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(featureData);
        this.viewCommands.beforeApply(updateItemCommand);
        if (!hasNotView()) {
            Iterator<FeaturesView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().updateItem(featureData);
            }
            this.viewCommands.afterApply(updateItemCommand);
        }
    }

    @Override
    public void updateAllItems(List<FeatureData> list) {
        UpdateAllItemsCommand updateAllItemsCommand = new UpdateAllItemsCommand(list);
        this.viewCommands.beforeApply(updateAllItemsCommand);
        if (!hasNotView()) {
            Iterator<FeaturesView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().updateAllItems(list);
            }
            this.viewCommands.afterApply(updateAllItemsCommand);
        }
    }
}

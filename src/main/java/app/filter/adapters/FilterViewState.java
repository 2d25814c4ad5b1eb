/*
 * Moxy view state between the filter presenter and its views. Each FilterView call is wrapped in a
 * command, queued according to its strategy, and applied to every attached view. With no view
 * attached the method returns after queuing, and the queued commands are applied when a view
 * attaches later. The nested command classes hold each call's arguments and re-issue the same call
 * when applied.
 */
package app.filter.adapters;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ui.filter.items.FilterCategoryItem;
import ui.filter.items.FilterItem;
import ui.filter.items.RadioButtonItem;

public class FilterViewState extends MvpViewState<FilterView> implements FilterView {

    @Override
    public void updateRadioButton(String tag, boolean checked) {
        UpdateRadioButtonCommand command = new UpdateRadioButtonCommand(tag, checked);
        // beforeApply lets the strategy edit the queue first; for AddToEndSingleStrategy an
        // earlier command of the same kind is dropped and this one appended.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the queued command waits for the next view to
        // attach.
        if(hasNotView()) {
            return;
        }
        for(FilterView view : views) {
            view.updateRadioButton(tag, checked);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateRadioButtonState(List<RadioButtonItem> radioItems) {
        // The command holds the list by reference, so a later replay shows the list as it is then,
        // not as it was at this call.
        UpdateRadioButtonStateCommand command = new UpdateRadioButtonStateCommand(radioItems);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }
        for(FilterView view : views) {
            view.updateRadioButtonState(radioItems);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTabs(List<FilterCategoryItem> tabs) {
        ShowTabsCommand command = new ShowTabsCommand(tabs);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }
        for(FilterView view : views) {
            view.showTabs(tabs);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateCheckBoxes(List<? extends FilterItem> checkBoxes) {
        UpdateCheckBoxesCommand command = new UpdateCheckBoxesCommand(checkBoxes);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }
        for(FilterView view : views) {
            view.updateCheckBoxes(checkBoxes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void applyFilter(List<FilterCategoryItem> filters) {
        ApplyFilterCommand command = new ApplyFilterCommand(filters);
        viewCommands.beforeApply(command);

        // Without a view the command stays queued, so a filter application requested while no view
        // is attached is delivered once to the next view.
        if(hasNotView()) {
            return;
        }
        for(FilterView view : views) {
            view.applyFilter(filters);
        }
        // For the one-execution strategy afterApply removes the command, so views attaching later
        // never receive it.
        viewCommands.afterApply(command);
    }

    public class UpdateRadioButtonCommand extends ViewCommand<FilterView> {

        public final String tag;
        public final boolean checked;

        public UpdateRadioButtonCommand(
                String tag,
                boolean checked
        ) {
            // The name and strategy class identify the command to the queue; the strategy here
            // matches the interface's default.
            super("updateRadioButton", AddToEndSingleStrategy.class );
            this.tag = tag;
            this.checked = checked;
        }

        @Override
        public void apply(FilterView mvpView) {
            mvpView.updateRadioButton(tag, checked);
        }
    }

    public class UpdateRadioButtonStateCommand extends ViewCommand<FilterView> {

        public final List<RadioButtonItem> radioItems;

        public UpdateRadioButtonStateCommand(
                List<RadioButtonItem> radioItems
        ) {
            super("updateRadioButtonState", AddToEndSingleStrategy.class );
            this.radioItems = radioItems;
        }

        @Override
        public void apply(FilterView mvpView) {
            mvpView.updateRadioButtonState(radioItems);
        }
    }

    public class ShowTabsCommand extends ViewCommand<FilterView> {

        public final List<FilterCategoryItem> tabs;

        public ShowTabsCommand(
                List<FilterCategoryItem> tabs
        ) {
            super("showTabs", AddToEndSingleStrategy.class );
            this.tabs = tabs;
        }

        @Override
        public void apply(FilterView mvpView) {
            mvpView.showTabs(tabs);
        }
    }

    public class UpdateCheckBoxesCommand extends ViewCommand<FilterView> {

        /**
         * The wildcard list type mirrors updateCheckBoxes, so a list of any FilterItem subtype can
         * be stored.
         */
        public final List<? extends FilterItem> checkBoxes;

        public UpdateCheckBoxesCommand(
                List<? extends FilterItem> checkBoxes
        ) {
            super("updateCheckBoxes", AddToEndSingleStrategy.class );
            this.checkBoxes = checkBoxes;
        }

        @Override
        public void apply(FilterView mvpView) {
            mvpView.updateCheckBoxes(checkBoxes);
        }
    }

    public class ApplyFilterCommand extends ViewCommand<FilterView> {

        public final List<FilterCategoryItem> filters;

        public ApplyFilterCommand(
                List<FilterCategoryItem> filters
        ) {
            // Matches the OneExecutionStateStrategy annotation on applyFilter in FilterView.
            super("applyFilter", OneExecutionStateStrategy.class );
            this.filters = filters;
        }

        @Override
        public void apply(FilterView mvpView) {
            mvpView.applyFilter(filters);
        }
    }
}

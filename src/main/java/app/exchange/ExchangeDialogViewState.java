/*
 * Moxy view state for ExchangeDialogView. Each method builds a ViewCommand, registers it with the
 * command queue through beforeApply, forwards the call to every attached view, and then calls
 * afterApply. With no view attached, it returns right after registering. A close issued under
 * SkipStrategy is not replayed to a view attached later, while showExchangeInfo keeps only the
 * most recent info.
 */
package app.exchange;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public class ExchangeDialogViewState extends MvpViewState<ExchangeDialogView> implements ExchangeDialogView {

    /**
     * Carries no data; applying it just calls closeExchangeDialog on the view.
     */
    public class CloseExchangeDialogCommand extends ViewCommand {
        public CloseExchangeDialogCommand() {
            super("closeExchangeDialog", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ExchangeDialogView) mvpView).closeExchangeDialog();
        }
    }

    @Override
    public void closeExchangeDialog() {
        CloseExchangeDialogCommand closeExchangeDialogCommand = new CloseExchangeDialogCommand();
        this.viewCommands.beforeApply(closeExchangeDialogCommand);
        // Returning here skips both delivery and afterApply.
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ExchangeDialogView) iterator.next()).closeExchangeDialog();
        }
        // afterApply runs only after every attached view has been told to close.
        this.viewCommands.afterApply(closeExchangeDialogCommand);
    }

    public class ShowExchangeInfoCommand extends ViewCommand {
        public final MediaItemFullInfo info;

        public ShowExchangeInfoCommand(MediaItemFullInfo mediaItemFullInfo) {
            // Example: with no view attached, showExchangeInfo(X) followed by showExchangeInfo(Y)
            // means a view attached later receives only Y.
            super("showExchangeInfo", AddToEndSingleStrategy.class);
            this.info = mediaItemFullInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ExchangeDialogView) mvpView).showExchangeInfo(this.info);
        }
    }

    @Override
    public void showExchangeInfo(MediaItemFullInfo mediaItemFullInfo) {
        ShowExchangeInfoCommand showExchangeInfoCommand = new ShowExchangeInfoCommand(mediaItemFullInfo);
        this.viewCommands.beforeApply(showExchangeInfoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ExchangeDialogView) iterator.next()).showExchangeInfo(mediaItemFullInfo);
        }
        this.viewCommands.afterApply(showExchangeInfoCommand);
    }
}

package actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.layouts.TabsBinding;
import app.mediaitem.ui.SeasonAndSeriesPosition;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.tw.R;

/**
 * A runnable posted to a view so that it runs after the pending layout: either it scrolls the
 * episode row of a serial block to the selected series, or it puts the fullscreen purchase button
 * into the player's button container.
 */
public final class NavigateWithPresenterAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public NavigateWithPresenterAction(TabsBinding binding, SeasonAndSeriesPosition position) {
        this.kind = 0;
        this.target = binding;
        this.argument = position;
    }

    public NavigateWithPresenterAction(ViewGroup playerContainer, PurchaseButtonView purchaseButtonView) {
        this.kind = 1;
        this.target = playerContainer;
        this.argument = purchaseButtonView;
    }

    @Override
    public void run() {
        if (kind == 0) {
            RecyclerView episodes = (RecyclerView) ((TabsBinding) target).titleView;
            episodes.scrollToPosition(((SeasonAndSeriesPosition) argument).seriesPosition);
            return;
        }
        ViewGroup playerContainer = (ViewGroup) target;
        View button = (View) argument;
        // Without a button container in the player nothing is shown.
        ViewGroup container = playerContainer.findViewById(R.id.purchaseButtonContainer);
        if (container == null) {
            return;
        }
        if (button.getParent() instanceof ViewGroup) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        container.removeAllViews();
        container.addView(button);
    }
}

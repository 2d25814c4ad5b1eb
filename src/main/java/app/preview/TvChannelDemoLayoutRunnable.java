/*
 * Deferred layout action on the channel demo fragment, chosen by an integer action type. Depending
 * on that type it shows the player controls, shows the shadow view, hides the player controls
 * after moving focus off the channel-switch button, or makes the shadow invisible. Views are
 * looked up by id from the fragment's root view each time the action runs, so an action posted
 * before the view exists or after it is gone finds no root.
 */
package app.preview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment;

import ru.rt.video.app.tw.R;

import app.ui.click.ViewExtensionsKt;

public final class TvChannelDemoLayoutRunnable implements Runnable {
    /**
     * 0 shows playerControls, 1 shows vShadow, 2 hides playerControls, and any other value makes
     * vShadow invisible.
     */
    public final int actionType;
    public final TvChannelDemoFragment fragment;

    public TvChannelDemoLayoutRunnable(TvChannelDemoFragment tvChannelDemoFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = tvChannelDemoFragment;
    }

    @Override
    public final void run() {
        // Stays null when the fragment has no root view; cases 0 and 1 then pass null to show.
        View view = null;
        switch (this.actionType) {
            case 0: {
                View rootView = fragment.getView();
                if (rootView != null) {
                    view = rootView.findViewById(R.id.playerControls);
                }
                ViewExtensionsKt.show(view);
                return;
            }
            case 1: {
                View rootView = fragment.getView();
                if (rootView != null) {
                    view = rootView.findViewById(R.id.vShadow);
                }
                ViewExtensionsKt.show(view);
                return;
            }
            case 2: {
                // Move focus away from the channel switch button before hiding the controls
                View rootView = fragment.getView();
                View changeChannelAction = rootView == null ? null : rootView.findViewById(R.id.changeChannelAction);
                // Focus goes to purchaseBuyBtn only when the switch button holds it, so the hidden
                // controls do not keep focus.
                if (changeChannelAction != null && changeChannelAction.hasFocus()) {
                    View currentRoot = fragment.getView();
                    (currentRoot == null ? null : currentRoot.findViewById(R.id.purchaseBuyBtn)).requestFocus();
                }
                View currentRoot = fragment.getView();
                // The cast requires playerControls to be a ConstraintLayout in the layout; hiding
                // is skipped when the view is not found.
                ConstraintLayout playerControls = (ConstraintLayout) (currentRoot != null
                        ? currentRoot.findViewById(R.id.playerControls) : null);
                if (playerControls != null) {
                    ViewExtensionsKt.hide(playerControls);
                }
                return;
            }
            default: {
                View rootView = fragment.getView();
                if (rootView != null) {
                    view = rootView.findViewById(R.id.vShadow);
                }
                // Unlike cases 0 and 1, null is checked here before makeInvisible is called.
                if (view != null) {
                    ViewExtensionsKt.makeInvisible(view);
                }
                return;
            }
        }
    }
}

/*
 * Shows a confirmation screen with a continue button and a cancel button; both buttons use one
 * listener class, which tells them apart by an action code. onCreate injects the analytics sender
 * and router, and onViewCreated wires the buttons. onStart puts focus on continue, and the
 * listener reaches the router through getRouter.
 */
package app.promocode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.analytic.AnalyticEventSender;
import app.tv.browse.AnalyticFragment;

import app.refill.AppComponent;
import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import java.util.Objects;

import ru.rt.video.app.tw.R;

public final class AddBankCardConfirmationFragment extends AnalyticFragment {
    public static final int UNSET_VALUE;
    public ScreenRouter router;

    static {
        UNSET_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate, so router and analyticEventSender are
        // set before the base class's onCreate runs and before any click can reach getRouter.
        // The activity's screen component supplies the analytics sender and the router of this
        // screen (its module would only name the graph, 12).
        AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent)
                        ViewUtilsKt.findRouter(this);
        AnalyticEventSender eventSender = screenComponent.appComponent.dependencies.getAnalyticEventSender();
        // Throws with this message if the component supplies no sender.
        Objects.requireNonNull(eventSender, "Cannot return null from a non-@Nullable component method");
        analyticManager = eventSender;
        router = screenComponent.getScreenRouter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.add_bank_card_for_promocode_confirmation, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        View continueButton;
        // Runs on every start, so focus returns to continue each time the fragment becomes visible
        // again.
        View view = getView();
        if (view == null) {
            continueButton = null;
        } else {
            continueButton = view.findViewById(R.id.continueButton);
        }
        ((Button) continueButton).requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View continueButton;
        // Action 0 makes the listener close this screen and then open the bank card activity.
        View continueParent = getView();
        if (continueParent == null) {
            continueButton = null;
        } else {
            continueButton = continueParent.findViewById(R.id.continueButton);
        }
        ((Button) continueButton).setOnClickListener(new PromocodeButtonClickListener(this, 0));
        View cancelButton;
        // Action 1 takes the listener's default branch, which only closes this screen.
        View cancelParent = getView();
        if (cancelParent == null) {
            cancelButton = null;
        } else {
            cancelButton = cancelParent.findViewById(R.id.cancelButton);
        }
        ((Button) cancelButton).setOnClickListener(new PromocodeButtonClickListener(this, 1));
    }

    /**
     * Returns the router injected in onCreate; reading it before then throws
     * UninitializedPropertyAccessException naming the property.
     */
    public final ScreenRouter getRouter() {
        ScreenRouter screenRouter = this.router;
        if (screenRouter != null) {
            return screenRouter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        // Never reached, since the call above always throws; it only gives the method an ending
        // that needs no return value.
        throw null;
    }
}

/*
 * Launches the UI kit button demo activity through the router with an explicit Intent; it holds no
 * state, so one shared INSTANCE is enough.
 */
package app.qa.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.qa.uikitdemo.button.QaUiKitButtonActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class QaUiKitButtonNavigation extends Lambda implements Function1 {
    public static final QaUiKitButtonNavigation INSTANCE = new QaUiKitButtonNavigation();

    public QaUiKitButtonNavigation() {
        super(1);
    }

    public final void invoke(ScreenRouter navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        FragmentActivity context = navigate.getActivity();
        Intrinsics.checkNotNullParameter(context, "context");
        navigate.startActivity(new Intent(context, QaUiKitButtonActivity.class));
    }

    @Override
    public Object invoke(Object p1) {
        // Generic entry point: casts the argument to ScreenRouter, runs the typed invoke and
        // returns Unit.INSTANCE as the Function1 result.
        invoke((ScreenRouter)p1);
        Object res = Unit.INSTANCE;
        return res;
    }
}

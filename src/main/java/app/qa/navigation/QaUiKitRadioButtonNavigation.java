/*
 * Starts the UI kit radio button demo activity from the router's activity with an explicit Intent;
 * the class is stateless, so its single INSTANCE is shared.
 */
package app.qa.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.qa.uikitdemo.radiobutton.QaUiKitRadioButtonActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class QaUiKitRadioButtonNavigation extends Lambda implements Function1 {
    public static final QaUiKitRadioButtonNavigation INSTANCE = new QaUiKitRadioButtonNavigation();

    public QaUiKitRadioButtonNavigation() {
        super(1);
    }

    /**
     * Requires a non-null router and a non-null activity from it; if either is missing, the call
     * aborts before startActivity is reached.
     */
    public final void invoke(ScreenRouter navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        FragmentActivity context = navigate.getActivity();
        Intrinsics.checkNotNullParameter(context, "context");
        navigate.startActivity(new Intent(context, QaUiKitRadioButtonActivity.class));
    }

    @Override
    public Object invoke(Object p1) {
        invoke((ScreenRouter)p1);
        Object res = Unit.INSTANCE;
        return res;
    }
}

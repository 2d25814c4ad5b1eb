/*
 * Opens the UI kit checkbox demo activity via the ScreenRouter passed in, building an explicit
 * Intent from the router's activity.
 */
package app.qa.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.qa.uikitdemo.checkbox.QaUiKitCheckBoxActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class QaUiKitCheckBoxNavigation extends Lambda implements Function1 {
    public static final QaUiKitCheckBoxNavigation INSTANCE = new QaUiKitCheckBoxNavigation();

    public QaUiKitCheckBoxNavigation() {
        super(1);
    }

    public final void invoke(ScreenRouter navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // A null activity stops the call at the not-null check, so no Intent is built without a
        // context.
        FragmentActivity context = navigate.getActivity();
        Intrinsics.checkNotNullParameter(context, "context");
        navigate.startActivity(new Intent(context, QaUiKitCheckBoxActivity.class));
    }

    @Override
    public Object invoke(Object p1) {
        // Bridge for untyped callers; an argument that is not a ScreenRouter fails the cast.
        invoke((ScreenRouter)p1);
        Object res = Unit.INSTANCE;
        return res;
    }
}

/*
 * Opens the UI kit text view demo activity by building an explicit Intent against the
 * ScreenRouter's activity and starting it through the router.
 */
package app.qa.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.qa.uikitdemo.textview.QaUiKitTextViewActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class QaUiKitTextViewNavigation extends Lambda implements Function1 {
    /**
     * Stateless, so this one shared instance can be passed wherever this navigation action is
     * needed.
     */
    public static final QaUiKitTextViewNavigation INSTANCE = new QaUiKitTextViewNavigation();

    public QaUiKitTextViewNavigation() {
        super(1);
    }

    public final void invoke(ScreenRouter navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        FragmentActivity context = navigate.getActivity();
        // Fails fast if the router has no activity to use as the Intent's context.
        Intrinsics.checkNotNullParameter(context, "context");
        navigate.startActivity(new Intent(context, QaUiKitTextViewActivity.class));
    }

    @Override
    public Object invoke(Object p1) {
        invoke((ScreenRouter)p1);
        Object res = Unit.INSTANCE;
        return res;
    }
}

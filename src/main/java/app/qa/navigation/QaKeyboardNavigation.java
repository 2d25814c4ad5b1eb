/*
 * Navigation action that starts the QA keyboard demo activity from the router's current activity;
 * the stateless singleton INSTANCE can be reused for every navigation.
 */
package app.qa.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.qa.uikitdemo.keyboard.QaKeyboardActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class QaKeyboardNavigation extends Lambda implements Function1 {
    public static final QaKeyboardNavigation INSTANCE = new QaKeyboardNavigation();

    public QaKeyboardNavigation() {
        super(1);
    }

    public final void invoke(ScreenRouter navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // The router's activity serves as the Intent's context and must not be null, or the check
        // below fails before anything starts.
        FragmentActivity context = navigate.getActivity();
        Intrinsics.checkNotNullParameter(context, "context");
        navigate.startActivity(new Intent(context, QaKeyboardActivity.class));
    }

    @Override
    public Object invoke(Object p1) {
        invoke((ScreenRouter)p1);
        Object res = Unit.INSTANCE;
        return res;
    }
}

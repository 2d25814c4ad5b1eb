/*
 * Navigation action that opens the UI kit rating view demo activity: it takes the router's
 * activity as context, builds an explicit Intent and asks the router to start it.
 */
package app.qa.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.qa.uikitdemo.ratingview.QaUiKitRatingViewActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class QaUiKitRatingViewNavigation extends Lambda implements Function1 {
    public static final QaUiKitRatingViewNavigation INSTANCE = new QaUiKitRatingViewNavigation();

    public QaUiKitRatingViewNavigation() {
        super(1);
    }

    public final void invoke(ScreenRouter navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        FragmentActivity context = navigate.getActivity();
        Intrinsics.checkNotNullParameter(context, "context");
        navigate.startActivity(new Intent(context, QaUiKitRatingViewActivity.class));
    }

    @Override
    public Object invoke(Object p1) {
        // Untyped Function1 entry: it delegates after a cast to ScreenRouter and returns
        // Unit.INSTANCE, so callers get no result from the navigation itself.
        invoke((ScreenRouter)p1);
        Object res = Unit.INSTANCE;
        return res;
    }
}

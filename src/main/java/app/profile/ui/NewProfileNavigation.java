/*
 * Shared, stateless navigation action that opens the new-profile screen. Each call builds a fresh
 * NewProfileFragment with an empty argument Bundle and adds it as a guided step in the router's
 * guided step container.
 */
package app.profile.ui;

import android.os.Bundle;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.profile.view.NewProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw.R;

public final class NewProfileNavigation extends Lambda implements Function1 {

    public static final NewProfileNavigation INSTANCE = new NewProfileNavigation();

    public NewProfileNavigation() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        NewProfileFragment.Companion companion = NewProfileFragment.Companion;
        NewProfileFragment newInstance = new NewProfileFragment();
        // An empty Bundle is set rather than none, so the fragment's arguments are non-null.
        newInstance.setArguments(new Bundle());
        screenRouter.addGuidedFragment(newInstance, R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}

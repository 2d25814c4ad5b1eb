/*
 * One-shot navigation action. It captures a profile and its age-limit list, and when run against a
 * ScreenRouter it adds a new EditProfileFragment built from them into the guided step container.
 */
package app.profile.ui;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.profile.view.EditProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.tw.R;

public final class EditProfileNavigation extends Lambda implements Function1 {

    /**
     * The profile is held by reference and passed to the fragment factory when the action is
     * invoked, not when it is constructed.
     */
    public final Profile profile;

    public final AgeLevelList ageLimits;

    public EditProfileNavigation(Profile profile, AgeLevelList ageLevelList) {
        super(1);
        this.profile = profile;
        this.ageLimits = ageLevelList;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        screenRouter.addFragment(EditProfileFragment.newInstance(this.profile, this.ageLimits), R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}

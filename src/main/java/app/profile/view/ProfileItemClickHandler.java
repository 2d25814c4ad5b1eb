/*
 * Decides what a click on a profiles list item does and reports whether the item was handled. A
 * Profile whose id equals that of ProfilesListPresenter.ADD_PROFILE_ITEM starts a reactive chain
 * on the presenter. Any other Profile is opened through the presenter's view state, and items of
 * any other type return false.
 */
package app.profile.view;

import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment;

import app.mapping.FunctionDispatcher;
import app.profile.ui.ProfilesListConsumer;
import app.toast.RxUtils;
import app.ui.callbacks.ItemPredicate;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import moxy.MvpPresenter;

import ru.rt.video.app.networkdata.data.Profile;

public final class ProfileItemClickHandler extends kotlin.jvm.internal.Lambda<Boolean> implements Function1<Object, Boolean> {
    public final ProfilesListFragment profilesListFragment;

    public ProfileItemClickHandler(ProfilesListFragment $receiver) {
        // Arity 1, matching the single item argument of Function1.
        super(0x1);
        profilesListFragment = $receiver;
    }

    @Override
    public Boolean invoke(Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ProfilesListFragment $receiver = profilesListFragment;
        Objects.requireNonNull($receiver);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "item");
        boolean handled = false;
        if(it instanceof Profile) {
            Profile profile = (Profile) it;
            if (profile.getId() == ProfilesListPresenter.ADD_PROFILE_ITEM.getId()) {
                ProfilesListPresenter presenter = $receiver.getPresenter();
                // Gets the current profile, expands it with FunctionDispatcher, takes the first
                // item passing IS_SELECTED_PROFILE and completes; results and errors go to
                // ProfilesListConsumer instances, and the subscription is handed to addDisposable.
                presenter.addDisposable(RxUtils.applySchedulers(presenter.profileRepository.getCurrentProfile(), presenter.billingInteractor).flatMapObservable(new FunctionDispatcher(presenter)).filter(ItemPredicate.IS_SELECTED_PROFILE).take(1L).subscribe(new ProfilesListConsumer(presenter, 3), new ProfilesListConsumer(presenter, 4), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
            } else {
                MvpPresenter presenter = $receiver.getPresenter();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profile, "profile");
                ((ProfilesView) presenter.getViewState()).openProfileScreen(profile);
            }
            // Both Profile branches report the click as handled.
            handled = true;
        }

        return handled;
    }
}

package app.profile.view;

import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment;

import app.mapping.FunctionDispatcher;
import app.profile.ui.ProfilesListConsumer;
import app.toast.RxUtils;
import app.ui.callbacks.ItemPredicate;

import java.util.Objects;

import jm.l_2;

import moxy.MvpPresenter;

import ru.rt.video.app.networkdata.data.Profile;

/**
 * Click callback bound to one ProfilesListFragment. invoke returns a Boolean saying whether the
 * item was handled.
 */
public final class ProfileItemClickHandler extends km.k_2 implements l_2 {
    public final ProfilesListFragment profilesListFragment;

    public ProfileItemClickHandler(ProfilesListFragment $receiver) {
        super(0x1);
        profilesListFragment = $receiver;
    }

    @Override
    public Object invoke(Object it) {
        a8.e_2.k(it, "it");
        ProfilesListFragment $receiver = profilesListFragment;
        Objects.requireNonNull($receiver);
        a8.e_2.k(it, "item");
        boolean handled = false;
        if(it instanceof Profile) {
            Profile profile = (Profile) it;
            // The add-profile item is recognised by id alone, so no real profile may share that
            // id.
            if (profile.getId() == ProfilesListPresenter.ADD_PROFILE_ITEM.getId()) {
                ProfilesListPresenter presenter = $receiver.getPresenter();
                // The subscription is handed to the presenter through addDisposable rather than
                // kept here.
                presenter.addDisposable(RxUtils.applySchedulers(presenter.billingInteractor.applySelectedProfile(), presenter.rxSchedulers).o(new FunctionDispatcher(presenter)).j(ItemPredicate.IS_SELECTED_PROFILE).x(1L).u(new ProfilesListConsumer(presenter, 3), new ProfilesListConsumer(presenter, 4), bl.a_2.c, bl.a_2.d));
            } else {
                MvpPresenter presenter = $receiver.getPresenter();
                a8.e_2.k(profile, "profile");
                ((ProfilesView) presenter.getViewState()).openProfileScreen(profile);
            }
            // Only Profile items count as handled; any other item returns false.
            handled = true;
        }

        return handled;
    }
}

/*
 * Turns profile-list stream events into calls on ProfilesListPresenter and its ProfilesView,
 * choosing the handler by the constructor's variant. An event for a single profile removes its
 * card, updates it in place, or triggers a full reload through the presenter. A loaded pair of
 * profile list and age levels is shaped into the card list. Failures become either an error
 * message or an error fragment. Each branch casts the emitted value to its own type, so every
 * instance must be attached only to a stream that emits that type.
 */
package app.profile.ui;

import app.profile.view.ProfilesView;
import app.ui.support.ErrorMessageResolver;
import app.util3.SharedUtilsKt;

import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import logging.Logger2;

import pin.PinValidationResult;

import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;

import io.reactivex.functions.Consumer;

public final class ProfilesListConsumer implements Consumer {

    // Selects which of the presenter's callbacks this instance performs
    public final int variant;

    public final ProfilesListPresenter presenter;

    public ProfilesListConsumer(ProfilesListPresenter profilesListPresenter, int i) {
        this.variant = i;
        this.presenter = profilesListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                ProfilesListPresenter profilesListPresenter = this.presenter;
                Profile profile = (Profile) obj;
                ProfilesListPresenter.Companion companion = ProfilesListPresenter.Companion;
                ProfilesView profilesView = (ProfilesView) profilesListPresenter.getViewState();
                // Removal is applied to the view directly, without reloading the list through the
                // presenter.
                profilesView.removeProfileCard(profile);
                return;
            case 1:
                ProfilesListPresenter profilesListPresenter2 = this.presenter;
                Profile profile2 = (Profile) obj;
                ProfilesListPresenter.Companion companion2 = ProfilesListPresenter.Companion;
                ProfilesView profilesView2 = (ProfilesView) profilesListPresenter2.getViewState();
                profilesView2.updateProfiles(profile2);
                return;
            case 2:
                ProfilesListPresenter profilesListPresenter3 = this.presenter;
                Profile profile3 = (Profile) obj;
                ProfilesListPresenter.Companion companion3 = ProfilesListPresenter.Companion;
                // The whole list is reloaded through the presenter instead of one card being
                // patched, and the emitted profile is not passed on.
                profilesListPresenter3.loadProfiles();
                return;
            case 3:
                ProfilesListPresenter profilesListPresenter4 = this.presenter;
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                ProfilesListPresenter.Companion companion4 = ProfilesListPresenter.Companion;
                ((ProfilesView) profilesListPresenter4.getViewState()).applyUpdate(NewProfileNavigation.INSTANCE);
                return;
            case 4:
                ProfilesListPresenter profilesListPresenter5 = this.presenter;
                Throwable th2 = (Throwable) obj;
                ProfilesListPresenter.Companion companion5 = ProfilesListPresenter.Companion;
                ((ProfilesView) profilesListPresenter5.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(profilesListPresenter5.router, th2, 0, 2));
                return;
            case 5:
                ProfilesListPresenter profilesListPresenter6 = this.presenter;
                Pair pair = (Pair) obj;
                ProfilesListPresenter.Companion companion6 = ProfilesListPresenter.Companion;
                ProfileListResponse profileListResponse = (ProfileListResponse) pair.component1();
                AgeLevelList ageLevelList = (AgeLevelList) pair.component2();
                int currentProfileId = profileListResponse.getCurrentProfileId();
                // The current profile is read from the response through a holder, and the result
                // of get is null-checked below.
                Profile profile4 = (Profile) SharedUtilsKt.getCurrentProfile(profileListResponse).get();
                // The master profile also gets the "add profile" card
                List<Profile> items = (profile4 != null && profile4.isMaster())
                        ? CollectionsKt.plus(profileListResponse.getItems(), ProfilesListPresenter.ADD_PROFILE_ITEM)
                        : profileListResponse.getItems();
                ProfilesView profilesView3 = (ProfilesView) profilesListPresenter6.getViewState();
                // Sorting runs after the add card is appended, so the card is placed by its type
                // like any profile. Example: items of types B and A plus the add card become A and
                // B, with the add card placed wherever its type sorts. A non-master or null
                // current profile yields only A and B.
                profilesView3.onProfilesLoaded(CollectionsKt.sortedWith(items, new ProfileTypeComparator<>()), currentProfileId, ageLevelList);
                return;
            default:
                ProfilesListPresenter profilesListPresenter7 = this.presenter;
                Throwable th3 = (Throwable) obj;
                ProfilesListPresenter.Companion companion7 = ProfilesListPresenter.Companion;
                ((ProfilesView) profilesListPresenter7.getViewState()).showErrorFragment();
                Logger2.Companion.logErrorMessage(th3, "error loading profiles");
                return;
        }
    }
}

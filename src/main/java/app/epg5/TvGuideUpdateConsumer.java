/*
 * A single Consumer class that runs one of two unrelated handlers, chosen by branch, which each
 * constructor fixes. The first constructor stores an EpgPresenter with a theme, a channel and
 * programme data; the second stores a profile, two profile patches and an EditProfilePresenter.
 * The four Object fields are read back with casts that depend on branch, so their types follow the
 * constructor used. Branch 0 shows the last opened channel and programme with the received list.
 * Branch 1 navigates back from profile editing when a restriction changed on the current profile.
 */
package app.epg5;

import app.profile.ui.GoBackNavigation;
import app.profile.view.ProfileSettingsView;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import app.util4.Optional;

public final class TvGuideUpdateConsumer implements Consumer {

    @Override
    public void accept(Object o) {
        // Any branch other than 0 runs the profile check; the constructors only ever set 0 or 1.
        switch (this.branch) {
            case 0: {
                EpgPresenter this$0 = (EpgPresenter) this.firstArg;
                ChannelTheme it = (ChannelTheme) this.secondArg;
                Channel it2 = (Channel) this.thirdArg;
                EpgData it3 = (EpgData) this.fourthArg;

                // The emitted value must be a non-null List. It goes in as the third argument,
                // between the stored channel and programme data, with the presenter's
                // hasPendingRequest flag last.
                List it4 = (List) o;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(it4, "it");
                this$0.getViewState().showLastOpenedChannelAndEpg(it, it2, it4, it3, this$0.hasPendingRequest);
                return;
            }
            default: {
                Profile profile = (Profile) this.firstArg;
                ProfilePatch initialProfilePatch = (ProfilePatch) this.secondArg;
                ProfilePatch profilePatch = (ProfilePatch) this.thirdArg;
                EditProfilePresenter this$0 = (EditProfilePresenter) this.fourthArg;

                // Here the emitted value is an Optional holding the profile currently in use,
                // which may be empty.
                Optional currentProfileOptional = (Optional) o;
                Intrinsics.checkNotNullParameter(profile, "$profile");
                Intrinsics.checkNotNullParameter(initialProfilePatch, "$initialProfilePatch");
                Intrinsics.checkNotNullParameter(profilePatch, "$profilePatch");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(currentProfileOptional, "currentProfileOptional");
                int editingProfileId = profile.getId();
                // getValue gives null when the Optional is empty; that case counts as not editing
                // the current profile.
                Profile currentProfile = (Profile) currentProfileOptional.getValue();

                int i = 0;
                // Example: editing profile id 5 while the current profile is 5 sets i to 1. A
                // current profile of 7, or none, leaves i at 0, and the method returns without
                // navigating.
                if (currentProfile != null && editingProfileId == currentProfile.getId()) {
                    i = 1;
                }
                if (i != 0) {
                    // Only the erotic-content flag and the maximum age limit id are compared;
                    // other patch changes never trigger navigation.
                    boolean isEroticAllowedChanged = initialProfilePatch.isEroticAllowed() != profilePatch.isEroticAllowed();
                    boolean isMaxAgeLimitIdChanged = initialProfilePatch.getMaxAgeLimitId() != profilePatch.getMaxAgeLimitId();

                    // Example: the initial patch allows erotic content and the new one does not,
                    // so the first test is true and GoBackNavigation is sent even if the age limit
                    // is unchanged.
                    if (isEroticAllowedChanged || isMaxAgeLimitIdChanged) {
                        ProfileSettingsView viewState = this$0.getViewState();
                        viewState.navigate(GoBackNavigation.INSTANCE);
                    }
                    return;
                } else {
                    return;
                }
            }
        }
    }

    // 0: EPG screen update, 1: profile restriction change check
    public final int branch;
    /**
     * Holds the EpgPresenter for branch 0 or the edited profile for branch 1.
     */
    public final Object firstArg;
    /**
     * Holds the theme for branch 0 or the initial patch for branch 1.
     */
    public final Object secondArg;
    /**
     * Holds the channel for branch 0 or the new patch for branch 1.
     */
    public final Object thirdArg;
    /**
     * Holds the programme data for branch 0 or the EditProfilePresenter for branch 1.
     */
    public final Object fourthArg;

    /**
     * Sets branch 0 and stores the arguments in the four fields in parameter order.
     */
    public TvGuideUpdateConsumer(EpgPresenter this$0, ChannelTheme channelTheme, Channel channel, EpgData epgData) {
        this.branch = 0;
        this.firstArg = this$0;
        this.secondArg = channelTheme;
        this.thirdArg = channel;
        this.fourthArg = epgData;
    }

    /**
     * Sets branch 1 and stores the arguments in parameter order, so the EditProfilePresenter ends
     * up in fourthArg.
     */
    public TvGuideUpdateConsumer(Profile profile, ProfilePatch initialProfilePatch, ProfilePatch profilePatch, EditProfilePresenter this$0) {
        this.branch = 1;
        this.firstArg = profile;
        this.secondArg = initialProfilePatch;
        this.thirdArg = profilePatch;
        this.fourthArg = this$0;
    }
}

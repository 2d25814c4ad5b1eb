/*
 * Contract for the profile-list screen, combining the screen and analytics view roles; each
 * method's Moxy strategy decides whether a call is replayed to a view that attaches later.
 */
package app.profile.view;

import java.util.List;

import app.mvp2.ScreenView;

import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Profile;

public interface ProfilesView extends MvpView, ScreenView, AnalyticsView {
    /**
     * Single-state strategy clears every queued command and keeps only this one, so a view that
     * re-attaches receives the latest profile list alone.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void onProfilesLoaded(List<Profile> profiles, int index, AgeLevelList ageLevels);

    @StateStrategyType(SkipStrategy.class)
    void openProfileScreen(Profile profile);

    @StateStrategyType(AddToEndStrategy.class)
    void removeProfileCard(Profile profile);

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorFragment();

    @StateStrategyType(AddToEndStrategy.class)
    void updateProfiles(Profile profile);
}

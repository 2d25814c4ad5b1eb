/*
 * Declares what the profile settings screen can be asked to show or update: age limit, PIN editing
 * and PIN requirement, purchase restriction, erotic allowed flag, profile name and profile
 * updates, plus navigation and analytics.
 */
package app.profile.view;

import app.mvp2.NavigationView;

import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.ProfilePatch;

public interface ProfileSettingsView extends MvpView, NavigationView, AnalyticsView {
    @StateStrategyType(SkipStrategy.class)
    void showAgeLimit();

    @StateStrategyType(SkipStrategy.class)
    void showEditPin();

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(SkipStrategy.class)
    void setEroticAllowed(boolean isEroticAllowed);

    /**
     * Arguments are positional; the view state stores them as disableBuy then checkPinOnBuy.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setPurchaseRestriction(boolean b, boolean b1);

    @StateStrategyType(SkipStrategy.class)
    void editProfileName(String name);

    @StateStrategyType(SkipStrategy.class)
    void setPinRequired(boolean pinRequired);

    /**
     * Single-state: a call replaces everything queued for views that attach later.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void updateProfileName(ProfilePatch patch);

    @StateStrategyType(SingleStateStrategy.class)
    void onProfileUpdated(ProfilePatch patch);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void pinCodeChanged();
}

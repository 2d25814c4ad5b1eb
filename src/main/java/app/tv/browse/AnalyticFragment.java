/*
 * Base fragment that keeps the screen-analytics data it was shown with and sends an open-screen
 * event through analyticManager. It saves that data in the saved-state bundle under
 * "screen_analytic_key" and restores it when the fragment is recreated. The visible flag goes true
 * when showAnalyticData runs and false on onStop. sendLastOpenScreenAnalytic uses that flag to
 * resend the stored data only while the screen is not marked visible, for example after a stop or
 * after data was restored in onCreate.
 */
package app.tv.browse;

import android.os.Bundle;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;
import app.mvp.AnalyticsView;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import moxy.MvpAppCompatFragment;

public abstract class AnalyticFragment extends MvpAppCompatFragment implements AnalyticsView {
    /**
     * Must be assigned before any analytics call; getAnalyticManager throws Kotlin's
     * uninitialized-property exception while it is still null.
     */
    public AnalyticEventSender analyticManager;
    public boolean visible = false;
    public ScreenAnalyticData.ScreenData analyticData;

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        Intrinsics.checkNotNullParameter(analyticData, "analyticData");
        this.analyticData = analyticData;
        // The event is sent before visible is set, so a send that throws leaves the flag false.
        getAnalyticManager().sendOpenScreen(analyticData);
        this.visible = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAnalyticData.ScreenData screenData = null;
        // A missing bundle or a stored value of another type leaves analyticData null, so nothing
        // can be resent until showAnalyticData runs.
        Serializable object = savedInstanceState == null ? null : savedInstanceState.getSerializable("screen_analytic_key");
        if (object instanceof ScreenAnalyticData.ScreenData) {
            screenData = (ScreenAnalyticData.ScreenData) object;
        }
        this.analyticData = screenData;
    }

    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Null is stored as well when no data has been shown yet.
        outState.putSerializable("screen_analytic_key", this.analyticData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        this.visible = false;
        super.onStop();
    }

    public final AnalyticEventSender getAnalyticManager() {
        AnalyticEventSender analyticEventSender = this.analyticManager;
        if (analyticEventSender != null) {
            return analyticEventSender;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
        throw null;
    }

    // Sends the stored screen data again if it was not sent while the screen was visible.
    @Override
    public void sendLastOpenScreenAnalytic() {
        if (!this.visible) {
            ScreenAnalyticData.ScreenData screenData = this.analyticData;
            if (screenData != null) {
                getAnalyticManager().sendOpenScreen(screenData);
            }
        }
    }
}

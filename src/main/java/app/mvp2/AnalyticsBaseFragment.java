/*
 * Reports a screen-open analytics event for a header-grid screen and forwards each fragment
 * lifecycle step to an MVP delegate. showAnalyticData sends the event and keeps its data.
 * onSaveInstanceState writes that data to the bundle and onCreate reads it back, so
 * sendLastOpenScreenAnalytic can send it again after recreation. Both send methods set
 * analyticsSent and onStop clears it; sendLastOpenScreenAnalytic sends only while it is false.
 * analyticManager must be set before either send runs.
 */
package app.mvp2;

import android.os.Bundle;

import com.evernote.android.state.StateSaver;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;
import app.tv.browse.MvpDelegateHolder;
import app.tv.grid.HeaderGridFragment;
import app.mvp.AnalyticsView;

import java.io.Serializable;

public abstract class AnalyticsBaseFragment extends HeaderGridFragment implements AnalyticsView {

    public AnalyticEventSender analyticManager;
    /**
     * Null on a fresh start, or when the bundle holds no ScreenData under screen_analytic_key.
     */
    public ScreenAnalyticData.ScreenData analyticData;
    public boolean analyticsSent;

    /**
     * Gets each lifecycle step: create, start and resume after the superclass call; stop, view
     * destroy and destroy before it.
     */
    public final MvpDelegateHolder<AnalyticsBaseFragment> mvpDelegate = new MvpDelegateHolder<>(this);

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenAnalyticData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenAnalyticData, "analyticData");
        this.analyticData = screenAnalyticData;
        this.getAnalyticManager().sendOpenScreen(screenAnalyticData);
        // Marks this start as reported, so sendLastOpenScreenAnalytic does nothing until onStop.
        this.analyticsSent = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateSaver.restoreInstanceState(this, savedInstanceState);
        String SCREEN_ANALYTIC_KEY = "screen_analytic_key";
        Serializable serializable = savedInstanceState == null ? null : savedInstanceState.getSerializable(SCREEN_ANALYTIC_KEY);
        if (serializable instanceof ScreenAnalyticData.ScreenData) {
            this.analyticData = (ScreenAnalyticData.ScreenData)serializable;
        } else {
            this.analyticData = null;
        }

        // Runs after StateSaver and the analytics data are restored, and gets the same bundle.
        this.mvpDelegate.getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        this.mvpDelegate.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.mvpDelegate.detachAndDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mvpDelegate.reattach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        StateSaver.saveInstanceState(this, outState);
        outState.putSerializable("screen_analytic_key", this.analyticData);
        this.mvpDelegate.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mvpDelegate.attach();
    }

    @Override
    public void onStop() {
        this.mvpDelegate.detach();
        // Cleared on stop so the next start can report the screen again.
        this.analyticsSent = false;
        super.onStop();
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        if (!this.analyticsSent) {
            ScreenAnalyticData.ScreenData data = this.analyticData;
            if (data != null) {
                this.getAnalyticManager().sendOpenScreen(data);
                // Set here as well, so repeated calls within one start send only one event.
                this.analyticsSent = true;
            }
        }
    }

    /**
     * Returns analyticManager, or throws UninitializedPropertyAccessException while it is still
     * null.
     */
    public final AnalyticEventSender getAnalyticManager() {
        AnalyticEventSender analyticEventSender = this.analyticManager;
        if (analyticEventSender != null) {
            return analyticEventSender;
        }

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
        throw null;
    }
}

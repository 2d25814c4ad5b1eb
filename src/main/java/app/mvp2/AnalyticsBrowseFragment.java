/*
 * Playback screen that reports a screen-open analytics event, forwards the fragment lifecycle to
 * an MVP delegate and lets callers show or hide the controls overlay. showAnalyticData sends the
 * event, keeps its data and sets analyticsSent. The data is written to the bundle on save and read
 * back in onCreate. sendLastOpenScreenAnalytic resends the kept data only while analyticsSent is
 * false, as it is after onStop. It does not set the flag itself, so each call in that state sends
 * again.
 */
package app.mvp2;

import android.os.Bundle;

import androidx.leanback.app.PlaybackSupportFragment;

import com.evernote.android.state.StateSaver;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;
import app.tv.browse.MvpDelegateHolder;
import app.mvp.AnalyticsView;

import java.io.Serializable;

public class AnalyticsBrowseFragment extends PlaybackSupportFragment implements AnalyticsView {

    public MvpDelegateHolder<? extends AnalyticsBrowseFragment> mvpDelegate = new MvpDelegateHolder<>(this);

    public AnalyticEventSender analyticManager;
    public ScreenAnalyticData.ScreenData analyticData;
    public boolean analyticsSent;

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenAnalyticData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenAnalyticData, "analyticData");
        // Stored before the manager check, so the data is kept even when the throw below happens.
        analyticData = screenAnalyticData;

        // Reads the field directly; a null manager throws UninitializedPropertyAccessException.
        AnalyticEventSender manager = analyticManager;
        if (manager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
            throw null;
        }

        manager.sendOpenScreen(screenAnalyticData);
        // Marks this start as reported, so sendLastOpenScreenAnalytic does nothing until onStop.
        analyticsSent = true;
    }

    /**
     * Shows or hides the controls overlay, animated. With disableAutoHide the overlay stays until
     * it is hidden explicitly; otherwise it hides itself after the usual delay.
     */
    public void setControlsVisible(boolean visible, boolean disableAutoHide) {
        // Example: (true, true) turns auto-hide off and shows the overlay; (false, false) turns
        // auto-hide on and hides it.
        setControlsOverlayAutoHideEnabled(!disableAutoHide);
        if (visible) {
            showControlsOverlay(true);
        } else {
            hideControlsOverlay(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateSaver.restoreInstanceState(this, savedInstanceState);
        String SCREEN_ANALYTIC_KEY = "screen_analytic_key";
        // Null on first creation or when the key holds no ScreenData, and analyticData is then
        // cleared.
        Serializable serializable = savedInstanceState == null ? null : savedInstanceState.getSerializable(SCREEN_ANALYTIC_KEY);
        if (serializable instanceof ScreenAnalyticData.ScreenData) {
            analyticData = (ScreenAnalyticData.ScreenData)serializable;
        } else {
            analyticData = null;
        }

        mvpDelegate.getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Teardown calls reach the delegate before the superclass; setup calls reach it after.
        mvpDelegate.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mvpDelegate.detachAndDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mvpDelegate.reattach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        StateSaver.saveInstanceState(this, outState);
        outState.putSerializable("screen_analytic_key", analyticData);
        mvpDelegate.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mvpDelegate.attach();
    }

    @Override
    public void onStop() {
        mvpDelegate.detach();
        // Cleared so the next start can report the screen again.
        this.analyticsSent = false;
        super.onStop();
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        if (!analyticsSent) {
            ScreenAnalyticData.ScreenData data = analyticData;
            // Nothing is sent before any screen data has been shown or restored.
            if (data != null) {
                AnalyticEventSender manager = analyticManager;
                if (manager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
                    throw null;
                }

                manager.sendOpenScreen(data);
            }
        }
    }
}

package app.mvp2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionAdapter;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.leanback.widget.VerticalGridView;

import com.evernote.android.state.StateSaver;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;
import app.tv.browse.MvpDelegateHolder;
import app.mvp.AnalyticsView;

import java.io.Serializable;
import java.util.List;

import ru.rt.video.app.tw.R;

/**
 * Fragment that sends a screen-open analytics event once per start and keeps the last screen data
 * across recreation.
 */
public class ActionListFragment extends GuidedStepSupportFragment implements AnalyticsView {

    public MvpDelegateHolder<? extends ActionListFragment> mvpDelegate = new MvpDelegateHolder<>(this);

    public AnalyticEventSender analyticManager;
    public ScreenAnalyticData.ScreenData analyticData;
    public boolean analyticsSent;

    /**
     * analyticManager must be set before first use; when it is unset this throws and never
     * returns.
     */
    public final AnalyticEventSender getAnalyticManager() {
        AnalyticEventSender analyticEventSender = this.analyticManager;
        if (analyticEventSender != null) {
            return analyticEventSender;
        }

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
        throw null;
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenAnalyticData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenAnalyticData, "analyticData");
        // Kept so sendLastOpenScreenAnalytic can resend it later and so it is saved to the bundle.
        this.analyticData = screenAnalyticData;
        this.getAnalyticManager().sendOpenScreen(screenAnalyticData);
        this.analyticsSent = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateSaver.restoreInstanceState(this, savedInstanceState);
        String SCREEN_ANALYTIC_KEY = "screen_analytic_key";
        // A missing bundle, a missing key or a value of another type all leave analyticData null.
        Serializable serializable = savedInstanceState == null ? null : savedInstanceState.getSerializable(SCREEN_ANALYTIC_KEY);
        if (serializable instanceof ScreenAnalyticData.ScreenData) {
            this.analyticData = (ScreenAnalyticData.ScreenData)serializable;
        } else {
            this.analyticData = null;
        }

        this.mvpDelegate.getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mvpDelegate.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mvpDelegate.detachAndDestroyView();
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
        // Only the screen data is saved under this key; analyticsSent is not.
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
        super.onStop();
        this.mvpDelegate.detach();
        // Cleared so the screen is reported again after the next start.
        this.analyticsSent = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The app finds the step's action list as zalnefen_list; leanback's layout names it guidedactions_list.
        getGuidedActionsStylist().getActionsGridView().setId(R.id.zalnefen_list);
    }

    /** The stylist of the action list; subclasses return their own. */
    public GuidedActionsStylist createActionsStylist() {
        return super.onCreateActionsStylist();
    }

    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        return createActionsStylist();
    }

    /** The stylist of the guidance panel; subclasses return their own. */
    public GuidanceStylist createGuidanceStylist() {
        return super.onCreateGuidanceStylist();
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return createGuidanceStylist();
    }

    /** The stylist of the action list, made in onCreate. */
    public final GuidedActionsStylist getActionsStylist() {
        return getGuidedActionsStylist();
    }

    /** The adapter of the action list, or null while the list has no view. */
    public final GuidedActionAdapter getActionsAdapter() {
        GuidedActionsStylist stylist = getGuidedActionsStylist();
        VerticalGridView gridView = stylist == null ? null : stylist.getActionsGridView();
        return gridView == null ? null : (GuidedActionAdapter) gridView.getAdapter();
    }

    /** Called when the step is closed; does nothing here, subclasses react. Nothing in this class calls it. */
    public void onClose() {
    }

    /** Called with the clicked action of the list; subclasses react here. */
    public void onActionClicked(GuidedAction action) {
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        onActionClicked(action);
    }

    /** Called after the sub-actions of an action have been collapsed. */
    public void onSubStepCollapsed() {
    }

    @Override
    public void collapseSubActions() {
        super.collapseSubActions();
        onSubStepCollapsed();
    }

    /** Leaves this step for the one below it on the back stack. */
    public void popToPreviousStep() {
        getParentFragmentManager().popBackStack();
    }

    /** The theme of this guided step; subclasses name their own, the default is leanback's. */
    public int getThemeResId() {
        return super.onProvideTheme();
    }

    @Override
    public int onProvideTheme() {
        return getThemeResId();
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        if (!this.analyticsSent) {
            ScreenAnalyticData.ScreenData data = this.analyticData;
            if (data != null) {
                this.getAnalyticManager().sendOpenScreen(data);
            }
        }
    }

    public final void selectActionById(Long actionId) {
        List<GuidedAction> actions = getActions();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actions, "actions");

        // Example: ids [5, 9] with actionId 9 gives position 1. With actionId 7 or null the loop
        // ends at 2, which becomes -1. An empty list also gives -1.
        boolean isId = false;
        int actionPos = 0;

        for (GuidedAction guidanceAction : actions) {
            isId = actionId != null && guidanceAction.getId() == (long)actionId;
            if (isId) {
                break;
            }
            actionPos++;
        }

        // No action with this id selects position -1
        if (!isId) {
            actionPos = -1;
        }
        this.setSelectedActionPosition(actionPos);
    }

    /**
     * Closes this guided flow: the guided steps shown over other content are popped, or the
     * activity is finished when they were its whole content. Does nothing once detached.
     */
    public void closeScreen() {
        if (isAdded()) {
            finishGuidedStepSupportFragments();
        }
    }

    /**
     * Has an effect only when the root view exists and has LinearLayout params.
     */
    public final void setRootLayoutWidth(int width, View view) {
        LinearLayout.LayoutParams param = null;
        View rootView = view.findViewById(R.id.action_fragment_root);
        ViewGroup.LayoutParams layoutParams = rootView != null ? rootView.getLayoutParams() : null;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            param = (LinearLayout.LayoutParams)layoutParams;
        }

        if (param != null) {
            param.width = width;
        }

        if (param != null) {
            // -1 is MATCH_PARENT.
            param.height = -1;
        }

        if (param != null) {
            // Zero weight stops the LinearLayout from giving extra space beyond the fixed width.
            param.weight = 0.0F;
        }
    }

    /** Closes this step: takes it off the back stack it was added to. */
    public final void dismissScreen() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}

/*
 * Action-list fragment whose back and left keys run a replaceable back action and then pass a back
 * press to the activity. While resumed it registers itself as a key listener with the host
 * activity. The host must be a BaseTvActivity, or onResume and onPause throw ClassCastException.
 */
package app.mvp2;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.leanback.presenter.BaseTvActivity;
import app.analytic.data.ScreenAnalyticData;
import kotlin.jvm.functions.Function0;
import ui.card2.KeyEventListener;
import kotlin.Unit;

public abstract class BackPressGuidedFragment extends ActionListFragment implements KeyEventListener, BackPressHandler {
    /**
     * Starts as the shared no-op; setBackPressAction rejects null.
     */
    public Function0<Unit> backPressAction = NoOpBackAction.INSTANCE;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            // Both consume the key after running the action.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                this.backPressAction.invoke();
                // Runs only after the action, so the action sees the screen before the activity
                // handles the back press.
                this.requireActivity().onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public Function0<Unit> getBackPressAction() {
        return this.backPressAction;
    }

    public void setBackPressAction(Function0<Unit> backPressAction) {
        Intrinsics.checkParameterIsNotNull(backPressAction, "<set-?>");
        this.backPressAction = backPressAction;
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        Intrinsics.checkParameterIsNotNull(analyticData, "analyticData");
        // This override sends the event only and stores or flags nothing.
        this.getAnalyticManager().sendOpenScreen(analyticData);
    }

    @Override
    public boolean isEnabled() {
        // Every call runs the back action and then reports false.
        BackPressHandler.Defaults.handleBack((BackPressHandler)this);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity fragmentActivity = this.requireActivity();
        ((BaseTvActivity)fragmentActivity).removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity fragmentActivity = this.requireActivity();
        ((BaseTvActivity)fragmentActivity).addListener(this);
    }

    @Override
    public void onClose() {
        super.onClose();
        // The back action also runs on close, after the parent's close handling.
        this.backPressAction.invoke();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}

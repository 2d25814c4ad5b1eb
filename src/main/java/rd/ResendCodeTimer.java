/*
 * Counts down the wait before a code may be resent and mirrors it on the fragment's resend action.
 * Every second, onTick stores the remaining milliseconds in the fragment and shows the remaining
 * whole seconds in the action's description. onFinish resets the stored time to -1, enables the
 * action, relabels it and notifies the fragment by the action's id. Both callbacks require the
 * fragment's resendAction to be set and throw UninitializedPropertyAccessException otherwise.
 */
package rd;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;

import androidx.leanback.widget.GuidedAction;

import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment;

import ru.rt.video.app.tw.R;

import app.ui.support.GuidedActionUpdatesKt;

public final class ResendCodeTimer extends CountDownTimer {
    public final AccountSettingsChangeFragment fragment;

    public ResendCodeTimer(AccountSettingsChangeFragment accountSettingsChangeFragment, long millisInFuture) {
        // The 1000 ms interval gives one onTick per second until millisInFuture has elapsed.
        super(millisInFuture, 1000L);
        this.fragment = accountSettingsChangeFragment;
    }

    @Override
    public final void onFinish() {
        AccountSettingsChangeFragment accountSettingsChangeFragment = this.fragment;
        // -1 marks that no countdown is running. It is set before the action is touched, so the
        // value holds even when resendAction is missing and the method throws.
        accountSettingsChangeFragment.millisUntilEnableRedoAction = -1L;
        GuidedAction guidanceAction = accountSettingsChangeFragment.resendAction;
        if (guidanceAction != null) {
            guidanceAction.setEnabled(true);
            AccountSettingsChangeFragment accountSettingsChangeFragment2 = this.fragment;
            androidx.leanback.widget.Action guidanceAction2 = accountSettingsChangeFragment2.resendAction;
            if (guidanceAction2 != null) {
                guidanceAction2.setLabel1(accountSettingsChangeFragment2.getString(R.string.account_setting_resend_code));
                AccountSettingsChangeFragment accountSettingsChangeFragment3 = this.fragment;
                androidx.leanback.widget.Action action = accountSettingsChangeFragment3.resendAction;
                if (action != null) {
                    // Passes the action's id to notifyActionChanged after both changes, so one
                    // notification covers the enable and the relabel.
                    GuidedActionUpdatesKt.notifyActionChanged(accountSettingsChangeFragment3, action.getId());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resendAction");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("resendAction");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resendAction");
        throw null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        AccountSettingsChangeFragment accountSettingsChangeFragment = this.fragment;
        // While the countdown runs, the fragment's field always holds the latest remaining time.
        accountSettingsChangeFragment.millisUntilEnableRedoAction = millisUntilFinished;
        androidx.leanback.widget.Action guidanceAction = accountSettingsChangeFragment.resendAction;
        // The seconds shown come from integer division of the remaining milliseconds by 1000, so
        // 59 800 ms remaining is shown as 59.
        if (guidanceAction != null) {
            ((GuidedAction) guidanceAction).setDescription(accountSettingsChangeFragment.getString(R.string.account_setting_resend_code_after, Long.valueOf(millisUntilFinished / 1000)));
            AccountSettingsChangeFragment accountSettingsChangeFragment2 = this.fragment;
            androidx.leanback.widget.Action guidanceAction2 = accountSettingsChangeFragment2.resendAction;
            if (guidanceAction2 != null) {
                GuidedActionUpdatesKt.notifyActionChanged(accountSettingsChangeFragment2, guidanceAction2.getId());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("resendAction");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resendAction");
        throw null;
    }
}

/*
 * Routes key events for several screens through one View.OnKeyListener. Each constructor records a
 * kind number and a target, and onKey switches on that kind, casts target back to the matching
 * type and applies that screen's key rule. Returning true consumes the event, and false lets it
 * reach the view's normal handling. Kinds 1, 4, 5, 6 and 7 share one rule on an Enter release,
 * kind 0 drives playback speed and selection, kind 3 moves focus between card fields, and kind 8
 * forwards to the edit text's own listener.
 */
package androidx.leanback.widget;

import android.view.KeyEvent;
import android.view.View;

import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment;
import com.tordaria.zabava.ui.bankcard.view.BankCardFragment;
import com.tordaria.zabava.ui.pin.view.PinFragment;
import com.tordaria.zabava.ui.profile.view.NewProfileFragment;
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeVerificationFragment;

import app.mvp2.GuidedActionsBaseFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText;
import app.ui.click.ViewExtensionsKt;

// Key listener shared by several screens; kind selects how target handles the key.
public final class SharedKeyListener implements View.OnKeyListener {
    /**
     * Set only by the constructors to a value from 0 to 8. Each value belongs to exactly one
     * constructor, so the cast in the matching onKey branch always fits target's type.
     */
    public final int kind;
    public final Object target;

    public SharedKeyListener(PlaybackTransportRowPresenter.ViewHolder target) {
        this.kind = 0;
        this.target = target;
    }

    public SharedKeyListener(AccountSettingsChangeFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public SharedKeyListener(AuthorizationStepTwoFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public SharedKeyListener(BankCardFragment target) {
        this.kind = 3;
        this.target = target;
    }

    public SharedKeyListener(PinFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public SharedKeyListener(NewProfileFragment target) {
        this.kind = 6;
        this.target = target;
    }

    public SharedKeyListener(ResetPinCodeVerificationFragment target) {
        this.kind = 7;
        this.target = target;
    }

    /**
     * Kind numbers do not follow declaration order: this fragment type gets 4.
     */
    public SharedKeyListener(GuidedActionsBaseFragment target) {
        this.kind = 4;
        this.target = target;
    }

    /**
     * Kind 8 has no case label and is handled by the default branch.
     */
    public SharedKeyListener(UiKitEditText target) {
        this.kind = 8;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.kind) {
            // Playback row. Key codes 21, 69 and 89 are DPAD_LEFT, MINUS and MEDIA_REWIND; 22, 81
            // and 90 are DPAD_RIGHT, PLUS and MEDIA_FAST_FORWARD; 23 and 66 are DPAD_CENTER and
            // ENTER.
            case 0: {
                PlaybackTransportRowPresenter.ViewHolder holder = (PlaybackTransportRowPresenter.ViewHolder) this.target;
                Objects.requireNonNull(holder);
                switch (i) {
                    case 21:
                    case 69:
                    case 89:
                        // Only ACTION_DOWN (0) fires a new RewindSpeedAction through the click
                        // listener, but the matching up event is consumed too. With no click
                        // listener the key is still swallowed.
                        if (keyEvent.getAction() == 0 && holder.getOnItemViewClickedListener() != null) {
                            holder.getOnItemViewClickedListener().onItemClicked(holder, new RewindSpeedAction(view.getContext()), holder, holder.getRow());
                        }
                        return true;
                    case 22:
                    case 81:
                    case 90:
                        if (keyEvent.getAction() == 0 && holder.getOnItemViewClickedListener() != null) {
                            holder.getOnItemViewClickedListener().onItemClicked(holder, new FastForwardSpeedAction(view.getContext()), holder, holder.getRow());
                        }
                        return true;
                    case 23:
                    case 66:
                        // On ACTION_DOWN this runs holder.this_0.p.a(). Both the down and the up
                        // event are consumed.
                        if (keyEvent.getAction() == 0) {
                            holder.this_0.p.a();
                        }
                        return true;
                    // Any other key returns false and passes through.
                    default:
                        return handled;
                }
            }
            // Kind 1. Only an ENTER (66) release (action 1) is handled: the edit text inside
            // edit_text_with_progress goes to ViewExtensionsKt.postOnView, and focus moves to the
            // zalnefen_list grid. Every other key or action returns false.
            case 1: {
                AccountSettingsChangeFragment accountSettingsChangeFragment = (AccountSettingsChangeFragment) this.target;
                long defaultState = AccountSettingsChangeFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(accountSettingsChangeFragment, "this$0");
                if (i == 66 && keyEvent.getAction() == 1) {
                    View view2 = accountSettingsChangeFragment.getView();
                    ViewExtensionsKt.postOnView(((EditTextWithProgress) (view2 == null ? null : view2.findViewById(R.id.edit_text_with_progress))).getEditText());
                    View view3 = accountSettingsChangeFragment.getView();
                    ((VerticalGridView) (view3 != null ? view3.findViewById(R.id.zalnefen_list) : null)).requestFocus();
                    handled = true;
                }
                return handled;
            }
            case 2: {
                AuthorizationStepTwoFragment authorizationStepTwoFragment = (AuthorizationStepTwoFragment) this.target;
                int noValue = AuthorizationStepTwoFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(authorizationStepTwoFragment, "this$0");
                // On an Enter release, submits the login as the LOGIN action does, with the
                // fragment's current mode, name and password. Other keys pass through.
                if (i == 66 && keyEvent.getAction() == 1) {
                    AuthorizationStepTwoPresenter presenter = authorizationStepTwoFragment.getPresenter();
                    // The Enter release goes through the same onGuidedActionClicked handler as a
                    // click on that action. The not-null check fails if the fragment has no action
                    // with the LOGIN id.
                    GuidedAction loginAction = authorizationStepTwoFragment.findActionById(AuthorizationStepTwoFragment.ActionId.LOGIN);
                    // The LOGIN action logs in with the fragment's mode, name, login type and password.
                    Intrinsics.checkNotNullExpressionValue(loginAction, "loginAction");
                    authorizationStepTwoFragment.onGuidedActionClicked(loginAction);
                    handled = true;
                }
                return handled;
            }
            case 3: {
                BankCardFragment bankCardFragment = (BankCardFragment) this.target;
                int initialIndex = BankCardFragment.initialIndex;
                Intrinsics.checkNotNullParameter(bankCardFragment, "this$0");
                View view4 = bankCardFragment.getView();
                // Returns true only when focus moves to the date field; other key events pass
                // through.
                if (Intrinsics.areEqual(view, view4 == null ? null : view4.findViewById(R.id.bank_card_number)) && i == 0) {
                    View view5 = bankCardFragment.getView();
                    ((UiKitEditText) (view5 != null ? view5.findViewById(R.id.bank_card_date) : null)).requestFocus();
                    handled = true;
                }
                return handled;
            }
            // Kind 4. Same ENTER-release handling as kind 1, on this fragment's own view.
            case 4: {
                GuidedActionsBaseFragment guidedActionsBaseFragment = (GuidedActionsBaseFragment) this.target;
                int noId = GuidedActionsBaseFragment.NO_ID;
                Intrinsics.checkNotNullParameter(guidedActionsBaseFragment, "this$0");
                if (i == 66 && keyEvent.getAction() == 1) {
                    View view6 = guidedActionsBaseFragment.getView();
                    ViewExtensionsKt.postOnView(((EditTextWithProgress) (view6 == null ? null : view6.findViewById(R.id.edit_text_with_progress))).getEditText());
                    View view7 = guidedActionsBaseFragment.getView();
                    ((VerticalGridView) (view7 != null ? view7.findViewById(R.id.zalnefen_list) : null)).requestFocus();
                    handled = true;
                }
                return handled;
            }
            // Kind 5. Same ENTER-release handling as kind 1 for the PIN screen.
            case 5: {
                PinFragment pinFragment = (PinFragment) this.target;
                PinFragment.Companion companion = PinFragment.Companion;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                if (i == 66 && keyEvent.getAction() == 1) {
                    View view8 = pinFragment.getView();
                    ViewExtensionsKt.postOnView(((EditTextWithProgress) (view8 == null ? null : view8.findViewById(R.id.edit_text_with_progress))).getEditText());
                    View view9 = pinFragment.getView();
                    ((VerticalGridView) (view9 != null ? view9.findViewById(R.id.zalnefen_list) : null)).requestFocus();
                    handled = true;
                }
                return handled;
            }
            // Kind 6. Same ENTER-release handling as kind 1 for the new-profile screen.
            case 6: {
                NewProfileFragment newProfileFragment = (NewProfileFragment) this.target;
                NewProfileFragment.Companion companion2 = NewProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(newProfileFragment, "this$0");
                if (i == 66 && keyEvent.getAction() == 1) {
                    View view10 = newProfileFragment.getView();
                    ViewExtensionsKt.postOnView(((EditTextWithProgress) (view10 == null ? null : view10.findViewById(R.id.edit_text_with_progress))).getEditText());
                    View view11 = newProfileFragment.getView();
                    ((VerticalGridView) (view11 != null ? view11.findViewById(R.id.zalnefen_list) : null)).requestFocus();
                    handled = true;
                }
                return handled;
            }
            // Kind 7. Same ENTER-release handling as kind 1 for the reset-PIN verification screen.
            case 7: {
                ResetPinCodeVerificationFragment resetPinCodeVerificationFragment = (ResetPinCodeVerificationFragment) this.target;
                int initialValue = ResetPinCodeVerificationFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(resetPinCodeVerificationFragment, "this$0");
                if (i == 66 && keyEvent.getAction() == 1) {
                    View view12 = resetPinCodeVerificationFragment.getView();
                    ViewExtensionsKt.postOnView(((EditTextWithProgress) (view12 == null ? null : view12.findViewById(R.id.edit_text_with_progress))).getEditText());
                    View view13 = resetPinCodeVerificationFragment.getView();
                    ((VerticalGridView) (view13 != null ? view13.findViewById(R.id.zalnefen_list) : null)).requestFocus();
                    handled = true;
                }
                return handled;
            }
            // Kind 8. Defers entirely to the edit text's own key listener.
            default: {
                UiKitEditText uiKitEditText = (UiKitEditText) this.target;
                int defaultValue = UiKitEditText.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(uiKitEditText, "this$0");
                View.OnKeyListener onKeyEventListener = uiKitEditText.getOnKeyEventListener();
                // Passes the edit text itself as the view, not the view this listener received.
                // Returns false when no listener is set.
                return onKeyEventListener != null ? onKeyEventListener.onKey(uiKitEditText, i, keyEvent) : handled;
            }
        }
    }
}

/*
 * Leanback guided step where the user types an email or a phone number and picks "next" or
 * "cancel". "Next" (id 1) checks the login locally and then starts an asynchronous login check on
 * the presenter; the success and error consumers drive the view methods back here. "Cancel" (id 2)
 * sends a ClearTasksNavigation through the view state to applyUpdate, which applies it to the
 * router. Dependencies are injected in onCreate before the base class runs. A phone formatter
 * built in onViewCreated keeps its ten state values across recreation through onSaveInstanceState
 * and the saved bundle.
 */
package com.tordaria.zabava.ui.authorization.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.EditTextWithProgress;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidanceStylist;

import views.ViewInflater;

import auth.AuthApi;

import app.session3.ClearTasksNavigation;
import authflow.LoginCheckSuccessConsumer;

import authorization.AuthorizationInjector;

import app.pinview.CoreUtilsKt;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;

import errors.LoginErrorConsumer;

import app.guidedactions.GuidanceInputStylist;

import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.lifecycle.ComponentCleanupHolder;

import app.login.AuthorizationView;
import app.login.BaseAuthorizationFragment;
import app.login.LoginEnterKeyListener;
import app.login.ProgressRunnable;

import moxy.presenter.InjectPresenter;

import ru.rt.video.app.networkdata.data.CheckLoginResponse;
import ru.rt.video.app.networkdata.data.auth.ActionType;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;

import app.toast.RxUtils;

import app.ui.support.EditTextWatcher;
import app.ui.support.MediaItemUiHelper;
import app.ui.support.PhoneFormatWatcher;
import app.ui.support.ScreenRouter;

import app.util3.SharedUtilsKt;

import app.ui.click.ViewExtensionsKt;

public final class AuthorizationStepOneFragment extends BaseAuthorizationFragment implements AuthorizationView {
    /**
     * Built once on first access. The same instance is added to the action list and enabled or
     * disabled by showProgress and hideProgress, so those calls change the action that is shown.
     */
    public final Lazy loginAction$delegate;
    @InjectPresenter
    public AuthorizationStepOnePresenter presenter;
    /**
     * Receives every update passed to applyUpdate; nothing in this class assigns it.
     */
    public ScreenRouter router;
    /**
     * Created in onViewCreated and read without a null check in onSaveInstanceState, so saving
     * state must come after the view has been created.
     */
    public PhoneFormatWatcher loginFormatter;
    public static final int INITIAL_VALUE = 0;

    public AuthorizationStepOneFragment() {
        // The lambda runs on the first getLoginAction call and needs an attached activity and
        // context, which onCreateActions provides.
        this.loginAction$delegate = SharedUtilsKt.lazyUnsafe(() -> {
            String title = getActivity().getString(ru.rt.video.app.tw.R.string.login_next);
            // Id 1 is the value onGuidedActionClicked tests for "next".
            GuidedAction loginAction = new GuidedAction.Builder(requireContext())
                    .id(1L)
                    .title(title)
                    .editTitle(null)
                    .description(null)
                    .editDescription(null)
                    .icon(null)
                    .editable(false)
                    .inputType(524289)
                    .descriptionInputType(524289)
                    .editInputType(1)
                    .descriptionEditInputType(1)
                    .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                    .checkSetId(0)
                    .subActions(null).build();
            return loginAction;
        });
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // Uses the lazy instance rather than a new one, so later enable and disable calls reach
        // this list entry.
        GuidedAction loginAction = getLoginAction();
        actions.add(loginAction);
        String cancelTitle = getActivity().getString(ru.rt.video.app.tw.R.string.guided_step_message_cancel);
        // Id 2 is the value onGuidedActionClicked tests for "cancel".
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext())
                .id(2L)
                .title(cancelTitle)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                .checkSetId(0)
                .subActions(null).build();
        actions.add(cancelAction);
    }

    @Override
    public void resetState() {
        // Hides the soft keyboard for the EditText inside the login field.
        View view = getView();
        ViewExtensionsKt.hideKeyboard(((EditTextWithProgress) (view == null ? null
                : view.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress))).getEditText());
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceInputStylist(0);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        long id = action.getId();
        // "Next": validate locally first and contact the server only for a login the interactor
        // accepts.
        if (id == 1L) {
            AuthorizationStepOnePresenter presenter = requirePresenter();
            View view = getView();
            String loginName = ((EditTextWithProgress) (view == null ? null
                    : view.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress))).getEditText().getText()
                    .toString();
            // The callback is captured here and handed to LoginCheckSuccessConsumer when the check
            // succeeds.
            Function1<CheckLoginResponse, Unit> onSuccessCheck = presenter.loginCheckCallback;
            // Any character outside the phone set picks the email error. For example, "+7 912-00"
            // passes every character and shows wrong_phone_number, while "a@b" fails at 'a' and
            // shows wrong_email. An empty login skips the loop and keeps isPhoneNumber true, so it
            // gets the phone error.
            if (!presenter.authInteractor.isLoginValid(loginName)) {
                // A login made only of digits, '+', ' ' and '-' is treated as a phone number
                boolean isPhoneNumber = true;
                int index = 0;
                while (loginName.length() > index) {
                    char ch = loginName.charAt(index);
                    // The allowed-character list is rebuilt on every pass of the loop.
                    boolean isPhoneCharacter = CoreUtilsKt.listOf(new Character[]{'+', ' ', '-'}).contains(ch)
                            || Character.isDigit(ch);
                    if (!isPhoneCharacter) {
                        isPhoneNumber = false;
                        break;
                    }
                    index += 1;
                }

                if (isPhoneNumber) {
                    presenter.getViewState().showErrorCode(ru.rt.video.app.tw.R.string.wrong_phone_number);
                } else {
                    presenter.getViewState().showErrorCode(ru.rt.video.app.tw.R.string.wrong_email);
                }
                // Returning here leaves presenter.loginName unchanged and starts no request.
                return;
            }
            // The login is stored on the presenter only after it passes validation.
            presenter.loginName = loginName;
            AuthApi authApi = presenter.authInteractor;
            // The request runs checkLogin with ActionType.AUTH and the login type derived from the
            // same string. Results are observed on the presenter's schedulers, and the
            // subscription is registered with the presenter. Success goes to
            // LoginCheckSuccessConsumer with the captured callback, and errors go to
            // LoginErrorConsumer.
            presenter.addDisposable(presenter.applyObservableDefaults(RxUtils.observeOnMaybe(
                    authApi.checkLogin(loginName, ActionType.AUTH, authApi.getLoginType(loginName)), presenter.schedulers))
                    .subscribe(new LoginCheckSuccessConsumer(presenter, loginName, onSuccessCheck),
                            new LoginErrorConsumer(presenter)));
        } else {
            if (id == 2L) {
                AuthorizationStepOnePresenter presenter = requirePresenter();
                // Cancel goes through the presenter's view state instead of calling applyUpdate on
                // this fragment directly.
                AuthorizationView authorizationView = (AuthorizationView) presenter.getViewState();
                authorizationView.applyUpdate(new ClearTasksNavigation(presenter));
            }
        }
    }

    @Override
    public int onProvideTheme() {
        return ru.rt.video.app.tw.R.style.Theme_Tv_DefaultGuided;
    }

    @Override
    public void setTitleAndDescription(String titleText, String descriptionText) {
        View view = getView();
        // The title and the description are looked up and set separately on their own TextViews.
        View view2 = (View) (view == null ? null : view.findViewById(ru.rt.video.app.tw.R.id.title));
        ((TextView) view2).setText(titleText);
        View view_1 = getView();
        View view2_1 = (View) (view_1 == null ? null : view_1.findViewById(ru.rt.video.app.tw.R.id.title_description));
        ((TextView) view2_1).setText(descriptionText);
    }

    public final GuidedAction getLoginAction() {
        // The first call here runs the builder lambda; later calls return the same action.
        Object value = loginAction$delegate.getValue();
        return (GuidedAction) value;
    }

    public final AuthorizationStepOnePresenter requirePresenter() {
        // The binder's providePresenter also calls this, so Moxy receives whatever this field
        // holds at that moment.
        return presenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        View view = getView();
        ((EditTextWithProgress) (view == null ? null
                : view.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress))).showError(errorMessage);
    }

    @Override
    public void showProgress() {
        // Disabling the shared "next" action stops another check from being started while progress
        // is shown.
        getLoginAction().setEnabled(false);
        View view = getView();
        ((EditTextWithProgress) (view == null ? null
                : view.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress))).post(new ProgressRunnable(this, 1));
    }

    @Override
    public void hideProgress() {
        // Re-enables "next" so the user can submit again after a check ends.
        getLoginAction().setEnabled(true);
        View view = getView();
        ((EditTextWithProgress) (view == null ? null
                : view.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress))).post(new ProgressRunnable(this, 0));
    }

    @Override
    public void showStepTwo(String loginName, LoginMode loginMode, LoginType loginType) {
        // The login, mode and type travel to step two as fragment arguments under the keys
        // "email_or_phone", "login_mode" and "login_type".
        FragmentManager fragmentManager = this.requireFragmentManager();
        AuthorizationStepTwoFragment authorizationStepTwoFragment = new AuthorizationStepTwoFragment();
        ViewInflater.withArguments(authorizationStepTwoFragment, new Pair<>("login_mode", loginMode),
                new Pair<>("email_or_phone", loginName), new Pair<>("login_type", loginType));
        MediaItemUiHelper.showFragment(fragmentManager, authorizationStepTwoFragment, 0, 4);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> update) {
        // The update is applied to the router field as it stands at call time.
        update.invoke(router);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((AuthorizationInjector) ComponentCleanupHolder.instance
                .findComponent(new AuthorizationStepOneFragment$ComponentMatcher())).injectStepOne(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These ten keys must match the ones read back in onViewCreated; a renamed key restores
        // its default instead.
        PhoneFormatWatcher formatter = loginFormatter;
        outState.putString("BEFORE_STRING_KEY", formatter.previousText);
        outState.putString("MODIFIED_STRING_KEY", formatter.formattedText);
        outState.putString("MODIFIED_STRING_BEFORE_CHANGE_KEY", formatter.textBeforeChange);
        outState.putString("ORIGINAL_STRING_KEY", formatter.rawText);
        outState.putString("SUBSTRING_TO_BE_REPLACED_KEY", formatter.removedText);
        outState.putString("SUBSTRING_TO_BE_REPLACED_ON_KEY", formatter.insertedText);
        outState.putInt("START_POSITION_OF_SUBSTRING_TO_BE_REPLACED_KEY", formatter.changeStart);
        outState.putInt("CURSOR_POSITION_KEY", formatter.cursorPosition);
        outState.putBoolean("SHOULD_FORMAT_NUMBER_KEY", formatter.needsFormatting);
        outState.putBoolean("SHOULD_RESET_TO_ORIGINAL_STRING_KEY", formatter.needsTextReset);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View view_1 = getView();
        View view2 = (View) (view_1 == null ? null : view_1.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress));
        // Focus goes to the login field's EditText once it is laid out, so typing can start
        // without navigating to it.
        ViewExtensionsKt.requestFocusOnLayout(((EditTextWithProgress) view2).getEditText());
        View view_2 = getView();
        EditText editText = ((EditTextWithProgress) (view_2 == null ? null
                : view_2.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress))).getEditText();
        // Key presses on the login field are handled by LoginEnterKeyListener, which receives this
        // fragment.
        LoginEnterKeyListener loginEnterKeyListener = new LoginEnterKeyListener(editText, this);
        editText.setOnKeyListener(loginEnterKeyListener);
        PhoneFormatWatcher textWatcher = new EditTextWatcher(editText, null, 2);
        // Stored so onSaveInstanceState can read the formatter's current state.
        loginFormatter = textWatcher;

        // Restoring happens only on recreation. Missing strings fall back to "", and missing ints
        // and booleans to 0 and false.
        if (savedInstanceState != null) {
            textWatcher.previousText = savedInstanceState.getString("BEFORE_STRING_KEY", "");
            textWatcher.formattedText = savedInstanceState.getString("MODIFIED_STRING_KEY", "");
            textWatcher.textBeforeChange = savedInstanceState.getString("MODIFIED_STRING_BEFORE_CHANGE_KEY", "");
            textWatcher.rawText = savedInstanceState.getString("ORIGINAL_STRING_KEY", "");
            textWatcher.removedText = savedInstanceState.getString("SUBSTRING_TO_BE_REPLACED_KEY", "");
            textWatcher.insertedText = savedInstanceState.getString("SUBSTRING_TO_BE_REPLACED_ON_KEY", "");
            textWatcher.changeStart = savedInstanceState.getInt("START_POSITION_OF_SUBSTRING_TO_BE_REPLACED_KEY");
            textWatcher.cursorPosition = savedInstanceState.getInt("CURSOR_POSITION_KEY");
            textWatcher.needsFormatting = savedInstanceState.getBoolean("SHOULD_FORMAT_NUMBER_KEY");
            textWatcher.needsTextReset = savedInstanceState.getBoolean("SHOULD_RESET_TO_ORIGINAL_STRING_KEY");
        }
    }

    @Override
    public void showErrorCode(int errorRes) {
        // Resolves the resource id to text and shows it like any other error message.
        String str = getString(errorRes);
        showErrorMessage(str);
    }

    @Override
    public void clearError() {
        View view = getView();
        View view2 = (View) (view == null ? null : view.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress));
        EditTextWithProgress editTextWithProgress = (EditTextWithProgress) view2;
        // Removes any error currently shown on the login field.
        editTextWithProgress.hideError();
    }

    /** Puts the given login into the login field; the password belongs to the next step. */
    @Override
    public void showCredentials(String login, String password) {
        View view = getView();
        EditTextWithProgress editTextWithProgress = (EditTextWithProgress) (view == null ? null : view.findViewById(ru.rt.video.app.tw.R.id.edit_text_with_progress));
        // If the login field is not found, the call does nothing and the login is not shown.
        if (editTextWithProgress != null) {
            editTextWithProgress.getEditText().setText(login);
        }
    }
}

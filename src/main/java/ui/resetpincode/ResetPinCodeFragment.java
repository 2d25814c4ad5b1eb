/*
 * Shows a leanback guided-step screen for resetting a PIN, offering three actions: continue by
 * email, continue by SMS to a phone, or cancel. onCreate takes the router and the analytics sender
 * from the component found for this fragment, then reports the screen. onCreateActions builds
 * actions with ids 1, 2 and 3, and onGuidedActionClicked dispatches on those ids. The email and
 * phone values are read lazily from the fragment arguments and passed, with an is_email flag, to a
 * new ResetPinCodeVerificationFragment.
 */
package ui.resetpincode;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;
import app.di.providers.AppComponent;
import app.refill.AppComponent.ScreenComponent;
import app.refill.AppComponent.ScreenComponent.RouterFactory;
import modules.AppModule;
import views.ViewInflater;
import app.guidedactions.GuidanceMessageStylist;
import app.mediadetails.MediaItemView;
import app.mvp2.ActionListFragment;
import app.ui.support.MediaItemUiHelper;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;
import app.util3.SharedUtilsKt;

import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeVerificationFragment;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

import kotlin.Lazy;
import kotlin.Pair;

public final class ResetPinCodeFragment extends ActionListFragment {
    /**
     * Assigned in onCreate; a cancel click that comes before onCreate throws the
     * uninitialized-property exception instead of navigating.
     */
    public ScreenRouter router;
    /**
     * Read from the "email" argument the first time getValue is called, so the arguments must
     * already be set by the first click.
     */
    public final Lazy emailArg;
    /**
     * Same as emailArg, for the "phone" argument key.
     */
    public final Lazy phoneArg;

    public ResetPinCodeFragment() {
        // The providers delay the Bundle read until navigateToVerification needs a value, because
        // arguments are normally attached only after the constructor returns.
        this.emailArg = SharedUtilsKt.lazyUnsafe(new EmailArgumentProvider());
        this.phoneArg = SharedUtilsKt.lazyUnsafe(new PhoneArgumentProvider());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        // These ids match onCreateActions: 1 opens verification by email, 2 by phone, and 3
        // cancels. Any other id is ignored.
        long actionId = guidanceAction.getId();
        if (actionId == 1) {
            navigateToVerification(true);
        } else if (actionId == 2) {
            navigateToVerification(false);
        } else if (actionId == 3) {
            ScreenRouter router = this.router;
            if (router != null) {
                MediaItemView.DefaultImpls.show(router, 0, 1, null);
            } else {
                // Reached only when onCreate has not assigned router; this helper call itself
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("router");
                throw null;
            }
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceMessageStylist(0);
    }

    public final void navigateToVerification(boolean isEmail) {
        // Throws IllegalStateException when the fragment has no FragmentManager.
        FragmentManager fragmentManager = requireFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireFragmentManager()");
        // A missing key gives an empty string rather than null, so the checks below pass even when
        // no contact was supplied. A missing Bundle fails earlier, inside the provider.
        String emailOrPhone = isEmail ? (String) this.emailArg.getValue() : (String) this.phoneArg.getValue();
        Intrinsics.checkNotNullExpressionValue(emailOrPhone, "if (isEmail) email else phone");
        Intrinsics.checkNotNullParameter(emailOrPhone, "emailOrPhone");
        ResetPinCodeVerificationFragment resetPinCodeVerificationFragment = new ResetPinCodeVerificationFragment();
        // Action 2, for example, passes the phone argument under "email_or_phone" with "is_email"
        // set to false.
        ViewInflater.putArguments(resetPinCodeVerificationFragment, new Pair("email_or_phone", emailOrPhone), new Pair("is_email", Boolean.valueOf(isEmail)));
        MediaItemUiHelper.showFragment(fragmentManager, resetPinCodeVerificationFragment, 0);
    }

    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        Intrinsics.checkNotNullParameter(list, "actions");
        // The three actions are built the same way, not editable and enabled, and differ only in
        // id and title; the order of the add calls is the order shown on screen.
        String string = getActivity().getString(R.string.reset_pin_code_action_enter_password);
        GuidedAction guidanceAction = new GuidedAction.Builder(requireContext())
                .id(1)
                .title(string)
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
        list.add(guidanceAction);
        String string2 = getActivity().getString(R.string.reset_pin_code_action_send_sms_code);
        GuidedAction guidanceAction2 = new GuidedAction.Builder(requireContext())
                .id(2)
                .title(string2)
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
        list.add(guidanceAction2);
        String string3 = getActivity().getString(R.string.guided_step_message_cancel);
        GuidedAction guidanceAction3 = new GuidedAction.Builder(requireContext())
                .id(3)
                .title(string3)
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
        list.add(guidanceAction3);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        // The description is empty and no icon is given; the same breadcrumb string names the
        // screen for analytics in onCreate.
        return new GuidanceStylist.Guidance(getString(R.string.reset_pin_dialog_title), "", getString(R.string.reset_pin_dialog_bread_crumb), null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The result is cast to ScreenComponent, so a component of any other type fails here with
        // ClassCastException.
        AppComponent findRouter = ViewUtilsKt.findRouter(this);
        AppModule appModule = new AppModule(17);
        RouterFactory routerFactory = (RouterFactory) ((ScreenComponent) findRouter).getRouterFactory(appModule);
        AnalyticEventSender analyticManager = routerFactory.appComponent.analyticsComponent.getAnalyticManager();
        // Fails with NullPointerException before the inherited analyticManager field is assigned.
        Objects.requireNonNull(analyticManager, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticManager;
        this.router = routerFactory.screenComponent.routerProvider.get();
        AnalyticScreenLabelTypes analyticScreenLabelTypes = AnalyticScreenLabelTypes.MANAGEMENT;
        String string = getString(R.string.reset_pin_dialog_bread_crumb);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reset_pin_dialog_bread_crumb)");
        // Reports the screen under the MANAGEMENT label, using the breadcrumb text as its name.
        showAnalyticData(new ScreenAnalyticData.ScreenData(analyticScreenLabelTypes, string, null, 4));
    }

    /**
     * checkNotNull throws if the fragment has no arguments Bundle; an absent "email" key yields an
     * empty string.
     */
    private final class EmailArgumentProvider extends Lambda<String> implements Function0<String> {
        EmailArgumentProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = ResetPinCodeFragment.this.getArguments();
            Intrinsics.checkNotNull(arguments);
            String result = arguments.getString("email", "");
            return result;
        }
    }

    /**
     * Same rules as EmailArgumentProvider, for the "phone" key.
     */
    private final class PhoneArgumentProvider extends Lambda<String> implements Function0<String> {
        PhoneArgumentProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = ResetPinCodeFragment.this.getArguments();
            Intrinsics.checkNotNull(arguments);
            String result = arguments.getString("phone", "");
            return result;
        }
    }
}

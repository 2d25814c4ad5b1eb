/*
 * Shows a TV guided-step success screen with an OK icon, a title, a subtitle and a single confirm
 * action. The title and subtitle come from the fragment arguments, or from string resources when
 * the arguments don't supply them. They are read lazily when the guidance is built. The router is
 * taken from the enclosing screen component in onCreate, and both the confirm click and
 * isEnabled() use it to open the MY screen. Any navigation before onCreate has run throws.
 */
package activation;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.refill.AppComponent;
import app.guidedactions.GuidanceMessageStylist;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;
import app.util3.SharedUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.tw.R;

import ui.card2.ToggleSource;

import kotlin.Lazy;

import java.util.List;

/**
 * A fragment for the activation success screen.
 */

public final class ActivateOttSuccessFragment extends GuidedStepSupportFragment implements ToggleSource {
    /**
     * Assigned in onCreate; openMyScreen throws an uninitialized-property exception if it is still
     * null.
     */
    public ScreenRouter router;

    /**
     * The Lazy wraps TitleProvider, so the arguments are read only when onCreateGuidance calls
     * getValue(), not at construction.
     */
    public final Lazy title = SharedUtilsKt.lazyUnsafe(new TitleProvider());
    public final Lazy subtitle = SharedUtilsKt.lazyUnsafe(new SubtitleProvider());

    @Override
    public void onCreate(final Bundle bundle) {
        // Resolved before super.onCreate so the router is already set while the base class builds
        // the screen's actions.
        router = ((AppComponent.ScreenComponent) ViewUtilsKt.findComponent(this)).parentComponent.routerProvider.get();
        super.onCreate(bundle);
    }


    @Override
    public GuidanceStylist.Guidance onCreateGuidance(final Bundle bundle) {
        // The breadcrumb is empty; only the title, subtitle and message_ok icon are shown.
        return new GuidanceStylist.Guidance((String) title.getValue(), (String) subtitle.getValue(), "", requireContext().getDrawable(R.drawable.message_ok));
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceMessageStylist(0);
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    @Override
    public void onCreateActions(final List<GuidedAction> actions, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        final String string = requireContext().getString(R.string.activate_ott_tv_success_ok);
        // Builds the screen's only action, with id 1, which onGuidedActionClicked matches to
        // navigate; it is not editable, and the numeric input types are passed as given.
        final GuidedAction action = new GuidedAction.Builder(requireContext())
                .id(1L)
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
        actions.add(action);
    }

    @Override
    public void onGuidedActionClicked(final GuidedAction action) {
        // A null action maps to a null id, so the click is ignored; any id other than 1 is ignored
        // as well.
        final Long id = (action == null) ? null : Long.valueOf(action.getId());
        if (id != null && id.longValue() == 1L) {
            this.openMyScreen();
        }
    }

    @Override
    public boolean isEnabled() {
        // Calling this check navigates to the MY screen as a side effect and then reports true
        // every time.
        this.openMyScreen();
        return true;
    }

    public final void openMyScreen() {
        final ScreenRouter router = this.router;
        if (router != null) {
            // Wraps the MY screen name in a screen link with no extra data; the $default helper
            // fills the remaining openScreen parameters from the given mask.
            ScreenRouter.openScreen$default(router, new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.MY), null), 0, 2);
        } else {
            // This call throws, so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
    }

    /**
     * Produces the title: the SCREEN_TITLE argument if present, otherwise the default success
     * title resource; missing arguments and a missing key both fall back.
     */
    private final class TitleProvider extends Lambda implements Function0 {
        TitleProvider() {
            super(0);
        }

        @Override
        public String invoke() {
            final Bundle arguments = ActivateOttSuccessFragment.this.getArguments();
            String string;
            if (arguments == null) {
                string = null;
            } else {
                string = arguments.getString("SCREEN_TITLE");
            }
            if (string == null) {
                string = ActivateOttSuccessFragment.this.getString(R.string.activate_ott_tv_success_title);
            }
            // Asserts the non-null result that the Kotlin return type promises.
            Intrinsics.checkNotNullExpressionValue(string, "arguments?.getString(SCREEN_TITLE) ?: getString(R.string.activate_ott_tv_success_title)");
            return string;
        }
    }

    /**
     * Mirrors TitleProvider for the subtitle, using the SCREEN_SUBTITLE key and the success
     * description resource as fallback.
     */
    private final class SubtitleProvider extends Lambda implements Function0 {
        SubtitleProvider() {
            super(0);
        }

        @Override
        public String invoke() {
            final Bundle arguments = ActivateOttSuccessFragment.this.getArguments();
            String string;
            if (arguments == null) {
                string = null;
            } else {
                string = arguments.getString("SCREEN_SUBTITLE");
            }
            if (string == null) {
                string = ActivateOttSuccessFragment.this.getString(R.string.activate_ott_tv_success_description);
            }
            Intrinsics.checkNotNullExpressionValue(string, "arguments?.getString(SCREEN_SUBTITLE) ?: getString(R.string.activate_ott_tv_success_description)");
            return string;
        }
    }
}

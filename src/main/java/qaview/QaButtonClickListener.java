/*
 * Click listener shared by the QA screen's views, where the action id given at construction picks
 * what a click does. Id 0 applies the chosen discovery server, 1 clears the server settings, 2
 * restarts the app with an error code, and 3 and 4 send a features action to the presenter's view
 * state. Any other id opens the typed deep link. Each branch reads its input from the fragment's
 * current view and acts through the fragment's presenter, router or activity start.
 */
package qaview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.promocode.navigation.NavigateBackAction;
import app.promocode.navigation.ShowQaFeaturesAction;
import app.promocode.navigation.ShowQaFeaturesWithFlagAction;
import app.ui.support.AppSettings;
import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.qa.base.presenter.QaPresenter;
import com.tordaria.zabava.ui.qa.base.view.QaFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.rt.video.app.tw.R;

import app.util4.ResourceResolver;

public final class QaButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 to 4 falls to the deep-link branch.
     */
    public final int actionId;
    public final QaFragment fragment;

    public QaButtonClickListener(QaFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        View emptyView = null;
        if (i == 0) {
            QaFragment qaFragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            QaPresenter presenter = qaFragment.getPresenter();
            View radioGroupRoot = qaFragment.getView();
            // Requires the fragment's view to exist: with no view the lookup yields null and the
            // getCheckedRadioButtonId call throws.
            int checkedRadioButtonId = ((RadioGroup) (radioGroupRoot == null ? null : radioGroupRoot.findViewById(R.id.radioGroup))).getCheckedRadioButtonId();
            View customServerUrlRoot = qaFragment.getView();
            // The typed URL is only a default; it survives only when none of the four preset
            // buttons below is checked, for example with useCustomServer checked.
            String customServerUrl = ((EditText) (customServerUrlRoot != null ? customServerUrlRoot.findViewById(R.id.customServerUrl) : emptyView)).getText().toString();
            if (checkedRadioButtonId == R.id.useDemoServer) {
                customServerUrl = presenter.appSettings.getString(R.string.discoveryServerName_demo);
            } else if (checkedRadioButtonId == R.id.usePreprodServer) {
                customServerUrl = presenter.appSettings.getString(R.string.discoveryServerName_preprod);
            } else if (checkedRadioButtonId == R.id.useProdServer) {
                customServerUrl = presenter.appSettings.getString(R.string.discoveryServerName_prod);
            } else if (checkedRadioButtonId == R.id.useAutotestServer) {
                customServerUrl = presenter.appSettings.getString(R.string.discoveryServerName_autotest);
            }
            AppSettings corePreferences = presenter.debugSettings;
            ResourceResolver resourceResolver = presenter.appSettings;
            String discoveryServerUrl = corePreferences.getDiscoveryServerUrl();
            // An empty stored value means the default discovery server is in use
            if (!Intrinsics.areEqual(customServerUrl, discoveryServerUrl.length() > 0 ? discoveryServerUrl : resourceResolver.getString(R.string.discoveryServerName))) {
                // The choice is saved and the screen closed only when it differs from the
                // effective current server. With no stored override, picking the server equal to
                // the default name writes nothing and the screen stays open.
                presenter.debugSettings.discoveryServerUrl.set(customServerUrl);
                ((QaView) presenter.getViewState()).applyUpdate(NavigateBackAction.INSTANCE);
            }
        } else if (i == 1) {
            QaFragment qaFragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            // Only the settings are cleared here; no navigation follows, so the screen stays
            // shown.
            qaFragment.getPresenter().serverSettings.clearAll();
        } else if (i == 2) {
            QaFragment qaFragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            View errorCodeRoot = qaFragment.getView();
            // Non-numeric or empty input makes toIntOrNull return null, which becomes -1; "12a"
            // restarts with -1, "42" with 42.
            Integer errorCode = StringsKt.toIntOrNull(((EditText) (errorCodeRoot == null ? null : errorCodeRoot.findViewById(R.id.restartAppErrorCode))).getText().toString());
            int intValue = errorCode == null ? -1 : errorCode.intValue();
            ScreenRouter screenRouter = qaFragment.router;
            if (screenRouter != null) {
                screenRouter.killAndRestartApp(intValue);
            } else {
                // Throws when the late-initialized router was never set, so killAndRestartApp is
                // reached only with a router; the throw below never runs.
                Intrinsics.throwUninitializedPropertyAccessException("router");
                throw null;
            }
        } else if (i == 3) {
            QaFragment qaFragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            ((QaView) qaFragment.getPresenter().getViewState()).applyUpdate(ShowQaFeaturesAction.INSTANCE);
        } else if (i == 4) {
            QaFragment qaFragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            // Unlike id 3, this action is built around the presenter, so a new instance is made
            // per click.
            QaPresenter presenter = qaFragment.getPresenter();
            ((QaView) presenter.getViewState()).applyUpdate(new ShowQaFeaturesWithFlagAction(presenter));
        } else {
            Fragment fragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            View deepLinkRoot = fragment.getView();
            // The text is parsed without checks; if no activity handles the resulting VIEW intent,
            // startActivity throws ActivityNotFoundException.
            String deepLink = ((EditText) (deepLinkRoot != null ? deepLinkRoot.findViewById(R.id.deepLinkEditText) : emptyView)).getText().toString();
            Intent intent = new Intent();
            // VIEW with the BROWSABLE and DEFAULT categories lets the intent resolve like a link
            // opened from a browser, and CLEAR_TOP clears activities above an existing target
            // instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(deepLink));
            fragment.startActivity(intent);
        }
    }
}

/*
 * Base for guided action screens that pair an input field with an action list, using the app's
 * stylists and default guided theme. While resumed, it registers as a key listener if the activity
 * is a FocusListenerRegistry. Its key handling moves focus between the field and the list with the
 * D-pad. After the view is created, the field gets focus once laid out, and a SharedKeyListener
 * built with this fragment is set on it.
 */
package app.mvp2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.EditTextWithProgress;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.SharedKeyListener;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;
import app.analytic.data.ScreenAnalyticData;
import app.guidedactions.GuidanceInputStylist;
import app.guidedactions.MultilineTitleStylist;
import app.ui.click.ViewExtensionsKt;
import ru.rt.video.app.tw.R;
import ui.card2.FocusListenerRegistry;
import ui.card2.KeyEventListener;

public abstract class GuidedActionsBaseFragment extends ActionListFragment implements KeyEventListener {
    public static final int NO_ID = 0;

    @Override
    public GuidedActionsStylist createActionsStylist() {
        return new MultilineTitleStylist();
    }

    @Override
    public GuidanceStylist createGuidanceStylist() {
        return new GuidanceInputStylist(0);
    }

    @Override
    public int getThemeResId() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            // 21 and 22 are KeyEvent.KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT. Left focuses the
            // edit text, right focuses the list, and both consume the key.
            case 21:
                View editTextRoot = this.getView();
                ((EditTextWithProgress)(editTextRoot == null ? null : editTextRoot.findViewById(R.id.edit_text_with_progress))).getEditText().requestFocus();
                break;
            case 22:
                View listRoot = this.getView();
                ((VerticalGridView)(listRoot == null ? null : listRoot.findViewById(R.id.zalnefen_list))).requestFocus();
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        Intrinsics.checkParameterIsNotNull(analyticData, "analyticData");
        this.getAnalyticManager().sendOpenScreen(analyticData);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = this.getActivity();
        FocusListenerRegistry router = null;
        // Any other activity is skipped without registering or throwing.
        if(activity instanceof FocusListenerRegistry) {
            router = (FocusListenerRegistry)activity;
        }

        if(router != null) {
            router.removeListener((KeyEventListener)this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        FocusListenerRegistry router = null;
        if(activity instanceof FocusListenerRegistry) {
            router = (FocusListenerRegistry)activity;
        }

        if(router != null) {
            router.addListener((KeyEventListener)this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View requested = this.getView();
        // Same precondition as the key handling: the view must contain edit_text_with_progress, or
        // this throws NullPointerException.
        ViewExtensionsKt.requestFocusOnLayout(((EditTextWithProgress)(requested == null ? null : requested.findViewById(R.id.edit_text_with_progress))).getEditText());
        View root = this.getView();
        ((EditTextWithProgress)(root == null ? null : root.findViewById(R.id.edit_text_with_progress))).getEditText().setOnKeyListener(new SharedKeyListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}

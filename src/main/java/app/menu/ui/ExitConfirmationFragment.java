/*
 * Shows a Leanback guided step that asks the user to confirm leaving the app. The step has a
 * title, a description, an attention icon and two actions, close and cancel. onCreateActions gives
 * the actions ids 10 and 11, and onGuidedActionClicked checks for those same ids. Close pops the
 * back stack and finishes the activity, and cancel hands off to the activity's back handling. The
 * guidance is drawn by a GuidanceMessageStylist and the screen uses the default guided TV theme.
 */
package app.menu.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.guidedactions.GuidanceMessageStylist;

import java.util.List;

import ru.rt.video.app.tw.R;

public final class ExitConfirmationFragment extends GuidedStepSupportFragment {

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        String close = requireContext().getString(R.string.exit_confirmation_action_close);
        // Id 10 marks the close action, and onGuidedActionClicked matches on it, so change both
        // together.
        GuidedAction closeAction = new GuidedAction.Builder(requireContext())
                .id(10L)
                .title(close)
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
        actions.add(closeAction);
        String cancel = requireContext().getString(R.string.exit_confirmation_action_cancel);
        // Id 11 marks the cancel action, matched in onGuidedActionClicked.
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext())
                .id(11L)
                .title(cancel)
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
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = getString(R.string.exit_confirmation_title);
        String description = getString(R.string.exit_confirmation_description);
        // A null breadcrumb leaves the guidance without a breadcrumb line.
        String breadcrumb = null;
        // requireActivity throws IllegalStateException if the fragment is not attached, so
        // guidance can only be built while attached.
        Drawable drawable = requireActivity().getDrawable(R.drawable.message_attention);

        return new GuidanceStylist.Guidance(title, description, breadcrumb, drawable);
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceMessageStylist(0);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Clicks on any action whose id is neither 10 nor 11 do nothing.
        if (action.getId() == 10L) {
            requireActivity().getSupportFragmentManager().popBackStack();
            requireActivity().finish();
        } else if (action.getId() == 11L) {
            // Cancel defers to the activity's back handling, which normally dismisses this step
            // and keeps the activity running.
            requireActivity().onBackPressed();
        }
    }
}

/*
 * Shows a Leanback guided step screen whose title, description, breadcrumb, icon and action list
 * come from a serialized WarningParams stored in the fragment arguments by newInstance or
 * newDialogInstance. Each GuidedStepAction becomes a GuidedAction that keeps its id and resolves
 * its title from a string resource. A click either goes back through the router, in dialog mode,
 * or passes the action id to an ActionCallback found on the target fragment or the host activity.
 * The router is assigned in onCreate, so clicks rely on onCreate having run first.
 */
package app.guidedactions

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.refill.AppComponent
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.util3.lazyUnsafe
import ru.rt.video.app.tw.R
import java.io.Serializable

class GuidedStepMultipleActionsFragment : GuidedStepSupportFragment() {

    /**
     * Read once on first use; a fragment built without one of the factory methods has no arguments
     * and fails here.
     */
    private val params: WarningParams by lazyUnsafe {
        arguments!!.getSerializable(ARG_PARAMS) as WarningParams
    }

    lateinit var router: ScreenRouter

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Custom actions go before any actions already in the list
        actions.addAll(0, params.guidedStepActions.map { action ->
            val context = requireContext()
            // The id is copied unchanged, so onActionClicked receives the same Long that was
            // passed in GuidedStepAction.id.
            GuidedAction.Builder(context)
                .id(action.id)
                .title(context.getString(action.actionTitleResId))
                .build()
        })
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            params.title,
            params.description,
            params.breadcrumb,
            requireActivity().getDrawable(params.iconResId),
        )
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidanceMessageStylist(0)

    /**
     * In dialog mode the clicked action's id is ignored, so every action only goes back.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        if (isDialog) {
            router.goBack()
        } else {
            callback.onActionClicked(action.id)
        }
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if findRouter returns anything other than
        // AppComponent.ScreenComponent.
        router = (findRouter() as AppComponent.ScreenComponent).routerProvider.get()

    }

    interface ActionCallback {
        fun onActionClicked(actionId: Long)
    }

    /**
     * The target fragment takes priority over the activity; the lookup runs on the first
     * non-dialog click and is then cached, so a later change of target fragment is not seen.
     */
    private val callback: ActionCallback by lazyUnsafe {
        (targetFragment as? ActionCallback) ?: (requireActivity() as? ActionCallback)
        ?: throw IllegalStateException("Target fragment or host activity should implement callback interface!")
    }

    data class GuidedStepAction(
        val id: Long,
        @StringRes val actionTitleResId: Int,
    ) : Serializable

    /**
     * With the mask constructor, mask 6 sets bits 2 and 4, so description and breadcrumb both
     * become ""; with mask 0, a null description also becomes "".
     */
    data class WarningParams(
        val title: String = "",
        val description: String = "",
        val breadcrumb: String = "",
        @DrawableRes val iconResId: Int,
        val guidedStepActions: List<GuidedStepAction> = emptyList(),
    ) : Serializable {
        /** Java callers' form: bit 2 of mask drops description, bit 4 drops breadcrumb. */
        constructor(title: String, description: String?, breadcrumb: String?, iconResId: Int, guidedStepActions: List<GuidedStepAction>, mask: Int) :
            this(title, if (mask and 2 != 0) "" else description ?: "", if (mask and 4 != 0) "" else breadcrumb ?: "", iconResId, guidedStepActions)
    }

    /**
     * A missing flag reads as false, which is how newInstance produces a non-dialog screen.
     */
    private val isDialog by lazyUnsafe {
        arguments!!.getBoolean(ARG_IS_DIALOG, false)
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"
        private const val ARG_IS_DIALOG = "ARG_IS_DIALOG"

        @JvmStatic
        fun newInstance(params: WarningParams) =
            GuidedStepMultipleActionsFragment().apply {
                arguments = bundleOf(ARG_PARAMS to params)
            }

        @JvmStatic
        fun newDialogInstance(params: WarningParams) =
            GuidedStepMultipleActionsFragment().apply {
                // Differs from newInstance only by adding the dialog flag.
                arguments = bundleOf(
                    ARG_PARAMS to params,
                    ARG_IS_DIALOG to true
                )
            }

    }

}

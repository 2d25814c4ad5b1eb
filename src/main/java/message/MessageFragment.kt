package message

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import java.io.Serializable

/**
 * A full-screen message: title, description, an icon and a list of actions. It takes its
 * [MessageParams] from the "ARG_PARAMS" argument and reports the chosen action to its target
 * fragment when that is a [Listener]; then it closes.
 */
class MessageFragment : GuidedStepSupportFragment() {

    /** What the message shows; [actionItems] become its buttons, in order. */
    data class MessageParams(
        val title: String,
        val description: String,
        @DrawableRes val drawableId: Int = 0,
        val actionItems: List<Action> = emptyList()
    ) : Serializable

    /** A button of the message: [id] comes back to the listener, [titleRes] is its label. */
    data class Action(val id: Long, @StringRes val titleRes: Int) : Serializable

    interface Listener {
        /** The action with [actionId] was chosen; the message closes after this call. */
        fun onMessageActionClicked(actionId: Long) {}
    }

    private val params: MessageParams?
        get() = arguments?.getSerializable("ARG_PARAMS") as? MessageParams

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val p = params
        val icon = p?.drawableId?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(requireContext(), it) }
        return GuidanceStylist.Guidance(p?.title.orEmpty(), p?.description.orEmpty(), "", icon)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        params?.actionItems.orEmpty().forEach { item ->
            actions.add(
                GuidedAction.Builder(requireContext())
                    .id(item.id)
                    .title(getString(item.titleRes))
                    .build()
            )
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        (targetFragment as? Listener)?.onMessageActionClicked(action.id)
        parentFragmentManager.popBackStack()
    }
}

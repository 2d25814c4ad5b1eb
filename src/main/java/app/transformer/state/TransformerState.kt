package app.transformer.state

import ru.rt.video.app.networkdata.data.PurchaseAction

/**
 * What the transformer (a service put together from components) screen offers on its title block
 * buttons. The states that come from the service's purchase options keep the first option's action
 * as currentState; a button that needs an action stays disabled while it is null. The listeners get
 * the clicked button's view id.
 */
sealed class TransformerState {

    /** A subscribed service whose components may be changed: edit (action) or disconnect (idAction). */
    class EditState(
        @JvmField val currentState: PurchaseAction?,
        @JvmField val action: () -> Unit,
        @JvmField val idAction: (Int) -> Unit
    ) : TransformerState()

    /** Components are being edited: save (idAction) or cancel (action). */
    class SaveState(
        @JvmField val idAction: (Int) -> Unit,
        @JvmField val action: () -> Unit
    ) : TransformerState()

    /** A subscribed service whose components cannot be changed: only disconnect. */
    class DisconnectState(
        @JvmField val currentState: PurchaseAction?,
        @JvmField val clickListener: (Int) -> Unit
    ) : TransformerState()

    /** A service the user has not bought: components are chosen and the service is bought. */
    class SelectState(
        @JvmField val selected: PurchaseAction?,
        @JvmField val clickListener: (Int) -> Unit
    ) : TransformerState() {
        val currentState: PurchaseAction? get() = selected
    }

    /** An all-inclusive subscription: every component is in, nothing is chosen. */
    class SubscribedState(
        @JvmField val currentState: PurchaseAction?,
        @JvmField val clickListener: (Int) -> Unit
    ) : TransformerState()

    /** A request started from the button with this view id is running. */
    class ProgressState(@JvmField val id: Int) : TransformerState()
}

package app.injection

import components.ComponentOwner

/** Where screens get their components from. */
object Injection {

    @JvmField
    val componentManager = ComponentManager()
}

/**
 * Keeps one component per owner key: the first request creates it through the owner, later
 * requests under the same key get the same one until it is released.
 */
class ComponentManager {

    private val components = HashMap<String, Any>()

    @Synchronized
    fun getComponent(owner: ComponentOwner<*>): Any =
        components.getOrPut(owner.componentKey) { owner.createComponent() as Any }

    @Synchronized
    fun releaseComponent(owner: ComponentOwner<*>) {
        components.remove(owner.componentKey)
    }
}

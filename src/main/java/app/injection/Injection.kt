package app.injection

import app.lifecycle.ComponentCleanupHolder
import components.ComponentOwner

/** Where screens get their components from. */
object Injection {

    @JvmField
    val componentManager = ComponentManager()

    /** The registered component that is a T; throws if none is. */
    inline fun <reified T> inject(): T =
        ComponentCleanupHolder.instance.findComponent { it is T } as T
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

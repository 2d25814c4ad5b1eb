/*
 * Holds no state of its own; every factory() call returns the same Factory object.
 */
package provider

import modules.AppModule

/** The info source component's generated factory: DaggerProviderComponent.factory().create(...). */
object DaggerProviderComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        /**
         * Each call builds a new component.
         */
        fun create(module: AppModule, serviceSource: ServiceSource): ProviderComponent =
            ProviderComponent(module, serviceSource)
    }
}

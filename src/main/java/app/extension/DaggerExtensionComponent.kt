/*
 * Builds an ExtensionComponent that returns the module and dependencies it was created with.
 * Callers reach it through factory(), which returns the single Factory object. That object's
 * create checks both arguments and then calls the private constructor.
 */
package app.extension

import dagger.internal.Preconditions

/** Generated-style factory of [ExtensionComponent]: DaggerExtensionComponent.factory().create(module, dependencies). */
class DaggerExtensionComponent private constructor(
    private val module: ExtensionModule,
    private val dependencies: ExtensionDependencies
) : ExtensionComponent {

    override fun extensionModule(): ExtensionModule = module

    override fun extensionDependencies(): ExtensionDependencies = dependencies

    object Factory {
        fun create(module: ExtensionModule, dependencies: ExtensionDependencies): ExtensionComponent {
            // Preconditions.checkNotNull throws NullPointerException on null, so create never
            // builds a component around a missing argument.
            Preconditions.checkNotNull(module)
            Preconditions.checkNotNull(dependencies)
            return DaggerExtensionComponent(module, dependencies)
        }
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory
    }
}

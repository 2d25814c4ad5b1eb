package app.extension

/**
 * The extension component, a dependency of the application component. It keeps the module and
 * the dependencies it was built with.
 */
interface ExtensionComponent {
    fun extensionModule(): ExtensionModule

    fun extensionDependencies(): ExtensionDependencies
}

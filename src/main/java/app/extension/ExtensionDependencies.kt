package app.extension

/**
 * What the extension component needs from the registered components; the application looks it
 * up among them before building the component.
 */
interface ExtensionDependencies

package app.extension

/** Module of the extension component; stateless, one instance per component. */
class ExtensionModule

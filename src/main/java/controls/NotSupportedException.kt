package controls

/**
 * Thrown by the player views when a TextureView-only member (surface texture, its listener) is used
 * while the view renders through another surface type.
 */
class NotSupportedException : UnsupportedOperationException("Supported only for the TextureView surface type")

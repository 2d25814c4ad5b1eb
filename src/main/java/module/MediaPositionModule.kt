package module

/**
 * The watch positions screen's module: it only carries the flags the screen builds it with, which
 * tell its component apart from the other screens' ones.
 */
class MediaPositionModule(val flags: Int)

package coroutines.threadcontext

/**
 * A unique marker object, compared by identity; its name is for debugging only.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

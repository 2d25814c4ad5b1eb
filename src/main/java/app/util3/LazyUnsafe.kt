package app.util3

/**
 * A lazy value without synchronization, for values created and read on one thread (views,
 * fragments, presenters on the main thread).
 */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

package app.util3

import javax.inject.Provider

/** This provider wrapped so that its value is created on the first get() and then kept. */
fun <T> Provider<T>.memoize(): Provider<T> = MemoizedProvider(this)

/*
 * Builds the TV component from its dependencies. The factory rejects null dependencies before the
 * constructor runs, and the component passes each lastActivityStore request on to them, failing
 * instead of returning null.
 */
package app.di14

import app.di10.TvDependencies
import app.ui.support.LastActivityStore
import dagger.internal.Preconditions

/** Factory of the TV component, in Dagger's shape: DaggerTvComponent.factory().create(dependencies). */
class DaggerTvComponent private constructor(private val tvDependencies: TvDependencies) : TvComponent {

    /**
     * The dependencies are asked on every call, so this component keeps no store of its own.
     */
    override fun lastActivityStore(): LastActivityStore =
        Preconditions.checkNotNullFromComponent(tvDependencies.getPreferencesStore())

    object Factory {
        fun create(tvDependencies: TvDependencies): TvComponent {
            Preconditions.checkNotNull(tvDependencies)
            return DaggerTvComponent(tvDependencies)
        }
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory
    }
}

/*
 * Hands out one shared Factory object, Dagger style; its create builds the UI component by passing
 * its five arguments unchanged, in the same order, to the DependencyComponent constructor.
 */
package app.di13

import app.di4.AppComponent
import app.di4.SubcomponentApi
import component.DependencyComponent
import update.AppDependencies

/** Factory of the UI component, whose body is [DependencyComponent]. */
object DaggerUiComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        /**
         * Each call builds a new DependencyComponent; nothing is cached between calls.
         */
        fun create(
            module: UiModule,
            appComponent: AppComponent,
            subcomponentApi: SubcomponentApi,
            updateDependencies: AppDependencies,
            coreComponent: app.di8.AppComponent
        ): DependencyComponent =
            DependencyComponent(module, appComponent, subcomponentApi, updateDependencies, coreComponent)
    }
}

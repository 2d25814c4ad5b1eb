package app.di14

import app.ui.support.LastActivityStore

/** The TV component: exposes the last-activity store of its [app.di10.TvDependencies]. */
interface TvComponent {
    fun lastActivityStore(): LastActivityStore
}

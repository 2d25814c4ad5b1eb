package com.tordaria.zabava.ui.purchase.card.navigation

import androidx.fragment.app.Fragment
import app.ui.support.ScreenRouter

/**
 * A navigation command of the card screens: shows the fragment in place of the activity's content,
 * on the back stack, so Back returns to the previous step.
 */
class ShowFragment(private val fragment: Fragment) : (ScreenRouter) -> Unit {

    override fun invoke(router: ScreenRouter) {
        router.showFragment(fragment, android.R.id.content)
    }
}

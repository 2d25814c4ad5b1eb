/*
 * Holds a media item id and a season id, and when invoked with a ScreenPresenter it passes both to
 * its setSelection.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import app.auth.ScreenPresenter

class SeasonPurchaseAction(private val mediaItemId: Int,private val seasonId: Int) :
    Function1<ScreenPresenter,Unit> {

    override fun invoke(authorizationManager: ScreenPresenter) {
        authorizationManager.setSelection(mediaItemId,seasonId)
    }
}

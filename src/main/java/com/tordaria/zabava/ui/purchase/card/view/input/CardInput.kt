package com.tordaria.zabava.ui.purchase.card.view.input

import ru.rt.video.app.payment.api.data.InputCardData

/** The card entry step of the card screens. */
interface CardInput {

    /** Implemented by the host of the card entry: hears the card data once it is entered. */
    interface Callback {
        fun onCardDataEntered(cardData: InputCardData)
    }
}

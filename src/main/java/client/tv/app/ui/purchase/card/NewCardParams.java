package client.tv.app.ui.purchase.card;

import com.tordaria.zabava.ui.purchase.card.InputParams;

/** The card screen is opened to enter a new card: it shows the card form. */
public final class NewCardParams extends InputParams {
}

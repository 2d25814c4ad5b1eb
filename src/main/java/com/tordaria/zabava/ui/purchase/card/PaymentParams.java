package com.tordaria.zabava.ui.purchase.card;

import java.io.Serializable;

/**
 * What a card payment screen was opened for. The screen passes it to its presenter, which picks
 * the flow (add a card, refill the balance, bind a card, buy an option) by its type.
 */
public interface PaymentParams extends Serializable {
}

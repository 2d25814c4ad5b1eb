/*
 * Names the three card inputs whose combinations getErrorMessage maps to an error text.
 */
package com.tordaria.zabava.ui.bankcard.view;

public enum CardField {
    NUMBER,
    DATE,
    CVV
}

/*
 * Two-value result, CANCEL or PROCEED, for an alert's outcome.
 */
package com.tordaria.zabava.alert;

public enum AlertResult {
    CANCEL,
    PROCEED
}

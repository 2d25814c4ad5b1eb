/*
 * A marker Throwable with no fields, message or constructor of its own.
 */
package app.purchase2;

public final class PurchaseFlowException extends Throwable {
}

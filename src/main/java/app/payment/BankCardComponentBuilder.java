package app.payment;

/**
 * Tag type of the bank card component's constructor: it only picks that constructor, callers
 * pass null, and no instance is ever made.
 */
public final class BankCardComponentBuilder {
    private BankCardComponentBuilder() {
    }
}

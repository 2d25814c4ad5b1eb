/*
 * Yields true only for BankCardInfoSource instances and false for null; toString returns its
 * simple name.
 */
package app.startup3;

import app.payment.BankCardInfoSource;

public final class ComponentFilterFortyFour implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof BankCardInfoSource);
    }

    public String toString() {
        return BankCardInfoSource.class.getSimpleName();
    }
}

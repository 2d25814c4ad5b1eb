/*
 * Predicate for component lookup: invoke answers true for any object implementing
 * BindBankCardInjector, and toString gives that interface's simple name.
 */
package ru.rt.video.app.payment.api.utils;

import app.payment.BindBankCardInjector;

// Matches the component that injects BindBankCardService.
public final class BindBankCardComponentFilter implements kotlin.jvm.functions.Function1 {

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return BindBankCardInjector.class.getSimpleName();
    }

    @java.lang.Override
    public java.lang.Object invoke(@org.jetbrains.annotations.NotNull
    java.lang.Object component) {
        // Autoboxed to Boolean, since Function1's erased invoke returns Object.
        return component instanceof BindBankCardInjector;
    }
}

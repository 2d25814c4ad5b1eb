/*
 * Predicate passed to ComponentCleanupHolder.findComponent: invoke answers whether a component
 * implements PurchaseSyncServiceInjector, and toString gives that interface's simple name.
 */
package ru.rt.video.app.billing.service;

import billing.PurchaseSyncServiceInjector;

// Matches the component that injects PurchaseSyncService.
public final class PurchaseSyncComponentFilter implements kotlin.jvm.functions.Function1 {

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return PurchaseSyncServiceInjector.class.getSimpleName();
    }

    @java.lang.Override
    public java.lang.Object invoke(@org.jetbrains.annotations.NotNull
    java.lang.Object component) {
        // The boxed Boolean is returned as Object because Function1 is used raw.
        return component instanceof PurchaseSyncServiceInjector;
    }
}

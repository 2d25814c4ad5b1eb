/*
 * Predicate passed to ComponentCleanupHolder.findComponent: invoke answers whether a component
 * implements SpyEventsSendServiceInjector, and toString gives that interface's simple name.
 */
package ru.rt.video.app.analytic.service;

import app.analytics.di.SpyEventsSendServiceInjector;

// Matches the component that injects SpyEventsSendService.
public final class SpyEventsSendComponentFilter implements kotlin.jvm.functions.Function1 {

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return SpyEventsSendServiceInjector.class.getSimpleName();
    }

    @java.lang.Override
    public java.lang.Object invoke(@org.jetbrains.annotations.NotNull
    java.lang.Object component) {
        // The boxed Boolean goes back as Object because Function1 is used raw here.
        return component instanceof SpyEventsSendServiceInjector;
    }
}

/*
 * No-op Kotlin function of no arguments that returns Unit; the shared INSTANCE serves wherever a
 * callback must be supplied but nothing should happen.
 */
package ru.rt.video.player.service;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmptyCallback extends Lambda implements Function0 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

/*
 * Stateless zero-argument callback that does no work and returns Unit; INSTANCE lets callers share
 * one object.
 */
package app.epg5;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmptyUnitAction extends Lambda implements Function0 {
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    public EmptyUnitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

package app.mediaitem.view;

import functions.Function1;

import glue.MediaPlaybackGlue;

import lambda.Lambda;

import lang.Unit;

import runtime.Intrinsics;

/**
 * Shared stateless lambda that does nothing except reject a null glue argument.
 */
public final class NoOpPlayerGlueLambda extends Lambda implements Function1 {
    public static final NoOpPlayerGlueLambda INSTANCE = new NoOpPlayerGlueLambda();

    public NoOpPlayerGlueLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MediaPlaybackGlue) obj, "$this$null");
        return Unit.INSTANCE;
    }
}

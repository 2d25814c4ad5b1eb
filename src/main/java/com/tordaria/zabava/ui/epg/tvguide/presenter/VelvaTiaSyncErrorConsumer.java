package com.tordaria.zabava.ui.epg.tvguide.presenter;

import e1.a.a;

import u0.a.x.e;

/**
 * Shared stateless instance for failed preview-viewed syncs.
 */
public final class VelvaTiaSyncErrorConsumer<T> implements e<Throwable> {
    public static final VelvaTiaSyncErrorConsumer INSTANCE = new VelvaTiaSyncErrorConsumer();

    @Override
    public void c(Throwable throwable) {
        // The failure is logged with a message and not rethrown, so it never reaches the view or
        // stopPreview.
        a.d.f(throwable, "problem to sync channel preview after preview stopped", new Object[0]);
    }
}

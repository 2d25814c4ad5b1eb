/*
 * Predicate for removeAll over a list of reminder ids: it returns true for each element equal to
 * the captured Epg's id, so every copy of that id is removed.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Epg;

public final class ReminderEpgIdMatcher extends Lambda implements Function1 {
    public final Epg epg;

    public ReminderEpgIdMatcher(Epg epg) {
        super(1);
        this.epg = epg;
    }

    @Override
    public Object invoke(Object o) {
        // Each element must be a Number; the id is read from the Epg at call time.
        return ((Number) o).intValue() == epg.getId();
    }
}

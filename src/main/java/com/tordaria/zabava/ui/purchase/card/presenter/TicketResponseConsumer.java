/*
 * Adapts a no-argument callback into an RxJava consumer of TicketResponse: each emitted ticket is
 * ignored, and the stored callback is invoked once per emission.
 */
package com.tordaria.zabava.ui.purchase.card.presenter;

import kotlin.jvm.functions.Function0;

import ru.rt.video.app.networkdata.data.TicketResponse;

import io.reactivex.functions.Consumer;

public final class TicketResponseConsumer<T> implements Consumer<TicketResponse> {
    public final Function0 callback;

    public TicketResponseConsumer(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(TicketResponse ticketResponse) {
        this.callback.invoke();
    }
}

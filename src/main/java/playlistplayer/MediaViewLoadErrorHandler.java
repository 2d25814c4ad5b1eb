/*
 * Rx error consumer that logs a failed media view load together with the id of the item it was
 * for.
 */
package playlistplayer;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class MediaViewLoadErrorHandler implements Consumer {
    public final int itemId;

    public MediaViewLoadErrorHandler(int i) {
        this.itemId = i;
    }

    public final void accept(Object obj) {
        String stringPlus;
        int i = this.itemId;
        Throwable th = (Throwable) obj;
        Logger2.Tree logger = Logger2.INSTANCE;
        // The id is appended to the text; for id 42 the message ends in "id = 42".
        stringPlus = Intrinsics.stringPlus("problem to load MediaView for item with id = ", i);
        logger.error(th, stringPlus);
    }
}

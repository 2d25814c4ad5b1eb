package brirovik;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

/**
 * Logs a media view load failure with the item id; nothing is shown to the user.
 */
public final class MediaViewLoadErrorHandler implements Consumer {
    public final int itemId;

    public MediaViewLoadErrorHandler(int i) {
        this.itemId = i;
    }

    public final void accept(Object obj) {
        String stringPlus;
        int i = this.itemId;
        Throwable th = (Throwable) obj;
        Logger.Tree logger = Logger.INSTANCE;
        stringPlus = Intrinsics.stringPlus("problem to load MediaView for item with id = ", i);
        logger.error(th, stringPlus);
    }
}

/*
 * Subscribes to the error-response stream of an ErrorResponseSource and delivers each item, on the
 * main-thread scheduler, to a ResultConsumer built around this loader. The constructor keeps its
 * collaborators in Object-typed fields, so load has to cast them back to their real types before
 * using them.
 */
package app.cache;

import android.content.Context;
import app.dispatch.ResultConsumer;
import app.errors.ErrorResponseSource;
import app.ui.support.PopupSender;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import app.util4.ResourceResolver;
import schedulers.RxSchedulers;

public class ContentLoader {
    public Object config;
    public final Object context;
    public Object errorResponseSource;
    public Object scheduler;
    public Object store;

    public ContentLoader(Context context, PopupSender popupSender, ErrorResponseSource errorResponseSource, RxSchedulers rxSchedulers, ResourceResolver resourceResolver) {
        this.context = context;
        this.config = popupSender;
        this.errorResponseSource = errorResponseSource;
        this.scheduler = rxSchedulers;
        this.store = resourceResolver;
    }

    /**
     * Returns the subscription, so the caller owns its disposal; the error, completion and
     * subscribe callbacks are all empty.
     */
    public Disposable load() {
        return ((ErrorResponseSource) this.errorResponseSource).getErrorResponses().observeOn(((RxSchedulers) this.scheduler).mainThread()).subscribe(new ResultConsumer(this), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}

/*
 * Closes a captured item view when invoked and returns Unit; the view is fixed at construction, so
 * each call closes the same one.
 */
package eh;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.mediaitem.view.MediaItemView;

public final class ViewCloseAction extends Lambda implements Function0 {

    public final MediaItemView $view;

    public ViewCloseAction(MediaItemView mediaItemView) {
        super(0);
        this.$view = mediaItemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        this.$view.close();
        return Unit.INSTANCE;
    }
}

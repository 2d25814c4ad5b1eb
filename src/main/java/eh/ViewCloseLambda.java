/*
 * Holds one item view from construction and closes it on every invoke, returning Unit so it fits a
 * no-argument Kotlin function slot.
 */
package eh;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.mediaitem.view.MediaItemView;

public final class ViewCloseLambda extends Lambda implements Function0 {

    public final MediaItemView $view;

    public ViewCloseLambda(MediaItemView mediaItemView) {
        super(0);
        this.$view = mediaItemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        this.$view.close();
        return Unit.INSTANCE;
    }
}

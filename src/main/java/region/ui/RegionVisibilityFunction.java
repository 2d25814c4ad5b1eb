/*
 * Bound function reference that passes a Boolean to makeVisibleOrInvisible for the text view given
 * at construction.
 */
package region.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ui.click.ViewExtensionsKt;

import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.Unit;

public final class RegionVisibilityFunction extends FunctionReferenceImpl implements Function1 {
    public RegionVisibilityFunction(UiKitTextView view) {
        super(1, view, ViewExtensionsKt.class, "makeVisibleOrInvisible", "makeVisibleOrInvisible(Landroid/view/View;Z)V", 1);
    }

    @Override
    public Object invoke(Object bool) {
        // The argument is cast and unboxed, so a null or non-Boolean value throws; the result is
        // always Unit.
        ViewExtensionsKt.makeVisibleOrInvisible((View) this.receiver, ((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }
}

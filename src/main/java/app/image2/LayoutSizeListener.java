/*
 * One-shot layout listener that writes a view's laid-out size into shared int holders and then
 * runs a callback, so work that needs real dimensions waits for the first layout.
 */
package app.image2;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class LayoutSizeListener implements View.OnLayoutChangeListener {

    public final Ref.IntRef widthHolder;
    public final Ref.IntRef heightHolder;
    public final Function0 onLayout;

    public LayoutSizeListener(
            Ref.IntRef widthHolder,
            Ref.IntRef heightHolder,
            Function0 onLayout
    ) {
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
        this.onLayout = onLayout;
    }

    @Override
    public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        // Unregisters first so that later layout passes do not rerun the callback; the holders are
        // filled before invoke so the callback reads the new size.
        view.removeOnLayoutChangeListener(this);
        widthHolder.element = view.getWidth();
        heightHolder.element = view.getHeight();
        onLayout.invoke();
    }
}

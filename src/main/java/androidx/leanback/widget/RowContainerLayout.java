/*
 * Vertical LinearLayout that inflates lb_row_container into itself, keeps the header dock view in
 * b, and paints its own foreground drawable c over the children. setForeground stores c and
 * enables drawing only while one is set. draw paints c after the normal pass and resizes it to the
 * full view only when flag d marks a size change.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.rt.video.app.tw.R;

public final class RowContainerLayout extends LinearLayout {
    /**
     * True when c needs new bounds. It starts true, is set on each size change and is cleared by
     * draw.
     */
    public boolean d;
    public Drawable c;
    public ViewGroup b;

    @Override // android.view.ViewGroup, android.view.View
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.d = true;
    }

    public RowContainerLayout(Context context) {
        super(context, null, 0);
        this.d = true;
        // 1 is VERTICAL. The -2 below is WRAP_CONTENT for both width and height.
        setOrientation(1);
        LayoutInflater.from(context).inflate(R.layout.lb_row_container, (ViewGroup) this, true);
        this.b = (ViewGroup) findViewById(R.id.lb_row_container_header_dock);
        setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    }

    @Override // android.widget.LinearLayout, android.view.View
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Drawable drawable = this.c;
        if (drawable != null) {
            // Bounds are refreshed only after a size change.
            if (this.d) {
                this.d = false;
                drawable.setBounds(0, 0, getWidth(), getHeight());
            }
            this.c.draw(canvas);
        }
    }

    @Override // android.view.View
    public Drawable getForeground() {
        return this.c;
    }

    @Override // android.view.View
    public void setForeground(Drawable drawable) {
        this.c = drawable;
        // With no foreground the view is marked will-not-draw, so the framework can skip this draw
        // override.
        setWillNotDraw(drawable == null);
        invalidate();
    }
}

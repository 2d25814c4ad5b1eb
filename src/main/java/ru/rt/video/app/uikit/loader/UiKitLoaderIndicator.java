/*
 * Draws a loading spinner as a background ring with a stroked arc on top, and animates it by
 * changing angles inside onDraw, which also asks for the next frame. In indeterminate mode the
 * arc's sweep grows and shrinks between 0 and 360 degrees while its start angle keeps turning. In
 * determinate mode the arc turns at a steady rate, and its sweep moves one percent per frame
 * toward the value given to setProgress; redrawing stops once it reaches 100. Size, ring width,
 * colours, mode, progress and a speed factor come from layout attributes in the constructor, and
 * the view measures itself as a square of the chosen size.
 */
package ru.rt.video.app.uikit.loader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.attrs.StyleableAttrs;
import app.loader.HalfHeightFunction;
import app.loader.HalfWidthFunction;
import app.loader.IndicatorPaintFactory;
import app.loader.RadiusFunction;
import app.loader.RingPaintFactory;

import ru.rt.video.app.tw.R;

import kotlin.Lazy;

public final class UiKitLoaderIndicator extends View {

    /**
     * Chooses which branch of onDraw runs; set through setIndeterminate, which restarts the frame
     * loop when it becomes true.
     */
    public boolean indeterminate;
    /**
     * When false, onDraw stops posting the next frame; only the determinate branch clears it, and
     * setIndeterminate(true) or setProgress below 100 sets it again.
     */
    public boolean needsRedraw = true;
    /**
     * Degrees per frame for the indeterminate sweep, scaled by speedMultiplier.
     */
    public int speed = 4;
    public int progress;
    /**
     * Progress value currently drawn, moved one step per frame toward progress in determinate
     * mode.
     */
    public int progressCounter;
    public float sweepAngle;
    public boolean sweepForward = true;
    public float startAngle;
    public float rotationAngle;
    /**
     * Kotlin lazy values are computed on first access and then reused on every frame rather than
     * recomputed.
     */
    public final Lazy halfHeightLazy = kotlin.LazyKt.lazy(new HalfHeightFunction(this));
    public final Lazy halfWidthLazy = kotlin.LazyKt.lazy(new HalfWidthFunction(this));
    public final Lazy radiusLazy = kotlin.LazyKt.lazy(new RadiusFunction(this));
    /**
     * Reset on every onDraw call instead of being allocated there.
     */
    public final RectF arcBounds = new RectF();
    public int sizePx;
    public float ringWidth;
    public float speedMultiplier;
    public int indicatorColor;
    public int ringColor;
    /**
     * The paint instances created here are configured in the constructor and then mutated in place
     * by the colour and width setters.
     */
    public final Lazy indicatorPaintLazy = kotlin.LazyKt.lazy(IndicatorPaintFactory.INSTANCE);
    public final Lazy ringPaintLazy = kotlin.LazyKt.lazy(RingPaintFactory.INSTANCE);

    public UiKitLoaderIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // MIDDLE is applied before reading attributes so the fallbacks passed to the TypedArray
        // reads match it.
        IndicatorSize indicatorSize = IndicatorSize.MIDDLE;

        this.ringWidth = ringWidthForSize(indicatorSize);
        this.sizePx = indicatorSizePx(indicatorSize);
        this.speedMultiplier = 1f;

        this.indeterminate = true;

        TypedArray attrs = context.getTheme().obtainStyledAttributes(
                attributeSet, StyleableAttrs.UiKitLoaderIndicator, 0, 0);

        try {
            // Attribute index 3 holds an ordinal in IndicatorSize declaration order, so 0 is
            // SMALL, 1 MIDDLE and 2 LARGE; values()[...] throws for any other number.
            int indicatorSizeValue = attrs.getInt(3, indicatorSize.ordinal());
            indicatorSize = IndicatorSize.values()[indicatorSizeValue];

            this.ringWidth = ringWidthForSize(indicatorSize);
            this.sizePx = indicatorSizePx(indicatorSize);
            // Passing true posts an invalidate, which starts the drawing loop.
            setIndeterminate(attrs.getBoolean(2, indeterminate));

            // Progress (index 4) is read only in determinate mode, because setProgress would force
            // determinate mode.
            if (!this.indeterminate) {
                int progressValue = attrs.getInteger(4, this.progress);
                setProgress(progressValue);
            }

            this.indicatorColor = attrs.getInteger(0,
                    androidx.core.content.ContextCompat.getColor(context, R.color.washington));

            this.ringColor = attrs.getInteger(1,
                    androidx.core.content.ContextCompat.getColor(context, R.color.washington_12));

            this.speedMultiplier = attrs.getFloat(5, this.speedMultiplier);
        } finally {
            // Recycling in finally returns the TypedArray even if the ordinal lookup above throws.
            attrs.recycle();
        }

        // Paints are configured after the attributes so they pick up the final ring width and
        // colours; only the arc gets round caps.
        Paint indicatorPaint = getPaintIndicator();
        indicatorPaint.setColor(this.indicatorColor);
        indicatorPaint.setStrokeWidth(this.ringWidth);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setAntiAlias(true);

        Paint ringPaint = getPaintRing();
        ringPaint.setColor(this.ringColor);
        ringPaint.setStrokeWidth(this.ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
    }

    // Static access to the cached half height of the given indicator.
    public static final int halfHeightOf(UiKitLoaderIndicator indicator) {
        return indicator.getHalfHeight();
    }

    // Static access to the cached half width of the given indicator.
    public static final int halfWidthOf(UiKitLoaderIndicator indicator) {
        return indicator.getHalfWidth();
    }

    private final int getHalfHeight() {
        return ((Number) halfHeightLazy.getValue()).intValue();
    }

    private final int getHalfWidth() {
        return ((Number) halfWidthLazy.getValue()).intValue();
    }

    private final Paint getPaintIndicator() {
        return (Paint) indicatorPaintLazy.getValue();
    }

    private final Paint getPaintRing() {
        return (Paint) ringPaintLazy.getValue();
    }

    private final float getRadius() {
        return ((Number) radiusLazy.getValue()).floatValue();
    }

    /**
     * Takes a colour resource id, not a colour value, resolves it, and updates both the field and
     * the paint; the change shows on the next draw.
     */
    public final void setIndicatorColor(int colorRes) {
        indicatorColor = androidx.core.content.ContextCompat.getColor(getContext(), colorRes);
        getPaintIndicator().setColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
    }

    public final void setRingColor(int colorRes) {
        ringColor = androidx.core.content.ContextCompat.getColor(getContext(), colorRes);
        getPaintRing().setColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Null and MIDDLE both resolve to the middle dimension.
     */
    public final int indicatorSizePx(IndicatorSize indicatorSize) {
        if (indicatorSize == null) {
            return getResources().getDimensionPixelSize(R.dimen.size_middle_loader_indicator);
        }

        switch (indicatorSize) {
            case SMALL:
                return getResources().getDimensionPixelSize(R.dimen.size_small_loader_indicator);
            case LARGE:
                return getResources().getDimensionPixelSize(R.dimen.size_large_loader_indicator);
            default:
                return getResources().getDimensionPixelSize(R.dimen.size_middle_loader_indicator);
        }
    }

    /**
     * Null and MIDDLE both resolve to the middle ring width.
     */
    public final float ringWidthForSize(IndicatorSize indicatorSize) {
        if (indicatorSize == null) {
            return (float) getResources().getDimensionPixelSize(R.dimen.width_ring_middle_loader_indicator);
        }

        switch (indicatorSize) {
            case SMALL:
                return (float) getResources().getDimensionPixelSize(R.dimen.width_ring_small_loader_indicator);
            case LARGE:
                return (float) getResources().getDimensionPixelSize(R.dimen.width_ring_large_loader_indicator);
            default:
                return (float) getResources().getDimensionPixelSize(R.dimen.width_ring_middle_loader_indicator);
        }
    }

    public final boolean getIndeterminate() {
        return indeterminate;
    }

    public final int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!indeterminate) {
            // With speedMultiplier 1 the arc turns 3 degrees per frame, a full turn in 120 frames.
            rotationAngle += 3 * speedMultiplier;
        }

        float radius = getRadius();
        // A square with side 2 × radius around the centre, so the arc follows the background
        // circle.
        arcBounds.set(getHalfWidth() - radius, getHalfHeight() - radius, getHalfWidth() + radius, getHalfHeight() + radius);

        if (!indeterminate) {
            // With multiplier 1 the rotation lands exactly on 360, which gives a start of 0 here;
            // the reset at the end of onDraw then handles it.
            startAngle = rotationAngle % 360.0f;

            if (rotationAngle > 360.0f) {
                rotationAngle = 0.0f;
            }
        } else {
            // The start angle moves twice as fast while the arc shrinks.
            startAngle += (float)(sweepForward ? speed : speed * 2) * speedMultiplier;
        }

        // Keeps the start angle under a full turn in both modes.
        startAngle %= 360.0f;

        if (!indeterminate) {
            // Step the displayed progress towards the requested one.
            if (progressCounter < progress) {
                progressCounter += 1;
            } else if (progressCounter > progress) {
                progressCounter -= 1;
            }

            // The loop stops only at 100. For example, after setProgress(50) the counter reaches
            // 50 in 50 frames and then holds, but the arc keeps turning.
            if (100 <= progressCounter) {
                needsRedraw = false;
            }

            // A counter of 25 gives 25 × 360 / 100 = 90 degrees.
            sweepAngle = ((float)progressCounter * 360) / 100.0f;
        } else {
            // With speed 4 and multiplier 1, the sweep goes from 0 to 360 in 90 frames and back in
            // 90 more, while the start angle advances 8 degrees per frame on the way down.
            if (sweepForward) {
                progressCounter += 1;
                sweepAngle += (float)speed * speedMultiplier;
            } else {
                progressCounter -= 1;
                sweepAngle -= (float)speed * speedMultiplier;
            }

            // The direction flips after the step, so the sweep can pass 360 or drop below 0 by up
            // to one step before turning.
            if (sweepAngle >= 360.0f) {
                sweepForward = false;
            } else if (sweepAngle <= 0.0f) {
                sweepForward = true;
            }
        }

        // The full ring is drawn first, so the arc appears on top of it.
        canvas.drawCircle(getHalfWidth(), getHalfHeight(), getRadius(), getPaintRing());
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, getPaintIndicator());

        if (needsRedraw) {
            // Posting the next animation frame from onDraw is what keeps the spinner moving.
            postInvalidateOnAnimation();
        }

        // Resets the rotation after a full turn.
        if (rotationAngle >= 360.0f) {
            rotationAngle = 0.0f;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the configured square size.
        setMeasuredDimension(sizePx, sizePx);
    }

    public final void setIndeterminate(boolean indeterminate) {
        // Setting false neither invalidates nor clears needsRedraw, so determinate drawing
        // continues from the current angles.
        this.indeterminate = indeterminate;

        if (indeterminate) {
            needsRedraw = true;
            postInvalidate();
        }
    }

    public final void setProgress(int progress) {
        this.progress = progress;

        // Forces determinate mode. A value of 100 or more posts no invalidate here, so the arc
        // advances only if a frame loop is already running.
        setIndeterminate(false);
        if (progress < 100) {
            needsRedraw = true;
            postInvalidate();
        }
    }

    /**
     * Changes only the stroke widths of both paints; sizePx and the cached radius stay the same,
     * and no redraw is requested.
     */
    public final void setWidthRingSize(IndicatorSize indicatorSize) {
        float newRingWidth = ringWidthForSize(indicatorSize);
        ringWidth = newRingWidth;
        getPaintRing().setStrokeWidth(newRingWidth);
        getPaintIndicator().setStrokeWidth(newRingWidth);
    }

    /**
     * The declaration order is the ordinal the constructor reads from attribute index 3.
     */
    public enum IndicatorSize {
        SMALL,
        MIDDLE,
        LARGE;

        IndicatorSize() {
        }

    }

}

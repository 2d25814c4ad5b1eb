/*
 * Draws the seek bar by hand on a View rather than using a platform SeekBar. Each setter stores
 * its value and calls invalidate so the next onDraw uses it. Progress values are clamped against
 * the max in force when they are set, so a progress set before setMax is clamped to the earlier
 * max. onMeasure makes the view tall enough for the focused knob. Accessibility scroll actions
 * reach the screen only through the listener given to setAccessibilitySeekListener.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Seek bar of the player's transport row: a background bar, the buffered (secondary) and played
 * (primary) parts and a knob that is small, and big while the bar has focus. While {@link #r} is
 * set (an ad is playing) the knob is hidden and accessibility seeking is refused.
 */
public class CustomSeekBar extends View {
    /** Set while an ad plays: no knob, no seeking. */
    public boolean r;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts at 100, and setMax keeps it at 1 or more, so the divisions by max in getKnobPosition
     * and onDraw never divide by zero.
     */
    private int max = 100;
    private int progress;
    private int secondaryProgress;
    private int barHeight;
    private int smallThumbColor = 0xFFFFFFFF;
    private int bigThumbColor = 0xFFFFFFFF;
    private SeekBar.AccessibilitySeekListener accessibilitySeekListener;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Default bar height of 4 dp; at density 2 that is 8 px, so the knob radius is 8 px, or 16
        // px while the bar has focus.
        barHeight = Math.round(4 * density);
        backgroundPaint.setColor(0x33FFFFFF);
        secondaryPaint.setColor(0x66FFFFFF);
        progressPaint.setColor(0xFFFFFFFF);
        setFocusable(true);
        setWillNotDraw(false);
    }

    public void setMax(int max) {
        // A max of zero or less becomes 1. Progress already stored is not clamped again here.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = clamp(secondaryProgress);
        invalidate();
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setSecondaryProgressColor(int color) {
        secondaryPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundSeekBar(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setSmallThumbColor(int color) {
        smallThumbColor = color;
        invalidate();
    }

    public void setBigThumbColor(int color) {
        bigThumbColor = color;
        invalidate();
    }

    public void setBarHeight(int height) {
        barHeight = height;
        // requestLayout is needed because the measured height is derived from barHeight.
        requestLayout();
        invalidate();
    }

    public void setAccessibilitySeekListener(SeekBar.AccessibilitySeekListener listener) {
        accessibilitySeekListener = listener;
    }

    /** X of the knob's centre, in this view's coordinates. */
    public int getKnobPosition() {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        // The product is taken as a long so a wide bar times a large progress cannot overflow int.
        // For example, padding 10, width 1000, progress 30 and max 100 give 10 + 300 = 310.
        return left + (int) ((long) width * progress / max);
    }

    private int clamp(int value) {
        // Negative values become 0, and values above max become max.
        return value < 0 ? 0 : Math.min(value, max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four bar heights is the diameter of the focused knob, so the view reserves it; barHeight
        // 8 gives 32 px plus padding.
        int knob = barHeight * 4;
        int height = resolveSize(Math.max(knob, barHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float half = barHeight / 2f;
        float width = right - left;
        rect.set(left, centerY - half, right, centerY + half);
        canvas.drawRoundRect(rect, half, half, backgroundPaint);
        // The same rect is reused with only its right edge moved. Background, buffered and played
        // parts are drawn in that order, so the played part covers the buffered part.
        rect.right = left + (float) ((double) width * secondaryProgress / max);
        canvas.drawRoundRect(rect, half, half, secondaryPaint);
        // knobX is both the end of the played part and the knob's centre, so the two always meet.
        float knobX = left + (float) ((double) width * progress / max);
        rect.right = knobX;
        canvas.drawRoundRect(rect, half, half, progressPaint);
        if (!r) {
            boolean big = isFocused();
            knobPaint.setColor(big ? bigThumbColor : smallThumbColor);
            canvas.drawCircle(knobX, centerY, big ? barHeight * 2f : barHeight, knobPaint);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Scroll actions are offered only when there is a listener to take them and no ad is
        // playing.
        if (accessibilitySeekListener != null && !r) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        SeekBar.AccessibilitySeekListener listener = accessibilitySeekListener;
        if (listener != null && !r) {
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                return listener.onAccessibilitySeekForward();
            }
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                return listener.onAccessibilitySeekBackward();
            }
        }
        // Other actions, and scroll actions refused here, fall back to the View's default
        // handling.
        return super.performAccessibilityAction(action, arguments);
    }
}

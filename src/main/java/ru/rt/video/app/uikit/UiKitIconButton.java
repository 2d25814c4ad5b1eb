/*
 * Builds a focusable, clickable frame that holds one centred ImageView, whose icon comes from the
 * uikitIconButtonIcon attribute or from setIcon. The focus listener set in the constructor copies
 * focus into the selected state and, while animateOnFocus is true, calls animateScale, which sets
 * the elevation and passes the scaling to ViewScaleAnimator.
 */
package ru.rt.video.app.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.regions.ViewScaleAnimator;
import ru.rt.video.app.tw.R;

/**
 * A focusable square button that shows one icon. Focus selects it and, with animateOnFocus, scales
 * it up by {@link #FOCUS_SCALE}.
 */
public class UiKitIconButton extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public static final float FOCUS_SCALE = 1.1f;
    public static final long ANIMATION_DURATION = 200L;

    /**
     * Created in the constructor and never replaced, so both setIcon overloads draw into this same
     * view.
     */
    public final ImageView iconView;
    /**
     * Read on every focus change, so setting it after construction affects the next focus change.
     */
    public boolean animateOnFocus;

    public UiKitIconButton(Context context) {
        this(context, null);
    }

    public UiKitIconButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        iconView = new ImageView(context);
        // The icon takes on the button's drawable states, so a state-list icon changes when the
        // button is selected or pressed.
        iconView.setDuplicateParentStateEnabled(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusable(true);
        setClickable(true);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UiKitIconButton, 0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            Drawable icon = typedArray.getDrawable(R.styleable.UiKitIconButton_uikitIconButtonIcon);
            // With no icon attribute, the ImageView stays empty until setIcon is called.
            if (icon != null) {
                setIcon(icon);
            }
            animateOnFocus = typedArray.getBoolean(R.styleable.UiKitIconButton_uikitIconButtonAnimateOnFocus, false);
        } finally {
            typedArray.recycle();
        }
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setSelected(hasFocus);
                if (animateOnFocus) {
                    animateScale(hasFocus);
                }
            }
        });
    }

    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /** Scales to {@link #FOCUS_SCALE} when scale is true, back to 1 otherwise; the scaled button is raised. */
    public void animateScale(boolean scale) {
        float target = scale ? FOCUS_SCALE : 1.0f;
        // With scale true the button scales to 1.1 on both axes over 200 ms at elevation 1; with
        // false it returns to 1 at elevation 0.
        setElevation(scale ? 1.0f : 0.0f);
        ViewScaleAnimator.scaleView(this, target, target, ANIMATION_DURATION);
    }
}

/*
 * Builds a radio button by inflating a mobile or TV layout into itself; the layout holds a
 * clickable container, an image view for the selector, and a text view for the title. Checking
 * swaps the selector to a select or deselect animated drawable, tints it by whether the container
 * is enabled, and starts it. setStatus switches the title and selector colours along with the
 * container's enabled, clickable and focusable flags. Layout attributes set the title, title
 * colour, enabled state, initial check and text style in the constructor. The state-change
 * listener field is set by UiKitRadioGroup.registerButton.
 */
package ru.rt.video.app.uikit.radiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.attrs.StyleableAttrs;
import app.clicks.ViewClickDispatcher;

import kotlin.jvm.functions.Function2;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitMode;
import ru.rt.video.app.uikit.textview.UiKitTextStyle;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.Unit;

public final class UIKitRadioButton extends LinearLayout {

    public static final int DEFAULT_VALUE;

    /**
     * Matches the selector currently shown; it changes only through setChecked, and
     * UiKitRadioGroup reads it directly.
     */
    public boolean checked;
    public Function2<? super UIKitRadioButton, ? super Boolean, Unit> onStateChangeListener;
    public final UiKitMode mode = null;
    /**
     * Title colour restored by setStatus(true); starts as white and is replaced by the
     * title-colour attribute.
     */
    public int defaultTitleColor;
    /**
     * Both drawables are created once and may be null, which setChecked checks before tinting.
     */
    public final AnimatedVectorDrawableCompat selectAnimation;
    public final AnimatedVectorDrawableCompat notSelectedAnimation;

    static {
        DEFAULT_VALUE = 0;
    }

    public UIKitRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        defaultTitleColor = androidx.core.content.ContextCompat.getColor(context, android.R.color.white);
        selectAnimation = AnimatedVectorDrawableCompat.create(context, R.drawable.uikit_radiobutton_select_animation);
        notSelectedAnimation = AnimatedVectorDrawableCompat.create(context, R.drawable.uikit_radiobutton_not_selected_animation);

        TypedArray attrs = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.UIKitRadioButton, 0, 0);
        UiKitMode uiKitMode = UiKitMode.MOBILE_MODE;

        // Attribute index 1 is compared with MOBILE_MODE's value, which is also the fallback; any
        // other value selects the TV layout.
        LinearLayout.inflate(context,
                attrs.getInt(1, uiKitMode.getValue()) == uiKitMode.getValue()
                        ? R.layout.uikit_radio_button_mobile
                        : R.layout.uikit_radio_button_tv,
                this);
        // -1 and -2 are the match-parent width and wrap-content height.
        setLayoutParams(new LayoutParams(-1, -2));

        String title = attrs.getString(4);
        if (title != null) {
            setText(title);
        }

        // Attribute index 5, with white as the fallback; a resolved value of -1 skips the update
        // below and leaves defaultTitleColor at white.
        int titleColor = attrs.getColor(5,
                androidx.core.content.ContextCompat.getColor(context, android.R.color.white));

        if (titleColor != -1) {
            setTitleColor(titleColor);
            defaultTitleColor = titleColor;
        }

        boolean enabled = attrs.getBoolean(0, true);
        // Runs after inflation because it looks up child views, and before setChecked because
        // setChecked picks its tint from the container's enabled state.
        setStatus(enabled);

        boolean isChecked = attrs.getBoolean(2, false);
        // Only true needs applying, since checked starts false and setChecked(false) would return
        // early.
        if (isChecked) {
            setChecked(true);
        }

        // Attribute index 3 is an ordinal into UiKitTextStyle.values(); -1 means it is not set.
        int index = attrs.getInt(3, -1);
        if (index != -1) {
            setTextStyle(UiKitTextStyle.values()[index]);
        }

        attrs.recycle();

        final LinearLayout linearContainer = findViewById(R.id.container);
        // Clicks are taken on the inner container; the setOnClickListener override below replaces
        // this dispatcher.
        linearContainer.setOnClickListener(new ViewClickDispatcher(this));
    }

    public final UiKitMode getMode() {
        return mode;
    }

    public final String getText() {
        UiKitTextView textView = findViewById(ru.rt.video.app.tw.R.id.text);
        return textView.getText().toString();
    }

    public final void setChecked(boolean newChecked) {
        // Returning when the state is unchanged keeps the animation from replaying.
        if (checked == newChecked) {
            return;
        }

        AnimatedVectorDrawableCompat selectorDrawable;
        if (newChecked) {
            selectorDrawable = selectAnimation;
        } else {
            selectorDrawable = notSelectedAnimation;
        }

        ImageView selectorView = findViewById(R.id.selector);
        selectorView.setImageDrawable(selectorDrawable);
        if (selectorDrawable != null) {
            LinearLayout linearContainer = findViewById(R.id.container);
            // Uses the same tint rule as setStatus: london when enabled, prague when disabled.
            selectorDrawable.setTint(androidx.core.content.ContextCompat.getColor(getContext(),
                    linearContainer.isEnabled() ? R.color.london : R.color.prague));
            selectorDrawable.start();
        }
        // Updated after the visuals; no listener is invoked from here.
        checked = newChecked;
    }

    public final Function2<UIKitRadioButton, Boolean, Unit> getOnStateChangeListener() {
        return (Function2<UIKitRadioButton, Boolean, Unit>) onStateChangeListener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Routes the listener to the container, where it replaces the dispatcher set in the
        // constructor, since a view holds one click listener.
        final LinearLayout linearContainer = findViewById(R.id.container);
        linearContainer.setOnClickListener(listener);
    }

    public final void setOnStateChangeListener(
            Function2<? super UIKitRadioButton, ? super Boolean, Unit> listener
    ) {
        onStateChangeListener = listener;
    }

    public final void setStatus(boolean enabled) {
        // Enabled restores defaultTitleColor with a london selector; disabled uses a london title
        // with a prague selector.
        if (enabled) {
            setTitleColor(defaultTitleColor);

            ImageView selectorView = findViewById(R.id.selector);
            Drawable drawable = selectorView.getDrawable();
            drawable.setTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.london));
        } else {
            setTitleColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.london));

            ImageView selectorView = findViewById(R.id.selector);
            Drawable drawable = selectorView.getDrawable();
            drawable.setTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.prague));
        }

        LinearLayout linearContainer = findViewById(R.id.container);
        linearContainer.setClickable(enabled);
        linearContainer.setFocusable(enabled);
        linearContainer.setEnabled(enabled);
    }

    public final void setText(String title) {
        UiKitTextView textView = findViewById(ru.rt.video.app.tw.R.id.text);
        textView.setText(title);
        // Also stores the title as this view's tag.
        setTag(title);
    }

    public final void setTextStyle(UiKitTextStyle textStyle) {
        UiKitTextView textView = findViewById(ru.rt.video.app.tw.R.id.text);
        textView.setTextAppearance(textStyle.getStyle());
    }

    public final void setTitleColor(int color) {
        UiKitTextView textView = findViewById(ru.rt.video.app.tw.R.id.text);
        textView.setTextColor(color);
    }

}

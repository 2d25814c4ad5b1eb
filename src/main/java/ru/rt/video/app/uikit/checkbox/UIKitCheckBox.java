/*
 * A LinearLayout inflated from uikit_checkbox, whose selector image shows the checked flag and
 * whose text view holds the title. The checked field is its only state. setChecked is the single
 * path that changes it and redraws it through updateSelector, and a click goes through setChecked
 * before the optional listener is called.
 */
package ru.rt.video.app.uikit.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.rt.video.app.tw.R;

/**
 * A check box row: a check mark and a title. A click toggles the state and then tells the
 * listener the new state; setChecked itself never calls the listener.
 */
public final class UIKitCheckBox extends LinearLayout {

    public static final int INIT_MARKER = 0;

    public boolean checked;
    private Function2<? super UIKitCheckBox, ? super Boolean, Unit> onCheckedChangeListener;

    public UIKitCheckBox(Context context) {
        this(context, null);
    }

    public UIKitCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The views are inflated into this layout first, because updateSelector and the text
        // accessors look them up by id.
        LinearLayout.inflate(context, R.layout.uikit_checkbox, this);
        setFocusable(true);
        setClickable(true);
        updateSelector();
        setOnClickListener(view -> {
            // The state changes before the listener runs, so the listener receives the new value:
            // a click on an unchecked box passes true.
            setChecked(!checked);
            Function2<UIKitCheckBox, Boolean, Unit> listener = getOnCheckedChangeListener();
            if (listener != null) {
                listener.invoke(this, Boolean.valueOf(checked));
            }
        });
    }

    public final void setChecked(boolean newChecked) {
        // Setting the same value again skips the redraw.
        if (checked == newChecked) {
            return;
        }
        checked = newChecked;
        updateSelector();
    }

    public final boolean isChecked() {
        return checked;
    }

    @SuppressWarnings("unchecked")
    public final Function2<UIKitCheckBox, Boolean, Unit> getOnCheckedChangeListener() {
        // The field is stored with wildcard types, and this cast only narrows them for callers.
        return (Function2<UIKitCheckBox, Boolean, Unit>) onCheckedChangeListener;
    }

    public final void setOnCheckedChangeListener(Function2<? super UIKitCheckBox, ? super Boolean, Unit> listener) {
        onCheckedChangeListener = listener;
    }

    public final void setText(String title) {
        // The title view is looked up again on each call rather than cached.
        TextView textView = findViewById(R.id.text);
        textView.setText(title);
    }

    public final String getText() {
        TextView textView = findViewById(R.id.text);
        return textView.getText().toString();
    }

    private void updateSelector() {
        ImageView selector = findViewById(R.id.selector);
        // Checked shows uikit_checkbox_checked, unchecked shows uikit_checkbox_unchecked.
        selector.setImageResource(checked ? R.drawable.uikit_checkbox_checked : R.drawable.uikit_checkbox_unchecked);
    }
}

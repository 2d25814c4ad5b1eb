/*
 * Builds a labelled text field from an inflated ConstraintLayout: the constructor looks up five
 * required children, wraps them in a binding, then applies each styled attribute only when
 * present. The hint has two modes. With floatingHint it is shown only while the field is unfocused
 * and empty. Otherwise applyHintStyle moves it between a position over the input and a label at
 * the top, with a 100 ms AutoTransition on focus change. The underline takes mainColor on focus
 * and defaultUnderlineColor without it. labelTextStyle and hintTextStyle are shared between the
 * setters and the code that moves the hint. Saved state keeps focus, right-icon visibility and
 * text.
 */
package ru.rt.video.app.uikit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import ru.rt.video.app.uikit.EditTextIconClickListener;
import ru.rt.video.app.uikit.EditTextHintRunnable;

import app.regions.FocusChangeListener;

import app.clicks.ViewClickDispatcher;

import app.ui.click.ViewExtensionsKt;

import app.util.TransportUtils;

import app.attrs.StyleableAttrs;

import compat.ResourceColors;

import ru.rt.video.app.tw.R;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.EditTextBinding;
import ru.rt.video.app.uikit.textview.UiKitTextStyle;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.Unit;

public final class UiKitEditText extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public final EditTextBinding binding;
    /**
     * Style given to the hint when it moves to the label position; setLabelTextStyle and
     * setHelperTextStyle both overwrite it.
     */
    public UiKitTextStyle labelTextStyle;
    /**
     * Style given to the hint when it sits over the input; it is applied again each time
     * applyHintStyle(false) runs.
     */
    public UiKitTextStyle hintTextStyle = UiKitTextStyle.subtitle_1;
    /**
     * Underline colour while the edit text has focus.
     */
    public int mainColor;
    /**
     * Read once in the constructor and defaults to false; it picks which hint mode onFocusChanged,
     * setText and onRestoreInstanceState use.
     */
    public boolean floatingHint;
    /**
     * Underline colour while the edit text has no focus.
     */
    public int defaultUnderlineColor;

    public UiKitEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.style.Widget_AppCompat_EditText);
        Intrinsics.checkNotNullParameter(context, "context");
        this.labelTextStyle = UiKitTextStyle.caption_1_bold;
        ResourceColors.ColorResolver.getColor(context, ru.rt.video.app.tw.R.color.vatican);
        this.mainColor = ResourceColors.ColorResolver.getColor(context, ru.rt.video.app.tw.R.color.berlin);
        this.defaultUnderlineColor = ResourceColors.ColorResolver.getColor(context, ru.rt.video.app.tw.R.color.washington_20);
        ResourceColors.ColorResolver.getColor(context, ru.rt.video.app.tw.R.color.washington_40);
        ResourceColors.ColorResolver.getColor(context, ru.rt.video.app.tw.R.color.washington_40);
        ResourceColors.ColorResolver.getColor(context, ru.rt.video.app.tw.R.color.washington_70);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.themeAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyledAttributes(attrs, R.styleable.UiKitEditText, 0, 0)");
        // Inflated without attaching, then added explicitly, so inflate is the layout's root
        // ConstraintLayout.
        View inflate = LayoutInflater.from(context).inflate(ru.rt.video.app.tw.R.layout.uikit_edittext, this, false);
        addView(inflate);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first missing view; for example, if editText is found but helperText is not, the message
        // names helperText.
        int missingId = ru.rt.video.app.tw.R.id.editText;
        EditText editText = (EditText) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.editText);
        if (editText != null) {
            missingId = ru.rt.video.app.tw.R.id.helperText;
            UiKitTextView helperText = (UiKitTextView) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.helperText);
            if (helperText != null) {
                missingId = ru.rt.video.app.tw.R.id.hint;
                UiKitTextView hint = (UiKitTextView) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.hint);
                if (hint != null) {
                    missingId = ru.rt.video.app.tw.R.id.rightIcon;
                    ImageView rightIcon = (ImageView) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.rightIcon);
                    if (rightIcon != null) {
                        missingId = ru.rt.video.app.tw.R.id.underline;
                        View underline = TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.underline);
                        if (underline != null) {
                            EditTextBinding binding = new EditTextBinding(constraintLayout, constraintLayout, editText, helperText, hint, rightIcon, underline);
                            this.binding = binding;
                            // Style attributes are UiKitTextStyle ordinals, with -1 meaning
                            // absent. Order matters: the helper style is applied before the label
                            // style, so an explicit label style overrides the labelTextStyle
                            // written by setHelperTextStyle.
                            int helperStyle = obtainStyledAttributes.getInt(15, -1);
                            if (helperStyle != -1) {
                                setHelperTextStyle(UiKitTextStyle.values()[helperStyle]);
                            }
                            int hintStyle = obtainStyledAttributes.getInt(17, -1);
                            if (hintStyle != -1) {
                                setHintTextStyle(UiKitTextStyle.values()[hintStyle]);
                            }
                            int mainStyle = obtainStyledAttributes.getInt(21, -1);
                            if (mainStyle != -1) {
                                setMainTextStyle(UiKitTextStyle.values()[mainStyle]);
                            }
                            int labelStyle = obtainStyledAttributes.getInt(19, -1);
                            if (labelStyle != -1) {
                                setLabelTextStyle(UiKitTextStyle.values()[labelStyle]);
                            }
                            // -1 is also opaque white as an ARGB int, so a colour attribute set to
                            // exactly white is treated as absent and not applied.
                            int labelColor = obtainStyledAttributes.getColor(18, -1);
                            if (labelColor != -1) {
                                setLabelTextColor(labelColor);
                            }
                            int editTextColor = obtainStyledAttributes.getColor(12, -1);
                            if (editTextColor != -1) {
                                setEditTextColor(editTextColor);
                            }
                            int hintColor = obtainStyledAttributes.getColor(16, -1);
                            if (hintColor != -1) {
                                setHintTextColor(hintColor);
                            }
                            int helperColor = obtainStyledAttributes.getColor(14, -1);
                            if (helperColor != -1) {
                                setHelperTextColor(helperColor);
                            }
                            int errorColor = obtainStyledAttributes.getColor(13, -1);
                            if (errorColor != -1) {
                                setErrorColor(errorColor);
                            }
                            // setMainColor also paints the underline right away, before any focus
                            // change.
                            int mainColorValue = obtainStyledAttributes.getColor(20, -1);
                            if (mainColorValue != -1) {
                                setMainColor(mainColorValue);
                            }
                            // Both text setters also make their view visible; in floating mode the
                            // helper text is hidden again further down, so it stays gone.
                            String helperTextValue = obtainStyledAttributes.getString(22);
                            if (helperTextValue != null) {
                                setHelperText(helperTextValue);
                            }
                            String hintTextValue = obtainStyledAttributes.getString(23);
                            if (hintTextValue != null) {
                                setHintText(hintTextValue);
                            }
                            int imeOptions = obtainStyledAttributes.getInt(5, -1);
                            if (imeOptions != -1) {
                                editText.setImeOptions(imeOptions);
                            }
                            int inputType = obtainStyledAttributes.getInt(4, -1);
                            if (inputType != -1) {
                                editText.setInputType(inputType);
                            }
                            int maxLength = obtainStyledAttributes.getInt(2, -1);
                            if (maxLength != -1) {
                                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                            }
                            // Any non-null value, even an empty string, installs a
                            // DigitsKeyListener.
                            String digits = obtainStyledAttributes.getString(3);
                            if (digits != null) {
                                editText.setKeyListener(DigitsKeyListener.getInstance(digits));
                            }
                            this.floatingHint = obtainStyledAttributes.getBoolean(24, false);
                            // The underline is shown by default and gone, not invisible, when
                            // turned off.
                            boolean underlineVisible = obtainStyledAttributes.getBoolean(25, true);
                            ViewExtensionsKt.setVisibleOrGone(underline, underlineVisible);
                            obtainStyledAttributes.recycle();
                            // The outer layout takes focus only when no descendant takes it, and
                            // it can also take focus in touch mode.
                            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                            setFocusableInTouchMode(true);
                            if (this.floatingHint) {
                                ViewExtensionsKt.setGone(helperText);
                                // Posted to the edit text's queue, so it runs after the
                                // constructor returns and not during it.
                                editText.post(new EditTextHintRunnable(this));
                            }
                            // The focus listener goes on the inner edit text, while the click
                            // listener goes on this outer view.
                            editText.setOnFocusChangeListener(new FocusChangeListener(this));
                            setOnClickListener(new ViewClickDispatcher(this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Forwards focus to this view's own OnFocusChangeListener, passing the outer view instead of
     * the inner edit text, then recolours the underline. In floating mode the hint is shown only
     * when unfocused and empty: unfocused with "abc" hides it. Otherwise the hint moves only when
     * the text is empty, so a field holding text keeps its label.
     */
    public static void onFocusChanged(UiKitEditText this$0, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View.OnFocusChangeListener onFocusChangeListener = this$0.getOnFocusChangeListener();
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(this$0, hasFocus);
        }
        this$0.setUnderlineColor(hasFocus);
        if (this$0.floatingHint) {
            boolean showHint = true;
            if (hasFocus || this$0.getText().length() != 0) {
                showHint = false;
            }
            if (showHint) {
                UiKitTextView uiKitTextView = this$0.binding.hint;
                Intrinsics.checkNotNullExpressionValue(uiKitTextView, "binding.hint");
                ViewExtensionsKt.setVisible(uiKitTextView);
            } else {
                UiKitTextView uiKitTextView2 = this$0.binding.hint;
                Intrinsics.checkNotNullExpressionValue(uiKitTextView2, "binding.hint");
                ViewExtensionsKt.setGone(uiKitTextView2);
            }
        } else {
            CharSequence text = ((EditText) this$0.binding.editText).getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.editText.text");
            if (text.length() == 0) {
                ConstraintLayout layout = this$0.binding.layout;
                Transition transition = new AutoTransition();
                transition.setDuration(100L);
                // The transition must begin before the constraint change in applyHintStyle, so
                // that change is animated over 100 ms.
                TransitionManager.beginDelayedTransition(layout, transition);
                this$0.applyHintStyle(hasFocus);
            }
        }
    }

    /**
     * Chooses between the two stored colours only; it does not read focus itself, so callers pass
     * the state.
     */
    private final void setUnderlineColor(boolean selected) {
        View view = this.binding.underline;
        if (selected) {
            view.setBackgroundColor(this.mainColor);
        } else {
            view.setBackgroundColor(this.defaultUnderlineColor);
        }
    }

    // Moves the hint to the top as a label, or back over the input field
    public final void applyHintStyle(boolean z) {
        // Clones the current constraints, so only the hint's new connection changes and the rest
        // of the layout stays as it is. True attaches the hint to the layout root and applies
        // labelTextStyle; false anchors it to the edit text and applies hintTextStyle.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.binding.layout);
        UiKitTextStyle uiKitTextStyle = null;
        if (z) {
            constraintSet.connect(this.binding.hint.getId(), 3, 0, 3, 0);
            uiKitTextStyle = this.labelTextStyle;
        } else {
            constraintSet.connect(this.binding.hint.getId(), 5, ((EditText) this.binding.editText).getId(), 5, 0);
            uiKitTextStyle = this.hintTextStyle;
        }
        constraintSet.applyTo(this.binding.layout);
        this.binding.hint.setTextStyle(uiKitTextStyle);
    }

    public final EditText getEditText() {
        EditText editText = (EditText) this.binding.editText;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");
        return editText;
    }

    /**
     * Returns the right icon's tag when it is an Integer, and null when the tag is unset or of
     * another type.
     */
    public final Integer getIconId() {
        Object tag = this.binding.rightIcon.getTag();
        if (tag instanceof Integer) {
            return (Integer) tag;
        }
        return null;
    }

    public final String getText() {
        return ((EditText) this.binding.editText).getText().toString();
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "state");
        super.onRestoreInstanceState(parcelable);
        // A state object of any other type restores only the base view state.
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            // Outside floating mode the hint goes to the label position if the field was focused
            // or had non-empty text. The underline colour follows the saved focus. The text is set
            // last, so TextWatchers see it after the layout has been adjusted.
            applyHintStyle(!this.floatingHint && (savedState.focused || savedState.text.length() > 0));
            setUnderlineColor(savedState.focused);
            ImageView imageView = this.binding.rightIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.rightIcon");
            // The icon is VISIBLE when the flag is true and GONE when false.
            ViewExtensionsKt.setVisibleOrGone(imageView, savedState.rightIconVisible);
            ((EditText) this.binding.editText).setText(savedState.text);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        // Records the inner edit text's focus, not this layout's, so a focus held by the container
        // itself saves false.
        boolean isFocused = ((EditText) this.binding.editText).isFocused();
        ImageView imageView = this.binding.rightIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.rightIcon");
        // Only VISIBLE counts as visible, so an INVISIBLE icon is saved as false and comes back
        // GONE.
        return new SavedState(onSaveInstanceState, isFocused, imageView.getVisibility() == View.VISIBLE, ((EditText) this.binding.editText).getText().toString());
    }

    public final void setEditTextColor(int color) {
        ((EditText) this.binding.editText).setTextColor(color);
    }

    public final void setErrorColor(int color) {
    }

    /**
     * Also makes the helper view visible, even in floating mode, where the constructor hid it.
     */
    public final void setHelperText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.binding.helperText.setText(text);
        UiKitTextView uiKitTextView = this.binding.helperText;
        Intrinsics.checkNotNullExpressionValue(uiKitTextView, "binding.helperText");
        ViewExtensionsKt.setVisible(uiKitTextView);
    }

    public final void setHelperTextColor(int color) {
        this.binding.helperText.setTextColor(color);
    }

    /**
     * Also replaces labelTextStyle, so the next time the hint moves to the label position it uses
     * this style.
     */
    public final void setHelperTextStyle(UiKitTextStyle textStyle) {
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        this.labelTextStyle = textStyle;
        this.binding.helperText.setTextStyle(textStyle);
    }

    public final void setHintText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.binding.hint.setText(text);
        UiKitTextView uiKitTextView = this.binding.hint;
        Intrinsics.checkNotNullExpressionValue(uiKitTextView, "binding.hint");
        ViewExtensionsKt.setVisible(uiKitTextView);
    }

    /**
     * Colours the EditText's own hint text, not the separate hint view; setLabelTextColor colours
     * that view.
     */
    public final void setHintTextColor(int color) {
        ((EditText) this.binding.editText).setHintTextColor(color);
    }

    /**
     * Applied to the hint view at once, wherever it currently sits.
     */
    public final void setHintTextStyle(UiKitTextStyle textStyle) {
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        this.hintTextStyle = textStyle;
        this.binding.hint.setTextStyle(textStyle);
    }

    public final void setLabelTextColor(int color) {
        this.binding.hint.setTextColor(color);
    }

    /**
     * Only stored: it takes effect the next time applyHintStyle(true) or setText moves the hint to
     * the label position.
     */
    public final void setLabelTextStyle(UiKitTextStyle textStyle) {
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        this.labelTextStyle = textStyle;
    }

    /**
     * Paints the underline immediately even if unfocused; the next focus change switches it back
     * to the matching colour.
     */
    public final void setMainColor(int color) {
        this.mainColor = color;
        this.binding.underline.setBackgroundColor(color);
    }

    public final void setMainTextStyle(UiKitTextStyle textStyle) {
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        ((EditText) this.binding.editText).setTextAppearance(textStyle.getStyle());
    }

    /**
     * Unlike setOnEditorActionListener, this accepts null without a check.
     */
    public final void setOnEditActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        ((EditText) this.binding.editText).setOnEditorActionListener(onEditorActionListener);
    }

    public final void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ((EditText) this.binding.editText).setOnEditorActionListener(listener);
    }

    public final void setOnIconClickListener(Function2<? super UiKitEditText, ? super Integer, Unit> onIconClicked) {
        Intrinsics.checkNotNullParameter(onIconClicked, "onIconClicked");
        this.binding.rightIcon.setOnClickListener(new EditTextIconClickListener(this, onIconClicked));
    }

    /**
     * Outside floating mode, non-empty text with a visible hint moves the hint to the label
     * position without animation before the text is set. Empty text never moves it back, so
     * setText("") leaves the hint where it is.
     */
    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (!this.floatingHint && text.length() > 0) {
            View hintView = this.binding.hint;
            Intrinsics.checkNotNullExpressionValue(hintView, "binding.hint");
            if (hintView.getVisibility() == View.VISIBLE) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.binding.layout);
                constraintSet.connect(this.binding.hint.getId(), 3, 0, 3, 0);
                constraintSet.applyTo(this.binding.layout);
                this.binding.hint.setTextStyle(this.labelTextStyle);
            }
        }
        ((EditText) this.binding.editText).setText(text);
    }

    /**
     * Adds the watcher without removing earlier ones, so each call registers another one.
     */
    public final void setTextWatcher(TextWatcher textWatcher) {
        Intrinsics.checkNotNullParameter(textWatcher, "textWatcher");
        ((EditText) this.binding.editText).addTextChangedListener(textWatcher);
    }

    /**
     * Parcel order is focused, rightIconVisible, then text; the parcel constructor reads the
     * fields in the same order.
     */
    public static final class SavedState extends View.BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new SavedState(parcel, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public boolean focused;
        public boolean rightIconVisible;
        public String text = "";

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            if (parcel != null) {
                parcel.writeValue(Boolean.valueOf(this.focused));
            }
            if (parcel != null) {
                parcel.writeValue(Boolean.valueOf(this.rightIconVisible));
            }
            if (parcel != null) {
                parcel.writeString(this.text);
            }
        }

        public SavedState(Parcel parcel, DefaultConstructorMarker marker) {
            super(parcel);
            // Booleans are written with writeValue, so each is read back boxed; a null value
            // becomes false, and a null string becomes "".
            Boolean focusedValue = (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader());
            this.focused = focusedValue == null ? false : focusedValue.booleanValue();
            Boolean rightIconValue = (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader());
            this.rightIconVisible = rightIconValue != null ? rightIconValue.booleanValue() : false;
            String readString = parcel.readString();
            this.text = readString == null ? "" : readString;
        }

        public SavedState(Parcelable parcelable, boolean focused, boolean rightIconVisible, String text) {
            super(parcelable);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = "";
            this.focused = focused;
            this.rightIconVisible = rightIconVisible;
            this.text = text;
        }
    }
}

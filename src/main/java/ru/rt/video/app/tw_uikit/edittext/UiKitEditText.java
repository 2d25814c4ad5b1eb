/*
 * Builds a single-line text field for key- and focus-driven screens. The constructor reads styled
 * attributes into locals inside try/finally, inflates the layout into this frame, then applies the
 * text, hint, gravity, IME options and input limits to the inner EditText. setIsReadyToEdit
 * switches editing on and off: it shows the cursor, marks the field pressed and posts a reset
 * runnable on a main-looper Handler after 500 ms. The text watcher and the container's focus and
 * key listeners are set in the constructor, removed on detach and added again on attach. Saved
 * state carries the text and one cursor index.
 */
package ru.rt.video.app.tw_uikit.edittext;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.SharedKeyListener;
import ru.rt.video.app.tw_uikit.edittext.PressResetRunnable;

import app.regions.FocusChangeListener;

import app.regex.StringUtils;

import app.attrs.StyleableAttrs;

import app.ui.click.ViewExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rt.video.app.tw.R;

import compat.ResourceColors;

import watchers.EditTextWatcher;

public final class UiKitEditText extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;
    public final ViewGroup container;
    public final View errorView;
    public final ImageView icon;
    public final TextView hintView;
    public final EditText editText;
    public final EditorInfo editorInfo;
    /**
     * Bound to the main looper, so the delayed press reset runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler handler;
    /**
     * One instance is created per view and reused, so that setIsReadyToEdit(false) can cancel a
     * pending reset with removeCallbacks.
     */
    public final Runnable pressResetRunnable;

    /**
     * Each keyboard index is read from the styled attributes and is -1 when the attribute is
     * absent; after construction they are only exposed through getters.
     */
    public final int keyboardSizeIndex;
    public final int keyboardTypeIndex;
    public final int keyboardInitialModifierIndex;
    public final int keyboardInitialLangIndex;
    public final int keyboardBehaviorIndex;
    /**
     * While true, setViewSelected leaves the selected state of this view and the hint alone.
     */
    public boolean isReadyToEdit;
    /**
     * Only stored here and returned by its getter; onDetachedFromWindow does not clear it.
     */
    public OnKeyListener onKeyEventListener;
    /**
     * The same instance is kept so that attach and detach can remove and re-add exactly this
     * watcher.
     */
    public final TextWatcher textWatcher;

    /**
     * The attribute supplies an ordinal into values(), and the constant's gravity is passed to
     * setGravity on both the hint and the edit text; any index other than 0 or 1 makes
     * values()[index] throw.
     */
    public enum Alignment {
        START(8388627),
        CENTER(17);
        
        private final int gravity;

        Alignment(int gravity) {
            this.gravity = gravity;
        }

        public final int getGravity() {
            return this.gravity;
        }
    }

    /**
     * Holds the text and one cursor index for this view across state save and restore.
     */
    public static final class SavedState extends BaseSavedState {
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
        public String text;
        public int selectionStart;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            if (parcel != null) {
                parcel.writeString(this.text);
            }
            if (parcel != null) {
                parcel.writeInt(this.selectionStart);
            }
        }

        /**
         * A null string read from the parcel becomes "", so text is never null after restore.
         */
        public SavedState(Parcel parcel, DefaultConstructorMarker marker) {
            super(parcel);
            this.text = "";
            String readString = parcel.readString();
            this.text = readString == null ? "" : readString;
            this.selectionStart = parcel.readInt();
        }

        public SavedState(Parcelable parcelable, String text, int selectionStart) {
            super(parcelable);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = "";
            this.text = text;
            this.selectionStart = selectionStart;
        }
    }

    /**
     * All attributes are read before inflating, and the TypedArray is recycled in finally even if
     * a read throws; the locals declared here carry the values past that block.
     */
    public UiKitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        this.pressResetRunnable = new PressResetRunnable(this);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.uiKitEditText, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyledAttributes(attrs, R.styleable.UiKitEditText, 0, 0)");
        String text;
        String digits;
        int imeOptions;
        int alignmentIndex;
        String hint;
        int inputType;
        int maxLength;
        try {
            this.keyboardSizeIndex = obtainStyledAttributes.getInt(9, -1);
            this.keyboardTypeIndex = obtainStyledAttributes.getInt(10, -1);
            this.keyboardInitialModifierIndex = obtainStyledAttributes.getInt(8, -1);
            this.keyboardInitialLangIndex = obtainStyledAttributes.getInt(7, -1);
            this.keyboardBehaviorIndex = obtainStyledAttributes.getInt(6, -1);
            // Stays "" when the attribute is absent; a blank value installs no DigitsKeyListener.
            digits = "";
            String textValue = obtainStyledAttributes.getString(0);
            text = textValue == null ? "" : textValue;
            // Defaults to 1 when absent; the same value goes into editorInfo and into the
            // EditText.
            imeOptions = obtainStyledAttributes.getInt(5, 1);
            // Defaults to CENTER's ordinal, so a missing attribute centres both the hint and the
            // text.
            alignmentIndex = obtainStyledAttributes.getInt(11, Alignment.CENTER.ordinal());
            String hintValue = obtainStyledAttributes.getString(1);
            hint = hintValue == null ? "" : hintValue;
            inputType = obtainStyledAttributes.getInt(4, -1);
            String digitsValue = obtainStyledAttributes.getString(3);
            if (digitsValue != null) {
                digits = digitsValue;
            }
            // -1 means no length limit; the values for inputType and maxLength are checked against
            // -1 further down.
            maxLength = obtainStyledAttributes.getInt(2, -1);
        } finally {
            obtainStyledAttributes.recycle();
        }
        // This overload of inflate attaches the inflated views to this FrameLayout, which is why
        // the following findViewById calls on this view find them.
        FrameLayout.inflate(context, R.layout.uikit_edittext_layout, this);
        View findViewById = findViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.container)");
        this.container = (ViewGroup) findViewById;
        View findViewById2 = findViewById(R.id.errorView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.errorView)");
        this.errorView = findViewById2;
        View findViewById3 = findViewById(R.id.hintView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.hintView)");
        this.hintView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.editText);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.editText)");
        this.editText = (EditText) findViewById4;
        View findViewById5 = findViewById(ru.rt.video.app.tw.R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.icon)");
        this.icon = (ImageView) findViewById5;
        // A separate EditorInfo carrying only the IME options; it is returned by getEditorInfo and
        // is not passed to the EditText.
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.imeOptions = imeOptions;
        this.editorInfo = editorInfo;
        int gravity = Alignment.values()[alignmentIndex].getGravity();
        setBackgroundResource(R.drawable.uikit_edittext_dark_backround);
        // Hint visibility follows whether the initial text is empty; for example, text "" leaves
        // the hint shown and "abc" hides it.
        ViewExtensionsKt.setVisibleOrInvisible(this.hintView, text.length() == 0);
        this.hintView.setGravity(gravity);
        TextView textView = this.hintView;
        textView.setTextColor(context.getColorStateList(R.color.uikit_edittext_hint_color));
        this.hintView.setText(hint);
        this.editText.setGravity(gravity);
        this.editText.setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.washington));
        this.editText.setText(text);
        this.editText.setImeOptions(imeOptions);
        // -1 keeps the input type defined in the layout.
        if (inputType != -1) {
            this.editText.setInputType(inputType);
        }
        if (!StringUtils.isBlank(digits)) {
            this.editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        if (maxLength != -1) {
            // setFilters replaces any filters set in the layout with this single length filter.
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        EditTextWatcher watcher = new EditTextWatcher(this);
        this.editText.addTextChangedListener(watcher);
        this.textWatcher = watcher;
        // New listener objects are also built in onAttachedToWindow, so they are not reused across
        // attach cycles.
        this.container.setOnFocusChangeListener(new FocusChangeListener(this));
        this.container.setOnKeyListener(new SharedKeyListener(this));
    }

    /**
     * Marks the field pressed and redraws it, then reapplies the current cursor position; for text
     * "abc" with the cursor at 2, setSelection(2) runs, while empty text skips it. The pending
     * reset is scheduled for 500 ms later.
     */
    public final void activateEditing() {
        int selectionStart = this.editText.getSelectionStart();
        String obj = this.editText.getText().toString();
        this.editText.setPressed(true);
        this.editText.invalidate();
        if (obj.length() > 0 && selectionStart <= obj.length()) {
            this.editText.setSelection(selectionStart);
        }
        this.handler.postDelayed(this.pressResetRunnable, 500L);
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final EditorInfo getEditorInfo() {
        return this.editorInfo;
    }

    public final int getKeyboardBehaviorIndex() {
        return this.keyboardBehaviorIndex;
    }

    public final int getKeyboardInitialLangIndex() {
        return this.keyboardInitialLangIndex;
    }

    public final int getKeyboardInitialModifierIndex() {
        return this.keyboardInitialModifierIndex;
    }

    public final int getKeyboardSizeIndex() {
        return this.keyboardSizeIndex;
    }

    public final int getKeyboardTypeIndex() {
        return this.keyboardTypeIndex;
    }

    public final OnKeyListener getOnKeyEventListener() {
        return this.onKeyEventListener;
    }

    /**
     * Returns a String copy of the current Editable, so later edits do not change the returned
     * value.
     */
    public final String getText() {
        return this.editText.getText().toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the watcher from being registered twice, because the constructor
        // already added it before the first attach.
        this.editText.removeTextChangedListener(this.textWatcher);
        this.editText.addTextChangedListener(this.textWatcher);
        this.container.setOnFocusChangeListener(new FocusChangeListener(this));
        this.container.setOnKeyListener(new SharedKeyListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        // The watcher and the container's listeners are installed in the constructor. Once cleared
        // here, they are put back by onAttachedToWindow on a later attach. The owner's key event
        // listener is kept, as nothing would set it again.
        this.editText.removeTextChangedListener(this.textWatcher);
        this.container.setOnFocusChangeListener(null);
        this.container.setOnKeyListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // super must receive the same object this class produced, so its base state is restored
        // before the text and selection.
        Intrinsics.checkNotNullParameter(parcelable, "state");
        super.onRestoreInstanceState(parcelable);
        if (parcelable instanceof SavedState) {
            this.editText.setText(((SavedState) parcelable).text);
            // The selection is applied after setText, so the index refers to the restored text.
            this.editText.setSelection(((SavedState) parcelable).selectionStart);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The selection end is stored in selectionStart and is restored as a single cursor
        // position.
        return new SavedState(super.onSaveInstanceState(), this.editText.getText().toString(), this.editText.getSelectionEnd());
    }

    /**
     * Shows the icon as well as setting it; this class has no method that hides it again.
     */
    public final void setIcon(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        ImageView imageView = this.icon;
        imageView.setImageDrawable(drawable);
        ViewExtensionsKt.setVisible(imageView);
    }

    /**
     * Turning editing off cancels any pending press reset and unpresses the field at once, so a
     * late reset cannot act on a field that has left editing.
     */
    public final void setIsReadyToEdit(boolean readyToEdit) {
        this.isReadyToEdit = readyToEdit;
        this.editText.setCursorVisible(readyToEdit);
        if (readyToEdit) {
            activateEditing();
        } else {
            this.handler.removeCallbacks(this.pressResetRunnable);
            this.editText.setPressed(false);
        }
    }

    public final void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        Intrinsics.checkNotNullParameter(onEditorActionListener, "listener");
        this.editText.setOnEditorActionListener(onEditorActionListener);
    }

    public final void setOnKeyEventListener(OnKeyListener onKeyListener) {
        this.onKeyEventListener = onKeyListener;
    }

    /**
     * Ignored while editing is active, so focus styling cannot change the selected look in the
     * middle of an edit.
     */
    public final void setViewSelected(boolean selected) {
        if (!this.isReadyToEdit) {
            setSelected(selected);
            this.hintView.setSelected(selected);
        }
    }
}

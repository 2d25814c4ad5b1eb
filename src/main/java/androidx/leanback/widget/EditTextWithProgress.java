/*
 * Wraps an edit field with an error label, error icon and progress bar inflated from
 * edit_text_with_progress, and switches among plain, error and progress looks. showError hides the
 * progress bar and showProgress first calls hideError, so these methods never leave both
 * indicators shown together. A watcher added on attach clears the error on any text change.
 * onSaveInstanceState captures the text, the error text and both visibilities in SavedState, and
 * onRestoreInstanceState replays them through the same show and hide methods.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.tw.R;
import app.ui.click.ViewExtensionsKt;
import app.ui.support.SimpleTextWatcher;

public final class EditTextWithProgress extends RelativeLayout {
    /**
     * Passes default style 0. Inflating with this as root attaches the layout's children here, and
     * every later findViewById lookup depends on the ids that layout supplies.
     */
    public EditTextWithProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        RelativeLayout.inflate(context, R.layout.edit_text_with_progress, this);
    }

    /**
     * Clears the field's activated state and hides the label and icon. The progress bar is left as
     * it is.
     */
    public final void hideError() {
        findViewById(R.id.edit_text).setActivated(false);
        TextView textView = (TextView) findViewById(R.id.wrong_input);
        Intrinsics.checkNotNullExpressionValue(textView, "wrong_input");
        ViewExtensionsKt.setGone(textView);
        ImageView imageView = (ImageView) findViewById(R.id.icon_error);
        Intrinsics.checkNotNullExpressionValue(imageView, "icon_error");
        ViewExtensionsKt.setGone(imageView);
    }

    public final void hideProgress() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress_bar");
        ViewExtensionsKt.setGone(progressBar);
    }

    /**
     * Marks the field activated and focused, shows the label and icon, and hides the progress bar.
     * A null message shows the server_unknown_error_try_again_later string instead, so
     * showError(null) still gives the label text.
     */
    public final void showError(String str) {
        findViewById(R.id.edit_text).setActivated(true);
        findViewById(R.id.edit_text).requestFocus();
        TextView textView = (TextView) findViewById(R.id.wrong_input);
        Intrinsics.checkNotNullExpressionValue(textView, "wrong_input");
        ViewExtensionsKt.setVisible(textView);
        TextView textView2 = (TextView) findViewById(R.id.wrong_input);
        if (str == null) {
            str = getContext().getString(R.string.server_unknown_error_try_again_later);
        }
        textView2.setText(str);
        ImageView imageView = (ImageView) findViewById(R.id.icon_error);
        Intrinsics.checkNotNullExpressionValue(imageView, "icon_error");
        ViewExtensionsKt.setVisible(imageView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress_bar");
        ViewExtensionsKt.setGone(progressBar);
    }

    /**
     * hideError runs first, so progress replaces any error being shown.
     */
    public final void showProgress() {
        hideError();
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress_bar");
        ViewExtensionsKt.setVisible(progressBar);
    }

    /**
     * Looks the field up on each call and fails if the layout has no edit_text view.
     */
    public final EditText getEditText() {
        EditText editText = (EditText) findViewById(R.id.edit_text);
        Intrinsics.checkNotNullExpressionValue(editText, "edit_text");
        return editText;
    }

    /**
     * Any text change, typed or set in code, clears a shown error.
     */
    private final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override // app.ui.support.SimpleTextWatcher, android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            EditTextWithProgress.this.hideError();
        }
    };

    /**
     * Removing before adding keeps a single registration of the watcher when the view is attached
     * again after a detach.
     */
    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((EditText) findViewById(R.id.edit_text)).removeTextChangedListener(textWatcher);
        ((EditText) findViewById(R.id.edit_text)).addTextChangedListener(textWatcher);
    }

    @Override // android.view.View
    public void onRestoreInstanceState(Parcelable parcelable) {
        // State not written by this class goes to the superclass unchanged.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Text is restored before the error. If the watcher is attached, setText triggers
        // hideError, and the saved error is then applied again afterwards.
        getEditText().setText(savedState.text);
        if (savedState.errorVisible) {
            showError(savedState.errorText);
        } else {
            hideError();
        }
        // Handled last, so a state with both flags set ends with progress shown and the error
        // hidden, because showProgress calls hideError.
        if (savedState.progressVisible) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override // android.view.View
    public Parcelable onSaveInstanceState() {
        Parcelable baseSavedState;
        Parcelable parcelableOnSaveInstanceState = super.onSaveInstanceState();
        // AbsSavedState rejects a null super state, so EMPTY_STATE is passed when the superclass
        // saves nothing.
        if (parcelableOnSaveInstanceState == null) {
            baseSavedState = View.BaseSavedState.EMPTY_STATE;
        } else {
            baseSavedState = parcelableOnSaveInstanceState;
        }
        Intrinsics.checkNotNullExpressionValue(baseSavedState, "super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE");
        String string = getEditText().getText().toString();
        // The label text is saved even while hidden. On restore it is shown only if the visibility
        // flag is set.
        String string2 = ((TextView) findViewById(R.id.wrong_input)).getText().toString();
        TextView textView = (TextView) findViewById(R.id.wrong_input);
        Intrinsics.checkNotNullExpressionValue(textView, "wrong_input");
        // The error flag comes from the label, not the icon.
        boolean z = textView.getVisibility() == View.VISIBLE;
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress_bar");
        return new SavedState(baseSavedState, string, string2, z, progressBar.getVisibility() == View.VISIBLE);
    }

    /**
     * Parcelable snapshot of the widget: field text, label text, and whether the label and the
     * progress bar were visible.
     */
    public static final class SavedState extends View.BaseSavedState {
        /**
         * Android locates the Creator through this public static CREATOR field when reading the
         * state back from a Parcel.
         */
        public static final SavedStateCreator CREATOR = new SavedStateCreator(null);
        public final String errorText;
        public final boolean errorVisible;
        public final boolean progressVisible;
        public final String text;

        public SavedState(Parcelable parcelable, String text, String errorText, boolean errorVisible, boolean progressVisible) {
            super(parcelable);
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(errorText, "errorText");
            this.text = text;
            this.errorText = errorText;
            this.errorVisible = errorVisible;
            this.progressVisible = progressVisible;
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override // android.view.AbsSavedState, android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.view.AbsSavedState, android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            int i2 = 1;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            super.writeToParcel(parcel, i);
            parcel.writeString(this.text);
            parcel.writeString(this.errorText);
            parcel.writeInt(this.errorVisible ? 1 : 0);
            if (!this.progressVisible) {
                i2 = 0;
            }
            parcel.writeInt(i2);
        }

        /**
         * Reads back in writeToParcel's order. A null string becomes empty, so text and errorText
         * are never null, and any nonzero int reads as true.
         */
        public SavedState(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
            super(parcel);
            String strReadString = parcel.readString();
            this.text = strReadString == null ? "" : strReadString;
            String strReadString2 = parcel.readString();
            this.errorText = strReadString2 == null ? "" : strReadString2;
            this.errorVisible = parcel.readInt() != 0;
            this.progressVisible = parcel.readInt() != 0;
        }

        public static final class SavedStateCreator implements Parcelable.Creator {
            public SavedStateCreator(DefaultConstructorMarker defaultConstructorMarker) {
            }

            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SavedState(parcel, null);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int i) {
                return new SavedState[i];
            }
        }
    }
}

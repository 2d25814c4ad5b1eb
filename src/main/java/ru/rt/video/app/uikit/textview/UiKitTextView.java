/*
 * Forces a fixed line height by wrapping all of the text in one CenteredLineHeightSpan whenever
 * text is set while lineHeight is positive. The height comes either from a UiKitTextStyle chosen
 * by ordinal in XML or from a dimension attribute, and setLineHeight rebuilds the current text
 * when the value changes. getText strips every LineHeightSpan, so callers and rewraps never see
 * the added span or stack a second one.
 */
package ru.rt.video.app.uikit.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.attrs.StyleableAttrs;
import app.text.span.CenteredLineHeightSpan;

public class UiKitTextView extends AppCompatTextView {

    public int lineHeight;

    public UiKitTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, StyleableAttrs.UiKitTextView, 0, 0);
        try {
            // Attribute index 1 holds a UiKitTextStyle ordinal, with -1 meaning none; otherwise
            // index 0 gives a line-height dimension that defaults to the platform's current line
            // height.
            final int index = styledAttributes.getInt(1, -1);
            if (index != -1) {
                setTextStyle(UiKitTextStyle.values()[index]);
            } else {
                setLineHeight(styledAttributes.getDimensionPixelSize(
                        0, getLineHeight()));
            }
        } finally {
            styledAttributes.recycle();
        }
    }

    private void setupLineHeight(CharSequence sourceText) {
        // Null or empty input becomes "", so the span always covers a valid range of length zero
        // or more.
        final CharSequence text = TextUtils.isEmpty(sourceText) ? "" : sourceText;
        final Spannable spannableString = new SpannableString(text);
        // Exclusive-inclusive flags make text inserted at the end fall inside the span, so the
        // line height also covers appended text.
        spannableString.setSpan(new CenteredLineHeightSpan(lineHeight), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Calls the superclass directly, which bypasses the overridden setText and its lineHeight
        // check, and stores the text as NORMAL whatever buffer type the caller asked for.
        super.setText(spannableString, BufferType.NORMAL);
    }

    /**
     * Mutates the given Spannable in place and removes every LineHeightSpan in it, not just the
     * one this class added.
     */
    public final Spannable removeLineHeightSpans(Spannable spannable) {
        for (LineHeightSpan span : spannable.getSpans(0, spannable.length(), LineHeightSpan.class)) {
            spannable.removeSpan(span);
        }

        return spannable;
    }

    @Override
    public CharSequence getText() {
        final CharSequence text = super.getText();
        if (text instanceof Spannable) {
            return removeLineHeightSpans((Spannable) text);
        } else if (text instanceof Spanned) {
            // A Spanned that is not Spannable cannot have spans removed, so it is copied into a
            // SpannableString first, while plain text is returned unchanged.
            SpannableString spannable = new SpannableString(text);
            return removeLineHeightSpans(spannable);
        } else {
            return text;
        }
    }

    @Override
    public void setLineHeight(int lineHeight) {
        // Skipping equal values avoids rebuilding the text; because the field starts at 0, the
        // first positive height always triggers a rebuild.
        if (this.lineHeight != lineHeight) {
            this.lineHeight = lineHeight;
            // getText has already stripped the old span, so the rebuild leaves exactly one span
            // with the new height.
            setupLineHeight(getText());
        }
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        // With a height of 0 or less the text and the caller's buffer type pass straight through.
        if (lineHeight > 0) {
            setupLineHeight(text);
        } else {
            super.setText(text, type);
        }
    }

    public final void setTextStyle(UiKitTextStyle uiKitTextViewParam) {
        // The line height is read from the same style after applying it, and falls back to the
        // line height the appearance just produced when the style has no value.
        setTextAppearance(uiKitTextViewParam.getStyle());
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(uiKitTextViewParam.getStyle(), StyleableAttrs.UiKitTextView);
        try {
            setLineHeight(typedArray.getDimensionPixelSize(0, getLineHeight()));
        } finally {
            typedArray.recycle();
        }
    }
}

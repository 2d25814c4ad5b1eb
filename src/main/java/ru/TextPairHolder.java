/*
 * Holds a text view and a second view, tagged by layoutType. The first constructor stores two text
 * views under the caller's tag; the second stores a FrameLayout as second under tag 2.
 */
package ru;

import android.widget.FrameLayout;

import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class TextPairHolder implements m1.ViewBindingMarker {
    public final int layoutType;
    public final UiKitTextView first;
    public final Object second;

    public TextPairHolder(UiKitTextView first, UiKitTextView second, int layoutType) {
        this.layoutType = layoutType;
        // Both branches store the same fields, so only the stored tag varies.
        switch (layoutType) {
            case 1:
                this.first = first;
                this.second = second;
                break;
            default:
                this.first = first;
                this.second = second;
                break;
        }
    }

    public TextPairHolder(FrameLayout second, UiKitTextView first) {
        this.layoutType = 2;
        this.second = second;
        this.first = first;
    }
}

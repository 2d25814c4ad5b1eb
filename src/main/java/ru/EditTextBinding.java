package ru;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rt.video.app.uikit.textview.UiKitTextView;

/**
 * One binding for two layouts whose root is a ConstraintLayout: layoutType 0 is the UI kit edit
 * field (uikit_edittext: hint, edit text, right icon, underline, helper text), layoutType 1 the
 * medium promo banner (background image, gradient, title and subtitle). The views of the other
 * layout stay null.
 */
public final class EditTextBinding implements m1.ViewBindingMarker {
    public final int layoutType;
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    /** The layout whose children move: the edit field's layout, or the banner's container. */
    public final ConstraintLayout container;

    // uikit_edittext
    public final ConstraintLayout layout;
    public final EditText editText;
    public final UiKitTextView helperText;
    public final UiKitTextView hint;
    public final ImageView rightIcon;
    public final View underline;

    // promo_medium_banner
    public final ImageView bannerBackground;
    public final ImageView imageView;
    public final View bannerGradient;
    public final Space space;
    public final UiKitTextView subtitle;
    public final UiKitTextView title;

    public EditTextBinding(ConstraintLayout root, ConstraintLayout layout, EditText editText, UiKitTextView helperText, UiKitTextView hint, ImageView rightIcon, View underline) {
        this.layoutType = 0;
        this.root = root;
        this.rootLayout = root;
        this.layout = layout;
        this.container = layout;
        this.editText = editText;
        this.helperText = helperText;
        this.hint = hint;
        this.rightIcon = rightIcon;
        this.underline = underline;
        this.bannerBackground = null;
        this.imageView = null;
        this.bannerGradient = null;
        this.space = null;
        this.subtitle = null;
        this.title = null;
    }

    public EditTextBinding(ConstraintLayout root, ImageView bannerBackground, View bannerGradient, ConstraintLayout container, Space space, UiKitTextView subtitle, UiKitTextView title) {
        this.layoutType = 1;
        this.root = root;
        this.rootLayout = container;
        this.container = container;
        this.bannerBackground = bannerBackground;
        this.imageView = bannerBackground;
        this.bannerGradient = bannerGradient;
        this.space = space;
        this.subtitle = subtitle;
        this.title = title;
        this.layout = null;
        this.editText = null;
        this.helperText = null;
        this.hint = null;
        this.rightIcon = null;
        this.underline = null;
    }
}

package app.attrs;

import ru.rt.video.app.tw.R;

/**
 * Styleable attribute id arrays, kept in ascending order. Indexes into an obtained TypedArray
 * follow each array's order, so reordering entries breaks lookups.
 *
 * The app's attrs are declared in res/values/attrs_uikit.xml and pinned in res/values/public.xml
 * to the entries these arrays held (0x7f04xxxx became 0x7f01xxxx: aapt 1 keeps attr as the first
 * resource type), so the arrays are R's styleables.
 */
public final class StyleableAttrs {
    public static final int[] TextView = R.styleable.UiKitStyleTextView;

    public static final int[] HeaderTextView = R.styleable.UiKitStyleHeaderTextView;

    public static final int[] CardView = R.styleable.UiKitStyleCardView;

    /** android:text, hint, maxLength, digits, inputType, imeOptions, then the app's edit text attrs. */
    public static final int[] InputView = R.styleable.UiKitEditText;

    public static final int[] AccentTextView = R.styleable.UiKitStyleAccentTextView;

    public static final int[] IconButton = R.styleable.UiKitStyleIconButton;

    public static final int[] DividerView = R.styleable.UiKitStyleDividerView;

    public static final int[] ButtonView = R.styleable.UiKitStyleButtonView;

    /** Both edit texts read the one UiKitEditText styleable (the UI kit's and the TV keyboard's). */
    public static final int[] themeAttrs = R.styleable.UiKitEditText;

    public static final int[] uiKitEditText = R.styleable.UiKitEditText;

    public static final int[] UiKitTextView = R.styleable.UiKitTextView;

    public static final int[] UiKitRating = R.styleable.UiKitRating;

    public static final int[] UIKitRadioButton = R.styleable.UIKitRadioButton;

    public static final int[] UiKitLoaderIndicator = R.styleable.UiKitLoaderIndicator;

    public static final int[] LastFocusHandlerRecyclerView = R.styleable.LastFocusHandlerRecyclerView;
}

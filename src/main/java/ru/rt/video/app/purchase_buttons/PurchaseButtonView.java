package ru.rt.video.app.purchase_buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.purchasebutton.AdditionalButtonProvider;
import app.purchasebutton.ButtonAttributes;
import app.purchasebutton.BuyButtonProvider;
import app.purchasebutton.WatchButtonProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

/**
 * Holds the buy, watch and purchase options buttons of a media item. The style (attribute
 * purchaseButtonStyle, default 1) picks where the options button is looked up; the buttons are
 * found lazily, on first use.
 */
public final class PurchaseButtonView extends FrameLayout {
    private final int style;
    private final Lazy<UiKitButton> buyButton$delegate = LazyKt.lazy(new BuyButtonProvider(this));
    private final Lazy<UiKitButton> watchButton$delegate = LazyKt.lazy(new WatchButtonProvider(this));
    private final Lazy<View> purchaseOptionsButton$delegate = LazyKt.lazy(new AdditionalButtonProvider(this));

    public PurchaseButtonView(Context context) {
        this(context, null);
    }

    public PurchaseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ButtonAttributes.attributes, 0, 0);
        try {
            this.style = a.getInt(0, 1);
        } finally {
            a.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.purchase_button_view, this, true);
    }

    /** The root view of the given button view, for the options button of styles other than 2 and 5. */
    public static View getRootView(PurchaseButtonView view) {
        return view.getRootView();
    }

    public final int getStyle() {
        return this.style;
    }

    public final UiKitButton getBuyButton() {
        return this.buyButton$delegate.getValue();
    }

    public final UiKitButton getWatchButton() {
        return this.watchButton$delegate.getValue();
    }

    public final View getPurchaseOptionsButton() {
        return this.purchaseOptionsButton$delegate.getValue();
    }
}

/*
 * Builds a focusable leanback card from two layouts. It inflates banner_small_text_card_view into
 * the card and banner_small_card_view into its infoField container. It then keeps the infoTitle
 * text view as the title. getTitle throws if the title was never assigned, which the constructor
 * prevents by assigning it.
 */
package com.tordaria.zabava.ui.mediaview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class SmallBannerInfoCardView extends BaseCardView {

    public TextView title;

    public SmallBannerInfoCardView(Context context, AttributeSet attributeSet) {
        // Always uses R.attr.imageCardViewStyle as the default style attribute; no other style can
        // be passed in.
        super(context, attributeSet, R.attr.imageCardViewStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setForeground(null);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.banner_small_text_card_view, this);
        View infoFieldView = findViewById(R.id.infoField);
        Intrinsics.checkNotNullExpressionValue(infoFieldView, "findViewById(R.id.infoField)");
        ViewGroup viewGroup = (ViewGroup) infoFieldView;
        // Inflated with attachToRoot false so infoField's layout params apply, then added by hand
        // as infoField's last child.
        viewGroup.addView(inflater.inflate(R.layout.banner_small_card_view, viewGroup, false));
        // Looked up after both inflates, so infoTitle can come from either layout; a missing view
        // throws the null-check exception below.
        UiKitTextView uiKitTextView = (UiKitTextView) findViewById(R.id.infoTitle);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView, "this.infoTitle");
        this.title = uiKitTextView;
    }

    public final TextView getTitle() {
        TextView textView = this.title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }
}

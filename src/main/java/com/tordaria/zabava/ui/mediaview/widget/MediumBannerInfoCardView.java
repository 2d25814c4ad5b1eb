/*
 * Builds a focusable leanback card that inflates banner_info_card_view into itself. It then looks
 * up the title, content, image, info container and image gradient views, so callers can fill them
 * through the getters. Each getter throws an uninitialized-property exception if its field is
 * unset. The constructor sets all five right after inflating, so the getters work once
 * construction has finished. Each setter rejects null.
 */
package com.tordaria.zabava.ui.mediaview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class MediumBannerInfoCardView extends BaseCardView {

    public ViewGroup cardContainer;

    public TextView title;

    public TextView content;

    public ImageView image;

    public View imageGradient;

    public MediumBannerInfoCardView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only the style bit: the attribute set passes through and the style becomes
        // R.attr.imageCardViewStyle, so the 0 given here is ignored.
        this(context, attributeSet, 0, 4);
    }

    // bits of defaultsMask replace the attribute set (2) and the style attribute (4) with defaults
    public MediumBannerInfoCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // For example, mask 6 drops the attribute set to null and uses imageCardViewStyle; mask 0
        // keeps both arguments as given.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? R.attr.imageCardViewStyle : defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Clears the card's foreground drawable, so focus shows no overlay from BaseCardView.
        setForeground(null);
        // Inflating must come first; every findViewById below looks inside the views this adds.
        LayoutInflater.from(getContext()).inflate(R.layout.banner_info_card_view, this);
        View titleView = findViewById(R.id.banner_info_title);
        // Each lookup fails fast with a null-check exception naming the missing id, instead of
        // storing null.
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.banner_info_title)");
        setTitle((TextView) titleView);
        View contentView = findViewById(R.id.banner_info_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(R.id.banner_info_content)");
        setContent((TextView) contentView);
        View imageView = findViewById(R.id.banner_info_image);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(R.id.banner_info_image)");
        setImage((ImageView) imageView);
        View containerView = findViewById(R.id.info_field);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(R.id.info_field)");
        setCardContainer((ViewGroup) containerView);
        View gradientView = findViewById(R.id.banner_image_gradient);
        Intrinsics.checkNotNullExpressionValue(gradientView, "findViewById(R.id.banner_image_gradient)");
        setImageGradient(gradientView);
        // Clips the info container's drawing to its outline, so children stay inside the
        // container's outline shape.
        getCardContainer().setClipToOutline(true);
    }

    public final ViewGroup getCardContainer() {
        ViewGroup viewGroup = this.cardContainer;
        if (viewGroup != null) {
            return viewGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
        throw null;
    }

    public final TextView getContent() {
        TextView textView = this.content;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("content");
        throw null;
    }

    public final ImageView getImage() {
        ImageView imageView = this.image;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("image");
        throw null;
    }

    public final View getImageGradient() {
        View view = this.imageGradient;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageGradient");
        throw null;
    }

    public final TextView getTitle() {
        TextView textView = this.title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    /**
     * Like the other setters, rejects null and replaces the reference without touching the view
     * tree.
     */
    public final void setCardContainer(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        this.cardContainer = viewGroup;
    }

    public final void setContent(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.content = textView;
    }

    public final void setImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.image = imageView;
    }

    public final void setImageGradient(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.imageGradient = view;
    }

    public final void setTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title = textView;
    }
}

/*
 * Leanback card for a promotional banner that holds a title, a subtitle and an image inside a
 * stretching container. The constructor inflates the layout into the card, binds the four views
 * through their setters, and clips the card to its outline. The getters and setters only read and
 * replace those view references.
 */
package ui.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import ru.rt.video.app.tw.R;

public final class PromoBannerCardView extends BaseCardView {
    public TextView title;
    public TextView subtitle;
    public ImageView imageView;
    public ViewGroup container;

    public PromoBannerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
        // Bit 4 of defaultMask selects the image card style over defStyleAttr. attrs is dropped,
        // so XML attributes are not applied.
        super(context, null, (defaultMask & 4) != 0 ? R.attr.imageCardViewStyle : defStyleAttr);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setForeground((Drawable)null);
        // Inflation must come before the lookups below. Each id must exist in this layout with the
        // type it is cast to, or the cast fails.
        LayoutInflater.from(this.getContext()).inflate(R.layout.promo_banner_stretching_card_view, (ViewGroup)this);
        View findViewById = this.findViewById(R.id.titleBlock);

        this.setTitle((TextView)findViewById);
        View  findViewById2 = this.findViewById(R.id.subtitleBlock);

        this.setSubtitle((TextView)findViewById2);
        View  findViewById3 = this.findViewById(R.id.imageBlock);

        this.setImageView((ImageView)findViewById3);

        View findViewById4 = this.findViewById(R.id.stretching_banner);

        this.setContainer((ViewGroup)findViewById4);
        // Clipping to the outline keeps the children drawn inside the card's outline shape.
        this.setClipToOutline(true);
    }

    public final ViewGroup getContainer() {

        return this.container;

    }

    public final ImageView getImageView() {

        return this.imageView;

    }

    public final TextView getSubtitle() {

        return this.subtitle;
    }

    public final TextView getTitle() {

        return this.title;
    }

    public final void setContainer( ViewGroup container) {


        this.container = container;

    }

    public final void setImageView( ImageView imageView) {


        this.imageView = imageView;

    }

    public final void setSubtitle( TextView subtitle) {

        this.subtitle = subtitle;

    }

    public final void setTitle( TextView title) {


        this.title = title;

    }
}

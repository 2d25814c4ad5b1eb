/*
 * Leanback card that shows a collection's logo, title and description. When animateLayers reports
 * focus, it reveals a layers image through an animated transition. The constructor inflates the
 * layout into the card and caches the four views that the getters return.
 */
package ui.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BaseCardView;

import androidx.transition.TransitionManager;
import androidx.transition.Transition;

import app.ui.click.ViewExtensionsKt;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class CollectionCardView extends BaseCardView implements LayerAnimatable {
    public ImageView logo;
    public UiKitTextView title;
    public UiKitTextView description;
    public ImageView layers;

    public CollectionCardView(Context context) {
        // Mask 6 has bit 4 set, so this constructor always uses the image card style attribute.
        this(context, null, 0, 6);
    }

    public CollectionCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
        // Bit 4 of defaultMask selects R.attr.imageCardViewStyle over defStyleAttr, for example 6
        // & 4 = 4. attrs is not passed to the superclass, so XML attributes are not applied.
        super(context, (AttributeSet) null, (defaultMask & 4) != 0 ? R.attr.imageCardViewStyle : defStyleAttr);
        // Inflating with this card as root attaches the layout directly to it, and that must
        // happen before the findViewById lookups below.
        LayoutInflater.from(this.getContext()).inflate(R.layout.collection_card_item, this);
        ImageView imageView = (ImageView)this.findViewById(R.id.collectionLogo);

        this.logo = imageView ;
        UiKitTextView textView = (UiKitTextView)this.findViewById(R.id.collectionTitle);
        this.title = textView ;
        textView = (UiKitTextView)this.findViewById(R.id.collectionDescription);
        this.description = textView ;
        imageView = (ImageView)this.findViewById(R.id.collectionLayers);
        this.layers = imageView ;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Clears any foreground drawable so nothing is drawn over the card's content.
        this.setForeground((Drawable)null);

    }



    @Override
    public void animateLayers(boolean focused) {
        ConstraintLayout layout = (ConstraintLayout) findViewById(R.id.rootConstraint);
        Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(200L);
        // beginDelayedTransition has to run before the visibility change, so that the 200 ms
        // AutoTransition animates the change inside rootConstraint.
        TransitionManager.beginDelayedTransition(layout, transition);
        if (focused) {
            ViewExtensionsKt.setVisible(getLayers());
        } else {
            ViewExtensionsKt.setInvisible(getLayers());
        }
    }

    public final UiKitTextView getDescription() {

        return this.description ;
    }

    public final ImageView getLayers()  {

        return this.layers;

    }

    public final ImageView getLogo() {


        return this.logo;
    }

    public final UiKitTextView getTitle() {


        return this.title;
    }
}

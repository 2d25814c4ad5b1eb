/*
 * Holds a media card with a sized image container and a focus scale that reports back to this
 * holder. While the dimmed flag is set, the status view is hidden whenever the card has focus.
 * buildDescription turns a media item's type, year and duration into the description line.
 * onAction cancels the Glide load and empties the image, time and title, so a reused holder starts
 * blank.
 */
package viewholders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusChangeCallback;
import app.focus.FocusScaleListener;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import ru.MediaItemCardBinding;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.tw.R;

import app.util4.ResourceResolver;

public final class MediaItemCardViewHolder extends ReleasableViewHolder implements FocusChangeCallback {
    /**
     * When true, onFocusChanged fades statusView; when false, focus changes leave it alone. The
     * flag starts false.
     */
    public boolean dimmed;
    public final MediaItemCardBinding binding;
    public final ResourceResolver resourceResolver;

    @Override
    public void onAction() {
        MediaItemCardBinding mediaItemCardBinding = this.binding;
        Glide.with((ImageView) mediaItemCardBinding.imageView).clear((ImageView) mediaItemCardBinding.imageView);
        ((ImageView) mediaItemCardBinding.imageView).setImageDrawable(null);
        mediaItemCardBinding.timeView.setText("");
        mediaItemCardBinding.titleView.setText("");
    }

    public MediaItemCardViewHolder(MediaItemCardBinding viewBinding, ResourceResolver resourceResolver, LayoutCalculator layoutCalculator) {
        super(viewBinding.getRootLayout());
        this.binding = viewBinding;
        this.resourceResolver = resourceResolver;
        CardItemSize mediaItemInfoCardSize = layoutCalculator.calculateMediaItemInfoCardSize();
        MediaItemCardBinding cardBinding = viewBinding;
        FrameLayout layoutView = (FrameLayout) cardBinding.imageContainer;
        layoutView.setClipToOutline(true);
        ViewExtensionsKt.setHeight(layoutView, mediaItemInfoCardSize.height);
        ViewExtensionsKt.setWidth(layoutView, mediaItemInfoCardSize.width);
        View cardView = cardBinding.getRootLayout();
        cardView.setElevation(0.0f);
        // Unlike the other holders, this one passes itself to the scale listener as the
        // FocusChangeCallback.
        cardView.setOnFocusChangeListener(new FocusScaleListener(this, 1.125f, cardView, 200));
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (this.dimmed) {
            if (hasFocus) {
                // Fades to 0 over 200 ms on focus and back to 1 when focus is lost, the same
                // duration given to the scale listener.
                binding.statusView.animate().alpha(0.0f).setDuration(200).start();
            } else {
                binding.statusView.animate().alpha(1).setDuration(200).start();
            }
        }
    }

    // Series and seasons keep the given year text; other items get the year and the duration in minutes.
    public static final String buildDescription(
        Context context,
        MediaItemType mediaItemType,
        String mediaItemYear,
        int mediaItemDuration
    ) {
        // A null mediaItemType throws NullPointerException at this switch.
        switch (mediaItemType) {
            case SERIES:
            case SEASON:
                break;
            default: {
                final StringBuilder sb = new StringBuilder();
                // The separator is added only when both parts exist. Year 2019 with duration 5400
                // gives 2019, a comma, then the formatted 90; an empty year with duration 0 gives
                // an empty string.
                if (mediaItemYear.length() > 0) {
                    sb.append(mediaItemYear);
                    if (mediaItemDuration != 0) {
                        sb.append(", ");
                    }
                }
                if (mediaItemDuration != 0) {
                    // Integer division by 60 turns 5400 into 90 and 59 into 0; a nonzero duration
                    // is appended even when the result is 0.
                    final String format = context.getString(
                        R.string.description_time_for_media_item_card, Integer.valueOf(mediaItemDuration / 60)
                    );
                    sb.append(format);
                }
                mediaItemYear = sb.toString();
                break;
            }
        }

        return mediaItemYear;
    }
}

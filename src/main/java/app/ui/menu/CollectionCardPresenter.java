/*
 * Creates the card views for collection entries. Each one is an ImageCardView whose main image is
 * sized to one column of the media grid, with its height set by the grid's info-card aspect ratio.
 * The layout values come from the injected LayoutCalculator each time a card is made.
 */
package app.ui.menu;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import app.leanback.presenter.HintCardPresenter;
import app.ui.click.ViewExtensionsKt;
import app.pinview.CoreUtilsKt;

import ui.card2.LayoutCalculator;

public final class CollectionCardPresenter extends HintCardPresenter {
    /**
     * The calculator supplies both the column-width formula and, through its uiData, the grid
     * padding, column count, spacing and aspect ratio.
     */
    public final LayoutCalculator info;

    public CollectionCardPresenter(Context context, LayoutCalculator layoutCalculator) {
        super(context);
        this.info = layoutCalculator;
    }

    @Override
    public BaseCardView createCardView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ImageCardView imageCardView = new ImageCardView(getContext());
        LayoutCalculator layoutCalculator = this.info;
        // Column width is derived from the screen width and the media grid's padding, column count
        // and spacing, read each time a card is created.
        int columnWidth = layoutCalculator.calculateColumnWidth(((Number) layoutCalculator.uiData.mediaItemRowPadding$delegate.getValue()).intValue(), ((Number) layoutCalculator.uiData.mediaItemColumnsCount$delegate.getValue()).intValue(), ((Number) layoutCalculator.uiData.mediaItemRowSpacing$delegate.getValue()).intValue());
        // The height is the aspect ratio times the column width, rounded with roundToInt. For
        // example, a ratio of 0.5 and a 300 column width give 150.0, which becomes 150.
        int imageHeight = CoreUtilsKt.roundToInt(((Number) layoutCalculator.uiData.mediaItemInfoCardAspectRatio$delegate.getValue()).floatValue() * columnWidth);
        // CENTER_CROP fills the fixed width-by-height box and crops whatever part of the image
        // falls outside it.
        imageCardView.setMainImageScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView mainImageView = imageCardView.getMainImageView();
        Intrinsics.checkNotNullExpressionValue(mainImageView, "");
        ViewExtensionsKt.setHeight(mainImageView, imageHeight);
        ViewExtensionsKt.setWidth(mainImageView, columnWidth);
        return imageCardView;
    }
}

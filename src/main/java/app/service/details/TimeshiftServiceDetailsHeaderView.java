/*
 * A Leanback actions-row presenter that also acts as the legacy service details view for timeshift
 * services, drawing into the row view inflated from its own layout. Each view method looks up its
 * widget by id in getRowView() and changes its text or visibility. Several methods leave the
 * layout untouched, and the action grid comes from the serviceActions view in the same layout.
 */
package app.service.details;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;

import app.leanback.presenter.ActionsRowPresenter;

import app.service.filters.ServiceDetailsLegacyView;

import app.image2.ImageLoader;

import app.ui.click.ViewExtensionsKt;

import imaging.ImageTransform;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import androidx.leanback.widget.OnActionClickedListener;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/**
 * Every view method reads getRowView(), so it should be called only once the row's layout view
 * exists.
 */
public final class TimeshiftServiceDetailsHeaderView extends ActionsRowPresenter implements ServiceDetailsLegacyView {
    /**
     * The header layout passed here must contain every id this class looks up, or findViewById
     * returns null and the calls fail.
     */
    public TimeshiftServiceDetailsHeaderView(OnActionClickedListener clickListener) {
        super(clickListener, R.layout.timeshift_service_details_header_layout);
    }

    @Override
    public void hideStatus() {
        // Hides the status view with GONE, so it takes no space; showShortDescription makes it
        // visible again.
        getRowView().findViewById(R.id.serviceStatus).setVisibility(View.GONE);
    }

    @Override
    public HorizontalGridView getGridView(Presenter.ViewHolder viewHolder) {
        // Returns the serviceActions grid from this row's layout and ignores the passed view
        // holder.
        HorizontalGridView horizontalGridView = (HorizontalGridView) getRowView().findViewById(R.id.serviceActions);
        Intrinsics.checkNotNullExpressionValue(horizontalGridView, "layoutView.serviceActions");
        return horizontalGridView;
    }

    @Override
    public void hideLoading() {
        // Pairs with showLoading, which toggles the same progressBar back to VISIBLE.
        getRowView().findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void showBounds(int i, int i2, int i3, int i4) {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void showCards(ObjectAdapter adapter) {
        // Hands the adapter to the inherited configureGrid, which places the cards in the action
        // grid.
        configureGrid(adapter);
    }

    /**
     * The description text goes into the serviceCompositionDescription view.
     */
    @Override
    public void showDescriptionText(String str) {
        ((UiKitTextView) getRowView().findViewById(R.id.serviceCompositionDescription)).setText(str);
    }

    @Override
    public void showErrorMessage(String msg) {
    }

    /**
     * The text goes into the serviceName view, not into a separate description view.
     */
    @Override
    public void showFullDescription(String str) {
        ((UiKitTextView) getRowView().findViewById(R.id.serviceName)).setText(str);
    }

    @Override
    public void showHeaderInfo(String imageUrl, String blockName) {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void showImage(ObjectAdapter adapter, String str) {
        Intrinsics.checkNotNullParameter(str, "blockName");
    }

    @Override
    public void showLoading() {
        getRowView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int i) {
    }

    @Override
    public void showPromoLabel(String str, Integer num) {
        // The label is made visible before its text is set; a null colour leaves the existing
        // background tint as it is.
        TextView textView = (UiKitTextView) getRowView().findViewById(R.id.promoLabel);
        Intrinsics.checkNotNullExpressionValue(textView, "");
        ViewExtensionsKt.setVisible(textView);
        textView.setText(str);
        if (num != null) {
            textView.setBackgroundTintList(ColorStateList.valueOf(num.intValue()));
        }
    }

    @Override
    public void showPurchaseOptions(String str, BitmapTransformation homeItem, BitmapTransformation tariff) {
        // The URL is loaded as the background image into serviceDescriptionBackgroundImage.
        ImageView imageView = (ImageView) getRowView().findViewById(R.id.serviceDescriptionBackgroundImage);
        Intrinsics.checkNotNullExpressionValue(imageView, "layoutView.serviceDescriptionBackgroundImage");
        ImageLoader.loadImage(imageView, str, 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
    }

    @Override
    public void showServiceName(String str) {
    }

    @Override
    public void showShortDescription(String str) {
        // The status view is made visible before its text is set, which undoes an earlier
        // hideStatus.
        getRowView().findViewById(R.id.serviceStatus).setVisibility(View.VISIBLE);
        ((TextView) getRowView().findViewById(R.id.serviceStatus)).setText(str);
    }

    /**
     * The title text goes into the service_short_description view.
     */
    @Override
    public void showTitle(String str) {
        ((UiKitTextView) getRowView().findViewById(R.id.service_short_description)).setText(str);
    }

    @Override
    public void toggleCanBeCancelledNote(boolean z, String str) {
        // When shown, a null text keeps whatever text the view already had; when hidden, the view
        // is set to GONE so it takes no layout space.
        if (z) {
            TextView textView = (TextView) getRowView().findViewById(R.id.serviceCanBeCancelled);
            Intrinsics.checkNotNullExpressionValue(textView, "layoutView.serviceCanBeCancelled");
            ViewExtensionsKt.setVisible(textView);
            if (str != null) {
                ((TextView) getRowView().findViewById(R.id.serviceCanBeCancelled)).setText(str);
            }
        } else {
            TextView textView2 = (TextView) getRowView().findViewById(R.id.serviceCanBeCancelled);
            Intrinsics.checkNotNullExpressionValue(textView2, "layoutView.serviceCanBeCancelled");
            ViewExtensionsKt.setGone(textView2);
        }
    }
}

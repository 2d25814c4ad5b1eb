/*
 * Fills the service details header row. It is an actions-row presenter that also takes service
 * details view calls and writes them straight into views found by id in its row view. Each method
 * looks up its target with findViewById on getRowView, so the row must exist before any of them
 * runs. Several methods are empty and ignore their arguments. The actions grid is serviceActions,
 * which getGridView hands to the superclass and hideProgress focuses.
 */
package app.service.details;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ItemBridgeAdapter;

import app.leanback.presenter.ActionsRowPresenter;
import app.service.filters.ServiceDetailsLegacyView;
import app.image2.ImageLoader;
import app.ui.click.ViewExtensionsKt;
import app.ui.support.ViewUtilsKt;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import imaging.ImageTransform;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ServiceDetailsHeaderView extends ActionsRowPresenter implements ServiceDetailsLegacyView {

    /**
     * Binds this presenter to the service details header layout; the OnActionClickedListener argument goes straight
     * to the superclass.
     */
    public ServiceDetailsHeaderView(OnActionClickedListener purchaseOptionsPresenter) {
        super(purchaseOptionsPresenter, R.layout.service_details_header_layout);
    }

    @Override
    public void showServiceName(String iconUrl) {
        // The cast requires serviceImage to be an ImageView in the header layout.
        ImageView imageView = (ImageView) this.getRowView().findViewById(R.id.serviceImage);
        Resources resources = imageView.getContext().getResources();
        // Width and height come from pixel dimension resources, so the image is requested at the
        // header's fixed box size whatever the source size.
        int width = resources.getDimensionPixelSize(R.dimen.service_details_header_image_width);
        int height = resources.getDimensionPixelSize(R.dimen.service_details_header_image_height);
        int imagePaddingTop = resources.getDimensionPixelSize(R.dimen.service_details_header_image_padding_top);
        // 1528 is the default-argument mask for the parameters left at their defaults
        ImageLoader.loadImage(imageView, iconUrl, width, height, null, null, false, false, false, null, new ImageTransform[0], null, 1528);
        // Only the top gets padding; the other three sides are set to zero.
        imageView.setPadding(0, imagePaddingTop, 0, 0);
    }

    @Override
    public void showCards(ObjectAdapter adapter) {
        // Hands the adapter to the superclass's grid setup.
        this.configureGrid(adapter);
    }

    @Override
    public void showFullDescription(String description) {
        ((UiKitTextView) this.getRowView().findViewById(R.id.serviceName)).setText(description);
    }

    @Override
    public void showShortDescription(String shortDescription) {
        // The same id is looked up twice, first in the row and then inside the result; a view's
        // findViewById also matches the view itself, so both lookups return that view when it
        // carries the id.
        View activeDescriptionViewGroup = getRowView().findViewById(R.id.activeDescription);
        UiKitTextView activeDescription = activeDescriptionViewGroup.findViewById(R.id.activeDescription);
        // Made visible before the text is set, undoing hideShortDescription.
        ViewExtensionsKt.setVisible(activeDescription);
        activeDescription.setText(shortDescription);
    }

    @Override
    public void hideShortDescription() {
        UiKitTextView activeDescription = getRowView().findViewById(R.id.activeDescription);
        // Gone rather than invisible, so the layout closes up around it.
        ViewExtensionsKt.setGone(activeDescription);
    }

    /**
     * Does nothing; both arguments are ignored.
     */
    @Override
    public void toggleCanBeCancelledNote(boolean cancelAllowed, String cancelNote) {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ((UiKitTextView) this.getRowView().findViewById(R.id.serviceCompositionDescription)).setText(errorMessage);
    }

    @Override
    public void showDescriptionText(String description) {
    }

    @Override
    public void showLoading() {
        this.getRowView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    /**
     * The bar also stops taking layout space.
     */
    @Override
    public void hideLoading() {
        // Gone, unlike invisible, also frees the space the bar took.
        this.getRowView().findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void hideProgress() {
        // When progress ends, focus moves to the actions grid.
        HorizontalGridView actionsView = this.getRowView().findViewById(R.id.serviceActions);
        actionsView.requestFocus();
    }

    @Override
    public HorizontalGridView getGridView(Presenter.ViewHolder viewHolder) {
        // The view holder is ignored; the grid always comes from the current row view.
        HorizontalGridView actionsView = this.getRowView().findViewById(R.id.serviceActions);
        return actionsView;
    }

    @Override
    public void showContentCounts(String channels, String movies) {
        View rowView = this.getRowView();
        View view;
        // A null count hides its whole group, while any non-null string, even an empty one, shows
        // the group with that text. With channels "12" and movies null, only the channels group is
        // shown.
        if (channels != null) {
            view = rowView.findViewById(R.id.serviceChannelsGroup);
            ViewExtensionsKt.setVisible((Group) view);
            view = rowView.findViewById(R.id.serviceChannelsTitle);
            ((UiKitTextView) view).setText(channels);
        } else {
            view = rowView.findViewById(R.id.serviceChannelsGroup);
            ViewExtensionsKt.setGone((Group) view);
        }

        if (movies != null) {
            view = rowView.findViewById(R.id.serviceMoviesGroup);
            ViewExtensionsKt.setVisible((Group) view);
            view = rowView.findViewById(R.id.serviceMoviesTitle);
            ((UiKitTextView) view).setText(movies);
        } else {
            view = rowView.findViewById(R.id.serviceMoviesGroup);
            ViewExtensionsKt.setGone((Group) view);
        }

    }

    @Override
    public void showTitle(String title) {
        ((UiKitTextView) getRowView().findViewById(R.id.serviceDescription)).setText(title);
    }

    @Override
    public void showBounds(int actionsHeight, int actionsTopDistance, int actionsColor, int textColor) {
        // The new height is written into the grid's existing layout params object, and the top
        // margin is set from actionsTopDistance.
        HorizontalGridView actionView = getRowView().findViewById(R.id.serviceActions);
        ViewGroup.LayoutParams params = actionView.getLayoutParams();
        params.height = actionsHeight;
        ViewExtensionsKt.setMargins(actionView, 0, actionsTopDistance, 0, 0);
        actionView.setBackgroundColor(actionsColor);
        actionView.setVisibility(View.VISIBLE);

        // The textColor argument is used as the background colour of the description group.
        LinearLayout descriptionView = getRowView().findViewById(R.id.serviceCompositionDescriptionGroup);
        descriptionView.setBackgroundColor(textColor);
    }

    @Override
    public void showImage(ObjectAdapter adapter, String blockName) {
        // The block name goes into the row header text.
        View tvBlock = this.getRowView().findViewById(R.id.mediaViewRowName);
        ((UiKitTextView) tvBlock).setText(blockName);

        {
            tvBlock = this.getRowView().findViewById(R.id.serviceCompositionDescription);
            UiKitTextView descriptionTextView = (UiKitTextView) tvBlock;
            Integer zero = 0;
            // All four margins are zero, removing any spacing around the description text.
            ViewExtensionsKt.setMargins(descriptionTextView, zero, zero, zero, zero);
            // Wraps the adapter in an ItemBridgeAdapter so the leanback grid inside mediaViewRow
            // can show its items.
            ItemBridgeAdapter rowPresenter = new ItemBridgeAdapter();

            rowPresenter.setAdapter(adapter);

            tvBlock = this.getRowView().findViewById(R.id.mediaViewRow);
            ListRowView rowView = (ListRowView) tvBlock;
            HorizontalGridView mediaViewRowGrid = rowView.getGridView();
            mediaViewRowGrid.setAdapter(rowPresenter);

            ViewUtilsKt.removeAllItems(adapter);
            UiKitTextView nameTextView = (UiKitTextView) this.getRowView().findViewById(R.id.mediaViewRowName);
            // blockName must not be null, because length is called on it; an empty name hides the
            // header and any other name shows it.
            ViewExtensionsKt.setVisibleOrGone(nameTextView, blockName.length() > 0);

            tvBlock = this.getRowView().findViewById(R.id.mediaViewRow);
            ListRowView rowViewContent = (ListRowView) tvBlock;
            // The row is made visible only after its adapter and header are set up.
            ViewExtensionsKt.setVisible(rowViewContent);
        }

    }

    @Override
    public void showPurchaseOptions(String s, BitmapTransformation listener, BitmapTransformation onTabClickListener) {
    }

    @Override
    public void showPromoLabel(String s, Integer integer) {
        UiKitTextView label = getRowView().findViewById(R.id.promoLabel);
        ViewExtensionsKt.setVisible(label);
        label.setText(s);
        // A null colour keeps the layout's tint; otherwise the int is used as the label background
        // colour.
        if (integer != null) label.setBackgroundTintList(ColorStateList.valueOf(integer));
    }
}

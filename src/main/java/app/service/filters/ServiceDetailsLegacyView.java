/*
 * Declares the view contract for the service details header and maps a second, setter-style set of
 * names onto it. Implementations supply the abstract show, hide and toggle methods plus
 * setBackground, refreshHeader and selectFiltersButton. The set and load defaults only pass their
 * arguments, unchanged and in order, to one of those methods. A few defaults are empty, so
 * implementations may skip them. A caller can use either naming and reaches the same abstract
 * method.
 */
package app.service.filters;

import androidx.leanback.widget.ObjectAdapter;

public interface ServiceDetailsLegacyView {
    /**
     * hideShortDescription does nothing by default, so hideStatus has no effect unless an
     * implementation overrides hideShortDescription.
     */
    default void hideStatus() { hideShortDescription(); }

    /**
     * The no-argument showProgress goes to showLoading. The showProgress(int) overload is a
     * separate abstract method and is not reached from here.
     */
    default void showProgress() { showLoading(); }

    void hideProgress();

    void hideLoading();

    void showProgress(int progress);

    void showBounds(int start, int top, int end, int bottom);

    void showCards(ObjectAdapter objectAdapter);

    /**
     * Left empty, so content counts are dropped by any implementation that does not override it.
     */
    default void showContentCounts(String channels, String movies) {}

    void showFullDescription(String name);

    void showDescriptionText(String description);

    void showImage(ObjectAdapter objectAdapter, String name);

    void showErrorMessage(String info);

    void showPurchaseOptions(String imageUrl, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation, com.bumptech.glide.load.resource.bitmap.BitmapTransformation colorFilter);

    void showShortDescription(String description);

    void showPromoLabel(String promoLabelData, Integer status);

    void showServiceName(String subtitle);

    void showTitle(String title);

    void toggleCanBeCancelledNote(boolean needCancel, String cancelMessage);

    void showLoading();

    /**
     * Empty by default, so hideStatus falls through to nothing here.
     */
    default void hideShortDescription() {}

    /**
     * Empty by default, so header info sent through this contract is ignored unless it is
     * overridden.
     */
    default void showHeaderInfo(String title, String logoUrl) {}

    // Implemented by ActionsRowPresenter: the header row's background, a fresh bind of its
    // actions, and focus on the actions grid (where the filters button sits).
    void setBackground(android.graphics.drawable.Drawable background);

    void refreshHeader();

    void selectFiltersButton();

    // The screen's names for the calls above. Each one goes to the header method that fills the
    // same view (the header layouts name their views: serviceName, serviceDescription, ...).
    default void setServiceName(String name) { showFullDescription(name); }

    default void setFullDescription(String description) { showTitle(description); }

    default void setShortDescription(String shortDescription) { showDescriptionText(shortDescription); }

    default void setTitle(String compositionTitle) { showErrorMessage(compositionTitle); }

    default void setEndDate(String endDate) { showShortDescription(endDate); }

    default void setImageUrl(String imageUrl) { showServiceName(imageUrl); }

    default void loadImage(String imageUrl, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation,
                           com.bumptech.glide.load.resource.bitmap.BitmapTransformation colorFilter) {
        showPurchaseOptions(imageUrl, transformation, colorFilter);
    }

    default void setActionsStyle(int actionsHeight, int actionsTopDistance, int actionsColor, int textColor) {
        // The four values pass by position: actionsHeight becomes start, actionsTopDistance
        // becomes top, actionsColor becomes end and textColor becomes bottom.
        showBounds(actionsHeight, actionsTopDistance, actionsColor, textColor);
    }

    default void setActionsAdapter(ObjectAdapter actionsAdapter) { showCards(actionsAdapter); }

    /**
     * The block name lands in showImage's name parameter, after the adapter.
     */
    default void setMediaBlocks(ObjectAdapter adapter, String blockName) { showImage(adapter, blockName); }

    /**
     * The Integer is passed through untouched, so a null color reaches showPromoLabel as null.
     */
    default void setCounter(String label, Integer color) { showPromoLabel(label, color); }
}

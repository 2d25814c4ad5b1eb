package app.service.filters;

import androidx.leanback.widget.ObjectAdapter;

/**
 * Every method returns void; the view only receives state and hands nothing back through this
 * contract.
 */
public interface ServiceDetailsLegacyView {
    void hideDate();

    void showProgress();

    void hideProgress();

    void hideLoading();

    void setProgress(int progress);

    /**
     * The arguments are in start, top, end, bottom order.
     */
    void showBounds(int start, int top, int end, int bottom);

    void showCards(ObjectAdapter objectAdapter);

    void showServiceContentCounts(String year, String country);

    void showDate(String date);

    void showDescriptionText(String description);

    void showImage(ObjectAdapter objectAdapter, String name);

    void showInfo(String info);

    void showPurchaseOptions(String itemType, app.purchase.PurchaseOptionInfo purchaseOptionWriteOff, app.purchase.PurchaseOptionsInfo purchaseOptionInfo);

    void showShortDescription(String description);

    /**
     * status is boxed, so it may be null.
     */
    void showStatusLabel(String promoLabelData, Integer status);

    void showSubtitle(String subtitle);

    void showTitle(String title);

    /**
     * The note text is passed together with the flag.
     */
    void toggleCanBeCancelledNote(boolean needCancel, String cancelMessage);
}

/*
 * Marks one purchase option and its content asset as purchased in the lists it was given, then
 * re-renders the details with the updated object. Both lists are changed in place, so every holder
 * of the same list or details object sees the change.
 */
package app.mediaitem2

import mediaitem.MediaItemDetails
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter

internal class PurchaseMarkAction(
    private val presenter: MediaItemDetailsPresenter,
    private val purchaseOptions: ArrayList<PurchaseOption>,
    private val purchaseOption: PurchaseOption,
    private val localMediaItemData: MediaItemDetails
) : () -> Unit {
    override fun invoke() {
        // Options are matched by id; if none matches, the option list is left unchanged.
        val purchaseIndex = purchaseOptions.indexOfFirst { it.id == purchaseOption.id }
        if (purchaseIndex >= 0) {
            purchaseOptions[purchaseIndex] = purchaseOptions[purchaseIndex].copy(
                isPurchased = true
            )
        }
        // Assets are matched by the option's assetId, and a null asset list skips this step.
        localMediaItemData.mediaItemFullInfo.assets.contentAssets?.let { contentAssets ->
            val assetIndex = contentAssets.indexOfFirst { it.id == purchaseOption.assetId }
            if (assetIndex >= 0) {
                contentAssets[assetIndex] = contentAssets[assetIndex].copy(
                    isPurchased = true
                )
            }
        }
        // Runs after both updates, so the redrawn details already show the purchased flags.
        presenter.showDetails(localMediaItemData)
    }
}

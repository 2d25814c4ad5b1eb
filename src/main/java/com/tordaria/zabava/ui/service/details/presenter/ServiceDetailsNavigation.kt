package com.tordaria.zabava.ui.service.details.presenter

import app.auth.ScreenPresenter
import app.ui.support.ScreenRouter
import ru.rt.video.app.networkdata.data.PurchaseOption

/**
 * The purchase options of a service, opened from its details screen: no trigger content or
 * purchase group, the buy arguments given, authorizationSuccessAction run once signed in.
 */
fun ScreenRouter.showPurchaseOptions(
    purchaseOption: PurchaseOption,
    args: Map<String, Any>,
    authorizationSuccessAction: (ScreenPresenter) -> Unit
) {
    showPurchaseOptions(purchaseOption, 0, null, 0, null, args, authorizationSuccessAction)
}

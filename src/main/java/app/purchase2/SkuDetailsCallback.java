/*
 * Handles the details answer for a single SKU and launches the purchase flow for it. Both branches
 * pick the first returned entry whose SKU equals skuId, then launch the flow from the manager's
 * activity with only that entry. A failed lookup or launch answers the emitter through
 * EmitterUtils.respondWith with the mapped code and an empty list. After a successful launch,
 * nothing here answers the emitter.
 */
package app.purchase2;

import android.app.Activity;

import billing.BillingException;
import billing.BillingResponseCode;
import billing.BillingResult;
import kotlin.collections.EmptyList;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import app.pinview.CoreUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import com.android.billingclient.api.BillingFlowParams;

import com.android.billingclient.api.SkuDetailsResponseListener;
import io.reactivex.SingleEmitter;
import rxext.EmitterUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// mode 0 launches an in-app purchase, any other mode a subscription
public final class SkuDetailsCallback implements SkuDetailsResponseListener {
    /**
     * Chooses the branch in onSkuDetailsResponse; InAppSkuQuery passes 0 and SubsSkuQuery passes
     * 1.
     */
    public final int mode;
    public final BillingManager manager;
    /**
     * Left unanswered after a successful launch; answered here only on failure.
     */
    public final SingleEmitter emitter;
    public final String skuId;

    public SkuDetailsCallback(BillingManager manager, SingleEmitter emitter, String skuId, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.emitter = emitter;
        this.skuId = skuId;
    }

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        switch (mode) {
            case 0:
                {
                    // Each check throws if its value is null, and billingResult is checked before
                    // it is used.
                    Intrinsics.checkNotNullParameter(manager, "this$0");
                    Intrinsics.checkNotNullParameter(emitter, "$emitter");
                    Intrinsics.checkNotNullParameter(skuId, "$skuId");
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    // The code is mapped before the checks, so this branch compares enum values;
                    // the other branch compares the raw int.
                    BillingResponseCode responseCode = CoreUtilsKt.toBillingResponseCode(billingResult.responseCode);
                    SkuDetails details = null;
                    // A null list is handled like an empty one: no details match.
                    if (list != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            // Matched by SKU equality, so an entry for another SKU is ignored even
                            // if it is the only one.
                            if (Intrinsics.areEqual(((SkuDetails) item).getSku(), skuId)) {
                                details = (SkuDetails) item;
                                break;
                            }
                        }
                    }
                    // An OK code with no matching entry goes to the else branch. Example: OK plus
                    // an empty list answers the emitter with OK and an empty list.
                    if (responseCode == BillingResponseCode.OK && details != null) {
                        BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                        ArrayList<SkuDetails> detailsList = new ArrayList<>();
                        detailsList.add(details);
                        builder.skuDetailsList = detailsList;
                        Logger2.Tree log = Logger2.log;
                        log.debug("calling billingClient.launchBillingFlow()");
                        // The client and the activity are read from the manager each time, so the
                        // flow uses whichever activity was stored last.
                        BillingClient client = manager.billingClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                            throw null;
                        }
                        Activity activity = manager.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        com.android.billingclient.api.BillingResult launchResult = client.launchBillingFlow(activity, builder.build());
                        BillingResponseCode launchResponse = CoreUtilsKt.toBillingResponseCode(launchResult.responseCode);
                        // Raw 0 is the code that maps to OK.
                        if (launchResult.responseCode == 0) {
                            log.debug("launchFlowBillingResult.responseCode is OK");
                        } else {
                            // errorHandler logs only the codes it selects; the location label
                            // includes the matched details.
                            manager.errorHandler(new BillingException(launchResponse), "buyProduct(" + details + ")", launchResult.debugMessage);
                            EmitterUtils.respondWith(emitter, new BillingResult<>(launchResponse, EmptyList.INSTANCE));
                        }
                    } else {
                        // The lookup failure is logged where the code qualifies, then the emitter
                        // is answered with that code.
                        manager.errorHandler(new BillingException(responseCode), "querySkuDetailsAsync(skuId = " + skuId + ")", billingResult.debugMessage);
                        EmitterUtils.respondWith(emitter, new BillingResult<>(responseCode, EmptyList.INSTANCE));
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(manager, "this$0");
                    Intrinsics.checkNotNullParameter(emitter, "$emitter");
                    Intrinsics.checkNotNullParameter(skuId, "$skuId");
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    SkuDetails details = null;
                    if (list != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            if (Intrinsics.areEqual(((SkuDetails) item).getSku(), skuId)) {
                                details = (SkuDetails) item;
                                break;
                            }
                        }
                    }
                    // Compared as a raw int; it is mapped only when answering the emitter.
                    int responseCode = billingResult.responseCode;
                    if (responseCode == 0 && details != null) {
                        BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                        ArrayList<SkuDetails> detailsList = new ArrayList<>();
                        detailsList.add(details);
                        builder.skuDetailsList = detailsList;
                        Logger2.Tree log = Logger2.log;
                        log.debug("calling billingClient.launchBillingFlow()");
                        BillingClient client = manager.billingClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                            throw null;
                        }
                        Activity activity = manager.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        com.android.billingclient.api.BillingResult launchResult = client.launchBillingFlow(activity, builder.build());
                        int launchCode = launchResult.responseCode;
                        if (launchCode == 0) {
                            log.debug("launchFlowBillingResult.responseCode is OK");
                        } else {
                            BillingResponseCode launchResponse = CoreUtilsKt.toBillingResponseCode(launchCode);
                            // Labelled buySubscription in the log, unlike the in-app label in the
                            // branch above.
                            manager.errorHandler(new BillingException(launchResponse), "buySubscription(" + details + ")", launchResult.debugMessage);
                            EmitterUtils.respondWith(emitter, new BillingResult<>(launchResponse, EmptyList.INSTANCE));
                        }
                    } else {
                        // Unlike the in-app branch, a failed lookup here is not passed to
                        // errorHandler; the emitter just gets the mapped code and an empty list.
                        EmitterUtils.respondWith(emitter, new BillingResult<>(CoreUtilsKt.toBillingResponseCode(responseCode), EmptyList.INSTANCE));
                    }
                    return;
                }
        }
    }
}

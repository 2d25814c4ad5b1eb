/*
 * Opens the transformer screen by reading the launching Intent's extras on a fresh start and
 * adding one fragment to the transformer container. The fragment is chosen in priority order. The
 * quick-buy flag wins first. Otherwise an edit fragment is built from a purchase option, then from
 * a service id, then from a Service object. With none of these the activity logs an error, shows
 * an error toast and finishes.
 */
package com.tordaria.zabava.ui.service.transformer;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.leanback.presenter.BaseTvActivity;
import app.toast.ToastHelper;
import app.util.CommonUtils;

import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment;
import com.tordaria.zabava.ui.service.transformer.quickbuy.view.TransformerQuickBuyFragment;

import java.io.Serializable;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw.R;

import logging.Logger2;

import kotlin.Pair;

public final class TransformerActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.transformer_activity);
        // Runs only on a fresh creation; after recreation the fragment manager restores the
        // already added fragment, so adding again would produce a second copy.
        if (bundle == null) {
            boolean booleanExtra = getIntent().getBooleanExtra("IS_QUICK_BUY_EXTRA", false);
            Serializable serializableExtra = getIntent().getSerializableExtra("PURCHASE_OPTION_EXTRA");
            // Each serializable extra of an unexpected type is treated as absent instead of
            // raising a ClassCastException.
            PurchaseOption purchaseOption = serializableExtra instanceof PurchaseOption ? (PurchaseOption) serializableExtra : null;
            Serializable serializableExtra2 = getIntent().getSerializableExtra("SERVICE_EXTRA");
            Service service2 = serializableExtra2 instanceof Service ? (Service) serializableExtra2 : null;
            // -1 marks a missing service id and is the value tested in the service-id branch
            // below.
            int intExtra = getIntent().getIntExtra("SERVICE_ID_EXTRA", -1);
            String stringExtra = getIntent().getStringExtra("SERVICE_NAME_EXTRA");
            // A missing service name becomes an empty string, so the edit fragment never receives
            // a null name.
            String str2 = stringExtra != null ? stringExtra : "";
            Serializable serializableExtra3 = getIntent().getSerializableExtra("SUB_SERVICE_ID_WITH_BUYING_CONTENT_EXTRA");
            Integer num = serializableExtra3 instanceof Integer ? (Integer) serializableExtra3 : null;
            Serializable serializableExtra4 = getIntent().getSerializableExtra("RESTORE_SUB_SERVICE_IDS_EXTRA");
            int[] iArr = serializableExtra4 instanceof int[] ? (int[]) serializableExtra4 : null;
            boolean booleanExtra2 = getIntent().getBooleanExtra("IS_NEED_TO_OPEN_PURCHASE_DIALOG_EXTRA", false);
            // The trigger id defaults to 0 and is always boxed, so quick buy always gets an
            // Integer.
            Integer valueOf = Integer.valueOf(getIntent().getIntExtra("TRIGGER_ID_EXTRA", 0));
            Serializable serializableExtra5 = getIntent().getSerializableExtra("CONTENT_TYPE_EXTRA");
            ContentType contentType = serializableExtra5 instanceof ContentType ? (ContentType) serializableExtra5 : null;
            Fragment fragment;
            if (booleanExtra) {
                // Quick buy requires a purchase option: the flag set without one throws a
                // NullPointerException here.
                Intrinsics.checkNotNull(purchaseOption);
                Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
                TransformerQuickBuyFragment transformerQuickBuyFragment = new TransformerQuickBuyFragment();
                // The content type read from CONTENT_TYPE_EXTRA is forwarded under the key
                // TRIGGER_CONTENT_TYPE_EXTRA and may be null.
                transformerQuickBuyFragment.setArguments(CommonUtils.bundleOf(new Pair[]{new Pair("PURCHASE_OPTION_EXTRA", purchaseOption), new Pair("TRIGGER_ID_EXTRA", valueOf), new Pair("TRIGGER_CONTENT_TYPE_EXTRA", contentType)}));
                fragment = transformerQuickBuyFragment;
            } else if (purchaseOption != null) {
                Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
                EditTransformerFragment editTransformerFragment2 = new EditTransformerFragment();
                ViewInflater.putArguments(editTransformerFragment2, new Pair[]{new Pair("EXTRA_PURCHASE_OPTION", purchaseOption), new Pair("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", Boolean.valueOf(booleanExtra2))});
                fragment = editTransformerFragment2;
            } else if (intExtra != -1) {
                Intrinsics.checkNotNullParameter(str2, "serviceName");
                EditTransformerFragment editTransformerFragment3 = new EditTransformerFragment();
                ViewInflater.putArguments(editTransformerFragment3, new Pair[]{new Pair("EXTRA_SERVICE_ID", Integer.valueOf(intExtra)), new Pair("EXTRA_SERVICE_NAME", str2), new Pair("RESTORE_SUB_SERVICE_IDS", iArr), new Pair("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", Boolean.valueOf(booleanExtra2))});
                fragment = editTransformerFragment3;
            } else {
                // Reached only when there is no purchase option, no service id and no Service;
                // return skips the fragment transaction entirely.
                if (service2 == null) {
                    Logger2.instance.error("Invalid extra! PurchaseOption and Service are null");
                    ToastHelper.ToastFactory factory = ToastHelper.factory;
                    String string = getString(R.string.transformer_unknown_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.transformer_unknown_error)");
                    factory.error(this, string, android.widget.Toast.LENGTH_SHORT, true).show();
                    finish();
                    return;
                }
                Intrinsics.checkNotNullParameter(service2, "service");
                EditTransformerFragment editTransformerFragment4 = new EditTransformerFragment();
                // The sub-service id may be null when that extra was missing or not an Integer.
                ViewInflater.putArguments(editTransformerFragment4, new Pair[]{new Pair("EXTRA_SERVICE_ITEM", service2), new Pair("EXTRA_SUB_SERVICE_ID_WITH_BUYING_CONTENT", num), new Pair("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", Boolean.valueOf(booleanExtra2))});
                fragment = editTransformerFragment4;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.transformerContainer, fragment);
            // commit schedules the transaction to run later on the main thread rather than
            // executing it immediately.
            fragmentTransaction.commit();
        }
    }
}

/*
 * Hosts a service details screen on a TV activity whose content comes entirely from an inflated
 * layout. Its companion builds the launch Intent, packing a service link, a title and a
 * purchase-dialog flag into extras under fixed keys.
 */
package com.tordaria.zabava.ui.service.details;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw.R;

public final class ServiceDetailsActivity extends BaseTvActivity {
    /**
     * Single shared companion instance; its constructor marker argument is unused, so null is
     * passed.
     */
    public static final com.tordaria.zabava.ui.service.details.ServiceDetailsActivity.Companion companion = new com.tordaria.zabava.ui.service.details.ServiceDetailsActivity.Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.service_details_activity);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds the Intent following the Kotlin default-argument convention: when the mask has 8
         * set, z is replaced by false, while serviceItem and str are always used as passed.
         * Example: mask 8 with z true still stores false; mask 0 with z true stores true.
         */
        public static Intent createIntent$default(com.tordaria.zabava.ui.service.details.ServiceDetailsActivity.Companion companion, TargetLink.ServiceItem serviceItem, String str, Context context, boolean z, int i) {
            // bit 8 of the mask selects the default value for z
            boolean z2 = (i & 8) != 0 ? false : z;
            // Only the context is null-checked; the link and title are put into the extras without
            // any check.
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ServiceDetailsActivity.class);
            intent.putExtra("EXTRA_SERVICE_LINK", serviceItem);
            intent.putExtra("EXTRA_SERVICE_TITLE", str);
            intent.putExtra("EXTRA_IS_NEED_OPEN_PURCHASE_DIALOG", z2);
            return intent;
        }
    }
}

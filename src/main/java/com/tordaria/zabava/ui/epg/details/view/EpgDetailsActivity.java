/*
 * Android TV screen for a program's details. onCreate only inflates epg_details_activity, and the
 * Companion builds the Intent that opens it, carrying the target link, the full-screen flag and
 * the purchase-dialog flag as extras. Code that reads these extras must use the same string keys.
 */
package com.tordaria.zabava.ui.epg.details.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw.R;

public final class EpgDetailsActivity extends BaseTvActivity {
    public static final EpgDetailsActivity.Companion Companion = new EpgDetailsActivity.Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.epg_details_activity);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * A null context or targetLink throws before the Intent is built. Both flags are stored as
         * boolean extras.
         */
        public final Intent createIntent(Context context, TargetLink targetLink, boolean isFullScreen, boolean isNeedOpenPurchaseDialog) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(targetLink, "targetLink");
            Intent intent = new Intent(context, EpgDetailsActivity.class);
            intent.putExtra("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", isNeedOpenPurchaseDialog);
            intent.putExtra("TARGET_LINK_EXTRA", targetLink);
            intent.putExtra("IS_FULL_SCREEN", isFullScreen);
            return intent;
        }
    }
}

/*
 * Builds the launch Intent for the collection screen and inflates its layout; the screen gets the
 * collection to show only through the int extra stored under the EXTRA_COLLECTION_ID key.
 */
package com.tordaria.zabava.ui.mediaitem.collection;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class MediaItemCollectionActivity extends BaseTvActivity {
    /**
     * The id is stored as an int extra, so the screen that reads it must use the same key and an
     * int getter.
     */
    public static final Intent createIntent(Context context, int collectionId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent putExtra = new Intent(context, MediaItemCollectionActivity.class).putExtra("EXTRA_COLLECTION_ID", collectionId);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, MediaItemCollectionActivity::class.java)\n                        .putExtra(EXTRA_COLLECTION_ID, collectionId)");
        return putExtra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_item_collection_activity);
    }
}

/*
 * Predicate that answers true only for TransformerTitleBlockItem and TabsModel.TabItem objects and
 * false for every other item.
 */
package tv.ui.rowlisteners;

import kotlin.jvm.internal.Intrinsics;

import ui.service.items.TransformerTitleBlockItem;

import com.tordaria.zabava.ui.mediaitem.collection.view.MediaItemCollectionFragment;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.tabs.card.TabsModel;

public final class ItemVisibilityPredicate extends Lambda implements Function1 {
    public final MediaItemCollectionFragment $fragment;

    public ItemVisibilityPredicate(MediaItemCollectionFragment mediaItemCollectionFragment) {
        super(1);
        this.$fragment = mediaItemCollectionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A null item fails here instead of returning false.
        Intrinsics.checkNotNullParameter(obj, "it");
        MediaItemCollectionFragment mediaItemCollectionFragment = this.$fragment;
        // Needs a non-null fragment at call time, even though the answer depends only on the
        // item's type.
        Objects.requireNonNull(mediaItemCollectionFragment);
        return Boolean.valueOf(obj instanceof TransformerTitleBlockItem || obj instanceof TabsModel.TabItem);
    }
}

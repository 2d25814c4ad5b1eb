/*
 * Stateless predicate that is true only for MediaItemCollectionFragment.TabsRow objects and false
 * for everything else, null included; one shared instance serves all callers.
 */
package tv.ui.rowlisteners;

import com.tordaria.zabava.ui.mediaitem.collection.view.MediaItemCollectionFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PaginationItemPredicate extends Lambda implements Function1 {
    public static final PaginationItemPredicate instance = new PaginationItemPredicate();

    public PaginationItemPredicate() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof MediaItemCollectionFragment.TabsRow);
    }
}

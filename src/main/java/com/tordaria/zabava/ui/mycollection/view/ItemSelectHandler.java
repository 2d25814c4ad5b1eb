package com.tordaria.zabava.ui.mycollection.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function. It passes its argument and the fragment to
 * MyCollectionFragment.buildMediaPositionExtras2 and returns that result.
 */
public final class ItemSelectHandler extends Lambda implements Function1 {
    public final MyCollectionFragment fragment;

    public ItemSelectHandler(MyCollectionFragment fragment) {
        // Arity 1, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Object buildMediaPositionExtras2 = MyCollectionFragment.buildMediaPositionExtras2(fragment, obj);
        return buildMediaPositionExtras2;
    }
}

package com.tordaria.zabava.ui.mycollection.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function. It passes its argument and the fragment to
 * MyCollectionFragment.buildMediaPositionExtras and returns that result.
 */
public final class ItemSelectHandler extends Lambda<tv.EpgItem> implements Function1<Object, tv.EpgItem> {
    public final MyCollectionFragment fragment;

    public ItemSelectHandler(MyCollectionFragment fragment) {
        // Arity 1, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public tv.EpgItem invoke(Object obj) {
        tv.EpgItem buildMediaPositionExtras2 = fragment.buildMediaPositionExtras(obj);
        return buildMediaPositionExtras2;
    }
}

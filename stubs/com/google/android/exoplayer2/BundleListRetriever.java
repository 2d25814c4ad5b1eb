// Stand-in for ExoPlayer's BundleListRetriever: a binder that hands a list of bundles within the process.
package com.google.android.exoplayer2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import com.google.common.collect.ImmutableList;
import java.util.List;

public final class BundleListRetriever extends Binder {
    private final ImmutableList<Bundle> list;

    public BundleListRetriever(List<Bundle> list) {
        this.list = ImmutableList.copyOf(list);
    }

    /** The bundles behind the binder; an unknown binder gives an empty list. */
    public static ImmutableList<Bundle> getList(IBinder binder) {
        return binder instanceof BundleListRetriever ? ((BundleListRetriever) binder).list : ImmutableList.of();
    }
}

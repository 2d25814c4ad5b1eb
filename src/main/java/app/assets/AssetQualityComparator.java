/*
 * Orders Asset objects by quality; compare passes the second asset's quality to the helper before
 * the first's, so the usual argument order is swapped.
 */
package app.assets;

import java.util.Comparator;

import ru.rt.video.app.networkdata.data.Asset;

import app.pinview.CoreUtilsKt;

public final class AssetQualityComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return CoreUtilsKt.compareNullable(((Asset) second).getQuality(), ((Asset) first).getQuality());
    }
}

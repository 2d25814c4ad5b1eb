package app.leanback.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.VodQuality;

// Maps Asset to its quality title string
public final class AssetQualityMapper extends Lambda implements Function1 {

    /**
     * Stateless singleton; reuse INSTANCE instead of creating new mappers.
     */
    public static final AssetQualityMapper INSTANCE = new AssetQualityMapper();

    public AssetQualityMapper() {
        super(1);
    }

    // Extracts the quality title from the asset, returns empty string if not available
    @Override
    public Object invoke(Object obj) {
        // Inputs other than Asset fail this cast.
        Asset asset = (Asset) obj;
        Intrinsics.checkNotNullParameter(asset, "it");
        VodQuality quality = asset.getQuality();
        String title = quality == null ? null : quality.getTitle();
        // The result is never null, so callers can use it directly.
        return title == null ? "" : title;
    }
}

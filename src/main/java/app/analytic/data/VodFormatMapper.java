/*
 * Maps a VOD asset's quality to the analytic video-format value, falling back to SD whenever the
 * quality is missing or is not one of the four listed.
 */
package app.analytic.data;

import ru.rt.video.app.analytic.events.AnalyticVodVideoFormats;
import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.VodQuality;

public final class VodFormatMapper {

    public static final AnalyticVodVideoFormats toAnalyticFormat(Asset asset) {
        VodQuality quality = asset.getQuality();
        // An asset with no quality is reported as SD.
        if (quality == null) return AnalyticVodVideoFormats.FORMAT_SD;
        AnalyticVodVideoFormats result;
        switch (quality) {
            case QUALITY_3D:
                result = AnalyticVodVideoFormats.FORMAT_3D;
                break;
            case QUALITY_FULL_HD:
                result = AnalyticVodVideoFormats.FORMAT_FULL_HD;
                break;
            case QUALITY_4K:
                result = AnalyticVodVideoFormats.FORMAT_4K;
                break;
            case QUALITY_HD:
                result = AnalyticVodVideoFormats.FORMAT_HD;
                break;

            // Covers every quality not listed above. For example, QUALITY_HD maps to FORMAT_HD,
            // while any unlisted quality falls through here to FORMAT_SD.
            default:
                result = AnalyticVodVideoFormats.FORMAT_SD;
        }

        return result;
    }
}

package ru.rt.video.app.analytic.events;

/**
 * Video format of the watched or bought asset.
 */
public enum AnalyticVodVideoFormats {
    FORMAT_SD("SD"),
    FORMAT_HD("HD"),
    FORMAT_FULL_HD("FullHD"),
    FORMAT_4K("4K"),
    FORMAT_3D("3D");

    private final String format;

    AnalyticVodVideoFormats(String format) {
        this.format = format;
    }

    public final String getFormat() {
        return format;
    }
}

/*
 * Builds image URLs by passing the base URL through ViewInflater.ensureEndingSlash and appending
 * the image path with a single leading "/" stripped. The thumbnail variant makes the same join and
 * then adds a fixed query asking for a 455 by 256 crop that keeps the ratio. Both methods and the
 * constructor reject null strings through checkNotNullParameter.
 */
package app.image;

import android.content.Context;
import app.regex.StringsKt;
import app.ui.support.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import component.AppComponent;
import modules.AppModule;
import views.ViewInflater;

public final class ImageUrlBuilder {
    public final String baseUrl;
    public final Context context;
    public final AppSettings motionAdapter;
    public final AppModule appModule;
    public final AppComponent appComponent;
    public final AppModule intrinsics;

    public ImageUrlBuilder(Context context, AppSettings appSettings, String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.context = context;
        this.baseUrl = imageUrl;
        this.motionAdapter = appSettings;
        this.appModule = new AppModule(22);
        this.appComponent = new AppComponent(17);
        this.intrinsics = new AppModule(17);
    }

    public final String getImageUrl(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        // The path "/logo.png" becomes "logo.png" after removePrefix, which drops only one leading
        // slash, so "//logo.png" keeps one.
        return new StringBuilder(ViewInflater.ensureEndingSlash(this.baseUrl)).append(StringsKt.removePrefix(imagePath, "/")).toString();
    }

    public final String getThumbnailUrl(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        return new StringBuilder(ViewInflater.ensureEndingSlash(this.baseUrl)).append(StringsKt.removePrefix(imagePath, "/")).append("?width=455&height=256&keep_ratio=true&crop=true").toString();
    }
}

package app.glide;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaderFactory;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Image loader whose requests always carry a broad Accept header and the caller's User-Agent.
 */
public final class ImageUrlLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader<String> {

    public final String imageServerUrl;
    public final LazyHeaders httpClient;

    public ImageUrlLoader(String imageServerUrl, ModelLoader<GlideUrl, InputStream> modelLoader, ModelCache<String, GlideUrl> modelCache, String userAgent) {
        super(modelLoader, modelCache);
        this.imageServerUrl = imageServerUrl;

        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        String httpHeader = ("text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
        // Glide's default headers stay; the builder copies them before the first change.
        // The existing accept list is reused and created only when absent, so this value is added
        // alongside any earlier entries instead of replacing them.
        // addHeader appends to the header's list of values, creating the list when
        // the header has none yet; setHeader below replaces the User-Agent values
        // with the caller's one. The builder starts from Glide's default headers
        // (its own User-Agent among them), which is why User-Agent is set, not
        // added.
        builder.addHeader("accept", httpHeader);
        builder.setHeader("User-Agent", userAgent);
        // build() marks the builder to copy again before any later change.

        // Headers are fixed here once and shared by every request this loader builds.
        httpClient = builder.build();
    }

    @Override
    public boolean handles(String model) {
        return true;
    }

    /** A path on the image server, or a full URL kept as it is; the size is not part of it. */
    @Override
    protected String getUrl(String model, int width, int height, com.bumptech.glide.load.Options options) {
        if (model.startsWith("http")) {
            return model;
        }
        String base = imageServerUrl.endsWith("/") ? imageServerUrl.substring(0, imageServerUrl.length() - 1) : imageServerUrl;
        return base + "/" + (model.startsWith("/") ? model.substring(1) : model);
    }

    @Override
    protected com.bumptech.glide.load.model.Headers getHeaders(String model, int width, int height, com.bumptech.glide.load.Options options) {
        return httpClient;
    }

    public static final class ImageUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {

        public final String imageServerUrl;
        public final String userAgent;
        public final ModelCache<String, GlideUrl> modelCache;

        public ImageUrlLoaderFactory(String imageServerUrl, String userAgent) {
            this.imageServerUrl = imageServerUrl;
            this.userAgent = userAgent;
            // One cache of size 500 is created per factory and shared by every loader it builds.
            modelCache = new ModelCache<>(500L);
        }

        @Override
        public void teardown() {

        }

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageUrlLoader(imageServerUrl, multiFactory.build(GlideUrl.class, InputStream.class), modelCache, userAgent);
        }
    }

}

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
public final class ImageUrlLoader extends n2.a_2 {

    public final String imageServerUrl;
    public final LazyHeaders httpClient;

    public ImageUrlLoader(String imageServerUrl, ModelLoader<GlideUrl, InputStream> modelLoader, ModelCache<String, GlideUrl> modelCache, String userAgent) {
        super(modelLoader, modelCache);
        this.imageServerUrl = imageServerUrl;

        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        LazyHeaders.StringHeaderFactory httpHeader = new LazyHeaders.StringHeaderFactory("text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
        builder.a();
        // The existing accept list is reused and created only when absent, so this value is added
        // alongside any earlier entries instead of replacing them.
        List<LazyHeaderFactory> def = builder.b.get("accept");
        if (def == null) {
            def = new ArrayList<>();
            builder.b.put("accept", def);
        }
        def.add(httpHeader);
        builder.setHeader("User-Agent", new LazyHeaders.StringHeaderFactory(userAgent));
        builder.a = true;

        // Headers are fixed here once and shared by every request this loader builds.
        httpClient = new LazyHeaders(builder.b);
    }

    @Override
    public boolean handles(Object model) {
        return true;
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

package app.glide;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import m2.f_2;
import m2.h_2;
import m2.i_2;
import m2.l_2;
import m2.m_2;
import m2.n_2;
import m2.q_2;

/**
 * Image loader whose requests always carry a broad Accept header and the caller's User-Agent.
 */
public final class ImageUrlLoader extends n2.a_2 {

    public final String imageServerUrl;
    public final i_2 httpClient;

    public ImageUrlLoader(String imageServerUrl, m_2<f_2, InputStream> modelLoader, l_2<String, f_2> modelCache, String userAgent) {
        super(modelLoader, modelCache);
        this.imageServerUrl = imageServerUrl;

        i_2.a_2 builder = new i_2.a_2();
        i_2.b_2 httpHeader = new i_2.b_2("text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
        builder.a();
        // The existing accept list is reused and created only when absent, so this value is added
        // alongside any earlier entries instead of replacing them.
        List<h_2> def = builder.b.get("accept");
        if (def == null) {
            def = new ArrayList<>();
            builder.b.put("accept", def);
        }
        def.add(httpHeader);
        builder.b("User-Agent", new i_2.b_2(userAgent));
        builder.a = true;

        // Headers are fixed here once and shared by every request this loader builds.
        httpClient = new i_2(builder.b);
    }

    @Override
    public boolean a(Object model) {
        return true;
    }

    public static final class ImageUrlLoaderFactory implements n_2<String, InputStream> {

        public final String imageServerUrl;
        public final String userAgent;
        public final l_2<String, f_2> modelCache;

        public ImageUrlLoaderFactory(String imageServerUrl, String userAgent) {
            this.imageServerUrl = imageServerUrl;
            this.userAgent = userAgent;
            // One cache of size 500 is created per factory and shared by every loader it builds.
            modelCache = new l_2<>(500L);
        }

        @Override
        public void a() {

        }

        @Override
        public m_2<String, InputStream> c(q_2 multiFactory) {
            return new ImageUrlLoader(imageServerUrl, multiFactory.c(f_2.class, InputStream.class), modelCache, userAgent);
        }
    }

}

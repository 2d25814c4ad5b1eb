package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ru.rt.video.app.glide.GlideOptions;
import ru.rt.video.app.glide.GlideRequest;

import v2.h_2;
import v2.m_2;

import y2.f_2;

/**
 * Расширение RequestManager, создающее запросы и опции приложения
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder is a GlideRequest, so the casts in l, m and p below always hold.
     */
    @Override
    public RequestBuilder k(Class resourceClass) {
        return new GlideRequest<>(
                this.b,
                this,
                resourceClass,
                c
        );
    }

    @Override
    public RequestBuilder l() {
        // Bitmap request with the static RequestManager.l options applied.
        return (GlideRequest) k(Bitmap.class).C_2(RequestManager.l);
    }

    @Override
    public RequestBuilder m() {
        return (GlideRequest) super.m();
    }

    @Override
    public RequestBuilder p(String url) {
        return (GlideRequest) m().J(url);
    }

    @Override
    public void r(f_2 options) {
        if (options instanceof GlideOptions) {
            super.r(options);
        } else {
            super.r(new GlideOptions().B(options));
        }
    }

}

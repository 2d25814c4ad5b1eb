/*
 * Glide RequestManager subclass that makes request builders GlideRequest instances and stored
 * request options GlideOptions instances. The as method constructs the GlideRequest itself. In
 * Glide's base class, asBitmap, asDrawable and load(String) all go through as, so the casts to
 * GlideRequest in those overrides depend on as returning one.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ru.rt.video.app.glide.GlideOptions;
import ru.rt.video.app.glide.GlideRequest;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

/**
 * Расширение RequestManager, создающее запросы и опции приложения
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Every resource class passed here, Bitmap and Drawable included, yields a GlideRequest
        // bound to this manager and its context.
        return new GlideRequest<>(
                this.glide,
                this,
                resourceClass,
                context
        );
    }

    @Override
    public RequestBuilder asBitmap() {
        // Bitmap request with RequestManager's bitmap decode options applied.
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public RequestBuilder load(String url) {
        // Chains through asDrawable, so a URL string always loads as a drawable request.
        return (GlideRequest) asDrawable().load(url);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options that are already GlideOptions are kept as they are, while other options are
        // applied onto a fresh GlideOptions, so the stored options are always of that type.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

}

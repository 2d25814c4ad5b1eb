/*
 * Deferred image load that gathers every option for one request and passes them to
 * ImageLoader.submitImageRequest when invoked, returning Unit. Width and height sit in Ref.IntRef
 * holders and are read only at invoke time. A size written into the holders after construction is
 * therefore the one sent, for example by a LayoutSizeListener that shares them.
 */
package app.image2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import imaging.ImageTransform;

import java.util.Arrays;

public final class ImageLoadAction extends Lambda implements Function0 {

    public final ImageTransform[] transformations;
    public final boolean isUsePreloadImage;
    public final boolean loadOriginalImage;
    public final ImageView imageView;
    public final Object loadingImage;
    public final Ref.IntRef width;
    public final Ref.IntRef height;
    public final Drawable errorDrawable;
    public final Drawable placeholderDrawable;
    public final boolean animate;
    public final RequestListener<Drawable> requestListener;
    public final Target<Drawable> customTarget;

    public ImageLoadAction(
            ImageTransform[] transformations,
            boolean isUsePreloadImage,
            boolean loadOriginalImage,
            ImageView imageView,
            Object loadingImage,
            Ref.IntRef width,
            Ref.IntRef height,
            Drawable errorDrawable,
            Drawable placeholderDrawable,
            boolean animate,
            RequestListener requestListener,
            Target customTarget
    ) {
        super(0);
        this.transformations = transformations;
        this.isUsePreloadImage = isUsePreloadImage;
        this.loadOriginalImage = loadOriginalImage;
        this.imageView = imageView;
        this.loadingImage = loadingImage;
        this.width = width;
        this.height = height;
        this.errorDrawable = errorDrawable;
        this.placeholderDrawable = placeholderDrawable;
        this.animate = animate;
        this.requestListener = requestListener;
        this.customTarget = customTarget;
    }

    @Override
    public Object invoke() {
        // The request receives its own copy of the transformation array, so anything done to the
        // passed array cannot alter this action's field, and each invocation starts from the same
        // list.
        ImageTransform[] copy = Arrays.copyOf(transformations, transformations.length);
        // A thumbnail is requested only when preloading is on and the original image was not asked
        // for; for example, preload true with original true gives false.
        boolean useThumbnail = isUsePreloadImage && !loadOriginalImage;
        // The sizes are the holders' current elements, not the values present when this action was
        // built.
        ImageLoader.submitImageRequest(imageView, loadingImage, width.element, height.element,
                errorDrawable, placeholderDrawable, animate, useThumbnail, requestListener, copy, customTarget);
        return Unit.INSTANCE;
    }
}

package imaging;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A bitmap transformation that the image loader applies to a loaded image (loadImage's
 * transformations): Glide runs it on the decoded bitmap before it is shown and caches the result
 * under the transformation's key.
 */
public abstract class ImageTransform extends BitmapTransformation {
}

package app.image2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import ru.rt.video.app.tw.R

/**
 * The image loading calls in the form Kotlin callers write them (`ImageLoader.loadImage(view, url)`,
 * imported as `app.image2.ImageLoaderCalls as ImageLoader`); each one hands over to the functions
 * of ImageLoader.kt. A null view loads nothing.
 */
object ImageLoaderCalls {

    /** Loads [srcUrl] into [imageView] at the given size (-1: the view's own size). */
    fun loadImage(
        imageView: ImageView?,
        srcUrl: Any?,
        width: Int = -1,
        height: Int = -1,
        placeholder: Drawable? = null,
        transformations: Array<out Transformation<Bitmap>> = emptyArray()
    ) {
        val view = imageView ?: return
        view.loadImage(
            srcUrl,
            width,
            height,
            paramPlaceholder = placeholder ?: view.context.getDrawable(R.color.bern),
            transformations = *transformations
        )
    }

    /** Loads [url] into [imageView] with the given transformations in place of the default crop. */
    fun loadImage(
        imageView: ImageView?,
        url: Any?,
        transformations: Array<out Transformation<Bitmap>>
    ) {
        loadImage(imageView, url, -1, -1, null, transformations)
    }

    /**
     * Loads [url] without placeholders. [maxHeight] is used when [height] is not given;
     * [hapticFeedback] false shows the whole image instead of a centre crop (logos).
     */
    fun loadImageWithDefaults(
        imageView: ImageView?,
        url: String?,
        width: Int = -1,
        height: Int = -1,
        maxHeight: Int = -1,
        hapticFeedback: Boolean = true
    ) {
        val view = imageView ?: return
        view.loadImageWithDefaults(
            url ?: "",
            width,
            if (height != -1) height else maxHeight,
            isCentralCrop = hapticFeedback
        )
    }

    /** Loads the image as a bitmap into [target], for callers that draw it themselves. */
    fun loadBitmap(activity: Activity, loadingImage: String, width: Int, height: Int, target: CustomTarget<Bitmap>) {
        app.image2.loadBitmap(activity, loadingImage, width, height, target)
    }
}

/**
 * Loads [imageUri] into [target] (or the view itself when null); [useCrossFade] fades the loaded
 * image in over what the view shows.
 */
fun ImageView.loadImage(imageUri: Any?, useCrossFade: Boolean, target: Target<Drawable>? = null) {
    loadImageFading(imageUri, useCrossFade, target, emptyArray())
}

/** Loads [imageUri] with [transformations]; [addFadeInAnim] fades the loaded image in. */
fun ImageView.loadImage(imageUri: Any?, addFadeInAnim: Boolean, vararg transformations: Transformation<Bitmap>) {
    loadImageFading(imageUri, addFadeInAnim, null, transformations)
}

private fun ImageView.loadImageFading(
    imageUri: Any?,
    fade: Boolean,
    target: Target<Drawable>?,
    transformations: Array<out Transformation<Bitmap>>
) {
    if (!fade) {
        loadImage(imageUri, transformations = *transformations, target = target)
        return
    }
    var uri = imageUri
    if (uri is String && !uri.startsWith("/")) uri = "/$uri"
    val profile = ImageProfileResolver.INSTANCE.resolveProfile(width, height)
    var request = Glide.with(context)
        .load(if (uri is String) "$profile$uri" else uri)
        .transition(DrawableTransitionOptions.withCrossFade())
    if (transformations.isNotEmpty()) request = request.transform(*transformations)
    if (target != null) request.into(target) else request.into(this)
}

/** Loads [url] without placeholders at [widthDp] x [heightDp] pixels (logos: no centre crop). */
fun ImageView.loadImageWithDefaults(url: String, widthDp: Int, heightDp: Int) {
    loadImageWithDefaults(url, widthDp, heightDp, isCentralCrop = false)
}

/*
 * Loads remote images with Glide, turning a relative path into a URL by prefixing the profile that
 * ImageProfileResolver picks for the wanted size, and logging when the resolver returns
 * ANDROID_PROFILE_ORIGIN. loadImage rejects dead contexts and empty paths and settles the size
 * from its arguments or from the view's layout. It then hands everything to submitImageRequest,
 * which adds placeholders, an optional blurred thumbnail and transformations, and delivers into a
 * target kept in the view's tag. The overloads taking a defaults bit mask map Java-style calls
 * onto the Kotlin defaults, while loadBitmap and loadImageAndSave build their requests directly.
 */
@file:JvmName("ImageLoader")

package app.image2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import logging.Logger2
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import ru.rt.video.app.tw.R

/**
 * Loads the sized image as a Bitmap into the caller's target; unlike submitImageRequest it adds no
 * leading slash, so loadingImage is appended to the profile exactly as given.
 */
fun loadBitmap(
    activity: Activity,
    loadingImage: String,
    width: Int,
    height: Int,
    target: CustomTarget<Bitmap>
) {
    val profile = ImageProfileResolver.INSTANCE.resolveProfile(width, height)

    if (profile == AndroidProfile.ANDROID_PROFILE_ORIGIN)
        Logger2.appLog("we could find a suitable profile for for $loadingImage where currentWidth = $width, currentHeight = $height")

    Glide.with(activity)
        .asBitmap()
        .load("$profile$loadingImage")
        .into(target)

}

/**
 * Loads an image into the view; when no size is given the view's own size is used
 *
 * @param imageUri - is a target image
 * @param width - is a target image width
 * @param height - is a target image height
 * @param requestListener listener for load
 * @param transformations - transformations applied to the image
 */
fun ImageView.loadImage(
    imageUri: Any? = null,
    width: Int = -1,
    height: Int = -1,
    paramErrorPlaceholder: Drawable? = context.getDrawable(R.color.luxembourg)!!,
    paramPlaceholder: Drawable? = context.getDrawable(R.color.bern)!!,
    isCentralCrop: Boolean = true,
    isRoundedBorder: Boolean = true,
    fitCenter: Boolean = false,
    requestListener: RequestListener<Drawable>? = null,
    vararg transformations: Transformation<Bitmap>,
    target: Target<Drawable>? = null
) {
    val ctx = context

    val isValidCtx = if (ctx == null) {
        false
    } else if (ctx is Activity) {
        // A destroyed or finishing Activity counts as invalid, so no Glide load is started for it
        // and the image is only cleared.
        !ctx.isDestroyed && !ctx.isFinishing
    } else {
        true
    }

    // Only strings are checked for emptiness; any other non-null value, such as a Uri, goes on to
    // the request.
    if (!isValidCtx || (imageUri == null || (imageUri is String && imageUri.isEmpty()))) {
        setImageDrawable(null)
        return
    }

    var finalWidth = width
    var finalHeight = height

    // fitCenter discards any given size: the -1 pair goes to the profile resolver, the layout wait
    // below is skipped, and the blurred thumbnail is turned off through the isRoundedBorder
    // argument.
    if (fitCenter) {
        finalWidth = -1
        finalHeight = -1
    }

    // The lambda captures finalWidth and finalHeight as variables, so it reads them when invoked
    // and sees the size written later by the layout listener.
    val apply = {
        submitImageRequest(
            this,
            imageUri,
            finalWidth,
            finalHeight,
            paramPlaceholder,
            paramErrorPlaceholder,
            isCentralCrop,
            (isRoundedBorder && !fitCenter),
            requestListener,
            transformations,
            target
        )
    }

    // The view's size is used only when both arguments are -1; a call with width 300 and height -1
    // goes straight to the request with those values.
    if (finalWidth == -1 && finalHeight == -1 && !fitCenter) {

        finalWidth = this.width
        finalHeight = this.height

        // Only a 0 by 0 view waits: one already laid out with no pending layout loads at once with
        // that size, otherwise the load waits for the next layout change.
        if (finalWidth == 0 && finalHeight == 0) {
            if (isLaidOut && !isLayoutRequested) {
                finalWidth = this.width
                finalHeight = this.height
                apply()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before loading, so the listener fires once however many later
                        // layouts occur.
                        v.removeOnLayoutChangeListener(this)
                        finalWidth = v.width
                        finalHeight = v.height
                        apply()
                    }
                })
            }
        } else {
            apply()
        }
    } else {
        apply()
    }
}

/**
 * Same as loadImage but with no placeholder or error drawable, rounded border off by default, no
 * listener and no explicit target.
 */
fun ImageView.loadImageWithDefaults(
    imageUri: String,
    width: Int = -1,
    height: Int = -1,
    vararg multitransform: Transformation<Bitmap>,
    isCentralCrop: Boolean = true,
    isRoundedBorder: Boolean = false
) {
    loadImage(
        imageUri,
        width,
        height,
        null,
        null,
        isCentralCrop,
        isRoundedBorder,
        false,
        null,
        *multitransform
    )
}

/**
 * Java callers' form of loadImage's default-argument call: each set bit of [defaults] (bit 0 for
 * imageUri ... bit 10 for target) gives that parameter its default value.
 */
fun ImageView.loadImage(
    imageUri: Any?,
    width: Int,
    height: Int,
    paramErrorPlaceholder: Drawable?,
    paramPlaceholder: Drawable?,
    isCentralCrop: Boolean,
    isRoundedBorder: Boolean,
    fitCenter: Boolean,
    requestListener: RequestListener<Drawable>?,
    transformations: Array<out Transformation<Bitmap>>,
    target: Target<Drawable>?,
    defaults: Int
) {
    // Bit n set means parameter n takes its default: defaults 6 sets bits 1 and 2, so width and
    // height become -1.
    fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
    // With the array spread, target named and no defaults argument, this call resolves to the
    // vararg overload rather than back to this one.
    loadImage(
        if (isDefault(0)) null else imageUri,
        if (isDefault(1)) -1 else width,
        if (isDefault(2)) -1 else height,
        if (isDefault(3)) context.getDrawable(R.color.luxembourg)!! else paramErrorPlaceholder,
        if (isDefault(4)) context.getDrawable(R.color.bern)!! else paramPlaceholder,
        if (isDefault(5)) true else isCentralCrop,
        if (isDefault(6)) true else isRoundedBorder,
        if (isDefault(7)) false else fitCenter,
        if (isDefault(8)) null else requestListener,
        *transformations,
        target = if (isDefault(10)) null else target
    )
}

/**
 * Java callers' form of loadImageWithDefaults' default-argument call: each set bit of [defaults]
 * (bit 1 width, 2 height, 4 isCentralCrop, 5 isRoundedBorder) gives that parameter its default value.
 */
fun ImageView.loadImageWithDefaults(
    imageUri: String,
    width: Int,
    height: Int,
    multitransform: Array<out Transformation<Bitmap>>,
    isCentralCrop: Boolean,
    isRoundedBorder: Boolean,
    defaults: Int
) {
    // For example, defaults 48 sets bits 4 and 5, giving isCentralCrop true and isRoundedBorder
    // false.
    fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
    loadImageWithDefaults(
        imageUri,
        if (isDefault(1)) -1 else width,
        if (isDefault(2)) -1 else height,
        *multitransform,
        isCentralCrop = if (isDefault(4)) true else isCentralCrop,
        isRoundedBorder = if (isDefault(5)) false else isRoundedBorder
    )
}

/**
 * Loads the image at its original profile and keeps both the source and the decoded result in
 * Glide's disk cache, so the icon is shown from the cache on later screens.
 */
fun ImageView.loadImageAndSave(imageUri: String) {
    // Adds a leading slash if missing, so "a.png" becomes "/a.png" after the origin profile,
    // whatever the view's size.
    val uri = if (imageUri.startsWith("/")) imageUri else "/$imageUri"
    val profile = AndroidProfile.ANDROID_PROFILE_ORIGIN
    Glide.with(context)
        .load("$profile$uri")
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun submitImageRequest(
    view: ImageView,
    imageUri: Any?,
    width: Int,
    height: Int,
    paramPlaceholder: Drawable?,
    paramErrorPlaceholder: Drawable?,
    isCentralCrop: Boolean,
    isRoundedBorder: Boolean,
    requestListener: RequestListener<Drawable>?,
    multitransform: Array<out Transformation<Bitmap>>,
    target: Target<Drawable>?
) {
    var uri = imageUri
    // Only string paths are normalised and prefixed, so "a.jpg" becomes "/a.jpg"; other values are
    // loaded as they are, without a profile.
    if (uri is String && !uri.startsWith("/")) uri = "/$uri"

    val profile = ImageProfileResolver.INSTANCE.resolveProfile(width, height)

    if (profile == AndroidProfile.ANDROID_PROFILE_ORIGIN)
        Logger2.appLog("we could find a suitable profile for for $uri where currentWidth = $width, currentHeight = $height")

    val imagePath = if (uri is String) "$profile$uri" else uri

    var request = Glide.with(view.context)
        .load(imagePath)
        .listener(requestListener)

    // blurred version of the same image as thumbnail
    if (isRoundedBorder && uri is String) {
        // For "/a.jpg" the thumbnail path is the profile, then "blur", then "/a.jpg"; the clone is
        // taken before the options are applied, so it carries the listener but not the
        // placeholders or transformations.
        val blurUrl = "$profile${"blur"}$uri"
        request = request.thumbnail(request.clone().load(blurUrl))
    }

    var options = RequestOptions()
    options = options.placeholder(paramPlaceholder)
    options = options.error(paramErrorPlaceholder)

    if (multitransform.isNotEmpty()) {
        options = options.transform(*multitransform)
    }

    // When isCentralCrop is false, GIF animation is switched off for this request.
    if (!isCentralCrop)
        options = options.set(GifOptions.DISABLE_ANIMATION, true)

    request = request.apply(options)

    // A caller's target gets the request directly and is neither stored in the tag nor cleared
    // here.
    if (target != null) {
        request.into(target)
    } else {
        // the target kept on the view is reused and its previous request cleared
        var imageTarget = view.getTag(view.id) as? CustomTarget<Drawable>
        if (imageTarget == null) {
            // Each Glide callback just sets the drawable it is given: the placeholder on start and
            // clear, the error drawable on failure and the resource on success, with the
            // transition ignored.
            imageTarget = object : CustomTarget<Drawable>() {

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    view.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.setImageDrawable(errorDrawable)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    view.setImageDrawable(placeholder)
                }
            }
            view.setTag(view.id, imageTarget)
        } else {
            Glide.with(view.context).clear(imageTarget)
        }
        request.into(imageTarget)
    }
}
